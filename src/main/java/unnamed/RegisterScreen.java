/*
 * Registration form with email, two password fields, and first, middle and last name fields, plus
 * a Register button and soft-key commands. register copies the entries into the shared
 * StatusCallback, then checks that first name, password, retyped password and email are filled,
 * that the email passes TextUtil.isValidEmail, and that both passwords match. Only then does it
 * start a RegisterTask thread and show the loading form; a failed check pops up an AlertForm
 * instead. RegisterTask reads the entries back through getStatusCallback and uses getStory to open
 * the comment screen after success. Middle and last name are sent but never required.
 */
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
        this.loadingForm = new LoadingForm(this.getHeight(), this.getWidth());
        this.emailField = new TextField();
        emailField.setHint("Enter Email");
        this.passwordField = new TextField();
        passwordField.getSelectedStyle().setMargin(0,0,3,0);
        passwordField.getUnselectedStyle().setMargin(0,0,3,0);
        passwordField.setConstraint(TextField.PASSWORD);
        passwordField.setHint("Enter Password");
        this.retypePasswordField = new TextField();
        retypePasswordField.getSelectedStyle().setMargin(0,0,3,0);
        retypePasswordField.getUnselectedStyle().setMargin(0,0,3,0);
        retypePasswordField.setConstraint(TextField.PASSWORD);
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
        // Labels and fields are added in pairs, giving the on-screen order email, password,
        // retype, first, middle, last name. This differs from the order in which the fields were
        // created above.
        final Item emailLabel = new TextItem("Email:", FontManager.getBoldCommentFont());
        emailLabel.getStyle().setMargin(0,0,3,0);
        emailLabel.getStyle().setPadding(0,0,0,0);
        addComponent(emailLabel);
        addComponent(emailField);
        final Item passwordLabel = new TextItem("Password:", FontManager.getBoldCommentFont());
        passwordLabel.getStyle().setMargin(0,0,3,0);
        passwordLabel.getStyle().setPadding(0,0,0,0);
        addComponent(passwordLabel);
        addComponent(passwordField);
        final Item retypeLabel = new TextItem("Re-type Password:", FontManager.getBoldCommentFont());
        retypeLabel.getStyle().setMargin(0,0,3,0);
        retypeLabel.getStyle().setPadding(0,0,0,0);
        addComponent(retypeLabel);
        addComponent(retypePasswordField);
        final Item firstNameLabel = new TextItem("First Name:", FontManager.getBoldCommentFont());
        firstNameLabel.getStyle().setMargin(0,0,3,0);
        firstNameLabel.getStyle().setPadding(0,0,0,0);
        addComponent(firstNameLabel);
        addComponent(firstNameField);
        final Item middleNameLabel = new TextItem("Middle Name:", FontManager.getBoldCommentFont());
        middleNameLabel.getStyle().setMargin(0,0,3,0);
        middleNameLabel.getStyle().setPadding(0,0,0,0);
        addComponent(middleNameLabel);
        addComponent(middleNameField);
        final Item lastNameLabel = new TextItem("Last Name:", FontManager.getBoldCommentFont());
        lastNameLabel.getStyle().setMargin(0,0,3,0);
        lastNameLabel.getStyle().setPadding(0,0,0,0);
        addComponent(lastNameLabel);
        addComponent(lastNameField);
        // Created before the commands and the button are attached, so register never runs with a
        // null statusCallback.
        this.statusCallback = new StatusCallback();
        // Back is offered only when there is a parent screen to return to.
        if(parent != null)
        {
            this.addCommand(new RegisterBackCommand(this, "Back", parent));
        }
        this.addCommand(new RegisterCommand(this, "Register"));
        final Button registerButton = new Button("Register");
        registerButton.getSelectedStyle().setMargin(15,0,0,0);
        registerButton.getUnselectedStyle().setMargin(15,0,0,0);
        registerButton.addActionListener(new RegisterSubmitListener(this));
        addComponent(registerButton);
    }

    public final void register()
    {
        int errorCnt = 0;
        // Every entry, including the middle name, is copied into statusCallback before any check,
        // so even a rejected attempt leaves the latest text there.
        this.statusCallback.setFirstName(this.firstNameField.getText());
        this.statusCallback.setLastName(this.lastNameField.getText());
        this.statusCallback.setEmail(this.emailField.getText());
        this.statusCallback.setPassword(this.passwordField.getText());
        this.statusCallback.setMiddleName(this.middleNameField.getText());
        final String firstName = this.firstNameField.getText();
        final String password = this.passwordField.getText();
        final String retypedPassword = this.retypePasswordField.getText();
        final String email = this.emailField.getText();
        // errorText keeps the message of the last empty field checked; it is shown only when
        // exactly one field is empty.
        String errorText = null;
        if(firstName.equals("")||firstName==null)
        {
            errorCnt++;
            errorText = "Enter First Name";
        }
        if(password.equals("")||password==null)
        {
            errorCnt++;
            errorText = "Enter password";
        }
        if(retypedPassword.equals("")||retypedPassword==null)
        {
            errorCnt++;
            errorText = "Re-enter password";
        }
        if(email.equals("")||email==null)
        {
            errorCnt++;
            errorText = "Enter email";
        }
        // No empty field means no alert, one empty field gives its own message, and two or more
        // give "Enter basic details". Example: an empty password and retype count 2, giving the
        // combined message.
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
            alertText = "Enter basic details";
        }
        if(alertText == null)
        {
            final boolean valid = TextUtil.isValidEmail(this.emailField.getText());
            if(valid)
            {
                // Passwords are compared only after the required-field and email checks pass, so
                // an empty email is reported before any mismatch.
                if(this.passwordField.getText().equals(this.retypePasswordField.getText()))
                {
                    // The request runs off the calling thread; RegisterTask ends with either a
                    // comment screen or an alert.
                    new Thread(new RegisterTask(this)).start();
                    this.loadingForm.show();
                }
                else
                {
                    new AlertForm("Password does not match").centerPopup(this.getHeight(), this.getWidth());
                }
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

    protected final City getSelectedCategory() {
        return null;
    }

    /**
     * Static accessors that give RegisterTask the private callback and story.
     */
    static StatusCallback getStatusCallback(RegisterScreen screen)
    {
        return screen.statusCallback;
    }

    static Story getStory(RegisterScreen screen)
    {
        return screen.story;
    }
}
