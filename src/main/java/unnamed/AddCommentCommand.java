/*
 * A command that, when chosen, opens the comment-entry screen if login info is stored and the
 * login screen otherwise. Both screens get the comment list screen and the article.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

final class AddCommentCommand extends Command {

    private final DainikBhaskarMidlet midlet;
    private final Story article;
    private CommentListScreen commentScreen;

    AddCommentCommand(CommentListScreen commentScreen, String label, DainikBhaskarMidlet midlet, Story article) {
        super(label);
        this.commentScreen = commentScreen;
        this.midlet = midlet;
        this.article = article;
    }

    public void performAction(WeatherCityStore event) {
        // A null result means no login is stored.
        if (UserInfo.loadUserInfo() != null) {
            new CommentScreen(midlet, commentScreen, article).show();
        } else {
            new LoginScreen(midlet, commentScreen, article).show();
        }
    }
}
