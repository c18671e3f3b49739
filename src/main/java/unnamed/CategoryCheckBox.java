package unnamed;

/**
 * A category's button in the category bar. The category that is shown is checked, and a checked
 * box keeps its focused look.
 */
public class CategoryCheckBox extends Button {
    private boolean checked;

    public CategoryCheckBox(City category, boolean checked) {
        super(category.getName());
        this.checked = checked;
    }

    String getUIID() {
        return "Category";
    }

    /** Acting on the box checks it. */
    void fireAction() {
        checked = true;
        super.fireAction();
    }

    /** Marks the box as the current category. */
    public void select() {
        checked = true;
    }

    Style currentStyle() {
        return checked ? getSelectedStyle() : super.currentStyle();
    }
}
