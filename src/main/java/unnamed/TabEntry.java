package unnamed;

/**
 * TabEntry is a lightweight class used to store pairs of label and image
 */
public final class TabEntry {
    private String label;
    /**
     * Stays null until setTarget is called. Both getters return whatever was last set, null
     * included.
     */
    private BitmapImage target;
    /**
     * @return Returns the label.
     */
    public final String getLabel() {
        return label;
    }
    /**
     * @param label The label to set.
     */
    public final void setLabel(String label) {
        this.label = label;
    }
    /**
     * @return Returns the target.
     */
    public final BitmapImage getTarget() {
        return target;
    }
    /**
     * @param target The target to set.
     */
    public final void setTarget(BitmapImage target) {
        this.target = target;
    }
}
