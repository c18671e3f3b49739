/*
 * Implements Back for the about and login screens by choosing one of three targets. A command
 * built for the login screen has no owner and slides back to the screen it was given. A command
 * built for the about screen slides back to its owner's parent when there is one. Otherwise it
 * opens a fresh news screen from the saved tab list.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

import java.util.Vector;

final class BackCommand extends Command {

    private AboutScreen owner;
    private final DainikBhaskarMidlet midlet;

    BackCommand(AboutScreen screen, String name, DainikBhaskarMidlet midlet) {
        super(name);
        this.owner = screen;
        this.midlet = midlet;
    }

    /**
     * Only the login constructor sets this field; the about constructor sets owner instead, and
     * performAction tells the two apart by checking owner for null.
     */
    private BaseScreen parentScreen;

    /** Back from the login screen to the screen it was opened from. */
    BackCommand(LoginScreen screen, String label, BaseScreen parentScreen) {
        super(label);
        this.midlet = screen.midlet;
        this.parentScreen = parentScreen;
    }

    public final void performAction(WeatherCityStore evt) {
        if (owner == null) {
            this.parentScreen.showBack();
        } else if (owner.parentScreen != null) {
            owner.parentScreen.showBack();
        } else {
            TabOptionsStore store = new TabOptionsStore();
            ListState dataBundle = store.loadTabs(false);

            ListState appBundle = midlet.getDataStore();
            // When saved tabs exist, they replace the items and index in the MIDlet's shared data
            // store before the screen is built.
            if (dataBundle != null) {
                appBundle.setItems(dataBundle.getItems());
                appBundle.setIndex(dataBundle.getIndex());
            }
            if (appBundle.getItems() != null) {
                Vector items = appBundle.getItems();
                // A non-null item list must hold at least one element, because elementAt(0) is
                // read without a size check.
                City defaultCategory = (City) items.elementAt(0);
                new NewsScreen(midlet, defaultCategory).show();
            } else {
                // With no item list, the catalog order becomes the list and the screen opens on
                // breakingNews.
                appBundle.setItems(Catalog.getCategories());
                appBundle.setIndex(6);
                new NewsScreen(midlet, Catalog.breakingNews).show();
            }
        }
    }
}
