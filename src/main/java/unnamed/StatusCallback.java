package unnamed;

/**
 * What the login, registration and comment tasks send (the user's details and the comment) and
 * what the server answers (a status, "1" for success, and a message).
 */
public final class StatusCallback {
    private String email;
    private String password;
    private String firstName;
    private String middleName;
    private String lastName;
    private String comment;
    private String status;
    private String message;

    /** Takes the stored user's email. */
    public void load(JsonObject json) {
        email = json.getString("email");
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** The server's message, sent as its error text. */
    public String getMessage() {
        return message;
    }

    public void setError(String message) {
        this.message = message;
    }
}
