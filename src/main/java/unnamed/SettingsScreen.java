/*
 * Builds the settings form: a header, a city button that opens the city chooser, five
 * article-count options and a two-column grid of category checkboxes. The categories vector is
 * shared with the shift commands, which reorder it in place and call refreshCategoryList to
 * rebuild the grid. saveSettings checks the choices, writes them through TabOptionsStore, reads
 * them back and opens a news screen on the first category.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

import java.util.Vector;

public final class SettingsScreen extends BaseScreen {

    private Container mainList;
    private TabOptionsStore settingsStore;
    /**
     * Category order here is the display order; the shift commands swap elements of this same
     * vector.
     */
    private Vector categories;
    private Container categoryList;
    private ArticleCountGroup articleCountGroup;
    /**
     * Article count loaded from storage; an option is preselected only when it equals one of the
     * offered values.
     */
    private int articleCount;
    private boolean categorySelected;
    private Button cityField;

    public SettingsScreen(DainikBhaskarMidlet midlet, BaseScreen previousScreen) {
        super(midlet, previousScreen);

        setLayout(new Layout(2));
        setBackAndExitCommands(false);

        mainList = new Container(new Layout(2));
        mainList.setVisible(true);
        setScrollable(false);

        Container header = new Container(new Layout(2));
        header.getStyle().setBgColor(0x57a2);
        header.getStyle().setBgTransparency(0xff);
        header.getStyle().setAlignment(4);

        Item sitename = new Label("Settings");

        sitename.getStyle().setFont(FontManager.getBoldCommentFont());
        sitename.getStyle().setFgColor(0xffffff);
        sitename.getStyle().setAlignment(4);

        header.addComponent(sitename);

        mainList.addComponent(header);

        settingsStore = new TabOptionsStore();
        // A null result leaves categories null, which triggers the catalog fallback below.
        ListState listState = settingsStore.loadTabs(true);
        if (listState != null) {
            categories = listState.getItems();
            articleCount = listState.getIndex();
        }
        // With nothing stored, a copy of the catalog categories is used with a count of 6, which
        // matches the third option; the shared catalog order maps stored ids to categories.
        if (categories == null) {
            Vector items = Catalog.getCategories();
            categories = new Vector();
            for (int i = 0; i < items.size(); i++) {
                categories.addElement(items.elementAt(i));
            }
            articleCount = 6;
        }
        // Rows for the two-column grid, rounded up for an odd count. With 7 categories, 7 / 2 = 3,
        // plus 1 for the remainder, gives 4 rows of 2.
        int colSize = categories.size() / 2;
        if (categories.size() % 2 != 0) {
            colSize++;
        }

        // add select city
        Container cityRow = new Container();

        Item label = new Label("Set City:");

        label.getStyle().setFont(FontManager.getBoldCommentFont());
        label.getStyle().setFgColor(0x000000);

        cityField = new Button();
        cityField.getSelectedStyle().setAlignment(1);
        cityField.getPressedStyle().setAlignment(1);
        cityField.getUnselectedStyle().setAlignment(1);

        if (WeatherCityStore.loadCity() != null) {
            cityField.setText(WeatherCityStore.loadCity().getName() + " ");
        } else {
            // Without a stored city, the button shows the first city from WeatherService, so that
            // list must not be empty.
            City city = (City) (WeatherService.getCities().elementAt(0));
            cityField.setText(city.getName() + " ");
        }
        /* Set width of city field*/
        cityField.setPreferredW(150);
        cityField.getUnselectedStyle().setBgImage(ImageUtil.loadImage("unseldd.png"));
        cityField.getUnselectedStyle().setBorder(StyleFactory.createBorder(1));
        cityField.getUnselectedStyle().setFgColor(0x990000);
        cityField.getSelectedStyle().setBgImage(ImageUtil.loadImage("seldd.png"));
        // The selected border is copied from the pressed style rather than set separately.
        cityField.getSelectedStyle().setBorder(cityField.getPressedStyle().getBorder());
        cityField.getSelectedStyle().setFgColor(0x000000);
        cityField.getPressedStyle().setBgImage(ImageUtil.loadImage("seldd.png"));
        cityField.getPressedStyle().setFgColor(0x000000);
        cityField.getUnselectedStyle().setFont(FontManager.getBoldSubFont());
        cityField.getSelectedStyle().setFont(FontManager.getBoldSubFont());
        cityField.getPressedStyle().setFont(FontManager.getBoldSubFont());

        cityField.addActionListener(new CitySelectListener(this));

        cityRow.addComponent(label);
        cityRow.addComponent(cityField);
        mainList.addComponent(cityRow);

        TextItem articleCountLabel = new TextItem(FontManager.getBoldCommentFont());
        articleCountLabel.setText("Set no. of Articles:");
        articleCountLabel.getStyle().setBorder(StyleFactory.createCompoundBorder(StyleFactory.createBorder(1), null, null, null));
        mainList.addComponent(articleCountLabel);

        Container articleCountOptions = new Container(new GridLayout(1, 5));
        articleCountOptions.setSelectable(true);

        ArticleCountOption[] options = new ArticleCountOption[5];

        articleCountGroup = new ArticleCountGroup();
        for (int i = 0; i < options.length; i++) {
            // Labels are (i + 1) << 1, which doubles the 1-based position. For i = 2 this gives 3
            // << 1 = 6, so the five options show 2, 4, 6, 8 and 10.
            options[i] = new ArticleCountOption(" " + ((i + 1) << 1));
            articleCountOptions.addComponent(options[i]);
            articleCountGroup.add(options[i]);
            // A stored count outside the five values leaves every option unselected when the
            // screen opens.
            if (((i + 1) << 1) == articleCount) {
                options[i].setSelected(true);
            }
        }
        mainList.addComponent(articleCountOptions);

        TextItem categoryListLabel = new TextItem(FontManager.getBoldCommentFont());
        categoryListLabel.setText("Set Categories:");
        categoryListLabel.getStyle().setBorder(StyleFactory.createCompoundBorder(StyleFactory.createBorder(1), null, null, null));
        mainList.addComponent(categoryListLabel);

        // Sized from colSize now, but filled only in refreshCategoryList.
        categoryList = new Container(new GridLayout(colSize, 2));
        mainList.addComponent(categoryList);

        addComponent(mainList);
        if (previousScreen != null) {
            // The Back command saves settings rather than just leaving, and it is added only when
            // there is a previous screen.
            addCommand(new SaveSettingsCommand(this, "Back", midlet, previousScreen));
        }
        addCommand(new ExitCommand(this, "Exit"));
        addCommand(new ShiftUpCommand(this, "Shift Up"));
        addCommand(new ShiftDownCommand(this, "Shift Down"));
        Button saveButton = new Button("Save");
        saveButton.addActionListener(new SaveListener(this));
    }

    public void onInit() {
        // The grid is filled here, after construction, from the current categories vector.
        super.onInit();
        refreshCategoryList();
    }

    public void refreshCategoryList() {
        if (null != categoryList) {
            categoryList.removeAll();
        }
        // Adds one CheckBoxForm per category in vector order, so a checkbox's index in
        // categoryList matches its category's index in categories; the shift commands depend on
        // this.
        for (int i = 0; i < categories.size(); i++) {
            City category = (City) categories.elementAt(i);
            CheckBoxForm option = new CheckBoxForm(category);
            categoryList.addComponent(option);
        }
        categoryList.revalidate();
        this.repaint();
    }

    protected City getSelectedCategory() {
        return null;
    }

    protected void updateCityField() {
        if (cityField != null) {
            // Precondition: a city must already be stored, since the name is read straight from
            // loadCity().
            cityField.setText(WeatherCityStore.loadCity().getName());
        }
    }

    protected void saveSettings() {
        // Reset on each call, then set by the first category whose getEnabled() is 1; one enabled
        // category is enough.
        categorySelected = false;
        City category2 = null;
        for (int i = 0; i < categories.size(); i++) {
            category2 = (City) categories.elementAt(i);
            if (category2.getEnabled() == 1) {
                categorySelected = true;
                break;
            }
        }
        // Position 0 to 4 of the chosen option; a negative value stops the save before anything is
        // written.
        int index = articleCountGroup.getSelectedIndex();
        if (index < 0) {
            new AlertForm("Select no of news").centerPopup(getWidth(), getHeight());
            return;
        }
        if (categorySelected) {
            // The midlet's shared ListState is updated in place with the new order and count.
            ListState tabs = midlet.getDataStore();
            tabs.setItems(categories);
            // The position is turned back into a count: index 3 gives 4 << 1 = 8 articles.
            tabs.setIndex((index + 1) << 1);
            settingsStore.saveTabs(tabs);
            // After saving, the stored values are read back and copied into the shared state, and
            // categories is replaced by the reloaded items.
            ListState listState = settingsStore.loadTabs(false);
            tabs.setItems(listState.getItems());
            tabs.setIndex(listState.getIndex());
            categories = tabs.getItems();
            // The news screen opens on the first category of the reloaded list.
            City category = (City) categories.elementAt(0);
            (new NewsScreen(midlet, category)).show();

        } else {
            new AlertForm("At least 1 category should be selected").positionPopup(getWidth(), getHeight(), true);
            return;
        }

    }

    /**
     * These static accessors let the commands and listeners in this package reach the private
     * fields.
     */
    static DainikBhaskarMidlet getMidlet(SettingsScreen screen) {
        return screen.midlet;
    }

    static Container getCategoryList(SettingsScreen screen) {
        return screen.categoryList;
    }

    static Vector getCategories(SettingsScreen screen) {
        return screen.categories;
    }
}
