package unnamed;

import java.util.Hashtable;

/**
 * Holds the theme and the look and feel. A theme maps keys to hex colours and numbers per kind of
 * item: "Button.fg", "Button.bg", "Button.transparency", "Button.border" (line thickness),
 * "Button.padding" (top,bottom,left,right), and the same with ".sel" (focused) or ".press"
 * (pressed) after the kind, which fall back to the plain keys.
 */
public final class UiManager {
    private static final UiManager instance = new UiManager();

    private Hashtable theme = new Hashtable();
    private boolean reverseSoftButtons;

    private UiManager() {
    }

    public static UiManager getInstance() {
        return instance;
    }

    public void setTheme(Hashtable theme) {
        this.theme = theme;
    }

    /** The look and feel settings live here too. */
    public UiManager getLookAndFeel() {
        return this;
    }

    /** With true the soft keys swap sides. */
    public void setReverseSoftButtons(boolean reverse) {
        this.reverseSoftButtons = reverse;
    }

    boolean isReverseSoftButtons() {
        return reverseSoftButtons;
    }

    /** A new style for a kind of item in a state: "" plain, ".sel" focused, ".press" pressed. */
    Style createStyle(String kind, String state) {
        Style style = new Style();
        String value;
        if ((value = value(kind, state, "fg")) != null) {
            style.setFgColor(Integer.parseInt(value, 16));
        }
        if ((value = value(kind, state, "bg")) != null) {
            style.setBgColor(Integer.parseInt(value, 16));
        }
        if ((value = value(kind, state, "transparency")) != null) {
            style.setBgTransparency(Integer.parseInt(value));
        }
        if ((value = value(kind, state, "border")) != null) {
            style.setBorder(StyleFactory.createBorder(Integer.parseInt(value)));
        }
        if ((value = value(kind, state, "padding")) != null) {
            int[] box = new int[4];
            for (int i = 0, start = 0; i < 4; i++) {
                int end = value.indexOf(',', start);
                box[i] = Integer.parseInt(value.substring(start, end < 0 ? value.length() : end).trim());
                start = end + 1;
            }
            style.setPadding(box[0], box[1], box[2], box[3]);
        }
        return style;
    }

    private String value(String kind, String state, String key) {
        String value = (String) theme.get(kind + state + "." + key);
        return value == null ? (String) theme.get(kind + "." + key) : value;
    }
}
