/*
 * Worker-thread step of registration. It builds an URL-encoded form of email, password, and first,
 * last and middle name from the register screen's StatusCallback. It then posts the form with
 * StatusFetcher.fetchStatus, which fills that same callback. A status of "1" saves the user info
 * and opens a CommentScreen for the screen's story. Any other status, or a ConnectionException,
 * ends in an AlertForm with the callback's message or the error report.
 */
package unnamed;

final class RegisterTask implements Runnable
{
    private RegisterScreen screen;

    RegisterTask(RegisterScreen screen)
    {
        this.screen = screen;
    }

    public final void run()
    {
        try
        {
            final StatusCallback status = RegisterScreen.getStatusCallback(this.screen);
            final String url = "http://www0.news.example/newsapp2010/scripts/user_registration.php";
            // The field names are email, password, fname, lname and mname. Each value is
            // URL-encoded so that separators typed by the user stay inside their value.
            final String form = "email="+
                    AnalyticsTracker.urlEncode(status.getEmail())+
                    "&password="+AnalyticsTracker.urlEncode(status.getPassword())+
                    "&fname="+AnalyticsTracker.urlEncode(status.getFirstName())+
                    "&lname="+AnalyticsTracker.urlEncode(status.getLastName())+
                    "&mname="+AnalyticsTracker.urlEncode(status.getMiddleName());
            StatusFetcher.fetchStatus(url,form,status);
            if(status.getStatus().equals("1"))
            {
                UserInfo.saveUserInfo(status);
            }
            // Runs in every outcome, before the comment screen or the alert is shown.
            BaseScreen.refreshCurrentScreen();
            if(RegisterScreen.getStatusCallback(this.screen).getStatus().equals("1"))
            {
                new CommentScreen(this.screen.midlet, this.screen.parentScreen, RegisterScreen.getStory(this.screen)).show();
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
                new AlertForm(RegisterScreen.getStatusCallback(this.screen).getMessage()).centerPopup(this.screen.getHeight(), this.screen.getWidth());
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
