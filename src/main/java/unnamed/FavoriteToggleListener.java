package unnamed;

final class FavoriteToggleListener implements ActionListener {

    private NewsScreen screen;

    FavoriteToggleListener(NewsScreen screen) {
        this.screen = screen;
    }

    public final void onSelect(Event event) {
        // Decides by the stored favorites, not by the star icon shown.
        if (NewsScreen.getFavorites(screen).contains(NewsScreen.getArticle(screen))) {
            screen.removeFavorite();
        }
        else {
            screen.addFavorite();
        }
    }
}
