package unnamed;

/**
 * Told when a list model's selected index changes.
 */
public interface IndexListener {
    void onIndexChanged(int oldIndex, int newIndex);
}
