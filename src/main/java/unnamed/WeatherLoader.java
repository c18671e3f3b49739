package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

/**
 * Runs off the UI thread. It fetches the stored city's forecast, puts the high temperature and
 * weather icon into the midlet's weather entry, and pushes them into the return screen's header.
 */
final class WeatherLoader implements Runnable {

    private final DainikBhaskarMidlet midlet;
    private final BaseScreen returnScreen;

    WeatherLoader(SaveSettingsCommand command, DainikBhaskarMidlet midlet, BaseScreen returnScreen) {
        this.midlet = midlet;
        this.returnScreen = returnScreen;
    }

    public void run() {
        WeatherService loader = new WeatherService();
        try {
            loader.getForecast(WeatherCityStore.loadCity());
            TabEntry weatherTabEntry = midlet.getWeatherEntry();
            weatherTabEntry.setLabel(loader.getHighTemp());
            weatherTabEntry.setImage(ImageUtil.loadImage("weather.png"));
            returnScreen.updateHeader(weatherTabEntry.getImage(), weatherTabEntry.getLabel(), true);
        } catch (ConnectionException e) {
            System.out.println(e.reportError());
        }

    }
}
