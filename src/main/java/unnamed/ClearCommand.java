/*
 * Ends the application by calling exitApp on the news screen's midlet.
 */
package unnamed;

final class ClearCommand extends Command
{
    private NewsScreen screen;

    ClearCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.screen.midlet.exitApp();
    }
}
