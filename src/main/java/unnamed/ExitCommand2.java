package unnamed;

/**
 * Exits the application through the midlet.
 */
final class ExitCommand2 extends Command {

    private NewsScreen screen;

    ExitCommand2(NewsScreen screen, String title) {
        super(title);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore ev) {
        NewsScreen.getMidlet(screen).exitApp();
    }
}
