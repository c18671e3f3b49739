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
        final WeatherService loader = new WeatherService();
        try
        {
            loader.getForecast(WeatherCityStore.loadCity());
            final TabEntry entry = this.listener.screen.midlet.getNavigator();
            entry.setLabel(loader.getHighTemp());
            entry.setTarget(ImageUtil.loadImage("weather.png"));
            CitiesScreen.getReturnScreen(listener.screen).updateHeader(entry.getTarget(), entry.getLabel(), true);
            return;
        }
        catch(ConnectionException e)
        {
            System.out.println(e.reportError());
            return;
        }
    }
}
