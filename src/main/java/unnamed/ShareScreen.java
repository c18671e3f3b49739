/*
 * Screen titled Share with one SocialShareRow for each entry of Catalog.getShareOptions, in that
 * order, so the row position ShareCommand reads decides the share method. It keeps the parent as
 * newsScreen only when the parent is a NewsScreen; otherwise newsScreen stays null. Cancel returns
 * to the parent.
 */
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
        final Vector options = Catalog.getShareOptions();
        final int size = options.size();
        for(int i=0;i<size;i++)
        {
            final City option = (City) options.elementAt(i);
            final SocialShareRow row = new SocialShareRow(newsScreen,option);
            // Each row's focus-up target is the row before it, and the first row gets null.
            row.setFocusUp(previousRow);
            previousRow = row;
            this.addComponent(row);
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
