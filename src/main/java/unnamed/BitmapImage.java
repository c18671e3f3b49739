package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * An lcdui image for the toolkit.
 */
public final class BitmapImage {
    final Image image;

    private BitmapImage(Image image) {
        this.image = image;
    }

    /** Loads an image from the MIDlet's resources. */
    public static BitmapImage load(String path) throws IOException {
        return new BitmapImage(Image.createImage(path));
    }

    /** A new mutable image, white. */
    public static BitmapImage create(int width, int height) {
        return new BitmapImage(Image.createImage(width, height));
    }

    /** Decodes PNG or JPEG data; bad data throws IllegalArgumentException. */
    public static BitmapImage createImage(byte[] data, int offset, int length) {
        return new BitmapImage(Image.createImage(data, offset, length));
    }

    public Graphics getGraphics() {
        return new Graphics(image.getGraphics());
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    void drawOn(Graphics graphics, Object target, int x, int y) {
        graphics.drawObject(image, x, y, 0);
    }

    /** The part of the image from x, y to its bottom right corner. */
    public BitmapImage getRegion(int x, int y) {
        return new BitmapImage(Image.createImage(image, x, y, getWidth() - x, getHeight() - y, 0));
    }
}
