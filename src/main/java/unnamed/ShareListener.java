/*
 * Share button listener: opens a ShareScreen for the midlet with the news screen passed in.
 */
package unnamed;

final class ShareListener implements ActionListener {

    private NewsScreen screen;

    ShareListener(NewsScreen screen) {
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event) {
        new ShareScreen(screen.midlet, screen).show();
    }
}
