package unnamed;

import java.util.Vector;

/**
 * Reads a story's comments and posts new ones over http.
 */
public final class CommentService {
    private static final String SCRIPTS = "http://www0.news.example/newsapp2010/scripts/";

    /** The comments as UserInfo entries, in the server's order. */
    public static Vector getComments(Story story) throws ConnectionException {
        Vector comments = new Vector();
        String response = Graphics.fetchJson(SCRIPTS + "comments.php?story_id=" + AnalyticsTracker.urlEncode(story.getStoryId()));
        try {
            JsonArray array = new JsonArray(response);
            for (int i = 0; i < array.size(); i++) {
                if (array.get(i) != null) {
                    comments.addElement(new UserInfo(array.get(i)));
                }
            }
        } catch (JsonException e) {
            e.printStackTrace();
        }
        return comments;
    }

    /** Posts the callback's comment as its user; the callback takes the answer. */
    public static void submit(Story story, StatusCallback callback) throws ConnectionException {
        StatusFetcher.fetchStatus(SCRIPTS + "post_comment.php?story_id=" + AnalyticsTracker.urlEncode(story.getStoryId())
                + "&email=" + AnalyticsTracker.urlEncode(callback.getEmail())
                + "&comment=" + AnalyticsTracker.urlEncode(callback.getComment()), callback);
    }
}
