/*
 * Listener for the sub-category drop-down of the horoscope menu: stores the chosen item as the
 * section tree's second city, then reloads the screen in its current state.
 */
package unnamed;

final class SectionItemListener implements ActionListener {

    private NewsScreen screen;

    private final ChoiceList list;

    SectionItemListener(NewsScreen screen, ChoiceList list) {
        this.screen = screen;
        this.list = list;
    }

    public final void performAction(WeatherCityStore event) {
        City selectedCity = (City) list.getSelectedItem();
        NewsScreen.getMidlet(screen).getSectionState().getSectionTree().setSecondCity(selectedCity);
        screen.show();
    }
}
