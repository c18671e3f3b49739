/*
 * An action listener that, on any event, makes the registration screen it was built with run
 * register.
 */
package unnamed;

final class RegisterSubmitListener implements ActionListener
{
    private RegisterScreen screen;

    RegisterSubmitListener(RegisterScreen screen)
    {
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.screen.register();
    }
}
