package unnamed;

/**
 * A list model change made off the event thread, told to the listeners again on it.
 */
final class DeferredItemChange implements Runnable {
    private final ListModel model;
    private final int type;
    private final int index;

    DeferredItemChange(ListModel model, int type, int index) {
        this.model = model;
        this.type = type;
        this.index = index;
    }

    public void run() {
        model.fireItemChanged(type, index);
    }
}
