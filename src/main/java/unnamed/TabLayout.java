/*
 * Lays out a container's visible children as a border layout: regions sorts them into five slots,
 * the preferred-size methods add up those slots, and layout sets each child's bounds and the
 * container's content size. A child's height is found by first giving it its width through
 * setBounds, because getPreferredH is asked after the width is set. The middle row takes whatever
 * height is left but never less than its tallest child, so the content can end up taller than the
 * given height.
 */
package unnamed;

import java.util.Vector;

/**
 * Places children by their constraint: "North" and "South" across the top and the bottom, "West"
 * and "East" at the sides at their preferred widths, and "Center" (also any child without a
 * constraint) in the rest. The gap separates the regions.
 */
public class TabLayout extends Layout {
    /**
     * The order matters: indices 0 to 4 are the r[0] to r[4] used below, 0 North, 1 South, 2 West,
     * 3 East, 4 Center.
     */
    private static final String[] REGIONS = new String[] {"North", "South", "West", "East", "Center"};

    private final int gap;

    public TabLayout() {
        this(0);
    }

    public TabLayout(int gap) {
        this.gap = gap;
    }

    /** The child for each region, the last one added winning. */
    private static Item[] regions(Container container) {
        Item[] regions = new Item[REGIONS.length];
        Vector items = container.visibleComponents();
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) items.elementAt(i);
            // Defaults to Center, the last entry, so a null or unknown constraint lands there.
            int region = REGIONS.length - 1;
            for (int j = 0; j < REGIONS.length; j++) {
                if (REGIONS[j].equals(item.constraint)) {
                    region = j;
                }
            }
            // A later child for the same region replaces the earlier one, which then gets no
            // bounds from this layout.
            regions[region] = item;
        }
        return regions;
    }

    private static int width(Item item) {
        return item == null ? 0 : item.getPreferredW();
    }

    private int gapAfter(Item item) {
        // A gap counts only beside a region that has a child, so empty regions leave no space.
        return item == null ? 0 : gap;
    }

    private static int height(Item item, int width) {
        if (item == null) {
            return 0;
        }
        // The height is set to 0 and only the width matters here, so the preferred height is
        // measured at that width; layout sets the real height later.
        item.setBounds(0, 0, width, 0);
        return item.getPreferredH();
    }

    int getPreferredWidth(Container container) {
        Item[] r = regions(container);
        // Example with gap 5, West 40, Center 100, East 30: 40 + 5 + 100 + 5 + 30 = 180; with no
        // East the second gap drops too, giving 145.
        int middle = width(r[2]) + gapAfter(r[2]) + width(r[4]) + gapAfter(r[3]) + width(r[3]);
        return Math.max(middle, Math.max(width(r[0]), width(r[1])));
    }

    int getPreferredHeight(Container container, int width) {
        Item[] r = regions(container);
        return height(r[0], width) + gapAfter(r[0]) + middleHeight(r, width) + gapAfter(r[1]) + height(r[1], width);
    }

    private int middleHeight(Item[] r, int width) {
        int west = width(r[2]);
        int east = width(r[3]);
        // The centre gets what is left after the sides and their gaps, clamped at 0.
        int center = Math.max(0, width - west - east - gapAfter(r[2]) - gapAfter(r[3]));
        return Math.max(height(r[4], center), Math.max(height(r[2], west), height(r[3], east)));
    }

    void layout(Container container, int width, int height) {
        Item[] r = regions(container);
        int north = height(r[0], width);
        int south = height(r[1], width);
        // Example: height 200, north and south 20 each, gap 5: the middle gets 200 − 20 − 20 − 5 −
        // 5 = 150, unless a middle child needs more.
        int middle = Math.max(height - north - south - gapAfter(r[0]) - gapAfter(r[1]), middleHeight(r, width));
        int top = north + gapAfter(r[0]);
        int west = width(r[2]);
        int east = width(r[3]);
        place(r[0], 0, 0, width, north);
        place(r[1], 0, top + middle + gapAfter(r[1]), width, south);
        place(r[2], 0, top, west, middle);
        place(r[3], width - east, top, east, middle);
        int centerX = west + gapAfter(r[2]);
        // The centre's width stops at the East child's gap, clamped at 0 when the sides already
        // fill the width.
        place(r[4], centerX, top, Math.max(0, width - east - gapAfter(r[3]) - centerX), middle);
        container.contentWidth = width;
        container.contentHeight = top + middle + gapAfter(r[1]) + south;
    }

    private static void place(Item item, int x, int y, int width, int height) {
        if (item != null) {
            item.setBounds(x, y, width, height);
        }
    }
}
