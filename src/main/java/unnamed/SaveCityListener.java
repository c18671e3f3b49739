/*
 * Runs when a city is picked in CitiesScreen. It stores the selection in WeatherCityStore, starts
 * a CityWeatherTask to refresh the weather, updates the city field if the return screen is a
 * SettingsScreen, and shows that return screen.
 */
package unnamed;

final class SaveCityListener implements ActionListener
{
    /**
     * Package-private so CityWeatherTask can reach the screen's midlet and return screen.
     */
    final CitiesScreen screen;

    SaveCityListener(CitiesScreen screen)
    {
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        final City city = (City)CitiesScreen.getCityChooser(this.screen).getSelectedItem();
        int result = 0;
        // saveCity is used when no city is stored yet and replaceCity otherwise. A negative result
        // from either stops here with an alert, and the list stays open.
        if(WeatherCityStore.loadCity()==null)
        {
            result = WeatherCityStore.saveCity(city);
        }
        else
        {
            result = WeatherCityStore.replaceCity(city);
        }
        if(result < 0)
        {
            new AlertForm("City could not be Saved").centerPopup(this.screen.getHeight(), this.screen.getWidth());
            return;
        }
        new Thread(new CityWeatherTask(this)).start();
        new AlertForm("City saved").centerPopup(this.screen.getHeight(), this.screen.getWidth());
        if(CitiesScreen.getReturnScreen(this.screen) instanceof SettingsScreen)
        {
            final SettingsScreen settingsScreen = (SettingsScreen)CitiesScreen.getReturnScreen(this.screen);
            settingsScreen.updateCityField();
        }
        CitiesScreen.getReturnScreen(this.screen).show();
    }
}
