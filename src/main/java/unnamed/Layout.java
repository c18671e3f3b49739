/*
 * Measures and places a container's visible children for the three axes. The two measuring methods
 * give preferred sizes without placing the children, while layout sets every child's bounds and
 * stores the content size on the container. The wrapping axis goes through flow both when
 * measuring and when placing, and place tells flow whether to apply line alignment. Each child is
 * given its width through setBounds before its height is asked for, so that heights follow the
 * width the child will really get.
 */
package unnamed;

import java.util.Vector;

/**
 * Places a container's children along an axis: 1 a row, 2 a column, 0 (the default) a row that
 * wraps onto further lines. Column children take the full width and row children the full height;
 * in a container that does not scroll, too long a run is cut from its scrollable children (in a
 * column) or from its last child (in a row).
 */
public class Layout {
    final int axis;

    public Layout() {
        this(0);
    }

    public Layout(int axis) {
        this.axis = axis;
    }

    int getPreferredWidth(Container container) {
        Vector items = container.visibleComponents();
        int width = 0;
        for (int i = 0; i < items.size(); i++) {
            int itemWidth = ((Item) items.elementAt(i)).getPreferredW();
            // A column is as wide as its widest child; a row or a wrapping run is as wide as all
            // its children side by side.
            width = axis == 2 ? Math.max(width, itemWidth) : width + itemWidth;
        }
        return width;
    }

    int getPreferredHeight(Container container, int width) {
        Vector items = container.visibleComponents();
        if (axis == 0) {
            return flow(container, items, width, false);
        }
        int height = 0;
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) items.elementAt(i);
            item.setBounds(0, 0, axis == 2 ? width : item.getPreferredW(), 0);
            height = axis == 2 ? height + item.getPreferredH() : Math.max(height, item.getPreferredH());
        }
        return height;
    }

    void layout(Container container, int width, int height) {
        Vector items = container.visibleComponents();
        if (axis == 0) {
            container.contentWidth = width;
            container.contentHeight = flow(container, items, width, true);
            return;
        }
        int[] sizes = new int[items.size()];
        int total = 0;
        for (int i = 0; i < sizes.length; i++) {
            Item item = (Item) items.elementAt(i);
            item.setBounds(0, 0, axis == 2 ? width : item.getPreferredW(), 0);
            sizes[i] = axis == 2 ? item.getPreferredH() : item.width;
            total += sizes[i];
        }
        int room = axis == 2 ? height : width;
        // Cuts run from the last child back and stop once the run fits, and a scrollable container
        // keeps every full size and scrolls instead. For example, a column 200 high with children
        // of 80, 100 (scrollable) and 60 takes 40 from the middle one, placing the children at 0,
        // 80 and 140.
        for (int i = sizes.length - 1; i >= 0 && total > room && !container.isScrollable(); i--) {
            Item item = (Item) items.elementAt(i);
            if (axis == 1 ? i == sizes.length - 1 : item.isScrollable()) {
                int cut = Math.min(total - room, sizes[i]);
                sizes[i] -= cut;
                total -= cut;
            }
        }
        int position = 0;
        for (int i = 0; i < sizes.length; i++) {
            Item item = (Item) items.elementAt(i);
            if (axis == 2) {
                item.setBounds(0, position, width, sizes[i]);
            } else {
                item.setBounds(position, 0, sizes[i], height);
            }
            position += sizes[i];
        }
        container.contentWidth = axis == 2 ? width : position;
        container.contentHeight = axis == 2 ? position : height;
    }

    /** Lines of children that wrap at the width, each line aligned by the container's style. */
    private static int flow(Container container, Vector items, int width, boolean place) {
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int lineStart = 0;
        // The extra pass with no item closes the last line, so that its alignment and height are
        // counted.
        for (int i = 0; i <= items.size(); i++) {
            Item item = i < items.size() ? (Item) items.elementAt(i) : null;
            int itemWidth = 0;
            if (item != null) {
                // A child wider than the container is narrowed to the container's width, so each
                // child fits on a line of its own.
                itemWidth = Math.min(item.getPreferredW(), width);
                item.setBounds(0, 0, itemWidth, 0);
            }
            // With width 100 and children 40, 40 and 40, the third would end at 120, so the first
            // line closes at 80 and the third child starts the next line.
            if (item == null || (x > 0 && x + itemWidth > width)) {
                // The offset comes from the line's used width, so right or centre alignment moves
                // the whole line; measuring skips the shift.
                int offset = container.getStyle().alignX(width, x);
                for (int j = lineStart; place && j < i; j++) {
                    ((Item) items.elementAt(j)).x += offset;
                }
                y += lineHeight;
                x = 0;
                lineHeight = 0;
                lineStart = i;
            }
            if (item != null) {
                int itemHeight = item.getPreferredH();
                item.setBounds(x, y, itemWidth, itemHeight);
                x += itemWidth;
                lineHeight = Math.max(lineHeight, itemHeight);
            }
        }
        return y;
    }
}
