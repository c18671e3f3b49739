package unnamed;

final class BackToScreenCommand extends Command {

    private CommentScreen owner;
    private final BaseScreen previous;

    BackToScreenCommand(CommentScreen screen, String name, BaseScreen previous) {
        super(name);
        this.owner = screen;
        this.previous = previous;
    }

    /**
     * After a successful post the parent screen is shown again; otherwise it is shown sliding
     * back.
     */
    public final void performAction(WeatherCityStore evt) {
        if(CommentScreen.isPosted(owner)){
           previous.show();
        }else{
           previous.showBack();
        }        
    }
}
