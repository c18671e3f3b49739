/*
 * Refresh command: calls show(), which reruns the screen's background load for its current state.
 */
package unnamed;

final class RefreshCommand extends Command {

    private NewsScreen screen;

    RefreshCommand(NewsScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event) {
        screen.show();
    }
}
