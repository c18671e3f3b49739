/*
 * Menu command that switches this same news screen to the favorites section and reloads it through
 * show().
 */
package unnamed;

final class FavoritesOpenCommand extends Command {

    private NewsScreen screen;

    FavoritesOpenCommand(NewsScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event) {
        NewsScreen.assignSection(screen, Catalog.favorites);
        screen.show();
    }
}
