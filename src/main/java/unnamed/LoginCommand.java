/*
 * Soft-key command that runs LoginScreen.login, the same validation and submit path as the Login
 * button.
 */
package unnamed;

final class LoginCommand extends Command
{
    private LoginScreen screen;

    LoginCommand(LoginScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.screen.login();
    }
}
