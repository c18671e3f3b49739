package unnamed;

import java.util.Vector;

/**
 * A full screen: a column of items that scrolls up and down unless told not to, a title, and the
 * commands on the two soft keys. The first command sits on the right soft key (the left one when
 * the soft keys are reversed); a second sits on the other key, or "Menu" there lists the rest.
 * The screen keeps the focused item, moves the focus with the direction keys and scrolls what is
 * focused into view.
 */
public class UiScreen extends Container {
    private String title;
    private boolean titleVisible = true;
    private boolean cyclicFocus = true;
    private final Vector commands = new Vector();
    private Item focused;
    private Transition transition;
    private Command backCommand;
    private Command exitCommand;

    public UiScreen() {
        super(new Layout(2));
        setScrollable(true);
        AppState app = AppState.getInstance();
        setBounds(0, 0, app.getDisplayWidth(), app.getDisplayHeight());
    }

    String getUIID() {
        return "Screen";
    }

    /** Makes this the current screen. */
    public void show() {
        AppState.getInstance().show(this, false);
    }

    /** Shows the screen again as it is, sliding back. */
    public void showBack() {
        AppState.getInstance().show(this, true);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    private int getTitleHeight() {
        return titleVisible && title != null ? Font.getDefault().getHeight() + 4 : 0;
    }

    int insetTop() {
        return super.insetTop() + getTitleHeight();
    }

    public void paint(Graphics g) {
        if (getTitleHeight() > 0) {
            Font font = Font.getDefault();
            g.setFont(font);
            g.setColor(getStyle().getFgColor());
            g.drawText(title, (width - font.stringWidth(title)) / 2, super.insetTop() + 2);
        }
        super.paint(g);
    }

    public void addCommand(Command command) {
        if (!commands.contains(command)) {
            commands.addElement(command);
        }
        repaint();
    }

    public void deleteCommand(Command command) {
        commands.removeElement(command);
        repaint();
    }

    public void removeAllCommands() {
        commands.removeAllElements();
        repaint();
    }

    /**
     * With true the screen offers the toolkit's own "Back" (to the screen shown before) and "Exit"
     * commands; screens that bring their own turn them off.
     */
    public void setBackAndExitCommands(boolean on) {
        if (on && backCommand == null) {
            backCommand = new Command("Back") {
                public void performAction(WeatherCityStore evt) {
                    AppState.getInstance().showPrevious();
                }
            };
            exitCommand = new Command("Exit") {
                public void performAction(WeatherCityStore evt) {
                    AppState.getInstance().exit();
                }
            };
            addCommand(backCommand);
            addCommand(exitCommand);
        } else if (!on && backCommand != null) {
            deleteCommand(backCommand);
            deleteCommand(exitCommand);
            backCommand = null;
            exitCommand = null;
        }
    }

    /** With false the focus stops at the first and the last item instead of wrapping. */
    public void setCyclicFocus(boolean cyclicFocus) {
        this.cyclicFocus = cyclicFocus;
    }

    public void setTransition(Transition transition) {
        this.transition = transition;
    }

    Transition getTransition() {
        return transition;
    }

    public Item getFocusedItem() {
        return focused;
    }

    /** Scrolls the item into view and gives the focus to it, or to the first focusable item in it. */
    public void scrollToComponent(Item item) {
        Vector items = focusableItems();
        for (int i = 0; i < items.size(); i++) {
            if (isInside((Item) items.elementAt(i), item)) {
                focused = (Item) items.elementAt(i);
                break;
            }
        }
        ensureVisible(item, 0, 0, item.width, item.height);
    }

    private static boolean isInside(Item item, Item container) {
        for (Item up = item; up != null; up = up.parent) {
            if (up == container) {
                return true;
            }
        }
        return false;
    }

    /** The labels of the left and the right soft key, either may be null. */
    String[] getSoftLabels() {
        String[] labels = new String[2];
        int first = UiManager.getInstance().isReverseSoftButtons() ? 0 : 1;
        if (!commands.isEmpty()) {
            labels[first] = ((Command) commands.elementAt(0)).getLabel();
        }
        if (commands.size() == 2) {
            labels[1 - first] = ((Command) commands.elementAt(1)).getLabel();
        } else if (commands.size() > 2) {
            labels[1 - first] = "Menu";
        }
        return labels;
    }

    void softKey(int keyCode) {
        boolean left = keyCode == -6;
        String[] labels = getSoftLabels();
        int index = UiManager.getInstance().isReverseSoftButtons() == left ? 0 : 1;
        if (labels[left ? 0 : 1] == null) {
            return;
        }
        if (index == 1 && commands.size() > 2) {
            showMenu();
        } else {
            run((Command) commands.elementAt(index));
        }
    }

    private static void run(Command command) {
        command.performAction(new WeatherCityStore(command));
    }

    /** The commands after the first, as buttons in a popup above the soft keys. */
    private void showMenu() {
        final PopupDialog menu = new PopupDialog();
        for (int i = 1; i < commands.size(); i++) {
            final Command command = (Command) commands.elementAt(i);
            Button button = new Button(command.getLabel());
            button.addActionListener(new ActionListener() {
                public void performAction(WeatherCityStore evt) {
                    menu.dispose();
                    run(command);
                }
            });
            menu.addComponent(button);
        }
        menu.addDisposeCommand("Cancel");
        AppState app = AppState.getInstance();
        int bottom = app.getBarHeight();
        int top = Math.max(0, app.getDisplayHeight() - bottom - menu.getPreferredH());
        boolean left = UiManager.getInstance().isReverseSoftButtons();
        int side = app.getDisplayWidth() / 3;
        menu.showAt(top, bottom, left ? side : 0, left ? 0 : side, false, false);
    }

    void keyPressed(int keyCode) {
        if (keyCode == -6 || keyCode == -7) {
            softKey(keyCode);
            return;
        }
        Item item = validFocus();
        if (item != null) {
            boolean handled = item.isHandlingKey(keyCode);
            item.onKeyPressed(keyCode);
            if (handled) {
                return;
            }
        }
        if (keyCode <= -1 && keyCode >= -4) {
            // positions are read under the lock that painting holds while it lays the screen out
            synchronized (AppState.getInstance()) {
                moveFocus(item, keyCode);
            }
        }
        repaint();
    }

    void keyReleased(int keyCode) {
        if (focused != null) {
            focused.onKeyReleased(keyCode);
        }
    }

    /** Focuses the focusable item under the point and tells it of the press. */
    void pointerPressed(int x, int y) {
        Vector items = focusableItems();
        Item item;
        synchronized (AppState.getInstance()) {
            item = itemAt(this, x, y);
        }
        while (item != null && !items.contains(item)) {
            item = item.parent;
        }
        if (item != null) {
            focused = item;
            item.onPointerPressed(x, y);
        }
        repaint();
    }

    private static Item itemAt(Container container, int x, int y) {
        for (int i = container.getComponentCount() - 1; i >= 0; i--) {
            Item item = container.getComponentAt(i);
            int left = item.getAbsoluteX();
            int top = item.getAbsoluteY();
            if (item.isVisible() && x >= left && y >= top && x < left + item.width && y < top + item.height) {
                return item instanceof Container ? itemAt((Container) item, x, y) : item;
            }
        }
        return container;
    }

    /** The focused item, or the first focusable one when the focused item has left the screen. */
    Item validFocus() {
        Vector items = focusableItems();
        if (focused == null || !items.contains(focused)) {
            focused = items.isEmpty() ? null : (Item) items.elementAt(0);
        }
        return focused;
    }

    Vector focusableItems() {
        Vector items = new Vector();
        collectFocusable(this, items);
        return items;
    }

    private static void collectFocusable(Container container, Vector items) {
        for (int i = 0; i < container.getComponentCount(); i++) {
            Item item = container.getComponentAt(i);
            if (item.isVisible()) {
                if (item.isFocusable()) {
                    items.addElement(item);
                }
                if (item instanceof Container && ((Container) item).isSelectable()) {
                    collectFocusable((Container) item, items);
                }
            }
        }
    }

    /**
     * Up and down first scroll through a focused item taller than its view. Then the focus goes to
     * the neighbour set for the key, else to the nearest focusable item below, above, or beside in
     * the same row; past the last item down (or the first up) it wraps unless told not to.
     */
    private void moveFocus(Item item, int keyCode) {
        boolean back = keyCode == -1 || keyCode == -3;
        if (item != null && keyCode >= -2 && scrollThrough(item, back)) {
            return;
        }
        Vector items = focusableItems();
        if (items.isEmpty()) {
            return;
        }
        Item next = item == null ? (Item) items.elementAt(0) : item.getFocusNeighbour(keyCode);
        if (next == null || !items.contains(next)) {
            next = nearest(item, items, keyCode);
        }
        if (next == null && keyCode >= -2 && cyclicFocus) {
            next = (Item) items.elementAt(back ? items.size() - 1 : 0);
        }
        if (next != null) {
            focused = next;
            ensureVisible(next, 0, 0, next.width, next.height);
        }
    }

    private static Item nearest(Item from, Vector items, int keyCode) {
        int left = from.getAbsoluteX();
        int top = from.getAbsoluteY();
        Item best = null;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) items.elementAt(i);
            int x = item.getAbsoluteX();
            int y = item.getAbsoluteY();
            boolean sameRow = y < top + from.height && y + item.height > top;
            long distance;
            if (keyCode == -2 && y >= top + from.height) {
                distance = (y - top - from.height) * 1000000L + gap(left, from.width, x, item.width);
            } else if (keyCode == -1 && y + item.height <= top) {
                distance = (top - y - item.height) * 1000000L + gap(left, from.width, x, item.width);
            } else if (keyCode == -4 && sameRow && x >= left + from.width) {
                distance = x - left - from.width;
            } else if (keyCode == -3 && sameRow && x + item.width <= left) {
                distance = left - x - item.width;
            } else {
                continue;
            }
            if (distance < bestDistance) {
                best = item;
                bestDistance = distance;
            }
        }
        return best;
    }

    /** The space between two spans, then how far apart their middles are. */
    private static int gap(int start, int length, int otherStart, int otherLength) {
        return Math.max(0, Math.max(otherStart - start - length, start - otherStart - otherLength)) * 1000
            + Math.abs(2 * otherStart + otherLength - 2 * start - length);
    }

    /** Scrolls a step when the item reaches past the view of its scrolling container. */
    private boolean scrollThrough(Item item, boolean up) {
        for (Container c = item.parent; c != null; c = c.parent) {
            if (c.isScrollable() && !c.isHorizontal()) {
                int view = c.height - c.insetTop() - c.insetBottom();
                int top = item.getAbsoluteY() - c.getAbsoluteY() - c.insetTop();
                int step = Math.max(view / 3, 1);
                if (!up && top + item.height > view) {
                    c.scrollY += Math.min(step, top + item.height - view);
                    return true;
                }
                if (up && top < 0) {
                    c.scrollY -= Math.min(step, -top);
                    return true;
                }
            }
        }
        return false;
    }

    /** Scrolls every scrolling container around the item so that a box of the item shows. */
    void ensureVisible(Item item, int x, int y, int w, int h) {
        synchronized (AppState.getInstance()) {
            scrollInto(item, x, y, w, h);
        }
        repaint();
    }

    private static void scrollInto(Item item, int x, int y, int w, int h) {
        for (Container c = item.parent; c != null; c = c.parent) {
            if (c.isScrollable()) {
                if (c.isHorizontal()) {
                    int view = c.width - c.insetLeft() - c.insetRight();
                    int start = item.getAbsoluteX() + x - c.getAbsoluteX() - c.insetLeft();
                    c.scrollX += start < 0 || w > view ? start : Math.max(0, start + w - view);
                } else {
                    int view = c.height - c.insetTop() - c.insetBottom();
                    int start = item.getAbsoluteY() + y - c.getAbsoluteY() - c.insetTop();
                    c.scrollY += start < 0 || h > view ? start : Math.max(0, start + h - view);
                }
                c.scrollX = Math.max(0, c.scrollX);
                c.scrollY = Math.max(0, c.scrollY);
            }
        }
    }

    /** Lays the screen out in a box of the display. */
    void layoutScreen(int x, int y, int w, int h) {
        setBounds(x, y, w, h);
        layoutContainer();
    }
}
