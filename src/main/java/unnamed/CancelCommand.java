package unnamed;

final class CancelCommand extends Command
{
    private final BaseScreen parentScreen;

    CancelCommand(ShareScreen screen, String label, BaseScreen parentScreen)
    {
        super(label);
        this.parentScreen = parentScreen;
    }

    public final void performAction(WeatherCityStore event)
    {
        this.parentScreen.showBack();
    }
}
