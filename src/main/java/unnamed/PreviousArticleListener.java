/*
 * Prev button listener: moves the news screen to the preceding article, wrapping from first to
 * last.
 */
package unnamed;

final class PreviousArticleListener implements ActionListener {

    private NewsScreen screen;

    PreviousArticleListener(NewsScreen screen) {
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event) {
        NewsScreen.showPreviousArticle(screen);
    }
}
