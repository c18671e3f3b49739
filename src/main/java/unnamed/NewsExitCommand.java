/*
 * Bound to one news screen when built, it ignores the event it receives and reaches the midlet
 * through NewsScreen.getMidlet.
 */
package unnamed;

/**
 * Exits the application through the midlet.
 */
final class NewsExitCommand extends Command {

    private NewsScreen screen;

    NewsExitCommand(NewsScreen screen, String title) {
        super(title);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore ev) {
        NewsScreen.getMidlet(screen).exitApp();
    }
}
