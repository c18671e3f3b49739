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
import static unnamed.AppHarness.openCategory;
import static unnamed.AppHarness.pressUntil;
import static unnamed.AppHarness.shows;
import static unnamed.AppHarness.titles;
import static unnamed.AppHarness.top;
import static unnamed.AppHarness.waitFor;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ReadingNewsTest {
    @BeforeClass
    public static void boot() throws IOException {
        AppHarness.boot();
    }

    @Test
    public void a_startShowsTheFirstCategorysHeadlinesWithDateAndTicker() {
        waitFor("splash", () -> top() instanceof SplashScreen);
        List<String> expected = titles("521");
        waitFor("headlines", () -> top() instanceof NewsScreen && headlines().equals(expected));
        waitFor("thumbnails", () -> find(top(), InfoPanel.class).stream().allMatch(p -> p.getTitleLabel().getIcon() != null));
        Calendar today = Calendar.getInstance();
        assertTrue(shows(today.get(Calendar.DATE) + " "));
        assertTrue(shows(", " + today.get(Calendar.YEAR)));
        waitFor("ticker", () -> shows(expected.get(0) + " | " + expected.get(1) + " | "));
        assertTrue(AppHarness.server.getRequestUris().stream().anyMatch(u -> u.endsWith("newsportal_json_bnews.php?limit=6")));
    }

    @Test
    public void b_aCategoryChosenInTheListLoadsAndStaysHighlighted() {
        openCategory("देश");
        List<String> expected = titles("2322");
        waitFor("national headlines", () -> headlines().equals(expected));
        CategoryCheckBox chosen = (CategoryCheckBox) top().getFocusedItem();
        assertEquals(0xffffff, chosen.currentStyle().getBgColor());
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof InfoPanel);
        assertEquals(0xffffff, chosen.currentStyle().getBgColor());
    }

    @Test
    public void c_aStoryOpensStepsBothWaysWithWrapAndGoesBack() {
        List<String> expected = titles("2322");
        key(FIRE);
        waitFor("story", () -> shows("Source: ") && shows(expected.get(0)) && shows("Prev") && shows("Next"));
        Button next = find(top(), Button.class).stream().filter(b -> "Next".equals(b.getText())).findFirst().get();
        next.fireAction();
        waitFor("next story", () -> shows(expected.get(1)));
        Button prev = find(top(), Button.class).stream().filter(b -> "Prev".equals(b.getText())).findFirst().get();
        prev.fireAction();
        waitFor("first story again", () -> shows(expected.get(0)));
        find(top(), Button.class).stream().filter(b -> "Prev".equals(b.getText())).findFirst().get().fireAction();
        waitFor("last story", () -> shows(expected.get(expected.size() - 1)));
        command("Back");
        waitFor("the list", () -> headlines().equals(expected) && !shows("Source: "));
    }

    @Test
    public void d_refreshAndAboutUsFromListAndStory() {
        command("Refresh");
        waitFor("loading", () -> top() instanceof LoadingForm);
        waitFor("list again", () -> top() instanceof NewsScreen && headlines().size() == 4);
        command("About Us");
        waitFor("about", () -> top() instanceof AboutScreen && shows("Version 1.0.0") && shows("Developed by"));
        command("Back");
        waitFor("list", () -> top() instanceof NewsScreen);
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof InfoPanel);
        key(FIRE);
        waitFor("story", () -> shows("Source: "));
        command("About Us");
        waitFor("about from story", () -> top() instanceof AboutScreen);
        command("Back");
        waitFor("story again", () -> top() instanceof NewsScreen && shows("Source: "));
        command("Back");
        waitFor("list", () -> !shows("Source: "));
    }

    @Test
    public void e_anEmptyFeedSaysNoNewsAndAStoppedServerAConnectionError() {
        openCategory("अभिनेता");
        waitFor("no news", () -> top() instanceof AlertForm && shows("No News"));
        key(FIRE);
        waitFor("alert closed", () -> top() instanceof NewsScreen);
        AppHarness.server.stop();
        command("Refresh");
        waitFor("connection error", () -> top() instanceof AlertForm && shows("Connection Error"));
        key(FIRE);
        waitFor("alert closed", () -> top() instanceof NewsScreen);
    }

    @Test
    public void f_exitEndsTheMidlet() {
        command("Exit");
        waitFor("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof DainikBhaskarMidlet));
    }
}
