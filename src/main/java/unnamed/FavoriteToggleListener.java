/*
 * Star button listener that toggles the shown article's favorite status: if the favorites store
 * already holds it, it is removed, otherwise saved.
 */
package unnamed;

final class FavoriteToggleListener implements ActionListener {

    private NewsScreen screen;

    FavoriteToggleListener(NewsScreen screen) {
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event) {
        if (NewsScreen.getFavorites(screen).hasNews(NewsScreen.getArticle(screen))) {
            screen.removeFavorite();
        }
        else {
            screen.addFavorite();
        }
    }
}
