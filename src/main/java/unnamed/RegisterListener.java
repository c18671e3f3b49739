/*
 * Listener for the Register button on the login screen. It opens a RegisterScreen with the same
 * midlet, parent and story, so a successful registration leads to that story's comments. The
 * LoginScreen argument is not kept.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

final class RegisterListener implements ActionListener
{
    private final DainikBhaskarMidlet midlet;
    private final Story story;
    private final BaseScreen parentScreen;

    RegisterListener(LoginScreen screen, DainikBhaskarMidlet midlet, BaseScreen parentScreen, Story story)
    {
        this.midlet = midlet;
        this.parentScreen = parentScreen;
        this.story = story;
    }

    public final void performAction(WeatherCityStore event)
    {
        new RegisterScreen(this.midlet, this.parentScreen, this.story).show();
    }
}
