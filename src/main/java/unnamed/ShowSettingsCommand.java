/*
 * Calls removeFavorite on the news screen it was built with.
 */
package unnamed;

final class ShowSettingsCommand extends Command
{
    private NewsScreen screen;

    ShowSettingsCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.screen.removeFavorite();
    }
}
