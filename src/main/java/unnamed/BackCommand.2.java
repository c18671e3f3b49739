package unnamed;

final class BackCommand extends Command
{
    private final BaseScreen parentScreen;

    BackCommand(LoginScreen screen, String label, BaseScreen parentScreen)
    {
        super(label);
        this.parentScreen = parentScreen;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.parentScreen.showBack();
    }
}
