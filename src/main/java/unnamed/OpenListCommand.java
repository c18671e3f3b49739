/*
 * Opens a SettingsScreen for the news screen's midlet, passing the news screen as its parent.
 */
package unnamed;

final class OpenListCommand extends Command
{
    private NewsScreen screen;

    OpenListCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        new SettingsScreen(NewsScreen.getMidlet(this.screen), this.screen).show();
    }
}
