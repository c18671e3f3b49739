/*
 * Checks the app's visitor id, the page views it reports and the timing of its one connectivity
 * check, in name order on one booted MIDlet. The time the first headlines appear is kept so c_ can
 * measure the delay before the check. The server's records of page views, visitor ids and checks
 * are compared with what the tests opened.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AppHarness.DOWN;
import static unnamed.AppHarness.FIRE;
import static unnamed.AppHarness.command;
import static unnamed.AppHarness.headlines;
import static unnamed.AppHarness.key;
import static unnamed.AppHarness.openCategory;
import static unnamed.AppHarness.pressUntil;
import static unnamed.AppHarness.shows;
import static unnamed.AppHarness.titles;
import static unnamed.AppHarness.top;
import static unnamed.AppHarness.waitFor;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PageTrackingTest {
    private static long firstScreen;

    @BeforeClass
    public static void boot() throws IOException {
        AppHarness.boot();
        waitFor("headlines", () -> top() instanceof NewsScreen && headlines().equals(titles("521")));
        // Taken once the start list is on screen, as the mark c_ measures the check's delay from.
        firstScreen = System.currentTimeMillis();
    }

    @Test
    public void a_theFirstStartStoresA15DigitId() {
        assertTrue(Globals.uniqueId, Globals.uniqueId.matches("[0-9]{15}"));
        assertEquals(Globals.uniqueId, UniqueIdStore.loadUniqueId());
    }

    @Test
    public void b_thePagesOpenedReachTheCollectorWithTheId() {
        String story = titles("2322").get(0);
        openCategory("देश");
        waitFor("national headlines", () -> headlines().equals(titles("2322")));
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof InfoPanel);
        key(FIRE);
        waitFor("the story", () -> shows("Source: ") && shows(story));
        command("Back");
        // Four views in order: the app's start page, the start category, the category opened and
        // that category's story.
        List<String> opened = Arrays.asList("/Sample News-J2ME-App", "/" + Catalog.breakingNews.getName(), "/देश", "/देश/" + story);
        waitFor("the page views", () -> AppHarness.server.getPageViews().equals(opened));
        // Each view carries the stored 15-digit id.
        assertEquals(Collections.nCopies(4, Globals.uniqueId), AppHarness.server.getVisitorIds());
    }

    @Test
    public void c_theConnectivityCheckRunsOnceAfterTwentySeconds() {
        // No check has run by the time b_ is done.
        assertEquals(0, AppHarness.server.getConnectivityChecks());
        waitFor("the check", ConnectivityChecker::isChecked);
        // The check comes no sooner than about 19 seconds after the first headlines.
        assertTrue(System.currentTimeMillis() - firstScreen >= 19000);
        openCategory("विदेश");
        waitFor("world headlines", () -> headlines().equals(titles("2338")));
        // Opening another category doesn't run a second check, and the MIDlet keeps running, since
        // the server's answer was never set to "0".
        assertEquals(1, AppHarness.server.getConnectivityChecks());
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof DainikBhaskarMidlet);
    }
}
