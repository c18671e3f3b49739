package unnamed;

/**
 * Button for a horoscope category that stores it as the selection.
 */
final class SectionSelectListener implements ActionListener {

    private NewsScreen screen;

    private final City section;

    SectionSelectListener(NewsScreen screen1, City section) {
        screen = screen1;
        this.section = section;
    }

    public final void onSelect(Event event) {
        NewsScreen.getMidlet(screen).getAppState().getSelection().setCategory(section);

        NewsScreen.getMidlet(screen).getAppState().getSelection().setSubCategory(
                    (City)section.getItems().elementAt(0));
        NewsScreen.setState(screen, NewsScreen.STATE_ASTRO);
        screen.show();
    }
}
