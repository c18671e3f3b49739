package unnamed;

import java.util.Vector;

/**
 * Radio buttons of which at most one is selected.
 */
public final class ArticleCountGroup {
    private final Vector options = new Vector();

    public void add(ArticleCountOption option) {
        options.addElement(option);
        option.group = this;
    }

    /** The index of the selected option, or -1. */
    public int getSelectedIndex() {
        for (int i = 0; i < options.size(); i++) {
            if (((ArticleCountOption) options.elementAt(i)).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    void clearSelection() {
        for (int i = 0; i < options.size(); i++) {
            ((ArticleCountOption) options.elementAt(i)).setSelected(false);
        }
    }
}
