package unnamed;

final class BackCommand2 extends Command {

    private final BaseScreen previousScreen;

    BackCommand2(CommentListScreen owner, String label, BaseScreen previousScreen) {
        super(label);
        this.previousScreen = previousScreen;
    }

    /**
     * The owner passed in is not kept. Back only redisplays the stored screen.
     */
    public void performAction(WeatherCityStore event) {

        previousScreen.showBack();
    }
}
