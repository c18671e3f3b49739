package unnamed;

final class PauseCommand extends Command
{
    private NewsScreen screen;

    PauseCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        if(NewsScreen.getCommentsView(this.screen) != null)
        {
            NewsScreen.getCommentsView(this.screen).showPrevious();
        }
    }
}
