package unnamed;

/**
 * Draws the rows of a ThemedList: the item it returns is painted as the row, over the content view
 * when the row is the selected one.
 */
public interface Comparator {
    Item updateCell(ThemedList table, Object item, int row, boolean selected);

    Item getContentView();
}
