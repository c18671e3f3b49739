package unnamed;

/**
 * A screen shown over the current one in a box of the display. Shown modal, showAt returns when
 * the dialog is disposed: a worker thread waits, the event thread goes on delivering events.
 */
public class PopupDialog extends UiScreen {
    private boolean showing;
    private boolean cancelled;

    public PopupDialog() {
        this(null);
    }

    public PopupDialog(String title) {
        setTitle(title);
    }

    String getUIID() {
        return "Dialog";
    }

    /** The dialog's box is styled by its own style. */
    public Style getDialogStyle() {
        return getStyle();
    }

    /** The dialog holds its items itself. */
    public Container getContentPane() {
        return this;
    }

    /** Shows the dialog with these insets from the display's edges. */
    public void showAt(int top, int bottom, int left, int right, boolean includeTitle, boolean modal) {
        AppState app = AppState.getInstance();
        if (cancelled) {
            cancelled = false;
            return;
        }
        setBounds(left, top, app.getDisplayWidth() - left - right, app.getDisplayHeight() - top - bottom);
        setTitleVisible(includeTitle);
        showing = true;
        app.showDialog(this);
        if (!modal) {
            return;
        }
        if (app.isReady()) {
            app.pumpWhile(this);
        } else {
            synchronized (this) {
                while (showing) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    /** A dialog closed before it shows, while a screen loads, does not show when asked next. */
    public void dispose() {
        if (!showing) {
            cancelled = !AppState.getInstance().isActive();
        } else {
            showing = false;
            AppState.getInstance().closeDialog(this);
            synchronized (this) {
                notifyAll();
            }
        }
    }

    boolean isShowing() {
        return showing;
    }

    /** Adds a command that closes the dialog. */
    void addDisposeCommand(String label) {
        addCommand(new Command(label) {
            public void performAction(WeatherCityStore evt) {
                dispose();
            }
        });
    }

    /** Shows a modal message with its buttons, each of which closes it; cancel may be null. */
    public static void showAlert(String title, String text, String ok, String cancel) {
        final PopupDialog dialog = new PopupDialog(title);
        dialog.addComponent(new TextBlock(text));
        String[] labels = new String[] {ok, cancel};
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] != null) {
                Button button = new Button(labels[i]);
                button.addActionListener(new ActionListener() {
                    public void performAction(WeatherCityStore evt) {
                        dialog.dispose();
                    }
                });
                dialog.addComponent(button);
            }
        }
        int height = AppState.getInstance().getDisplayHeight();
        dialog.showAt(height / 4, height / 4, 10, 10, true, true);
    }
}
