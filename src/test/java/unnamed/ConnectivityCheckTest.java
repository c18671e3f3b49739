/*
 * Tells the app, through the server's connectivity answer "0", to end itself once its check runs,
 * and proves the check ran once. The MIDlet is watched until it is no longer the current one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.AppHarness.headlines;
import static unnamed.AppHarness.top;
import static unnamed.AppHarness.waitFor;

import java.io.IOException;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

public class ConnectivityCheckTest {
    @Test
    public void anAnswerOfZeroEndsTheMidlet() throws IOException, InterruptedException {
        AppHarness.boot();
        AppHarness.server.setConnectivityAnswer("0");
        waitFor("headlines", () -> top() instanceof NewsScreen && !headlines().isEmpty());
        // The first wait allows 30 seconds, more than waitFor's 20-second limit, since the check
        // comes about 20 seconds in.
        long end = System.currentTimeMillis() + 30000;
        while (MIDletBridge.getCurrentMIDlet() instanceof DainikBhaskarMidlet && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        waitFor("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof DainikBhaskarMidlet));
        assertEquals(1, AppHarness.server.getConnectivityChecks());
    }
}
