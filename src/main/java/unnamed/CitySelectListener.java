package unnamed;

final class CitySelectListener implements ActionListener {

    private SettingsScreen settingsScreen;

    CitySelectListener(SettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    public void performAction(WeatherCityStore event) {
        // Opens CitiesScreen for choosing a city, handing it this settings screen.
        new CitiesScreen(SettingsScreen.getMidlet(settingsScreen), settingsScreen).show();
    }
}
