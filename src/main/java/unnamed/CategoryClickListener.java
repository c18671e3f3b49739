/*
 * Handles a tap on one category entry: it tells the screen about the new category, then restyles
 * the entries so only the tapped one looks picked.
 */
package unnamed;

final class CategoryClickListener implements ActionListener {
    private BaseScreen screen;

    private final City category;
    private final CategoryCheckBox item;

    CategoryClickListener(BaseScreen screen, City category, CategoryCheckBox item){
        this.screen = screen;
        this.category = category;
        this.item = item;
    }

    public final void performAction(WeatherCityStore evt) {
        
                        screen.onCategoryChanged(category);
                        // Every entry is first reset to the blue selected style; if that reset ran
                        // after the lines below, it would overwrite the white style given to the
                        // tapped entry.
                        BaseScreen.updateCategoryItems(screen);
                        BaseScreen.styleCategoryItem(screen, item);
                        item.getSelectedStyle().setBgColor(0xffffff);
                        item.getSelectedStyle().setFgColor(0x000);
                        item.getSelectedStyle().setFont(FontManager.getBoldFont());
                        item.getSelectedStyle().setBgTransparency(255);
                        item.getSelectedStyle().setBorder(StyleFactory.createBorder(12, 12, 0xffffff));

    }

}
