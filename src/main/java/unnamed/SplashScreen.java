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
        catch(IOException _lClerr)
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
        final long _lClTimeout = 2000L;
        final SplashScreen _lClSplash = this;
        if(_lClTimeout > 0)
        {
            final Timer _lClTimer = new Timer();
            _lClTimer.schedule(new SplashTimerTask(_lClSplash), _lClTimeout);
        }
    }

    static DainikBhaskarMidlet getMidlet(SplashScreen splash)
    {
        return splash.midlet;
    }
}
