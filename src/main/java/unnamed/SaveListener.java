/*
 * Listener that saves the held settings screen's choices whenever it is triggered.
 */
package unnamed;

final class SaveListener implements ActionListener {

    private SettingsScreen settingsScreen;

    SaveListener(SettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    public void performAction(WeatherCityStore event) {
        settingsScreen.saveSettings();
    }
}
