/*
 * Closes the open article. If both the root panel and articleContainer exist, it removes
 * articleContainer and nulls it. It then rebuilds the list view from the category bar, the ad
 * panel when it applies, and the list panel, refreshes the commands and sets STATE_INIT.
 */
package unnamed;

final class SaveCommand extends Command
{
    private NewsScreen screen;

    SaveCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        if((NewsScreen.getRootPanel(this.screen) != null) && (this.screen.articleContainer != null))
        {
            NewsScreen.getRootPanel(this.screen).removeComponent(this.screen.articleContainer);
            this.screen.articleContainer = null;
        }
        NewsScreen.getRootPanel(this.screen).addComponent(NewsScreen.getCategoryBar(this.screen));
        // The ad panel goes between the bar and the list only for the businessNews section, and
        // only when an ad panel exists.
        if(NewsScreen.getSection(this.screen).equals(Catalog.businessNews) && (NewsScreen.getAdPanel(this.screen) != null))
        {
            NewsScreen.getRootPanel(this.screen).addComponent(NewsScreen.getAdPanel(this.screen));
        }
        NewsScreen.getRootPanel(this.screen).addComponent(NewsScreen.getListPanel(this.screen));
        NewsScreen.refreshCommands(this.screen);
        NewsScreen.setState(this.screen, NewsScreen.STATE_INIT);
        this.screen.revalidate();
        this.screen.repaint();
    }
}
