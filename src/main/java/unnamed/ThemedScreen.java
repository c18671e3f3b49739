/*
 * Base class for screens driven by one list. The list is configured only on the first show,
 * through BaseScreen's onInit hook. The screen registers itself as the list's listener, so any
 * list action reaches the subclass's onAction.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

/**
 * A screen built around a single ThemedList. Subclasses supply its model through createModel and
 * the object given to setRenderer through createRenderer, and they handle selection in onAction.
 */
public abstract class ThemedScreen extends BaseScreen implements ActionListener {
    protected final ThemedList mainPanel = new ThemedList();

    public ThemedScreen(DainikBhaskarMidlet midlet, BaseScreen parentScreen) {
        super(midlet, parentScreen);

        this.setLayout(new Layout(2));

    }

       public final void show() {
        try {
            // Any exception while showing, including one from the subclass's createModel or
            // createRenderer on the first show, is printed and shown in an Error alert instead of
            // propagating.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
            PopupDialog.showAlert("Error", e.toString(), "Ok", null);
        }
    }

    public final void showBack() {
        super.showBack();
        mainPanel.setVisible(true);
    }

    protected void onInit() {
        super.onInit();
        
        mainPanel.setSelectedIndex(0);
        mainPanel.getStyle().setBorder(null);
        
        // Moving focus up, down or left from the list keeps it on the list.
        mainPanel.setFocusUp(mainPanel);
        mainPanel.setFocusDown(mainPanel);
        mainPanel.setFocusLeft(mainPanel);

        // Because onInit runs only on the first show, createModel and createRenderer each run once
        // per screen, with the model set before the renderer and the listener.
        mainPanel.setModel(createModel());
        mainPanel.setRenderer(createRenderer());
        mainPanel.addActionListener(this);
        setScrollable(false);
    }

    public abstract ListModel createModel();
    public abstract ThemedPanel createRenderer();

    protected final ThemedList getMainPanel() {
        return mainPanel;
    }

    public final void performAction(WeatherCityStore evt) {
        onAction();
    }

    public abstract void onAction();
}
