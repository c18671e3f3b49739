/*
 * Button listener that posts the owning screen's comment through submitComment, as the Post
 * command does.
 */
package unnamed;

final class PostCommentListener implements ActionListener {

    private CommentScreen owner;

    PostCommentListener(CommentScreen screen) {
        this.owner = screen;
    }

    public final void performAction(WeatherCityStore evt) {
        CommentScreen.submitComment(owner);
    }
}
