package unnamed;

final class SaveCommand extends Command
{
    private NewsScreen screen;

    SaveCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        if((NewsScreen.getMainPanel(this.screen) != null) && (this.screen.articleContainer != null))
        {
            NewsScreen.getMainPanel(this.screen).removeItem(this.screen.articleContainer);
            this.screen.articleContainer = null;
        }
        NewsScreen.getMainPanel(this.screen).addItem(NewsScreen.getCategoryBar(this.screen));
        if(NewsScreen.sectionOf(this.screen).equals(Catalog.businessNews) && (NewsScreen.getAdPanel(this.screen) != null))
        {
            NewsScreen.getMainPanel(this.screen).addItem(NewsScreen.getAdPanel(this.screen));
        }
        NewsScreen.getMainPanel(this.screen).addItem(NewsScreen.getListPanel(this.screen));
        NewsScreen.rebuildCommands(this.screen);
        NewsScreen.setState(this.screen, 1);
        this.screen.revalidate();
        this.screen.repaintAll();
    }
}
