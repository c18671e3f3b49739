/*
 * Listener for the Login button; it runs the same login method as LoginCommand.
 */
package unnamed;

final class LoginListener implements ActionListener
{
    private LoginScreen screen;

    LoginListener(LoginScreen screen)
    {
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.screen.login();
    }
}
