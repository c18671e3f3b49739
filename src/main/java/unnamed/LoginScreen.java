/*
 * Login form with email and password fields, Login and Register buttons, and soft-key commands.
 * login copies the field texts into the shared StatusCallback and checks them. Only when both
 * fields are filled and the email passes TextUtil.isValidEmail does it start a LoginTask thread
 * and show the loading form; otherwise it pops up an AlertForm. LoginTask reads the credentials
 * back through getStatusCallback and uses getStory to open the comment screen on success. Register
 * passes the same midlet, parent and story on to a RegisterScreen.
 */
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
        this.loadingForm = new LoadingForm(this.getHeight(), this.getWidth());
        this.emailField = new TextField();
        this.emailField.setHint("Enter Email");
        this.emailField.getSelectedStyle().setMargin(0,0,3,0);
        this.emailField.getUnselectedStyle().setMargin(0,0,3,0);
        final Item emailLabel = new TextItem("Email:", FontManager.getBoldCommentFont());
        emailLabel.getStyle().setMargin(0,0,3,0);
        addComponent(emailLabel);
        emailLabel.getStyle().setPadding(0,0,0,0);
        addComponent(this.emailField);
        this.passwordField = new TextField();
        this.passwordField.getSelectedStyle().setMargin(0,0,3,0);
        this.passwordField.setHint("Enter Password");
        this.passwordField.getUnselectedStyle().setMargin(0,0,3,0);
        final Item passwordLabel = new TextItem("Password:", FontManager.getBoldCommentFont());
        passwordLabel.getStyle().setMargin(0,0,3,0);
        passwordLabel.getStyle().setPadding(0,0,0,0);
        addComponent(passwordLabel);
        addComponent(this.passwordField);
        final Container buttonRow = new Container();
        final Button loginButton = new Button("Login");
        loginButton.addActionListener(new LoginListener(this));
        buttonRow.addComponent(loginButton);
        final Button registerButton = new Button("Register");
        registerButton.addActionListener(new RegisterListener(this,midlet,parent,story));
        buttonRow.addComponent(registerButton);
        buttonRow.getStyle().setAlignment(4);
        // Offsets the button row by half the spare width. Example: on a 240-wide screen with a
        // 160-wide row, diff is 80 and diff/2 is 40. When the row is as wide as the screen or
        // wider, no margin is set.
        final int diff = this.getWidth()-buttonRow.getPreferredW();
        if(diff>0)
        {
            buttonRow.getStyle().setMargin(20,0,diff/2,0);
        }
        this.getStyle().setAlignment(4);
        addComponent(buttonRow);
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
        int errorCnt = 0;
        // The credentials go into statusCallback before validation, so LoginTask reads the latest
        // text even if earlier attempts failed.
        this.statusCallback.setEmail(this.emailField.getText());
        this.statusCallback.setPassword(this.passwordField.getText());
        final String password = this.passwordField.getText();
        final String email = this.emailField.getText();
        String errorText = null;
        if(password.equals("")||password==null)
        {
            errorCnt++;
            errorText = "Enter password";
        }
        if(email.equals("")||email==null)
        {
            errorCnt++;
            errorText = "Enter email";
        }
        // No empty field means no alert, one empty field gives that field's message, and two give
        // a combined message. Example: empty email and password count 2, giving "Enter All
        // details".
        String alertText = null;
        if(errorCnt==0)
        {
            alertText=null;
        }
        else if(errorCnt==1)
        {
            alertText = errorText;
        }
        else
        {
            alertText = "Enter All details";
        }
        if(alertText == null)
        {
            final boolean valid = TextUtil.isValidEmail(this.emailField.getText());
            if(valid)
            {
                // The request runs on its own thread and the loading form is shown right after
                // start. LoginTask ends by showing either a comment screen or an alert.
                new Thread(new LoginTask(this)).start();
                this.loadingForm.show();
            }
            else
            {
                new AlertForm("Please enter valid email").centerPopup(this.getHeight(), this.getWidth());
            }
        }
        else
        {
            new AlertForm(alertText).centerPopup(this.getHeight(), this.getWidth());
        }
    }

    /**
     * Static accessors that give LoginTask the private callback and story.
     */
    static StatusCallback getStatusCallback(LoginScreen screen)
    {
        return screen.statusCallback;
    }

    static Story getStory(LoginScreen screen)
    {
        return screen.story;
    }
}
