/*
 * A radio button for an ArticleCountGroup. Selecting one clears every option in its group first,
 * so at most one stays selected. Its mark is a circle, filled when selected, drawn left of the
 * usual button label.
 */
package unnamed;

/**
 * A radio button of an ArticleCountGroup: acting on it selects it and clears the others.
 */
public class ArticleCountOption extends Button {
    /**
     * The mark's diameter. The preferred width adds it plus a 2 px gap.
     */
    private static final int MARK = 10;

    private boolean selected;
    ArticleCountGroup group;

    public ArticleCountOption(String text) {
        super(text);
    }

    String getUIID() {
        return "RadioButton";
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        if (selected && group != null) {
            group.clearSelection();
        }
        this.selected = selected;
        repaint();
    }

    void fireAction() {
        // The selection is set before the listeners run, so getSelectedIndex already shows the new
        // choice.
        setSelected(true);
        super.fireAction();
    }

    protected int calcPreferredW() {
        return super.calcPreferredW() + MARK + 2;
    }

    public void paint(Graphics g) {
        Style style = currentStyle();
        // Centres the mark vertically in the content box.
        int top = insetTop() + (height - insetTop() - insetBottom() - MARK) / 2;
        g.setColor(style.getFgColor());
        g.drawArc(insetLeft(), top, MARK, MARK, 0, 360);
        if (selected) {
            g.fillEllipse(insetLeft() + 3, top + 3, MARK - 5, MARK - 5, 0, 360);
        }
        // Shifts the label past the mark and its gap.
        g.translate(MARK + 2, 0);
        super.paint(g);
        g.translate(-MARK - 2, 0);
    }
}
