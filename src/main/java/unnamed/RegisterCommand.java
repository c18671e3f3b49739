/*
 * Soft-key command that runs RegisterScreen.register, on the same path as the on-screen Register
 * button.
 */
package unnamed;

final class RegisterCommand extends Command
{
    private RegisterScreen screen;

    RegisterCommand(RegisterScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.screen.register();
    }
}
