package unnamed;

/**
 * Values the whole application shares.
 */
public final class Globals {
    /** The visitor's unique id, sent with the page views. */
    public static String uniqueId;
}
