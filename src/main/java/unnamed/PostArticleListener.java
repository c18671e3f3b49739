/*
 * Reads the City selected in the given ChoiceList, stores it as the third city of the midlet's
 * section tree, and then shows the news screen again.
 */
package unnamed;

final class PostArticleListener implements ActionListener
{
    private NewsScreen screen;
    private final ChoiceList holder;

    PostArticleListener(NewsScreen screen, ChoiceList holder)
    {
        this.screen = screen;
        this.holder = holder;
    }

    public final void performAction(WeatherCityStore event)
    {
        City city = (City)this.holder.getSelectedItem();
        NewsScreen.getMidlet(this.screen).getSectionState().getSectionTree().setThirdCity(city);
        this.screen.show();
    }
}
