package unnamed;

/**
 * A component of the screen toolkit: bounds inside its parent, a preferred size, the plain and the
 * focused style, visibility, focus and its neighbours, and the key and pointer hooks that
 * subclasses override. Its bounds include the margins; padding and border lie inside.
 */
public class Item {
    int x;
    int y;
    int width;
    int height;
    private int preferredW = -1;
    private int preferredH = -1;
    private final Style unselectedStyle;
    private final Style selectedStyle;
    private boolean visible = true;
    private boolean focusable;
    private boolean focusHighlight = true;
    private boolean tickerEnabled;
    private boolean scrollable;
    private Item focusUp;
    private Item focusDown;
    private Item focusLeft;
    Container parent;
    /** Where a TabLayout places the item: North, South, East, West or Center. */
    String constraint;

    public Item() {
        unselectedStyle = UiManager.getInstance().createStyle(getUIID(), "");
        selectedStyle = UiManager.getInstance().createStyle(getUIID(), ".sel");
    }

    /** The kind of item that the theme styles. */
    String getUIID() {
        return "Item";
    }

    public Style getStyle() {
        return unselectedStyle;
    }

    public Style getUnselectedStyle() {
        return unselectedStyle;
    }

    public Style getSelectedStyle() {
        return selectedStyle;
    }

    /** The style the item paints with now. */
    Style currentStyle() {
        return focusHighlight && hasFocus() ? selectedStyle : unselectedStyle;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setPreferredW(int preferredW) {
        this.preferredW = preferredW;
    }

    public void setPreferredH(int preferredH) {
        this.preferredH = preferredH;
    }

    public int getPreferredW() {
        return preferredW >= 0 ? preferredW : calcPreferredW() + insetLeft() + insetRight();
    }

    /** The height the item wants at its present width, or at its preferred width before layout. */
    public int getPreferredH() {
        if (preferredH >= 0) {
            return preferredH;
        }
        int contentWidth = (width > 0 ? width : getPreferredW()) - insetLeft() - insetRight();
        return calcPreferredH(Math.max(contentWidth, 0)) + insetTop() + insetBottom();
    }

    /** The width of the content, without insets. */
    protected int calcPreferredW() {
        return 0;
    }

    /** The height of the content for a content width. */
    protected int calcPreferredH(int contentWidth) {
        return 0;
    }

    static int inset(Style style, int side) {
        StyleFactory border = style.getBorder();
        return style.getMargin(side) + style.getPadding(side) + (border == null ? 0 : border.getThickness(side));
    }

    int insetTop() {
        return inset(unselectedStyle, 0);
    }

    int insetBottom() {
        return inset(unselectedStyle, 1);
    }

    int insetLeft() {
        return inset(unselectedStyle, 2);
    }

    int insetRight() {
        return inset(unselectedStyle, 3);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /** With false the item keeps its plain style while focused. */
    public void setFocusHighlight(boolean focusHighlight) {
        this.focusHighlight = focusHighlight;
    }

    public void setFocusUp(Item item) {
        focusUp = item;
    }

    public void setFocusDown(Item item) {
        focusDown = item;
    }

    public void setFocusLeft(Item item) {
        focusLeft = item;
    }

    /** The neighbour set for a direction key, or null. */
    Item getFocusNeighbour(int keyCode) {
        switch (keyCode) {
            case -1:
                return focusUp;
            case -2:
                return focusDown;
            case -3:
                return focusLeft;
            default:
                return null;
        }
    }

    public void setAlignment(int alignment) {
        unselectedStyle.setAlignment(alignment);
        selectedStyle.setAlignment(alignment);
    }

    /** With true a text too wide for the item scrolls along while the item or its row is focused. */
    public void setTickerEnabled(boolean tickerEnabled) {
        this.tickerEnabled = tickerEnabled;
    }

    boolean isTickerEnabled() {
        return tickerEnabled;
    }

    public boolean hasFocus() {
        UiScreen screen = getScreen();
        return screen != null && screen.getFocusedItem() == this;
    }

    /** The screen that holds the item, or null. */
    UiScreen getScreen() {
        Item item = this;
        while (item.parent != null) {
            item = item.parent;
        }
        return item instanceof UiScreen ? (UiScreen) item : null;
    }

    public void repaint() {
        AppState.getInstance().repaint();
    }

    /** Layout is redone before each paint, so this asks for a paint. */
    public void revalidate() {
        AppState.getInstance().repaint();
    }

    public void onKeyPressed(int keyCode) {
    }

    public void onKeyReleased(int keyCode) {
    }

    public void onPointerPressed(int x, int y) {
    }

    /** Whether the item uses a direction key itself, so that the focus stays. */
    boolean isHandlingKey(int keyCode) {
        return false;
    }

    /** With true the item may be given less room than it wants and scrolls its content. */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    boolean isScrollable() {
        return scrollable;
    }

    /** Moves animations one step; true when a repaint is needed. */
    boolean animate() {
        return false;
    }

    int getAbsoluteX() {
        return parent == null ? x : parent.getAbsoluteX() + parent.insetLeft() - parent.scrollX + x;
    }

    int getAbsoluteY() {
        return parent == null ? y : parent.getAbsoluteY() + parent.insetTop() - parent.scrollY + y;
    }

    /** Paints background, border and content, the origin being the item's top left corner. */
    void paintComponent(Graphics g) {
        Style style = currentStyle();
        int left = style.getMargin(2);
        int top = style.getMargin(0);
        int boxWidth = width - left - style.getMargin(3);
        int boxHeight = height - top - style.getMargin(1);
        StyleFactory border = style.getBorder();
        if (border != null && border.isRound()) {
            border.paint(g, left, top, boxWidth, boxHeight, style);
        } else {
            if (style.getBgTransparency() > 0) {
                int alpha = g.getAlpha();
                g.setColor(style.getBgColor());
                g.setAlpha(style.getBgTransparency());
                g.fillRect(left, top, boxWidth, boxHeight);
                g.setAlpha(alpha);
            }
            if (border != null) {
                border.paint(g, left, top, boxWidth, boxHeight, style);
            }
        }
        BitmapImage image = style.getBgImage();
        if (image != null) {
            int imageY = style.getAlignment() == 4 ? (boxHeight - image.getHeight()) / 2 : 0;
            g.drawImage(image, left + style.alignX(boxWidth, image.getWidth()), top + imageY);
        }
        paint(g);
    }

    /** Paints the content inside the insets. */
    public void paint(Graphics g) {
    }

    /** Clips later drawing to a box of the item; returns the clip to restore. */
    static int[] clip(Graphics g, int x, int y, int width, int height) {
        javax.microedition.lcdui.Graphics target = (javax.microedition.lcdui.Graphics) g.getTarget();
        int[] saved = new int[] {target.getClipX(), target.getClipY(), target.getClipWidth(), target.getClipHeight()};
        target.clipRect(g.getOffsetX() + x, g.getOffsetY() + y, width, height);
        return saved;
    }

    static void restoreClip(Graphics g, int[] saved) {
        ((javax.microedition.lcdui.Graphics) g.getTarget()).setClip(saved[0], saved[1], saved[2], saved[3]);
    }
}
