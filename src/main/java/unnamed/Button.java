/*
 * Button adds to Label a list of action listeners, an enabled flag, a pressed style and an
 * optional inner item painted in place of the text. The fire key or any pointer press calls
 * fireAction. fireAction shows the pressed style, calls each listener in the order added with a
 * new event whose source is the button, and then clears the pressed look even if a listener
 * throws.
 */
package unnamed;

import java.util.Vector;

/**
 * A label that takes the focus and tells its listeners when fire or a pointer press acts on it; it
 * shows its pressed style while its action runs.
 */
public class Button extends Label {
    private final Vector listeners = new Vector();
    private Style pressedStyle;
    private boolean enabled = true;
    private boolean pressed;
    private Item component;

    public Button() {
        this("");
    }

    public Button(String text) {
        super(text);
        // The constructor calls getUIID, which can be overridden, so a subclass gets the pressed
        // style for its own UIID with the ".press" suffix.
        pressedStyle = UiManager.getInstance().createStyle(getUIID(), ".press");
        setFocusable(true);
    }

    public Button(String text, BitmapImage icon) {
        this(text);
        setIcon(icon);
    }

    String getUIID() {
        return "Button";
    }

    public Style getPressedStyle() {
        return pressedStyle;
    }

    /** The given style becomes the pressed style. */
    public void applyStyle(Style style) {
        // Only the pressed style is replaced; the normal and selected styles stay as they are.
        pressedStyle = style;
    }

    Style currentStyle() {
        return pressed ? pressedStyle : super.currentStyle();
    }

    public void addActionListener(ActionListener listener) {
        listeners.addElement(listener);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A disabled button takes no focus, and fireAction also does nothing for it.
     */
    public boolean isFocusable() {
        return enabled && super.isFocusable();
    }

    /** An item shown in the button in place of its text and icon. */
    public void setComponent(Item component) {
        this.component = component;
    }

    protected int calcPreferredW() {
        return component == null ? super.calcPreferredW() : component.getPreferredW();
    }

    protected int calcPreferredH(int contentWidth) {
        return component == null ? super.calcPreferredH(contentWidth) : component.getPreferredH();
    }

    public void paint(Graphics g) {
        if (component == null) {
            super.paint(g);
            return;
        }
        // The inner item fills the content box, and its bounds are set again on each paint.
        component.setBounds(insetLeft(), insetTop(), width - insetLeft() - insetRight(), height - insetTop() - insetBottom());
        g.translate(component.x, component.y);
        component.paintComponent(g);
        g.translate(-component.x, -component.y);
    }

    public void onKeyPressed(int keyCode) {
        // -5 is the fire key; other keys are left alone.
        if (keyCode == -5) {
            fireAction();
        }
    }

    public void onPointerPressed(int x, int y) {
        // The position is not used; any press on the button fires it.
        fireAction();
    }

    void fireAction() {
        if (!enabled) {
            return;
        }
        // The pressed look lasts only while the listeners run.
        pressed = true;
        repaint();
        try {
            for (int i = 0; i < listeners.size(); i++) {
                ((ActionListener) listeners.elementAt(i)).performAction(new WeatherCityStore(this));
            }
        } finally {
            // Runs even when a listener throws, so the button never stays pressed.
            pressed = false;
            repaint();
        }
    }
}
