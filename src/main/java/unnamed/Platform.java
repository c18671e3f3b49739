/*
 * The single Platform is built when the class loads and holds one GraphicsBackend for its whole
 * life, so getBackend returns the same object on every call.
 */
package unnamed;

/**
 * Gives the toolkit its one drawing backend.
 */
public final class Platform {
    private static final Platform instance = new Platform();

    private final GraphicsBackend backend = new GraphicsBackend();

    private Platform() {
    }

    public static Platform getInstance() {
        return instance;
    }

    public GraphicsBackend getBackend() {
        return backend;
    }
}
