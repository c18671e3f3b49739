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
        final ListState _lClSavedDataStore = new TabOptionsStore().loadTabs(false);
        final ListState _lClDataStore = SplashScreen.getMidlet(this.splash).getDataStore();
        if(_lClSavedDataStore != null)
        {
            _lClDataStore.setItems(_lClSavedDataStore.getItems());
            _lClDataStore.setIndex(_lClSavedDataStore.getIndex());
        }
        if(_lClDataStore.getItems()==null)
        {
            _lClDataStore.setItems (Catalog.getCategories());
            _lClDataStore.setIndex (6);
            new NewsScreen(SplashScreen.getMidlet(this.splash), Catalog.breakingNews).show();
            return;
        }
        final Vector _lClItems = _lClDataStore.getItems();
        if(_lClItems != null && !_lClItems.isEmpty())
        {
            final City _lClCategory = (City)_lClItems.elementAt(0);
            new NewsScreen(SplashScreen.getMidlet(this.splash), _lClCategory).show();
        }
    }
}
