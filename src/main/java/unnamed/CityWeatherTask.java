package unnamed;

final class CityWeatherTask implements Runnable
{
    private SaveCityListener listener;

    CityWeatherTask(SaveCityListener listener)
    {
        this.listener = listener;
    }

    public final void run()
    {
        final WeatherLoader2 loader = new WeatherLoader2();
        try
        {
            loader.getForecast(WeatherCityStore.loadCity());
            final TabEntry _lClEntry = this.listener.screen.midlet.getNavigator();
            _lClEntry.setLabel(loader.getHighTemp());
            _lClEntry.setTarget(ImageUtil.loadImage("weather.png"));
            CitiesScreen.getReturnScreen(listener.screen).updateHeader(_lClEntry.getTarget(), _lClEntry.getLabel(), true);
            return;
        }
        catch(ConnectionException _lClErr)
        {
            System.out.println(_lClErr.reportError());
            return;
        }
    }
}
