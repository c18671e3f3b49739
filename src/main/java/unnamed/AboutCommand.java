/*
 * Menu command that opens an AboutScreen for the midlet, handing it the news screen that owns the
 * command.
 */
package unnamed;

final class AboutCommand extends Command {

    private NewsScreen screen;

    AboutCommand(NewsScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event) {
        new AboutScreen(NewsScreen.getMidlet(screen), screen).show();
    }
}
