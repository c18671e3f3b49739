/*
 * Loads a resource file from the classpath into memory, decodes it as UTF-8 and parses it line by
 * line into three name tables (themes, fonts, images), which the getters then read. open is the
 * only way to get an instance, and parse runs once from it. Theme names keep their file order in
 * themeNames, while each table keeps only the last line for a name. Fonts and images are not
 * stored as objects: each getFont or getImage call runs Font.createFont or BitmapImage.load again
 * from the stored words.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A resource file: UTF-8 text, one entry a line, '#' starting a comment. "theme NAME" opens a
 * theme whose "key=value" lines follow; "font NAME FACE STYLE SIZE" names a system font;
 * "image NAME PATH" names an image among the MIDlet's resources.
 */
public final class ResourceFile {
    /**
     * Theme names in file order, kept apart from the themes table because a Hashtable has no
     * order; a repeated name appears twice here while the table keeps only the later theme.
     */
    private final Vector themeNames = new Vector();
    private final Hashtable themes = new Hashtable();
    private final Hashtable fonts = new Hashtable();
    private final Hashtable images = new Hashtable();

    private ResourceFile() {
    }

    public static ResourceFile open(String path) throws IOException {
        InputStream in = ResourceFile.class.getResourceAsStream(path);
        // getResourceAsStream returns null, not an exception, when nothing is at the path, so the
        // check turns that into an IOException.
        if (in == null) {
            throw new IOException("No resource " + path);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            int read;
            // The whole file is buffered before decoding, so the UTF-8 text is decoded in one
            // piece.
            while ((read = in.read()) != -1) {
                bytes.write(read);
            }
        } finally {
            // The stream is closed even when a read throws.
            in.close();
        }
        ResourceFile file = new ResourceFile();
        file.parse(new String(bytes.toByteArray(), "UTF-8"));
        return file;
    }

    private void parse(String text) throws IOException {
        // The theme that key=value lines go into; it stays null until the first theme line, so a
        // key line before any theme is rejected.
        Hashtable theme = null;
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end).trim();
            // Moves past the newline; a trailing carriage return from CRLF line ends is removed by
            // the trim above.
            start = end + 1;
            if (line.length() == 0 || line.charAt(0) == '#') {
                continue;
            }
            String[] words = split(line);
            if (words[0].equals("theme")) {
                theme = new Hashtable();
                themeNames.addElement(words[1]);
                themes.put(words[1], theme);
            } else if (words[0].equals("font")) {
                // Keeps the whole word array; getFont later reads words 2 to 4 as face, style and
                // size.
                fonts.put(words[1], words);
            } else if (words[0].equals("image")) {
                images.put(words[1], words[2]);
            } else if (theme != null && line.indexOf('=') > 0) {
                theme.put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
            } else {
                throw new IOException("Bad resource line: " + line);
            }
        }
    }

    /**
     * Splits on single spaces and skips the empty pieces that runs of spaces give, so "a  b"
     * yields "a" and "b"; tabs are not separators.
     */
    private static String[] split(String line) {
        Vector words = new Vector();
        int start = 0;
        while (start < line.length()) {
            int end = line.indexOf(' ', start);
            if (end < 0) {
                end = line.length();
            }
            if (end > start) {
                words.addElement(line.substring(start, end));
            }
            start = end + 1;
        }
        String[] result = new String[words.size()];
        words.copyInto(result);
        return result;
    }

    public String[] getThemeNames() {
        // A new array on each call, so callers cannot change the stored order.
        String[] names = new String[themeNames.size()];
        themeNames.copyInto(names);
        return names;
    }

    public Hashtable getTheme(String name) {
        return (Hashtable) themes.get(name);
    }

    /** A new font for the name, or null when the file names none. */
    public Font getFont(String name) {
        String[] words = (String[]) fonts.get(name);
        if (words == null) {
            return null;
        }
        // The numbers are parsed here, when the font is asked for, so a non-numeric field throws
        // NumberFormatException now rather than during parse.
        return Font.createFont(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }

    /** The image for the name, or null when the file names none. */
    public BitmapImage getImage(String name) throws IOException {
        String path = (String) images.get(name);
        return path == null ? null : BitmapImage.load(path);
    }
}
