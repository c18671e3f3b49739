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
            final StatusCallback _lClStatus = RegisterScreen.getStatusCallback(this.screen);
            final String _lClUrl = "http://www0.news.example/newsapp2010/scripts/user_registration.php";
            final String _lClForm = "email="+
                    Analytics2.urlEncode(_lClStatus.getEmail())+
                    "&password="+Analytics2.urlEncode(_lClStatus.getPassword())+
                    "&fname="+Analytics2.urlEncode(_lClStatus.getFirstName())+
                    "&lname="+Analytics2.urlEncode(_lClStatus.getLastName())+
                    "&mname="+Analytics2.urlEncode(_lClStatus.getMiddleName());
            StatusFetcher.fetchStatus(_lClUrl,_lClForm,_lClStatus);
            if(_lClStatus.getStatus().equals("1"))
            {
                UserInfo.saveUserInfo(_lClStatus);
            }
            BaseScreen.refreshCurrentScreen();
            if(RegisterScreen.getStatusCallback(this.screen).getStatus().equals("1"))
            {
                new CommentScreen(this.screen.midlet, this.screen.parentScreen, RegisterScreen.getStory(this.screen)).show();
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
                new AlertForm(RegisterScreen.getStatusCallback(this.screen).getMessage()).centerPopup(this.screen.getHeight(), this.screen.getWidth());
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
