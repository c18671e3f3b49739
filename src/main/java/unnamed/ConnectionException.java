/*
 * A checked failure that holds a message; reportError prints that message and returns the fixed
 * text "Connection Error".
 */
package unnamed;

public final class ConnectionException extends Exception {

    private String message;

    public ConnectionException(String message) {
        this.message = message;
    }

    public final String reportError(){
       System.out.println("Error" + ":" + message);
        return "Connection Error";
    }
}
