package unnamed;

final class SaveCityListener implements ActionListener
{
    final CitiesScreen screen;

    SaveCityListener(CitiesScreen screen)
    {
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        final City _lClCity = (City)CitiesScreen.getCityChooser(this.screen).getSelectedItem();
        int _lClResult = 0;
        if(WeatherCityStore.loadCity()==null)
        {
            _lClResult = WeatherCityStore.saveCity(_lClCity);
        }
        else
        {
            _lClResult = WeatherCityStore.replaceCity(_lClCity);
        }
        if(_lClResult < 0)
        {
            new AlertForm("City could not be Saved").centerPopup(this.screen.getHeight(), this.screen.getWidth());
            return;
        }
        new Thread(new CityWeatherTask(this)).start();
        new AlertForm("City saved").centerPopup(this.screen.getHeight(), this.screen.getWidth());
        if(CitiesScreen.getReturnScreen(this.screen) instanceof SettingsScreen)
        {
            final SettingsScreen _lClSS = (SettingsScreen)CitiesScreen.getReturnScreen(this.screen);
            _lClSS.updateCityField();
        }
        CitiesScreen.getReturnScreen(this.screen).show();
    }
}
