package unnamed;

/**
 * TabEntry is a lightweight class used to store pairs of label and image
 */
public final class TabEntry {
    private String label;
    /**
     * Stays null until setImage is called. Both getters return whatever was last set, null
     * included.
     */
    private BitmapImage image;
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
     * @return Returns the image.
     */
    public final BitmapImage getImage() {
        return image;
    }
    /**
     * @param image The image to set.
     */
    public final void setImage(BitmapImage image) {
        this.image = image;
    }
}
