/*
 * Turns the toolkit's drawing and font calls into calls on lcdui Graphics and Font, casting each
 * Object target and handle on the way in. Most methods pass their arguments straight through.
 * fillRect blends through drawRGB when the shared alpha is below 255, drawTriangle strokes three
 * lines, and the font metrics derive ascent and descent from the baseline position. Text and
 * images use a top-left anchor, so the x and y given are the top left corner of what is drawn. The
 * alpha set through setAlpha stays in force until it is set again; Item.paintComponent saves and
 * restores it around its background fill.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Does the drawing of Graphics and the measuring of Font on the MIDP classes: every target is a
 * javax.microedition.lcdui.Graphics and every font handle a javax.microedition.lcdui.Font, a null
 * handle standing for the default font. Coordinates arrive already translated by Graphics.
 */
public final class GraphicsBackend {
    private static final int ANCHOR = javax.microedition.lcdui.Graphics.TOP
            | javax.microedition.lcdui.Graphics.LEFT;
    static final int ARC = 8;

    /** The alpha used for fills, 255 opaque; shared by all targets. */
    private int alpha = 255;

    /**
     * This is only a cast, so a target that is not an lcdui Graphics fails with a
     * ClassCastException at its first use.
     */
    private static javax.microedition.lcdui.Graphics g(Object target) {
        return (javax.microedition.lcdui.Graphics) target;
    }

    private static javax.microedition.lcdui.Font f(Object handle) {
        // A null handle gets the device default font, so callers can measure and draw before any
        // font has been made.
        return handle == null ? javax.microedition.lcdui.Font.getDefaultFont()
                : (javax.microedition.lcdui.Font) handle;
    }

    Object createFont(int face, int style, int size) {
        // Face, style and size are the lcdui Font constants, passed on unchanged.
        return javax.microedition.lcdui.Font.getFont(face, style, size);
    }

    int charsWidth(Object handle, char[] chars, int offset, int length) {
        return f(handle).charsWidth(chars, offset, length);
    }

    int stringWidth(Object handle, String text) {
        return f(handle).stringWidth(text);
    }

    int charWidth(Object handle, char ch) {
        return f(handle).charWidth(ch);
    }

    int getFontHeight(Object handle) {
        return f(handle).getHeight();
    }

    int getFontAscent(Object handle) {
        return f(handle).getBaselinePosition();
    }

    int getFontDescent(Object handle) {
        // The descent is whatever part of the height lies below the baseline: a font 16 high with
        // its baseline at 13 gives 3.
        return f(handle).getHeight() - f(handle).getBaselinePosition();
    }

    /** MIDP fonts include their leading in the height. */
    int getFontLeading(Object handle) {
        return 0;
    }

    void setColor(Object target, int rgb) {
        g(target).setColor(rgb);
    }

    void setFont(Object target, Object handle) {
        g(target).setFont(f(handle));
    }

    int getAvailableWidth(Object target) {
        // This gives the right edge of the clip, not its width: a clip starting at x 10 that is
        // 100 wide gives 110.
        return g(target).getClipX() + g(target).getClipWidth();
    }

    int getAvailableHeight(Object target) {
        return g(target).getClipY() + g(target).getClipHeight();
    }

    int getClipX(Object target) {
        return g(target).getClipX();
    }

    int getClipY(Object target) {
        return g(target).getClipY();
    }

    void setClip(Object target, int x, int y, int width, int height) {
        g(target).setClip(x, y, width, height);
    }

    /** Below full alpha the rectangle is blended through drawRGB. */
    void fillRect(Object target, int x, int y, int width, int height) {
        // Full alpha draws directly, while zero alpha or an empty box draws nothing at all.
        if (alpha >= 255) {
            g(target).fillRect(x, y, width, height);
        } else if (alpha > 0 && width > 0 && height > 0) {
            // One int is built for each pixel of the box, so the memory used grows with width
            // times height.
            int[] pixels = new int[width * height];
            // The current colour keeps its RGB and takes the alpha in its top byte: alpha 128 on
            // 0x336699 gives 0x80336699.
            int argb = (alpha << 24) | (g(target).getColor() & 0xffffff);
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = argb;
            }
            // The scan length equals the width, and processAlpha true makes the device blend these
            // pixels over what is already drawn.
            g(target).drawRGB(pixels, 0, width, x, y, width, height, true);
        }
    }

    void drawRect(Object target, int x, int y, int width, int height) {
        g(target).drawRect(x, y, width, height);
    }

    void drawLine(Object target, int x0, int y0, int x1, int y1) {
        g(target).drawLine(x0, y0, x1, y1);
    }

    void fillRoundRect(Object target, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        g(target).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    void drawRoundRect(Object target, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        g(target).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    void drawTriangle(Object target, int x1, int y1, int x2, int y2, int x3, int y3) {
        // The triangle is only outlined; fillRegion is the method that fills one.
        g(target).drawLine(x1, y1, x2, y2);
        g(target).drawLine(x2, y2, x3, y3);
        g(target).drawLine(x3, y3, x1, y1);
    }

    void drawArc(Object target, int x, int y, int width, int height, int startAngle, int arcAngle) {
        g(target).drawArc(x, y, width, height, startAngle, arcAngle);
    }

    void fillArc(Object target, int x, int y, int width, int height, int startAngle, int arcAngle) {
        g(target).fillArc(x, y, width, height, startAngle, arcAngle);
    }

    void drawString(Object target, String text, int x, int y) {
        g(target).drawString(text, x, y, ANCHOR);
    }

    void drawImage(Object target, Object image, int x, int y) {
        g(target).drawImage((Image) image, x, y, ANCHOR);
    }

    /** The mode is an lcdui Sprite transform. */
    void drawImageWithMode(Object target, Object image, int x, int y, int mode) {
        Image img = (Image) image;
        // The whole image is passed as one region, so the transform applies to all of it.
        g(target).drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), mode, x, y, ANCHOR);
    }

    void fillRegion(Object target, int x1, int y1, int x2, int y2, int x3, int y3) {
        g(target).fillTriangle(x1, y1, x2, y2, x3, y3);
    }

    void drawRGB(Object target, int[] rgb, int offset, int x, int y, int width, int height, boolean processAlpha) {
        // The width also serves as the scan length, so the array must hold rows packed end to end
        // from the offset.
        g(target).drawRGB(rgb, offset, width, x, y, width, height, processAlpha);
    }

    /** lcdui copies a region of the target only as it is, so the three region copies are plain copies. */
    void drawRegionFlipped(Object target, int srcX, int srcY, int x, int y, int width, int height) {
        g(target).copyArea(srcX, srcY, width, height, x, y, ANCHOR);
    }

    void drawTransformed(Object target, int srcX, int srcY, int x, int y, int width, int height,
            float scaleX, float scaleY, float angle) {
        g(target).copyArea(srcX, srcY, width, height, x, y, ANCHOR);
    }

    void drawMirrored(Object target, int srcX, int srcY, int x, int y, int width, int height, boolean mirrored) {
        g(target).copyArea(srcX, srcY, width, height, x, y, ANCHOR);
    }

    int getAlpha() {
        return alpha;
    }

    void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
