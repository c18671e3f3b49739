package unnamed;

/**
 * Told when a list model's items change; type 1 is an item added at index.
 */
public interface ChangeListener {
    void onItemChanged(int type, int index);
}
