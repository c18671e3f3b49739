/*
 * Pressing the comment button makes the news screen open the comment list for its current article.
 */
package unnamed;

final class CommentsListener implements ActionListener {

    private NewsScreen screen;

    CommentsListener(NewsScreen screen) {
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event) {
        screen.openComments();
    }
}
