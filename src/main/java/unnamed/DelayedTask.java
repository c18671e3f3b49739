/*
 * Timer task that flushes the given AnalyticsTracker each time it runs. The public constructor
 * delegates to a private one whose byte argument is ignored.
 */
package unnamed;

import java.util.TimerTask;

final class DelayedTask extends TimerTask
{
    private final AnalyticsTracker analytics;

    private DelayedTask(AnalyticsTracker analytics, byte unused)
    {
        this.analytics = analytics;
    }

    public final void run()
    {
        this.analytics.flush();
    }

    DelayedTask(AnalyticsTracker analytics)
    {
        this(analytics, (byte)0);
    }
}
