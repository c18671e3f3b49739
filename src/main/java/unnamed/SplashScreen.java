/*
 * Splash screen with a background image chosen by orientation. Each call to show schedules a
 * SplashTimerTask on a new Timer to run 2000 ms later, and that task uses getMidlet to open the
 * first NewsScreen.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

import java.io.IOException;
import java.util.Timer;

public final class SplashScreen extends UiScreen
{
    private final DainikBhaskarMidlet midlet;

    public SplashScreen(DainikBhaskarMidlet midlet)
    {
        this.midlet = midlet;
        // If the image fails to load, the IOException is swallowed and the screen keeps its
        // default background.
        try
        {
            // Pick the splash image matching the screen orientation
            if(getWidth()>getHeight())
            {
                this.getStyle().setBgImage(BitmapImage.load("/images/splash-320x240.jpg"));
            }
            else
            {
                this.getStyle().setBgImage(BitmapImage.load("/images/splash-240x320.jpg"));
            }
            this.getStyle().setAlignment(4);
        }
        catch(IOException e)
        {
        }
    }

    public final void paint(Graphics graphics)
    {
        graphics.setColor(15066597);
        graphics.setFont(Font.createFont(64, 1, 0));
    }

    public final void show()
    {
        super.show();
        final long timeout = 2000L;
        if(timeout > 0)
        {
            // A new Timer is created on every call, so showing the splash twice schedules two
            // tasks.
            new Timer().schedule(new SplashTimerTask(this), timeout);
        }
    }

    static DainikBhaskarMidlet getMidlet(SplashScreen splash)
    {
        return splash.midlet;
    }
}
