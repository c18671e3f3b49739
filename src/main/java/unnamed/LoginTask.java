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
            final StatusCallback _lClStatus = LoginScreen.getStatusCallback(this.screen);
            final String _lClUrl = "http://www0.news.example/newsapp2010/scripts/login_validation.php";
            final String _lClForm = "email="+
                    Analytics2.urlEncode(_lClStatus.getEmail())+"&password="+Analytics2.urlEncode(_lClStatus.getPassword());
            StatusFetcher.fetchStatus(_lClUrl,_lClForm,_lClStatus);
            if(_lClStatus.getStatus().equals("1"))
            {
                UserInfo.saveUserInfo(_lClStatus);
            }
            BaseScreen.refreshCurrentScreen();
            if(LoginScreen.getStatusCallback(this.screen).getStatus().equals("1"))
            {
                new CommentScreen(this.screen.midlet, this.screen.parentScreen, LoginScreen.getStory(this.screen)).show();
            }
            else
            {
                try
                {
                    Thread.sleep(200L);
                }
                catch(InterruptedException _lClException)
                {
                    _lClException.printStackTrace();
                }
                new AlertForm(LoginScreen.getStatusCallback(this.screen).getMessage()).centerPopup(this.screen.getHeight(), this.screen.getWidth());
            }
        }
        catch(ConnectionException _lClErr)
        {
            BaseScreen.refreshCurrentScreen();
            try
            {
                Thread.sleep(200L);
            }
            catch(InterruptedException _lClException)
            {
                _lClException.printStackTrace();
            }
            new AlertForm(_lClErr.reportError()).centerPopup(this.screen.getHeight(), this.screen.getWidth());
        }
    }
}
