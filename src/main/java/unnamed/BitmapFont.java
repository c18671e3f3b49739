/*
 * A font whose glyphs are cut from one image. Widths come from glyphWidths, looked up by the
 * character's position in the glyph string. Drawing copies each glyph's slice of the image and
 * places the slices side by side.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A font whose glyphs are cut from one image: glyph i of the glyph string sits at glyphX[i] and
 * is glyphWidths[i] wide, as high as the image.
 */
final class BitmapFont extends Font {
    private final BitmapImage image;
    private final int[] glyphX;
    private final int[] glyphWidths;
    private final String glyphs;

    BitmapFont(BitmapImage image, int[] glyphX, int[] glyphWidths, String glyphs) {
        this.image = image;
        this.glyphX = glyphX;
        this.glyphWidths = glyphWidths;
        this.glyphs = glyphs;
    }

    public int charWidth(char ch) {
        // A character missing from the glyph string measures 0 wide, and drawChars skips it.
        int index = glyphs.indexOf(ch);
        return index < 0 ? 0 : glyphWidths[index];
    }

    public int charsWidth(char[] chars, int offset, int length) {
        int width = 0;
        for (int i = offset; i < offset + length; i++) {
            width += charWidth(chars[i]);
        }
        return width;
    }

    public int stringWidth(String str) {
        // A null string measures 0 wide.
        if (str == null) {
            return 0;
        }
        return charsWidth(str.toCharArray(), 0, str.length());
    }

    public int substringWidth(String str, int offset, int length) {
        return charsWidth(str.toCharArray(), offset, length);
    }

    public int getHeight() {
        return image.getHeight();
    }

    void drawChars(Graphics graphics, char[] chars, int offset, int length, int x, int y) {
        for (int i = offset; i < offset + length; i++) {
            int index = glyphs.indexOf(chars[i]);
            if (index >= 0 && glyphWidths[index] > 0) {
                // Each glyph is cut as a new image every time it is drawn: glyphWidths[index] wide
                // from glyphX[index], and the full image height.
                Image glyph = Image.createImage(image.image, glyphX[index], 0, glyphWidths[index], getHeight(), 0);
                graphics.drawObject(glyph, x, y, 0);
                // x moves on only for glyphs that are drawn, which matches charWidth giving 0 for
                // missing ones.
                x += glyphWidths[index];
            }
        }
    }
}
