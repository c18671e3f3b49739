package unnamed;

import java.util.Vector;

/**
 * An item holding other items, placed by a layout; the default layout is a row that wraps. A
 * scrollable container shows its content through its box and scrolls along its layout's axis.
 */
public class Container extends Item {
    private final Vector components = new Vector();
    private Layout layout;
    private boolean selectable = true;
    int scrollX;
    int scrollY;
    /** The extent of the children after the last layout. */
    int contentWidth;
    int contentHeight;

    public Container() {
        this(new Layout());
    }

    public Container(Layout layout) {
        this.layout = layout;
    }

    String getUIID() {
        return "Container";
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(Item item) {
        addComponent(components.size(), item);
    }

    /** An item held by another container moves here. */
    public void addComponent(int index, Item item) {
        if (item.parent != null) {
            item.parent.removeComponent(item);
        }
        item.parent = this;
        components.insertElementAt(item, Math.min(index, components.size()));
    }

    public void addComponent(String constraint, Item item) {
        item.constraint = constraint;
        addComponent(item);
    }

    public void removeComponent(Item item) {
        if (components.removeElement(item)) {
            item.parent = null;
        }
    }

    public void removeAll() {
        for (int i = 0; i < components.size(); i++) {
            ((Item) components.elementAt(i)).parent = null;
        }
        components.removeAllElements();
        scrollX = 0;
        scrollY = 0;
    }

    public Item getComponentAt(int index) {
        return (Item) components.elementAt(index);
    }

    public int getComponentCount() {
        return components.size();
    }

    public int indexOf(Item item) {
        return components.indexOf(item);
    }

    /** With false the focus does not enter the container's children. */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    boolean isSelectable() {
        return selectable;
    }

    /** A row scrolls sideways, anything else up and down. */
    boolean isHorizontal() {
        return layout.axis == 1;
    }

    protected int calcPreferredW() {
        return layout.getPreferredWidth(this);
    }

    protected int calcPreferredH(int contentWidth) {
        return layout.getPreferredHeight(this, contentWidth);
    }

    /** The visible children, for the layouts. */
    Vector visibleComponents() {
        Vector visible = new Vector();
        for (int i = 0; i < components.size(); i++) {
            Item item = (Item) components.elementAt(i);
            if (item.isVisible()) {
                visible.addElement(item);
            }
        }
        return visible;
    }

    /** Places the children in the content box, then lays out the containers among them. */
    void layoutContainer() {
        int boxWidth = width - insetLeft() - insetRight();
        int boxHeight = height - insetTop() - insetBottom();
        layout.layout(this, boxWidth, boxHeight);
        scrollX = Math.max(0, Math.min(scrollX, contentWidth - boxWidth));
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - boxHeight));
        Vector visible = visibleComponents();
        for (int i = 0; i < visible.size(); i++) {
            Object item = visible.elementAt(i);
            if (item instanceof Container) {
                ((Container) item).layoutContainer();
            }
        }
    }

    public void paint(Graphics g) {
        int left = insetLeft();
        int top = insetTop();
        int boxWidth = width - left - insetRight();
        int boxHeight = height - top - insetBottom();
        int[] saved = clip(g, left, top, boxWidth, boxHeight);
        g.translate(left - scrollX, top - scrollY);
        Vector visible = visibleComponents();
        for (int i = 0; i < visible.size(); i++) {
            Item item = (Item) visible.elementAt(i);
            if (item.y - scrollY < boxHeight && item.y + item.height > scrollY
                    && item.x - scrollX < boxWidth && item.x + item.width > scrollX) {
                g.translate(item.x, item.y);
                item.paintComponent(g);
                g.translate(-item.x, -item.y);
            }
        }
        g.translate(scrollX - left, scrollY - top);
        restoreClip(g, saved);
    }

    boolean animate() {
        boolean changed = false;
        Vector visible = visibleComponents();
        for (int i = 0; i < visible.size(); i++) {
            changed |= ((Item) visible.elementAt(i)).animate();
        }
        return changed;
    }
}
