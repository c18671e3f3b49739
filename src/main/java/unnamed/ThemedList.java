/*
 * A focusable list item that stores no items itself: it reads and writes a ListModelInterface and
 * repaints when the model reports a changed item or a new index. Each row is drawn by the cell
 * item that the renderer's updateCell returns, or by one shared Label when there is no renderer,
 * and every row takes the height of row 0's cell. paint works out a scroll offset that keeps the
 * selected row in the box. Key and pointer input move the selection through the model and call
 * each ActionListener with a new WeatherCityStore event.
 */
package unnamed;

import java.util.Vector;

/**
 * A list over a model, one row an item, drawn by its renderer (or as text without one). Up and
 * down move the selection, fire tells the listeners; the selected row is drawn over the
 * renderer's content view and kept in view.
 */
public class ThemedList extends Item implements ChangeListener, IndexListener {
    /**
     * Action listeners in the order added; fireAction calls each one.
     */
    private final Vector listeners = new Vector();
    private ListModelInterface model;
    private Comparator renderer;
    private Label textCell;
    /**
     * Pixel offset of the rows, worked out again and clamped on each paint, and used by pointer
     * presses to map y back to a row.
     */
    private int scrollY;

    public ThemedList() {
        // A model is installed in the constructor, so model is set before any other call.
        setModel(new VectorListModel(null));
        setFocusable(true);
    }

    String getUIID() {
        return "List";
    }

    public void setModel(ListModelInterface model) {
        this.model = model;
        // Registering on the model makes its item and index events reach onItemChanged and
        // onIndexChanged, which repaint.
        model.addChangeListener(this);
        model.addIndexListener(this);
        repaint();
    }

    ListModelInterface getModel() {
        return model;
    }

    public void setRenderer(Comparator renderer) {
        this.renderer = renderer;
    }

    Comparator getRenderer() {
        return renderer;
    }

    public void addItem(Object item) {
        model.addItem(item);
    }

    public void addActionListener(ActionListener listener) {
        listeners.addElement(listener);
    }

    public int getSelectedIndex() {
        return model.getIndex();
    }

    public void setSelectedIndex(int index) {
        model.setIndex(index);
    }

    public Object getSelectedItem() {
        int index = model.getIndex();
        // Returns null when the index is outside the model, such as a negative index or one past
        // the end after items were removed.
        return index >= 0 && index < model.getSize() ? model.getItem(index) : null;
    }

    public void setSelectedItem(Object item) {
        for (int i = 0; i < model.getSize(); i++) {
            // The first equal item wins; when none matches, the selection stays where it was.
            if (model.getItem(i).equals(item)) {
                model.setIndex(i);
                return;
            }
        }
    }

    boolean isScrollable() {
        return true;
    }

    boolean isHandlingKey(int keyCode) {
        int index = getSelectedIndex();
        // Up (-1) and down (-2) are claimed only when there is a row to move to, so this returns
        // false at either end of the list.
        return (keyCode == -1 && index > 0) || (keyCode == -2 && index < model.getSize() - 1);
    }

    /** The item that draws a row. */
    Item cell(Object value, int row, boolean selected) {
        if (renderer != null) {
            // Whatever item the renderer returns is painted as the cell for that row.
            return renderer.updateCell(this, value, row, selected);
        }
        if (textCell == null) {
            // A single Label serves every row without a renderer; each call resets its text, so it
            // must be painted before the next call to cell.
            textCell = new Label();
        }
        textCell.setText(String.valueOf(value));
        return textCell;
    }

    int rowHeight() {
        // The height of row 0's cell (or of a cell for null when the list is empty) is used for
        // every row.
        return cell(model.getSize() > 0 ? model.getItem(0) : null, 0, false).getPreferredH();
    }

    protected int calcPreferredW() {
        int width = 0;
        for (int i = 0; i < model.getSize(); i++) {
            width = Math.max(width, cell(model.getItem(i), i, false).getPreferredW());
        }
        return width;
    }

