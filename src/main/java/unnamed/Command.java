package unnamed;

/**
 * A command on a screen's soft keys or menu; its action is performAction.
 */
public abstract class Command implements ActionListener {
    private final String label;

    public Command(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
