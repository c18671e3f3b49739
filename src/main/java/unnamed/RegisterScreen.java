package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

public final class RegisterScreen extends BaseScreen
{
    private TextField emailField;
    private TextField passwordField;
    private TextField retypePasswordField;
    private TextField firstNameField;
    private TextField lastNameField;
    private TextField middleNameField;
    private StatusCallback statusCallback;
    private Story story;

    public RegisterScreen(DainikBhaskarMidlet midlet, BaseScreen parent, Story story)
    {
        super(midlet, parent);
        this.setLayout(new Layout(2));
        this.setScrollable(true);
        this.setCyclicFocus(false);
        addComponent(this.buildContent());
        this.story = story;
        this.navigationBar = new LoadingForm(this.getHeight(), this.getWidth());
        this.emailField = new TextField();
        emailField.setHint("Enter Email");
        this.passwordField = new TextField();
        passwordField.getSelectedStyle().setMargin(0,0,3,0);
        passwordField.getUnselectedStyle().setMargin(0,0,3,0);
        passwordField.setConstraint(65536);
        passwordField.setHint("Enter Password");
        this.retypePasswordField = new TextField();
        retypePasswordField.getSelectedStyle().setMargin(0,0,3,0);
        retypePasswordField.getUnselectedStyle().setMargin(0,0,3,0);
        retypePasswordField.setConstraint(65536);
        retypePasswordField.setHint("Re-enter Password");
        this.firstNameField = new TextField();
        firstNameField.getSelectedStyle().setMargin(0,0,3,0);
        firstNameField.getUnselectedStyle().setMargin(0,0,3,0);
        firstNameField.setHint("Enter First Name");
        this.lastNameField = new TextField();
        lastNameField.getSelectedStyle().setMargin(0,0,3,0);
        lastNameField.getUnselectedStyle().setMargin(0,0,3,0);
        lastNameField.setHint("Enter Last Name");
        this.middleNameField = new TextField();
        middleNameField.getSelectedStyle().setMargin(0,0,3,0);
        middleNameField.getUnselectedStyle().setMargin(0,0,3,0);
        middleNameField.setHint("Enter Middle Name");
        final Item _lClEmailLabel = new TextItem("Email:", FontManager.getBoldCommentFont());
        _lClEmailLabel.getStyle().setMargin(0,0,3,0);
        _lClEmailLabel.getStyle().setPadding(0,0,0,0);
        addComponent(_lClEmailLabel);
        addComponent(emailField);
        final Item _lClPwdLabel = new TextItem("Password:", FontManager.getBoldCommentFont());
        _lClPwdLabel.getStyle().setMargin(0,0,3,0);
        _lClPwdLabel.getStyle().setPadding(0,0,0,0);
        addComponent(_lClPwdLabel);
        addComponent(passwordField);
        final Item _lClRetypeLabel = new TextItem("Re-type Password:", FontManager.getBoldCommentFont());
        _lClRetypeLabel.getStyle().setMargin(0,0,3,0);
        _lClRetypeLabel.getStyle().setPadding(0,0,0,0);
        addComponent(_lClRetypeLabel);
        addComponent(retypePasswordField);
        final Item _lClFNameLabel = new TextItem("First Name:", FontManager.getBoldCommentFont());
        _lClFNameLabel.getStyle().setMargin(0,0,3,0);
        _lClFNameLabel.getStyle().setPadding(0,0,0,0);
        addComponent(_lClFNameLabel);
        addComponent(firstNameField);
        final Item _lClMNameLabel = new TextItem("Middle Name:", FontManager.getBoldCommentFont());
        _lClMNameLabel.getStyle().setMargin(0,0,3,0);
        _lClMNameLabel.getStyle().setPadding(0,0,0,0);
        addComponent(_lClMNameLabel);
        addComponent(middleNameField);
        final Item _lClLNameLabel = new TextItem("Last Name:", FontManager.getBoldCommentFont());
        _lClLNameLabel.getStyle().setMargin(0,0,3,0);
        _lClLNameLabel.getStyle().setPadding(0,0,0,0);
        addComponent(_lClLNameLabel);
        addComponent(lastNameField);
        this.statusCallback = new StatusCallback();
        if(parent != null)
        {
            this.addCommand(new RegisterBackCommand(this, "Back", parent));
        }
        this.addCommand(new RegisterCommand(this, "Register"));
        final Button _lClRegBtn = new Button("Register");
        _lClRegBtn.getSelectedStyle().setMargin(15,0,0,0);
        _lClRegBtn.getUnselectedStyle().setMargin(15,0,0,0);
        _lClRegBtn.addActionListener(new RegisterListener2(this));
        addComponent(_lClRegBtn);
    }

    public final void register()
    {
        final RegisterScreen that = this;
        int errorCnt = 0;
        that.statusCallback.setFirstName(that.firstNameField.getText());
        that.statusCallback.setLastName(that.lastNameField.getText());
        that.statusCallback.setEmail(that.emailField.getText());
        that.statusCallback.setPassword(that.passwordField.getText());
        that.statusCallback.setMiddleName(that.middleNameField.getText());
        final String _lClFName = that.firstNameField.getText();
        final String _lClPassword = that.passwordField.getText();
        final String _lClRePassword = that.retypePasswordField.getText();
        final String _lClEmail = that.emailField.getText();
        String _lClTextMsg = null;
        if(_lClFName.equals("")||_lClFName==null)
        {
            errorCnt++;
            _lClTextMsg = "Enter First Name";
        }
        if(_lClPassword.equals("")||_lClPassword==null)
        {
            errorCnt++;
            _lClTextMsg = "Enter password";
        }
        if(_lClRePassword.equals("")||_lClRePassword==null)
        {
            errorCnt++;
            _lClTextMsg = "Re-enter password";
        }
        if(_lClEmail.equals("")||_lClEmail==null)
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
            _lClText = "Enter basic details";
        }
        if(_lClText == null)
        {
            final boolean _lClValid = TextUtil.isValidEmail(that.emailField.getText());
            if(_lClValid)
            {
                if(that.passwordField.getText().equals(that.retypePasswordField.getText()))
                {
                    new Thread(new RegisterTask(that)).start();
                    that.navigationBar.show();
                }
                else
                {
                    new AlertForm("Password does not match").centerPopup(that.getHeight(), that.getWidth());
                }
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

    protected final City getSelectedCategory() {
        return null;
    }

    static StatusCallback getStatusCallback(RegisterScreen screen)
    {
        return screen.statusCallback;
    }

    static Story getStory(RegisterScreen screen)
    {
        return screen.story;
    }
}
