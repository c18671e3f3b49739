package unnamed;

/**
 * A slide from one screen to the next: type 0 slides sideways, any other type up and down. The
 * new screen comes in from the right (from below), or from the other side when going back or when
 * forward is set.
 */
public final class Transition {
    private final int type;
    private final boolean forward;
    private final int duration;

    private Transition(int type, boolean forward, int duration) {
        this.type = type;
        this.forward = forward;
        this.duration = duration;
    }

    public static Transition create(int type, boolean forward, int duration) {
        return new Transition(type, forward, duration);
    }

    int getDuration() {
        return duration;
    }

    boolean isHorizontal() {
        return type == 0;
    }

    /** How far the new screen still is from its place some milliseconds into the slide. */
    int getOffset(long elapsed, int size, boolean back) {
        if (elapsed >= duration) {
            return 0;
        }
        int offset = (int) (size * (duration - elapsed) / duration);
        return forward != back ? -offset : offset;
    }
}
