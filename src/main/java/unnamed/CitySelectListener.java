package unnamed;

final class CitySelectListener implements ActionListener {

    private SettingsScreen settingsScreen;

    CitySelectListener(SettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    public void performAction(Event event) {
        // Opens StartupScreen for choosing a city, handing it this settings screen.
        new StartupScreen(SettingsScreen.getMidlet(settingsScreen), settingsScreen).show();
    }
}
