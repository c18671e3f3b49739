package unnamed;

/**
 * The items of a ThemedList and the index of the selected one.
 */
public interface ListModelInterface {
    Object getItem(int index);

    int getSize();

    int getIndex();

    void setIndex(int index);

    void addItem(Object object);

    void addChangeListener(ChangeListener listener);

    void addIndexListener(IndexListener listener);
}
