/*
 * Command that saves the settings screen's choices. When a weather city is stored, it also starts
 * a WeatherLoader thread to refresh the return screen's weather header.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

final class SaveSettingsCommand extends Command {

    private final DainikBhaskarMidlet midlet;
    private final BaseScreen returnScreen;
    private SettingsScreen settingsScreen;

    SaveSettingsCommand(SettingsScreen settingsScreen, String label, DainikBhaskarMidlet midlet, BaseScreen returnScreen) {
        super(label);
        this.settingsScreen = settingsScreen;
        this.midlet = midlet;
        this.returnScreen = returnScreen;
    }

    public void performAction(WeatherCityStore event) {
        settingsScreen.saveSettings();
        if (WeatherCityStore.loadCity() != null) {
            // Running the load on a new thread lets this action return before the fetch finishes.
            new Thread(new WeatherLoader(this, midlet, returnScreen)).start();
        }
    }
}
