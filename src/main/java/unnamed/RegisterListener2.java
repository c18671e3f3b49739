package unnamed;

final class RegisterListener2 implements ActionListener
{
    private RegisterScreen screen;

    RegisterListener2(RegisterScreen screen)
    {
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.screen.register();
    }
}
