/*
 * Background job started after a city is saved. It fetches the forecast for the city now in
 * WeatherCityStore, writes the high temperature and weather icon into the midlet's weather tab
 * entry, and refreshes the return screen's header with them.
 */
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
            final TabEntry entry = this.listener.screen.midlet.getWeatherEntry();
            entry.setLabel(loader.getHighTemp());
            entry.setImage(ImageUtil.loadImage("weather.png"));
            CitiesScreen.getReturnScreen(listener.screen).updateHeader(entry.getImage(), entry.getLabel(), true);
            return;
        }
        catch(ConnectionException e)
        {
            System.out.println(e.reportError());
            return;
        }
    }
}
