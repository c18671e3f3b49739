/*
 * Measures and paints a text and an optional icon side by side, GAP pixels apart when both are
 * present, and moves a ticker offset through animate. paint aligns the pair by its style inside
 * the insets unless the pair is wider than that box. In that case the pair starts at the left
 * edge, shifted back by the ticker offset, and is clipped to the box. animate advances the offset
 * while the ticker runs and resets it to zero otherwise.
 */
package unnamed;

/**
 * One line of text and/or an icon, aligned by its style. A started ticker, or an enabled one
 * while the label or its row is focused, moves a text too long for the label along its line.
 */
public class Label extends Item {
    private static final int GAP = 2;

    private String text;
    private BitmapImage icon;
    private int textPosition = 3;
    private boolean ticker;
    private int tickerOffset;

    public Label() {
        this("");
    }

    public Label(String text) {
        this.text = text == null ? "" : text;
    }

    public Label(BitmapImage icon) {
        this("");
        this.icon = icon;
    }

    String getUIID() {
        return "Label";
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        tickerOffset = 0;
        repaint();
    }

    public BitmapImage getIcon() {
        return icon;
    }

    public void setIcon(BitmapImage icon) {
        this.icon = icon;
        repaint();
    }

    /** 1 puts the text left of the icon, 3 (the default) right of it. */
    public void setTextPosition(int textPosition) {
        this.textPosition = textPosition;
    }

    public void startTicker() {
        ticker = true;
    }

    private int contentWidth(Style style) {
        int textWidth = style.getFont().stringWidth(text);
        int iconWidth = icon == null ? 0 : icon.getWidth();
        // Text 50 wide with an icon 16 wide needs 68; with empty text the icon alone gives 16.
        return textWidth + iconWidth + (textWidth > 0 && iconWidth > 0 ? GAP : 0);
    }

    protected int calcPreferredW() {
        return contentWidth(getStyle());
    }

    protected int calcPreferredH(int contentWidth) {
        // The content width is ignored: the height is that of the font or the icon, whichever is
        // taller.
        return Math.max(getStyle().getFont().getHeight(), icon == null ? 0 : icon.getHeight());
    }

    public void paint(Graphics g) {
        Style style = currentStyle();
        int left = inset(style, 2);
        int top = inset(style, 0);
        int boxWidth = width - left - inset(style, 3);
        int boxHeight = height - top - inset(style, 1);
        Font font = style.getFont();
        int textWidth = font.stringWidth(text);
        int iconWidth = icon == null ? 0 : icon.getWidth();
        int used = contentWidth(style);
        int x = left + (used > boxWidth ? -tickerOffset : style.alignX(boxWidth, used));
        // The clip keeps a shifted or overlong text inside the padding box, and it is restored
        // before paint returns.
        int[] saved = clip(g, left, top, boxWidth, boxHeight);
        int textX = textPosition == 1 || iconWidth == 0 ? x : x + iconWidth + GAP;
        if (icon != null) {
            int iconX = textPosition == 1 && textWidth > 0 ? x + textWidth + GAP : x;
            g.drawImage(icon, iconX, top + (boxHeight - icon.getHeight()) / 2);
        }
        g.setColor(style.getFgColor());
        g.setFont(font);
        g.drawText(text, textX, top + (boxHeight - font.getHeight()) / 2);
        restoreClip(g, saved);
    }

    boolean animate() {
        boolean focused = hasFocus() || (parent != null && parent.hasFocus());
        int textWidth = getStyle().getFont().stringWidth(text);
        if (!(ticker || (isTickerEnabled() && focused)) || contentWidth(getStyle()) <= width - insetLeft() - insetRight()) {
            // This returns true only when an offset was actually reset, so that one repaint puts
            // the text back at its aligned place.
            boolean moved = tickerOffset != 0;
            tickerOffset = 0;
            return moved;
        }
        // The offset moves 3 pixels a step and wraps past the text width: with text 100 wide it
        // runs 0, 3 and so on up to 99, then 1.
        tickerOffset = (tickerOffset + 3) % (textWidth + 1);
        return true;
    }
}
