/*
 * Category button listener of the horoscope menu: makes its category the section tree's first
 * city, defaults the second city to the category's first item, and reloads the screen in the astro
 * state.
 */
package unnamed;

final class SectionSelectListener implements ActionListener {

    private NewsScreen screen;

    private final City section;

    SectionSelectListener(NewsScreen screen, City section) {
        this.screen = screen;
        this.section = section;
    }

    public final void performAction(WeatherCityStore event) {
        NewsScreen.getMidlet(screen).getSectionState().getSectionTree().setFirstCity(section);

        NewsScreen.getMidlet(screen).getSectionState().getSectionTree().setSecondCity(
                    (City)section.getItems().elementAt(0));
        NewsScreen.setState(screen, NewsScreen.STATE_ASTRO);
        screen.show();
    }
}
