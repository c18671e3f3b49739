package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

import java.util.Vector;

public final class ShareScreen extends BaseScreen
{
    private NewsScreen newsScreen;

    public ShareScreen(DainikBhaskarMidlet midlet, BaseScreen parent)
    {
        super(midlet, parent);
        if(parent instanceof NewsScreen)
        {
            this.newsScreen = (NewsScreen)parent;
        }
        this.setTitle("Share");
        SocialShareRow previousRow = null;
        final Vector _lClV = Catalog.getShareOptions();
        final int _lClsize = _lClV.size();
        for(int i=0;i<_lClsize;i++)
        {
            final City _lClC = (City) _lClV.elementAt(i);
            final SocialShareRow _lClSSR = new SocialShareRow(newsScreen,_lClC);
            _lClSSR.setFocusUp((Item)previousRow);
            previousRow = _lClSSR;
            this.addComponent(_lClSSR);
        }
        this.addCommand(new CancelCommand(this, "Cancel", parent));
        this.addCommand(new ShareCommand(this, "Share"));
    }

    protected final City getSelectedCategory() {
        return null;
    }

    static NewsScreen getNewsScreen(ShareScreen screen)
    {
        return screen.newsScreen;
    }
}
