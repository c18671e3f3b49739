/*
 * Calls addFavorite on the news screen it was built with.
 */
package unnamed;

final class ShowMenuCommand extends Command
{
    private NewsScreen screen;

    ShowMenuCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.screen.addFavorite();
    }
}
