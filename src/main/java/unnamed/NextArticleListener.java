/*
 * Next button listener: moves the news screen to the following article, wrapping from last to
 * first.
 */
package unnamed;

final class NextArticleListener implements ActionListener {

    private NewsScreen screen;

    NextArticleListener(NewsScreen screen) {
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event) {
        NewsScreen.showNextArticle(screen);
    }
}
