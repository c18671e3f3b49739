/*
 * Takes the news screen out of gallery view. If both the root panel and the gallery panel exist,
 * it removes the gallery panel and clears the stored reference. It then puts the category bar and
 * list panel back, refreshes the commands and sets STATE_INIT.
 */
package unnamed;

final class ResetCommand extends Command
{
    private NewsScreen screen;

    ResetCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        if((NewsScreen.getRootPanel(this.screen) != null) && (NewsScreen.getGalleryPanel(this.screen) != null))
        {
            NewsScreen.getRootPanel(this.screen).removeComponent(NewsScreen.getGalleryPanel(this.screen));
            NewsScreen.clearGalleryPanel(this.screen, null);
        }
        NewsScreen.getRootPanel(this.screen).addComponent(NewsScreen.getCategoryBar(this.screen));
        NewsScreen.getRootPanel(this.screen).addComponent(NewsScreen.getListPanel(this.screen));
        NewsScreen.refreshCommands(this.screen);
        NewsScreen.setState(this.screen, NewsScreen.STATE_INIT);
        this.screen.revalidate();
        this.screen.repaint();
    }
}