    protected int calcPreferredH(int contentWidth) {
        // Example: 10 items with rows 20 high prefer 200, whatever the width.
        return model.getSize() * rowHeight();
    }

    /** Paints a row into a box of the list. */
    void paintRow(Graphics g, int row, int x, int y, int w, int h, boolean selected) {
        if (selected && renderer != null && renderer.getContentView() != null) {
            // The renderer's content view is painted first, under the selected row's cell, in the
            // same box.
            paintCell(g, renderer.getContentView(), x, y, w, h);
        }
        paintCell(g, cell(model.getItem(row), row, selected), x, y, w, h);
    }

    private static void paintCell(Graphics g, Item cell, int x, int y, int w, int h) {
        cell.setBounds(x, y, w, h);
        if (cell instanceof Container) {
            ((Container) cell).layoutContainer();
        }
        // The cell paints from its own origin, so the graphics are moved to the row and moved back
        // after.
        g.translate(x, y);
        cell.paintComponent(g);
        g.translate(-x, -y);
    }

    public void paint(Graphics g) {
        int left = insetLeft();
        int top = insetTop();
        int boxWidth = width - left - insetRight();
        int boxHeight = height - top - insetBottom();
        int rowHeight = rowHeight();
        int selected = getSelectedIndex();
        // Three clamps: scroll up to show the selected row's top, down to show its bottom, then
        // stay within 0 and the end of the rows; with rows 20 high, a box 60 high, 10 items and
        // row 5 selected, scrollY 0 becomes 60.
        scrollY = Math.min(scrollY, selected * rowHeight);
        scrollY = Math.max(scrollY, (selected + 1) * rowHeight - boxHeight);
        scrollY = Math.max(0, Math.min(scrollY, model.getSize() * rowHeight - boxHeight));
        int[] saved = clip(g, left, top, boxWidth, boxHeight);
        // Starts at the first row that reaches the scroll offset and stops once a row begins below
        // the box; the max with 1 avoids dividing by zero when rows are 0 high.
        for (int row = scrollY / Math.max(rowHeight, 1); row < model.getSize() && row * rowHeight < scrollY + boxHeight; row++) {
            paintRow(g, row, left, top + row * rowHeight - scrollY, boxWidth, rowHeight, row == selected);
        }
        restoreClip(g, saved);
    }

    public void onKeyPressed(int keyCode) {
        int index = getSelectedIndex();
        if (keyCode == -5) {
            fireAction();
        } else if (isHandlingKey(keyCode)) {
            // Only the two claimed keys get here: -1 moves up a row, -2 moves down.
            setSelectedIndex(keyCode == -1 ? index - 1 : index + 1);
            showSelected();
        }
    }

    public void onPointerPressed(int x, int y) {
        // Screen y minus the list's top and inset, plus the scroll offset, divided by the row
        // height; example: top 100, inset 2, scrollY 40, rows 20, a press at 132 gives (132 − 100
        // − 2 + 40) / 20 = 3.
        int row = (y - getAbsoluteY() - insetTop() + scrollY) / Math.max(rowHeight(), 1);
        if (row >= 0 && row < model.getSize()) {
            setSelectedIndex(row);
            fireAction();
        }
    }

    /** Scrolls the containers around the list to the selected row. */
    private void showSelected() {
        UiScreen screen = getScreen();
        if (screen != null) {
            int rowHeight = rowHeight();
            // Passes the selected row's box relative to the list, using the scrollY from the last
            // paint.
            screen.ensureVisible(this, 0, insetTop() + getSelectedIndex() * rowHeight - scrollY, width, rowHeight);
        }
    }

    void fireAction() {
        for (int i = 0; i < listeners.size(); i++) {
            ((ActionListener) listeners.elementAt(i)).performAction(new WeatherCityStore(this));
        }
    }

    public void onItemChanged(int type, int index) {
        repaint();
    }

    public void onIndexChanged(int oldIndex, int newIndex) {
        repaint();
    }
}
