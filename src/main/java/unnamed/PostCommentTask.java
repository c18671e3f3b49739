/*
 * Runs on its own thread to send one comment for the screen's story along with the stored user
 * info, then closes the loading popup and reports the outcome in an alert.
 */
package unnamed;

final class PostCommentTask implements Runnable {

    private CommentScreen owner;
    private final String comment;

    PostCommentTask(CommentScreen screen, String comment) {
        this.owner = screen;
        this.comment = comment;
    }

    public final void run() {
        StatusCallback callback = UserInfo.loadUserInfo();
        callback.setComment(comment);
                try {
                    CommentService.submit(CommentScreen.getNewsItem(owner), callback);
                    // Both paths close the top popup, which is expected to be the loading form,
                    // pause 200 ms and only then open the result alert, so the alert is not the
                    // popup that gets closed.
                    BaseScreen.refreshCurrentScreen();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }                    
                    // Only a status of "1" marks the screen as posted; any other status still
                    // shows the message that came back.
                    if(callback.getStatus().equals("1")){
                        CommentScreen.markPosted(owner, true);
                    }
                    AlertForm alert = new AlertForm(callback.getMessage());
                    alert.centerPopup(owner.getWidth(), owner.getHeight());
                    
                } catch (ConnectionException ev) {
                    BaseScreen.refreshCurrentScreen();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                    AlertForm error = new AlertForm(ev.reportError());
                    error.centerPopup(owner.getWidth(), owner.getHeight());
                }
    }
}
