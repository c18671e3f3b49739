/*
 * Back command of the registration screen. It asks the parent given at construction to showBack
 * and ignores the screen argument.
 */
package unnamed;

final class RegisterBackCommand extends Command
{
    private final BaseScreen parentScreen;

    RegisterBackCommand(RegisterScreen screen, String label, BaseScreen parentScreen)
    {
        super(label);
        this.parentScreen = parentScreen;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.parentScreen.showBack();
    }
}
