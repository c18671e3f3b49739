/*
 * Measures and places children in cells of one width through place, which both getPreferredHeight
 * and layout call. Only layout lets place stretch each child to its row's height, and only layout
 * stores the content size. Both passes set each child's x, y and width.
 */
package unnamed;

import java.util.Vector;

/**
 * Places children in equal columns, row after row; each row is as high as its highest child.
 * More children than rows times columns add rows.
 */
public class GridLayout extends Layout {
    private final int rows;
    private final int columns;

    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    int getPreferredWidth(Container container) {
        Vector items = container.visibleComponents();
        int width = 0;
        for (int i = 0; i < items.size(); i++) {
            width = Math.max(width, ((Item) items.elementAt(i)).getPreferredW());
        }
        // A widest child of 40 in 3 columns gives 120.
        return width * columns;
    }

    int getPreferredHeight(Container container, int width) {
        return place(container, width, false);
    }

    void layout(Container container, int width, int height) {
        container.contentWidth = width;
        container.contentHeight = place(container, width, true);
    }

    private int place(Container container, int width, boolean place) {
        Vector items = container.visibleComponents();
        // The remainder is dropped: width 100 in 3 columns gives cells of 33.
        int cellWidth = width / columns;
        // With 7 children in 3 columns and 2 rows asked for, this gives 3 rows; rows without
        // children add no height.
        int rowCount = Math.max(rows, (items.size() + columns - 1) / columns);
        int y = 0;
        for (int row = 0; row < rowCount; row++) {
            int rowHeight = 0;
            for (int column = 0; column < columns && row * columns + column < items.size(); column++) {
                Item item = (Item) items.elementAt(row * columns + column);
                // The width is set first so that the child reports its height for the cell width.
                item.setBounds(column * cellWidth, y, cellWidth, 0);
                rowHeight = Math.max(rowHeight, item.getPreferredH());
            }
            for (int column = 0; place && column < columns && row * columns + column < items.size(); column++) {
                ((Item) items.elementAt(row * columns + column)).height = rowHeight;
            }
            y += rowHeight;
        }
        return y;
    }
}
