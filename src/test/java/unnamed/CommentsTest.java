/*
 * Runs the comment flow on one booted MIDlet, as a user would with keys: reading a story's
 * comments, logging in, registering and posting. The tests run in name order, and each one starts
 * on the screen the one before it left, so they can't be run alone or in a new order. Login and
 * registration are driven through their check alerts one at a time, each fix to the fields leading
 * to the next alert. Success is judged by the screen reached, by the user the app has stored and
 * by the request URIs the server recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static unnamed.AppHarness.DOWN;
import static unnamed.AppHarness.FIRE;
import static unnamed.AppHarness.RIGHT;
import static unnamed.AppHarness.UP;
import static unnamed.AppHarness.command;
import static unnamed.AppHarness.find;
import static unnamed.AppHarness.headlines;
import static unnamed.AppHarness.key;
import static unnamed.AppHarness.openStory;
import static unnamed.AppHarness.pressUntil;
import static unnamed.AppHarness.shows;
import static unnamed.AppHarness.titles;
import static unnamed.AppHarness.top;
import static unnamed.AppHarness.type;
import static unnamed.AppHarness.waitFor;

import java.io.IOException;
import java.util.List;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order is the story order: b_ starts on the story a_ returns to, and each later test builds
 * on the screen and stored user left by the one before.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommentsTest {
    private static List<String> titles;

    @BeforeClass
    public static void boot() throws IOException {
        AppHarness.boot();
        titles = titles("521");
        // Category 521 is the list shown at start, so the test waits until its rows match the data
        // file's titles exactly.
        waitFor("headlines", () -> top() instanceof NewsScreen && headlines().equals(titles));
    }

    /**
     * The alert must show the text before FIRE closes it; the screen class then proves where the
     * dismissal led.
     */
    private static void expectAlert(String text, Class<?> screen) {
        waitFor(text, () -> top() instanceof AlertForm && shows(text));
        key(FIRE);
        waitFor("the screen", () -> screen.isInstance(top()));
    }

    /** Fills the screen's text fields in their order, an empty text leaving the field as it is. */
    private static void fill(String... texts) {
        for (int i = 0; i < texts.length; i++) {
            int index = i;
            if (!texts[i].isEmpty()) {
                TextField field = find(top(), TextField.class).get(index);
                Item focused = top().getFocusedItem();
                // Focus moves up when it sits below the field and down otherwise, so it never
                // passes the field. The field list is read again for each text, and an index
                // counts only the visible text fields, in screen order.
                pressUntil(focused != null && focused.getAbsoluteY() > field.getAbsoluteY() ? UP : DOWN, () -> top().getFocusedItem() == field);
                type(texts[i]);
            }
        }
    }

    /** Runs the screen's command and expects the alert, which leaves the same screen. */
    private static void submit(String label, String alert) {
        // The class is read before the command, because the alert's dismissal must lead back to a
        // screen of that class.
        Class<?> screen = top().getClass();
        command(label);
        expectAlert(alert, screen);
    }

    @Test
    public void a_commentsShowTheNamesDatesAndTexts() {
        openStory(titles.get(0));
        command("View/Post Comments");
        waitFor("the comments", () -> top() instanceof CommentListScreen && shows("Asha Verma") && shows("Dec 17, 2026, 10:15"));
        command("Back");
        waitFor("the story", () -> shows("Source: ") && shows(titles.get(0)));
    }

    @Test
    public void b_theCommentButtonOfAStoryWithoutCommentsSaysSo() {
        // The story list shows no "Source: " line, which tells it apart from the story screen.
        command("Back");
        waitFor("the list", () -> !shows("Source: "));
        openStory(titles.get(1));
        // The second icon button is the story's comments button.
        IconButton comments = find(top(), IconButton.class).get(1);
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof IconButton);
        pressUntil(RIGHT, () -> top().getFocusedItem() == comments);
        key(FIRE);
        // The alert closes onto the comment list, which c_ needs for its "Add Comment" command.
        expectAlert("No Comments", CommentListScreen.class);
    }

    @Test
    public void c_loginChecksItsFieldsAndStoresAKnownUser() {
        command("Add Comment");
        waitFor("login", () -> top() instanceof LoginScreen && shows("Password:"));
        // Each submit checks one rule, in this order: no fields filled, then no password, then an
        // email without '@' and a domain, then an unknown user.
        submit("Login", "Enter All details");
        fill("reader@news.example");
        submit("Login", "Enter password");
        fill("reader", "secret");
        submit("Login", "Please enter valid email");
        fill("nobody@news.example", "secret");
        submit("Login", "Invalid email or password");
        // A failed login must leave no user stored.
        assertNull(UserInfo.loadUserInfo());
        // Only the email changes: the password field still holds the password typed before.
        fill("reader@news.example");
        command("Login");
        waitFor("the comment form", () -> top() instanceof CommentScreen && shows("Add your Comment"));
        assertEquals("reader@news.example", UserInfo.loadUserInfo().getEmail());
        // Neither the word "password" nor either password typed in these tests may be sent in a
        // URI.
        assertNoPasswordInUrls();
    }

    private static void assertNoPasswordInUrls() {
        for (String uri : AppHarness.server.getRequestUris()) {
            assertFalse(uri, uri.contains("password") || uri.contains("secret") || uri.contains("pass1"));
        }
    }

    @Test
    public void d_registrationChecksItsFieldsAndStoresTheNewUser() throws Exception {
        command("Back");
        waitFor("the comments", () -> top() instanceof CommentListScreen);
        // Deleting the store forgets the user from c_, so "Add Comment" leads to the login screen
        // again.
        RecordStore.deleteRecordStore("userInfo");
        command("Add Comment");
        waitFor("login", () -> top() instanceof LoginScreen);
        Button register = find(top(), Button.class).stream().filter(b -> "Register".equals(b.getText())).findFirst().get();
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof Button);
        // Focus reaches the first button going down, then goes right until it rests on the
        // Register button.
        pressUntil(RIGHT, () -> top().getFocusedItem() == register);
        key(FIRE);
        waitFor("registration", () -> top() instanceof RegisterScreen && shows("Re-type Password:"));
        submit("Register", "Enter basic details");
        fill("ravi@news", "pass1", "pass1");
        submit("Register", "Enter First Name");
        // Empty texts skip fields, so only the fourth and sixth fields are typed; the email from
        // the line before is still there.
        fill("", "", "", "Ravi", "", "Kumar");
        submit("Register", "Please enter valid email");
        fill("reader@news.example");
        submit("Register", "Email already registered");
        // The third field now differs from the second, which still holds pass1.
        fill("ravi@news.example", "", "pass2");
        submit("Register", "Password does not match");
        // Typing pass1 again into the third field makes the two passwords equal, so the next
        // Register succeeds.
        fill("", "", "pass1");
        command("Register");
        waitFor("the comment form", () -> top() instanceof CommentScreen);
        assertEquals("ravi@news.example", UserInfo.loadUserInfo().getEmail());
        assertNoPasswordInUrls();
    }

    @Test
    public void e_aPostedCommentIsListedAfterBack() {
        // The user stored in d_ leads straight to the comment form, where an empty comment is
        // refused first.
        submit("Post Comment", "Enter comment");
        fill("Clear and useful report");
        submit("Post Comment", "Comment posted");
        command("Back");
        // Back must reload the list, so the new comment shows with the name registered in d_.
        waitFor("the reloaded comments", () -> top() instanceof CommentListScreen && shows("Ravi Kumar") && shows("Clear and useful report"));
        command("Add Comment");
        waitFor("the comment form", () -> top() instanceof CommentScreen);
    }
}
