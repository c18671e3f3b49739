package unnamed;

/**
 * A border and its factories: a line of some thickness and colour, a round border (which also
 * fills the background with the style's colour), a compound border made of one border per side,
 * or an empty border.
 */
public final class StyleFactory {
    private static final int EMPTY = 0;
    private static final int LINE = 1;
    private static final int ROUND = 2;
    private static final int COMPOUND = 3;

    private static final int DEFAULT_COLOR = 0x999999;

    private final int type;
    private final int thickness;
    private final int color;
    private StyleFactory[] sides;
    private int arcWidth;
    private int arcHeight;

    private StyleFactory(int type, int thickness, int color) {
        this.type = type;
        this.thickness = thickness;
        this.color = color;
    }

    public static StyleFactory createLineBorder(int thickness) {
        return createLineBorder(thickness, 0);
    }

    public static StyleFactory createLineBorder(int thickness, int color) {
        return new StyleFactory(LINE, thickness, color);
    }

    public static StyleFactory createRoundBorder(int arcWidth, int arcHeight, int color) {
        StyleFactory border = new StyleFactory(ROUND, 1, color);
        border.arcWidth = arcWidth;
        border.arcHeight = arcHeight;
        return border;
    }

    /** One border per side, each of which may be null. */
    public static StyleFactory createCompoundBorder(StyleFactory top, StyleFactory bottom,
            StyleFactory left, StyleFactory right) {
        StyleFactory border = new StyleFactory(COMPOUND, 0, 0);
        border.sides = new StyleFactory[] {top, bottom, left, right};
        return border;
    }

    public static StyleFactory createEmpty() {
        return new StyleFactory(EMPTY, 0, 0);
    }

    /** A line in the default colour. */
    public static StyleFactory createDefaultBorder() {
        return createBorder(1);
    }

    /** A line of that thickness in the default colour. */
    public static StyleFactory createBorder(int thickness) {
        return createLineBorder(thickness, DEFAULT_COLOR);
    }

    public static StyleFactory createBorder(int arcWidth, int arcHeight, int color) {
        return createRoundBorder(arcWidth, arcHeight, color);
    }

    boolean isRound() {
        return type == ROUND;
    }

    /** The room the border takes on a side: 0 top, 1 bottom, 2 left, 3 right. */
    int getThickness(int side) {
        if (type == COMPOUND) {
            return sides[side] == null ? 0 : sides[side].getThickness(side);
        }
        return thickness;
    }

    /** Paints the border on the box; a round border first fills it with the given background. */
    void paint(Graphics g, int x, int y, int width, int height, Style style) {
        if (type == ROUND) {
            if (style.getBgTransparency() > 0) {
                g.setColor(style.getBgColor());
                g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
            }
            g.setColor(color);
            g.drawRoundRect(x, y, width - 1, height - 1, arcWidth, arcHeight);
        } else if (type == LINE) {
            g.setColor(color);
            for (int i = 0; i < thickness; i++) {
                g.drawRect(x + i, y + i, width - 1 - 2 * i, height - 1 - 2 * i);
            }
        } else if (type == COMPOUND) {
            paintSide(g, 0, x, y, width, 1);
            paintSide(g, 1, x, y + height - 1, width, -1);
            paintSide(g, 2, x, y, 1, height);
            paintSide(g, 3, x + width - 1, y, -1, height);
        }
    }

    /** A run of lines for one side; a negative step grows the lines inwards from the far edge. */
    private void paintSide(Graphics g, int side, int x, int y, int width, int height) {
        StyleFactory border = sides[side];
        if (border == null) {
            return;
        }
        g.setColor(border.color);
        for (int i = 0; i < border.thickness; i++) {
            if (side < 2) {
                g.drawLine(x, y + i * height, x + width - 1, y + i * height);
            } else {
                g.drawLine(x + i * width, y, x + i * width, y + height - 1);
            }
        }
    }
}
