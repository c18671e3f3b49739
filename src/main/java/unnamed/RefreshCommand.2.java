package unnamed;

final class RefreshCommand extends Command
{
    private NewsScreen screen;

    RefreshCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        NewsScreen.getMidlet(this.screen).exitApp();
    }
}
