/*
 * Command that returns to the previous screen it was given by calling that screen's showBack.
 */
package unnamed;

final class CommentsBackCommand extends Command {

    private final BaseScreen previousScreen;

    CommentsBackCommand(CommentListScreen owner, String label, BaseScreen previousScreen) {
        super(label);
        this.previousScreen = previousScreen;
    }

    public void performAction(WeatherCityStore event) {

        previousScreen.showBack();
    }
}
