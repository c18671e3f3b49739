/*
 * Checks storing stories as favourites, listing and removing them, and handing share addresses to
 * the phone. The tests run in name order on one booted MIDlet, each starting where the one before
 * stopped. Stored stories are read back through NewsStore, and a listener added to the emulator's
 * messages records each text the phone is asked to open, which d_ then searches. Colours are read
 * from icon pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AppHarness.DOWN;
import static unnamed.AppHarness.FIRE;
import static unnamed.AppHarness.RIGHT;
import static unnamed.AppHarness.command;
import static unnamed.AppHarness.find;
import static unnamed.AppHarness.headlines;
import static unnamed.AppHarness.key;
import static unnamed.AppHarness.openStory;
import static unnamed.AppHarness.pressUntil;
import static unnamed.AppHarness.shows;
import static unnamed.AppHarness.titles;
import static unnamed.AppHarness.top;
import static unnamed.AppHarness.waitFor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.ui.Message;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FavoritesAndSharingTest {
    /** What the phone was asked to open. */
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static List<String> titles;

    @BeforeClass
    public static void boot() throws IOException {
        AppHarness.boot();
        titles = titles("521");
        waitFor("headlines", () -> top() instanceof NewsScreen && headlines().equals(titles));
        // Every message's text is kept; d_ then looks for an address at the end of one.
        Message.addListener((level, title, text, thrown) -> requests.add(text));
    }

    /**
     * Icon buttons on the story screen in screen order: the star is 0 and share is 2.
     */
    private static IconButton icon(int index) {
        return find(top(), IconButton.class).get(index);
    }

    private static int colour(BitmapImage image) {
        int[] pixel = new int[1];
        // A 1x1 region at the top-left corner, scan length 1, fills the one array slot.
        image.image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        // The mask drops the alpha byte, so 0xffffc107 reads as 0xffc107.
        return pixel[0] & 0xffffff;
    }

    private static List<String> saved() {
        List<String> saved = new ArrayList<>();
        Vector stories = NewsStore.loadNews();
        // A null vector from the store gives an empty list.
        for (int i = 0; stories != null && i < stories.size(); i++) {
            saved.add(((Story) stories.elementAt(i)).getTitle());
        }
        return saved;
    }

    private static void closeAlert(String text) {
        waitFor(text, () -> top() instanceof AlertForm && shows(text));
        key(FIRE);
        // Every alert in this class closes onto a NewsScreen, which is also the story screen's
        // type.
        waitFor("the alert to close", () -> top() instanceof NewsScreen);
    }

    @Test
    public void a_theStarAndSaveArticleStoreTheStory() {
        openStory(titles.get(0));
        IconButton star = icon(0);
        pressUntil(DOWN, () -> top().getFocusedItem() == star);
        key(FIRE);
        closeAlert("Added to Favorites");
        // The star's pixel turns to this colour once the story is a favourite.
        assertEquals(0xffc107, colour(star.getIcon()));
        command("Back");
        waitFor("the list", () -> !shows("Source: "));
        openStory(titles.get(1));
        command("Save Article");
        closeAlert("Added to Favorites");
        command("Remove Article");
        closeAlert("Removed from Favorites");
        command("Save Article");
        closeAlert("Added to Favorites");
        // The two stories are kept in the order they were saved, and the removal in between left
        // nothing behind.
        assertEquals(titles.subList(0, 2), saved());
    }

    @Test
    public void b_favoritesListsTheSavedStoriesAndOpensThem() {
        command("Favorites");
        // The favourites list must hold exactly the two saved titles, in order.
        waitFor("the favourites", () -> top() instanceof NewsScreen && headlines().equals(titles.subList(0, 2)));
        openStory(titles.get(1));
        assertTrue(shows("2026"));
    }

    @Test
    public void c_removeLeavesTheOtherStoryWholeAndATooLongListLosesNone() throws JsonException {
        command("Remove Article");
        closeAlert("Removed from Favorites");
        // The story opened in b_ is removed, so only the first is left, with its title and id
        // unchanged.
        Vector stories = NewsStore.loadNews();
        assertEquals(1, stories.size());
        Story kept = (Story) stories.elementAt(0);
        assertEquals(titles.get(0), kept.getTitle());
        assertEquals("700001", kept.getStoryId());
        StringBuilder title = new StringBuilder();
        // Eleven characters are added each pass, so 6364 passes give 70004 characters.
        while (title.length() < 70000) {
            title.append("long title ");
        }
        new NewsStore().saveNews(new Story(new JsonObject("{\"feedback\":{\"story_id\":\"1\",\"title\":\"" + title + "\"}}")));
        // Saving the story with the very long title must not lose the story already stored.
        assertEquals(titles.subList(0, 1), saved());
    }

    @Test
    public void d_shareHandsThePhoneTheShareAddresses() {
        IconButton star = icon(0);
        IconButton share = icon(2);
        // Focus reaches the star going down, then goes right to share.
        pressUntil(DOWN, () -> top().getFocusedItem() == star);
        pressUntil(RIGHT, () -> top().getFocusedItem() == share);
        key(FIRE);
        waitFor("share screen", () -> top() instanceof ShareScreen && shows("Facebook") && shows("Twitter") && shows("Email"));
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof SocialShareRow);
        key(FIRE);
        String link = "http://www.newsportal.example/story/700002";
        // The first share row hands the phone its share address with the story link at its end.
        waitFor("facebook address", () -> requests.stream().anyMatch(r -> r.endsWith("http://m.facebook.com/sharer.php?u=" + link)));
        key(DOWN);
        command("Share");
        // The second row's address carries the title with spaces encoded as %20, a '+' and then
        // the link.
        String twitter = "http://mobile.twitter.com/home/?status=Unseasonal%20rain%20lashes%20the%20northern%20plains%20in%20December+" + link;
        waitFor("twitter address", () -> requests.stream().anyMatch(r -> r.endsWith(twitter)));
        command("Cancel");
        waitFor("the story", () -> top() instanceof NewsScreen && shows("Source: "));
    }
}
