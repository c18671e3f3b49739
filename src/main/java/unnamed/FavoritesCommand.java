/*
 * Menu command that opens a separate news screen on the favorites section, leaving the current
 * screen as it is.
 */
package unnamed;

final class FavoritesCommand extends Command {

    private NewsScreen screen;

    FavoritesCommand(NewsScreen screen, String title) {
        super(title);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event) {
        new NewsScreen(screen.midlet, Catalog.favorites).show();
    }
}
