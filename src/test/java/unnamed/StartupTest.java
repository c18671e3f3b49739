package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static unnamed.AppHarness.FIRE;
import static unnamed.AppHarness.RIGHT_SOFT;
import static unnamed.AppHarness.key;
import static unnamed.AppHarness.shows;
import static unnamed.AppHarness.top;
import static unnamed.AppHarness.waitFor;

import org.junit.Test;

public class StartupTest {
    @Test
    public void startsOnTheFirstCategoryAndReportsAnUnreachableServer() throws Exception {
        AppHarness.bootWithoutServer();
        waitFor("splash", () -> top() instanceof SplashScreen);
        waitFor("loading popup", () -> top() instanceof LoadingForm);
        waitFor("connection error", () -> top() instanceof AlertForm && shows("Connection Error"));
        key(FIRE);
        waitFor("news screen", () -> top() instanceof NewsScreen);
        assertArrayEquals(new String[] {"Refresh", "Menu"}, top().getSoftLabels());

        key(RIGHT_SOFT);
        waitFor("menu", () -> top() instanceof PopupDialog && shows("Exit") && shows("About Us") && shows("Settings"));
        waitFor("a focused menu entry", () -> top().getFocusedItem() instanceof Button);
    }
}
