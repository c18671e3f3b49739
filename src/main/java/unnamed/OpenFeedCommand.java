/*
 * Opens an AboutScreen for the news screen's midlet, with the news screen as the parent to return
 * to.
 */
package unnamed;

final class OpenFeedCommand extends Command
{
    private NewsScreen screen;

    OpenFeedCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        new AboutScreen(NewsScreen.getMidlet(this.screen), this.screen).show();
    }
}
