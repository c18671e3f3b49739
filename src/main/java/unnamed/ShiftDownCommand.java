/*
 * Moves the focused category one place down by swapping it with the next one in the shared vector
 * and then rebuilding the grid. Nothing happens when focus is not on a category checkbox or is
 * already on the last one.
 */
package unnamed;

final class ShiftDownCommand extends Command {

    private SettingsScreen settingsScreen;

    ShiftDownCommand(SettingsScreen settingsScreen, String label) {
        super(label);
        this.settingsScreen = settingsScreen;
    }

    public void performAction(WeatherCityStore event) {
        Item st = settingsScreen.getFocusedItem();
        if (st instanceof CheckBoxForm) {
            // The grid index equals the vector index because refreshCategoryList adds checkboxes
            // in vector order.
            int oldIndex = SettingsScreen.getCategoryList(settingsScreen).indexOf(st);
            if (oldIndex != (SettingsScreen.getCategories(settingsScreen).size() - 1)) {
                City currentCategory = (City) SettingsScreen.getCategories(settingsScreen).elementAt(oldIndex);
                City categoryBelowCurrent = (City) SettingsScreen.getCategories(settingsScreen).elementAt(oldIndex + 1);
                SettingsScreen.getCategories(settingsScreen).setElementAt(currentCategory, oldIndex + 1);
                SettingsScreen.getCategories(settingsScreen).setElementAt(categoryBelowCurrent, oldIndex);
                settingsScreen.refreshCategoryList();
            }
        }
    }
}
