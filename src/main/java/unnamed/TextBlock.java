/*
 * A text item that measures and paints itself from the same line split: wrap breaks at line
 * breaks, and wrapParagraph then fills each line word by word up to a width. The preferred width
 * is the widest unwrapped line and the preferred height is the wrapped line count times the font
 * height. paint draws those lines inside the style's insets under a clip. paintLines is kept
 * separate so that subclasses can paint other strings in other colours with the same wrapping and
 * alignment.
 */
package unnamed;

import java.util.Vector;

/**
 * Text wrapped at word boundaries to the block's width, each line aligned by the style.
 */
public class TextBlock extends Item {
    private String text;

    public TextBlock() {
        this("");
    }

    public TextBlock(String text) {
        // Null becomes "", so text is never null and wrap can index it.
        this.text = text == null ? "" : text;
    }

    String getUIID() {
        return "Label";
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        repaint();
    }

    protected int calcPreferredW() {
        Font font = getStyle().getFont();
        // An unlimited width breaks only at line breaks, so the widest paragraph sets the
        // preferred width.
        Vector lines = wrap(text, font, Integer.MAX_VALUE);
        int width = 0;
        for (int i = 0; i < lines.size(); i++) {
            width = Math.max(width, font.stringWidth((String) lines.elementAt(i)));
        }
        return width;
    }

    protected int calcPreferredH(int contentWidth) {
        Font font = getStyle().getFont();
        // Example: three wrapped lines in a font 12 high give 36.
        return wrap(text, font, contentWidth).size() * font.getHeight();
    }

    public void paint(Graphics g) {
        paintLines(g, text, currentStyle().getFgColor(), true);
    }

    /** Paints the text's lines, wrapped or cut at the width, in a colour. */
    void paintLines(Graphics g, String shown, int color, boolean wrapped) {
        Style style = currentStyle();
        Font font = style.getFont();
        // The side numbers follow Style's order: 0 top, 1 bottom, 2 left, 3 right.
        int left = inset(style, 2);
        int top = inset(style, 0);
        int boxWidth = width - left - inset(style, 3);
        Vector lines = wrapped ? wrap(shown, font, boxWidth) : wrap(shown, font, Integer.MAX_VALUE);
        // Clips to the inner box so lines below it, or an unwrapped line wider than it, are cut
        // off; the earlier clip is restored after drawing.
        int[] saved = clip(g, left, top, boxWidth, height - top - inset(style, 1));
        g.setColor(color);
        g.setFont(font);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            // A line wider than the box starts at its left edge instead of at the negative offset
            // alignX would give.
            int x = font.stringWidth(line) > boxWidth ? 0 : style.alignX(boxWidth, font.stringWidth(line));
            g.drawText(line, left + x, top + i * font.getHeight());
        }
        restoreClip(g, saved);
    }

    /** Lines that fit the width: broken at spaces, at line breaks, and inside words too long. */
    static Vector wrap(String text, Font font, int width) {
        Vector lines = new Vector();
        int start = 0;
        // The "<=" still runs once for empty text, giving one empty line; an empty paragraph after
        // that, as after a trailing newline, adds nothing because lines is no longer empty.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            wrapParagraph(text.substring(start, end), font, width, lines);
            start = end + 1;
        }
        return lines;
    }

    private static void wrapParagraph(String text, Font font, int width, Vector lines) {
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            // Each word keeps its trailing space so that joining words rebuilds the spacing, while
            // the width checks trim it so the space does not count at a line's end.
            String word = text.substring(start, end < 0 ? text.length() : end + 1);
            start += word.length();
            // Example: width 50, line "the " and word "quick ": if "the quick" measures over 50,
            // "the " is emitted with its trailing space and "quick " starts the next line.
            if (line.length() > 0 && font.stringWidth(line + word.trim()) > width) {
                lines.addElement(line);
                line = "";
            }
            // A word too wide even for a line of its own is cut: cut shrinks from the end until
            // the prefix fits but never below one character, so even a single character wider than
            // the width still makes progress.
            while (line.length() == 0 && word.length() > 1 && font.stringWidth(word.trim()) > width) {
                int cut = word.length() - 1;
                while (cut > 1 && font.stringWidth(word.substring(0, cut)) > width) {
                    cut--;
                }
                lines.addElement(word.substring(0, cut));
                word = word.substring(cut);
            }
            line += word;
        }
        // The last line is kept when it has text; an empty paragraph yields a line only when
        // nothing came before it.
        if (line.length() > 0 || lines.isEmpty()) {
            lines.addElement(line);
        }
    }
}
