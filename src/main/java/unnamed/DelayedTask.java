package unnamed;

import java.util.TimerTask;

final class DelayedTask extends TimerTask
{
    private final Analytics2 analytics;

    private DelayedTask(Analytics2 analytics, byte unused)
    {
        this.analytics = analytics;
        System.currentTimeMillis();
    }

    public final void run()
    {
        this.analytics.flush();
        System.currentTimeMillis();
    }

    DelayedTask(Analytics2 analytics)
    {
        this(analytics, (byte)0);
    }
}
