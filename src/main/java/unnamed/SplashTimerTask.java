/*
 * Runs once after the splash delay to restore the saved tab list and open the first news screen.
 * Saved tabs, when present, replace the midlet data store's items and index. If the store still
 * has no items, it is seeded with Catalog.getCategories and index 6 and opens breaking news;
 * otherwise the first item becomes the category shown.
 */
package unnamed;

import java.util.TimerTask;
import java.util.Vector;

final class SplashTimerTask extends TimerTask
{
    private SplashScreen splash;

    SplashTimerTask(SplashScreen splash)
    {
        this.splash = splash;
    }

    public final void run()
    {
        final ListState savedDataStore = new TabOptionsStore().loadTabs(false);
        final ListState dataStore = SplashScreen.getMidlet(this.splash).getDataStore();
        if(savedDataStore != null)
        {
            dataStore.setItems(savedDataStore.getItems());
            dataStore.setIndex(savedDataStore.getIndex());
        }
        if(dataStore.getItems()==null)
        {
            dataStore.setItems (Catalog.getCategories());
            dataStore.setIndex (6);
            new NewsScreen(SplashScreen.getMidlet(this.splash), Catalog.breakingNews).show();
            return;
        }
        final Vector items = dataStore.getItems();
        // An empty item vector opens no screen.
        if(items != null && !items.isEmpty())
        {
            final City category = (City)items.elementAt(0);
            new NewsScreen(SplashScreen.getMidlet(this.splash), category).show();
        }
    }
}
