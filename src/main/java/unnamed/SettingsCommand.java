/*
 * Menu command that opens a SettingsScreen for the midlet, passing the news screen it belongs to.
 */
package unnamed;

final class SettingsCommand extends Command {

    private NewsScreen screen;

    SettingsCommand(NewsScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event) {
        new SettingsScreen(NewsScreen.getMidlet(screen), screen).show();
    }
}
