package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.Vector;

/**
 * The page tracker: queues page views and sends them over http on a timer, each with the
 * tracker id and the visitor's unique id.
 */
public final class AnalyticsTracker {
    private static final String COLLECT = "http://analytics.example/collect";
    private static final long PERIOD = 10000L;

    private final String trackerId;
    private final Vector queue = new Vector();

    private AnalyticsTracker(String trackerId) {
        this.trackerId = trackerId;
    }

    /** A tracker whose queue is sent every ten seconds. */
    public static AnalyticsTracker getTracker(String trackerId) {
        AnalyticsTracker tracker = new AnalyticsTracker(trackerId);
        new Timer(true).schedule(new DelayedTask(tracker), PERIOD, PERIOD);
        return tracker;
    }

    public void track(Analytics page) {
        queue.addElement(page);
    }

    /** Sends the queued views in order; on a failed send the rest wait for the next time. */
    public void flush() {
        while (!queue.isEmpty()) {
            Analytics page = (Analytics) queue.elementAt(0);
            try {
                Graphics.fetchPlainText(COLLECT + "?tid=" + urlEncode(trackerId) + "&cid=" + urlEncode(Globals.uniqueId)
                        + "&dp=" + urlEncode(page.getPageName()));
            } catch (ConnectionException e) {
                System.out.println(e.reportError());
                return;
            }
            queue.removeElementAt(0);
        }
    }

    /** Percent-encodes the UTF-8 bytes of the text, all but letters, digits and "-_.~". */
    public static String urlEncode(String text) {
        StringBuffer encoded = new StringBuffer();
        try {
            byte[] bytes = text.getBytes("UTF-8");
            for (int i = 0; i < bytes.length; i++) {
                int b = bytes[i] & 0xff;
                if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-_.~".indexOf(b) >= 0) {
                    encoded.append((char) b);
                } else {
                    encoded.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
        return encoded.toString();
    }
}
