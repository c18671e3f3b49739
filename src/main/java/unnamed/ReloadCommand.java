/*
 * Calls openComments on the news screen it was built with.
 */
package unnamed;

final class ReloadCommand extends Command
{
    private NewsScreen screen;

    ReloadCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.screen.openComments();
    }
}
