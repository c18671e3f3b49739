/*
 * Shows again the news screen it was built with.
 */
package unnamed;

final class ShowPageCommand extends Command
{
    private NewsScreen screen;

    ShowPageCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.screen.show();
    }
}
