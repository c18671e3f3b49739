package unnamed;

/**
 * Text that is not the JSON expected, or a value JSON cannot hold.
 */
public final class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }
}
