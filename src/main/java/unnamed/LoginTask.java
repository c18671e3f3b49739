/*
 * Runs on a worker thread to post the credentials from the login screen's StatusCallback to the
 * login script as an URL-encoded form. StatusFetcher.fetchStatus fills that same callback. A
 * status of "1" saves the user info and opens a CommentScreen for the screen's story under the
 * screen's parent. Any other status shows the callback's message in an alert.
 */
package unnamed;

final class LoginTask implements Runnable
{
    private LoginScreen screen;

    LoginTask(LoginScreen screen)
    {
        this.screen = screen;
    }

    public final void run()
    {
        try
        {
            final StatusCallback status = LoginScreen.getStatusCallback(this.screen);
            final String url = "http://www0.news.example/newsapp2010/scripts/login_validation.php";
            // Both values are URL-encoded so that characters such as & or = in the input stay
            // inside their own value.
            final String form = "email="+
                    AnalyticsTracker.urlEncode(status.getEmail())+"&password="+AnalyticsTracker.urlEncode(status.getPassword());
            StatusFetcher.fetchStatus(url,form,status);
            if(status.getStatus().equals("1"))
            {
                UserInfo.saveUserInfo(status);
            }
            // Called in every outcome, before the comment screen or an alert appears.
            BaseScreen.refreshCurrentScreen();
            if(LoginScreen.getStatusCallback(this.screen).getStatus().equals("1"))
            {
                new CommentScreen(this.screen.midlet, this.screen.parentScreen, LoginScreen.getStory(this.screen)).show();
            }
            else
            {
                try
                {
                    // Both failure paths pause 200 ms between the refresh and the alert.
                    Thread.sleep(200L);
                }
                catch(InterruptedException ie)
                {
                    ie.printStackTrace();
                }
                new AlertForm(LoginScreen.getStatusCallback(this.screen).getMessage()).centerPopup(this.screen.getHeight(), this.screen.getWidth());
            }
        }
        catch(ConnectionException e)
        {
            BaseScreen.refreshCurrentScreen();
            try
            {
                Thread.sleep(200L);
            }
            catch(InterruptedException ie)
            {
                ie.printStackTrace();
            }
            new AlertForm(e.reportError()).centerPopup(this.screen.getHeight(), this.screen.getWidth());
        }
    }
}
