package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

public final class LoginScreen extends BaseScreen
{
    private TextField emailField;
    private TextField passwordField;
    private StatusCallback statusCallback;
    private Story story;

    public LoginScreen(DainikBhaskarMidlet midlet, BaseScreen parent, Story story)
    {
        super(midlet, parent);
        addComponent(this.buildContent());
        setScrollable(true);
        this.setCyclicFocus(false);
        this.setLayout(new Layout(2));
        this.story = story;
        this.statusCallback = new StatusCallback();
        this.navigationBar = new LoadingForm(this.getHeight(), this.getWidth());
        this.emailField = new TextField();
        this.emailField.setHint("Enter Email");
        this.emailField.getSelectedStyle().setMargin(0,0,3,0);
        this.emailField.getUnselectedStyle().setMargin(0,0,3,0);
        final Item _lClLabel = new TextItem("Email:", FontManager.getBoldCommentFont());
        _lClLabel.getStyle().setMargin(0,0,3,0);
        addComponent(_lClLabel);
        _lClLabel.getStyle().setPadding(0,0,0,0);
        addComponent(this.emailField);
        this.passwordField = new TextField();
        this.passwordField.getSelectedStyle().setMargin(0,0,3,0);
        this.passwordField.setHint("Enter Password");
        this.passwordField.getUnselectedStyle().setMargin(0,0,3,0);
        final Item _lClPwdLabel = new TextItem("Password:", FontManager.getBoldCommentFont());
        _lClPwdLabel.getStyle().setMargin(0,0,3,0);
        _lClPwdLabel.getStyle().setPadding(0,0,0,0);
        addComponent(_lClPwdLabel);
        addComponent(this.passwordField);
        final Container _lClBottomContainer = new Container();
        final Button _lClLoginbtn = new Button("Login");
        _lClLoginbtn.addActionListener(new LoginListener(this));
        _lClBottomContainer.addComponent(_lClLoginbtn);
        final Button _lClRegisterBtn = new Button("Register");
        _lClRegisterBtn.addActionListener(new RegisterListener(this,midlet,parent,story));
        _lClBottomContainer.addComponent(_lClRegisterBtn);
        _lClBottomContainer.getStyle().setAlignment(4);
        final int _lClDiff = this.getWidth()-_lClBottomContainer.getPreferredW();
        if(_lClDiff>0)
        {
            _lClBottomContainer.getStyle().setMargin(20,0,_lClDiff/2,0);
        }
        this.getStyle().setAlignment(4);
        addComponent(_lClBottomContainer);
        if(parent != null)
        {
            this.addCommand(new BackCommand(this, "Back", parent));
        }
        this.addCommand(new LoginCommand(this, "Login"));
    }

    protected final City getSelectedCategory() {
        return null;
    }

    public final void login()
    {
        final LoginScreen that = this;
        int errorCnt = 0;
        that.statusCallback.setEmail(that.emailField.getText());
        that.statusCallback.setPassword(that.passwordField.getText());
        final String _lClPassword = that.passwordField.getText();
        final String _lClUname = that.emailField.getText();
        String _lClTextMsg = null;
        if(_lClPassword.equals("")||_lClPassword==null)
        {
            errorCnt++;
            _lClTextMsg = "Enter password";
        }
        if(_lClUname.equals("")||_lClUname==null)
        {
            errorCnt++;
            _lClTextMsg = "Enter email";
        }
        String _lClText = null;
        if(errorCnt==0)
        {
            _lClText=null;
        }
        else if(errorCnt==1)
        {
            _lClText = _lClTextMsg;
        }
        else
        {
            _lClText = "Enter All details";
        }
        if(_lClText == null)
        {
            final boolean _lClValid = TextUtil.isValidEmail(that.emailField.getText());
            if(_lClValid)
            {
                new Thread(new LoginTask(that)).start();
                that.navigationBar.show();
            }
            else
            {
                new AlertForm("Please enter valid email").centerPopup(that.getHeight(), that.getWidth());
            }
        }
        else
        {
            new AlertForm(_lClText).centerPopup(that.getHeight(), that.getWidth());
        }
    }

    static StatusCallback getStatusCallback(LoginScreen screen)
    {
        return screen.statusCallback;
    }

    static Story getStory(LoginScreen screen)
    {
        return screen.story;
    }
}
