package unnamed;

final class ResetCommand extends Command
{
    private NewsScreen screen;

    ResetCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        if((NewsScreen.getMainPanel(this.screen) != null) && (NewsScreen.getCommentsPanel(this.screen) != null))
        {
            NewsScreen.getMainPanel(this.screen).removeItem(NewsScreen.getCommentsPanel(this.screen));
            NewsScreen.clearCommentsPanel(this.screen, (Container)null);
        }
        NewsScreen.getMainPanel(this.screen).addItem(NewsScreen.getCategoryBar(this.screen));
        NewsScreen.getMainPanel(this.screen).addItem(NewsScreen.getListPanel(this.screen));
        NewsScreen.rebuildCommands(this.screen);
        NewsScreen.setState(this.screen, 1);
        this.screen.revalidate();
        this.screen.repaintAll();
    }
}
