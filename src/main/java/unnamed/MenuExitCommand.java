/*
 * A menu command that, whatever event it receives, asks the midlet of the news screen it was built
 * with to exit.
 */
package unnamed;

final class MenuExitCommand extends Command
{
    private NewsScreen screen;

    MenuExitCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        NewsScreen.getMidlet(this.screen).exitApp();
    }
}
