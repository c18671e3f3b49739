/*
 * ChoiceList shows only the selected row, with a down arrow beside it. Fire or a press builds a
 * popup list over the same model and renderer and shows it in the middle of the screen. Picking a
 * row closes the popup and fires this list's action.
 */
package unnamed;

/**
 * A list that shows only its selection; fire or a press opens the whole list in a popup, and a
 * choice there becomes the selection and tells the listeners.
 */
public class ChoiceList extends ThemedList {
    /**
     * The width of the arrow area at the right edge, added to the preferred width.
     */
    private static final int ARROW = 10;

    String getUIID() {
        return "ComboBox";
    }

    boolean isScrollable() {
        return false;
    }

    boolean isHandlingKey(int keyCode) {
        return false;
    }

    protected int calcPreferredW() {
        return super.calcPreferredW() + ARROW;
    }

    protected int calcPreferredH(int contentWidth) {
        // One row high, since only the selection is shown.
        return rowHeight();
    }

    public void paint(Graphics g) {
        int left = insetLeft();
        int top = insetTop();
        int boxWidth = width - left - insetRight() - ARROW;
        int boxHeight = height - top - insetBottom();
        int selected = getSelectedIndex();
        // With no selection, or an index outside the model, only the arrow is drawn.
        if (selected >= 0 && selected < getModel().getSize()) {
            paintRow(g, selected, left, top, boxWidth, boxHeight, false);
        }
        g.setColor(currentStyle().getFgColor());
        int middle = top + boxHeight / 2;
        // The three points make a triangle pointing down, ARROW - 2 px wide and 5 px tall, centred
        // on the box's middle.
        g.fillRegion(left + boxWidth + 1, middle - 2, left + boxWidth + ARROW - 1, middle - 2, left + boxWidth + ARROW / 2, middle + 3);
    }

    public void onKeyPressed(int keyCode) {
        if (keyCode == -5) {
            open();
        }
    }

    public void onPointerPressed(int x, int y) {
        open();
    }

    private void open() {
        // A new popup and list are built on each opening. They share this list's model and
        // renderer, so the popup shows the same rows.
        final PopupDialog popup = new PopupDialog();
        ThemedList list = new ThemedList();
        list.setModel(getModel());
        list.setRenderer(getRenderer());
        list.addActionListener(new ActionListener() {
            public void performAction(WeatherCityStore evt) {
                // The popup is disposed before the listeners run.
                popup.dispose();
                fireAction();
            }
        });
        popup.setScrollable(false);
        popup.addComponent(list);
        popup.addDisposeCommand("Cancel");
        AppState app = AppState.getInstance();
        int room = app.getDisplayHeight() - app.getBarHeight();
        // The popup is at most two thirds of the room above the bar. For example, a 320 display
        // with a 20 bar gives room 300; a preferred 400 becomes 200, and the two values come to 50
        // and 70, which with 200 add up to 320.
        int height = Math.min(popup.getPreferredH(), room * 2 / 3);
        popup.showAt((room - height) / 2, app.getDisplayHeight() - (room + height) / 2, 20, 20, false, false);
    }
}
