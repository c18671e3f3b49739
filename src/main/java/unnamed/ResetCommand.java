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
        if((NewsScreen.getRootPanel(this.screen) != null) && (NewsScreen.getCommentsPanel(this.screen) != null))
        {
            NewsScreen.getRootPanel(this.screen).removeComponent(NewsScreen.getCommentsPanel(this.screen));
            NewsScreen.clearCommentsPanel(this.screen, (Container)null);
        }
        NewsScreen.getRootPanel(this.screen).addComponent(NewsScreen.getCategoryBar(this.screen));
        NewsScreen.getRootPanel(this.screen).addComponent(NewsScreen.getListPanel(this.screen));
        NewsScreen.refreshCommands(this.screen);
        NewsScreen.setState(this.screen, 1);
        this.screen.revalidate();
        this.screen.repaint();
    }
}
