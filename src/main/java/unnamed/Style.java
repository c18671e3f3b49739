package unnamed;

/**
 * The look of an item: colours, background transparency (0 none, 255 opaque), font, border,
 * padding and margin (each given as top, bottom, left, right), alignment (1 left, 3 right,
 * 4 centre) and a background image.
 */
public final class Style {
    private int fgColor;
    private int bgColor = 0xffffff;
    private int bgTransparency;
    private Font font;
    private StyleFactory border;
    private final int[] padding = new int[] {1, 1, 1, 1};
    private final int[] margin = new int[4];
    private int alignment = 1;
    private BitmapImage bgImage;

    public int getFgColor() {
        return fgColor;
    }

    public void setFgColor(int fgColor) {
        this.fgColor = fgColor & 0xffffff;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor & 0xffffff;
    }

    public int getBgTransparency() {
        return bgTransparency;
    }

    public void setBgTransparency(int bgTransparency) {
        this.bgTransparency = bgTransparency & 0xff;
    }

    /** Never null: an unset font is the default font. */
    public Font getFont() {
        return font == null ? Font.getDefault() : font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public StyleFactory getBorder() {
        return border;
    }

    public void setBorder(StyleFactory border) {
        this.border = border;
    }

    public void setPadding(int top, int bottom, int left, int right) {
        set(padding, top, bottom, left, right);
    }

    public void setMargin(int top, int bottom, int left, int right) {
        set(margin, top, bottom, left, right);
    }

    /** Side 0 top, 1 bottom, 2 left, 3 right. */
    int getPadding(int side) {
        return padding[side];
    }

    int getMargin(int side) {
        return margin[side];
    }

    private static void set(int[] box, int top, int bottom, int left, int right) {
        box[0] = top;
        box[1] = bottom;
        box[2] = left;
        box[3] = right;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public BitmapImage getBgImage() {
        return bgImage;
    }

    public void setBgImage(BitmapImage bgImage) {
        this.bgImage = bgImage;
    }

    /** Where a run of the given width starts in a space of the given width. */
    int alignX(int available, int used) {
        if (alignment == 4) {
            return (available - used) / 2;
        }
        return alignment == 3 ? available - used : 0;
    }
}
