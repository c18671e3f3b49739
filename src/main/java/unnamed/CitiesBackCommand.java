/*
 * Back command for the city list. Before showing the return screen again, it refreshes that
 * screen's header with the image and label currently held in the midlet's weather tab entry, so a
 * newly saved city is visible on return.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

final class CitiesBackCommand extends Command
{
    private final BaseScreen returnScreen;
    private final DainikBhaskarMidlet midlet;

    CitiesBackCommand(CitiesScreen screen, String label, BaseScreen returnScreen, DainikBhaskarMidlet midlet)
    {
        super(label);
        this.returnScreen = returnScreen;
        this.midlet = midlet;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.returnScreen.updateHeader(this.midlet.getWeatherEntry().getImage(), this.midlet.getWeatherEntry().getLabel(),true);
        this.returnScreen.show();
    }
}
