/*
 * Command that exits the application through the midlet of the settings screen it holds, read via
 * SettingsScreen.getMidlet.
 */
package unnamed;

final class ExitCommand extends Command {

    private SettingsScreen settingsScreen;

    ExitCommand(SettingsScreen settingsScreen, String label) {
        super(label);
        this.settingsScreen = settingsScreen;
    }

    public void performAction(WeatherCityStore event) {
        SettingsScreen.getMidlet(settingsScreen).exitApp();
    }
}
