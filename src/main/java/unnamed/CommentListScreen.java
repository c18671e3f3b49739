/*
 * Shows an article's comments. show() starts a thread on run() and displays the loading form,
 * while run() fetches the comments, rebuilds the list container and then shows this screen. The
 * back command is added only when a return screen is given; the add-comment command is always
 * added.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

import java.util.Vector;

public final class CommentListScreen extends BaseScreen implements Runnable {

    private Container commentList;
    private Story article;

    private Vector comments;

    protected City getSelectedCategory() {
        return null;
    }

    public CommentListScreen(DainikBhaskarMidlet midlet, BaseScreen returnScreen, Story article) {
        super(midlet, returnScreen);

        setLayout(new Layout(2));
        this.article = article;
        Item content = buildContent();
        addComponent(content);
        setScrollable(false);
        // Shown by show() while run() fetches on its own thread.
        loadingForm = new LoadingForm(getWidth(), getHeight());
        if (returnScreen != null) {
            addCommand(new CommentsBackCommand(this, "Back", returnScreen));
        }
        addCommand(new AddCommentCommand(this, "Add Comment", midlet, article));

        commentList = new Container(new Layout(2));
        commentList.setVisible(true);
        // Inserted at position 1 of the screen rather than appended.
        addComponent(1, commentList);

    }

    public void run() {
        try {

            // A network call, run on the thread that show() starts rather than on the caller's
            // thread.
            comments = CommentService.getComments(article);
            if (comments == null || comments.isEmpty()) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                new AlertForm("No Comments").centerPopup(getWidth(), getHeight());
            } else {
                if (null != commentList) {
                    // Clearing first keeps a reload from duplicating earlier entries.
                    commentList.removeAll();
                }
                if (null != comments) {
                    for (int i = 0; i < comments.size(); i++) {
                        // Each vector element is cast to UserInfo, so the service must return
                        // UserInfo objects.
                        UserInfo userInfo = (UserInfo) comments.elementAt(i);
                        Item comment = new CommentItem(userInfo);
                        commentList.addComponent(comment);
                    }
                }
                // empty focusable entry closing the list
                Label anchor = new Label();
                anchor.setFocusable(true);
                commentList.addComponent(anchor);
            }
            // Both the empty path and the filled path end by showing this screen. On a connection
            // failure the loading form closes and only the error popup appears.
            BaseScreen.refreshCurrentScreen();
            // super.show() displays the screen directly; calling this class's own show() would
            // start another fetch.
            super.show();
        } catch (ConnectionException e) {
            BaseScreen.refreshCurrentScreen();
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            new AlertForm(e.reportError()).centerPopup(getWidth(), getHeight());
        }
    }

    public void show() {
        new Thread(this).start();
        loadingForm.show();
    }
}
