/*
 * Moves the focused category one place up by swapping it with the previous element of the shared
 * vector and then rebuilding the grid. It does nothing unless a category checkbox other than the
 * first has focus.
 */
package unnamed;

final class ShiftUpCommand extends Command {

    private SettingsScreen settingsScreen;

    ShiftUpCommand(SettingsScreen settingsScreen, String label) {
        super(label);
        this.settingsScreen = settingsScreen;
    }

    public void performAction(WeatherCityStore event) {
        Item st = settingsScreen.getFocusedItem();
        if (st instanceof CheckBoxForm) {
            int oldIndex = SettingsScreen.getCategoryList(settingsScreen).indexOf(st);
            if (oldIndex != 0) {
                City currentCategory = (City) SettingsScreen.getCategories(settingsScreen).elementAt(oldIndex);
                City categoryAboveCurrent = (City) SettingsScreen.getCategories(settingsScreen).elementAt(oldIndex - 1);
                // Both elements are read before either write, so the swap loses neither category.
                SettingsScreen.getCategories(settingsScreen).setElementAt(currentCategory, oldIndex - 1);
                SettingsScreen.getCategories(settingsScreen).setElementAt(categoryAboveCurrent, oldIndex);
                settingsScreen.refreshCategoryList();
            }
        }
    }
}
