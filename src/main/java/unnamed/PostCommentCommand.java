/*
 * Menu-command route to posting: its action hands the owning comment screen to submitComment, just
 * as the Post button does.
 */
package unnamed;

final class PostCommentCommand extends Command {

    private CommentScreen owner;

    PostCommentCommand(CommentScreen screen, String name) {
        super(name);
        this.owner = screen;
    }

    public final void performAction(WeatherCityStore evt) {
        CommentScreen.submitComment(owner);
    }
}
