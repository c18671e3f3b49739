/*
 * Drives the main news form: one instance shows, depending on the state field, a section's article
 * list, a single article, a photo album, the horoscope menu, a cricket score widget or a weather
 * forecast. Callers set state, section or article (through openArticle, onCategoryChanged or the
 * static helpers the listener and command classes use) and then call show(), which starts a thread
 * running run(). run() fetches data for that state, rebuilds the panels under rootPanel and the
 * menu commands, hides the loading form, displays the form and reports a page path to the midlet.
 * Favorites go through a NewsStore.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

import java.util.Vector;

/**
 * Runs as its own background task: show() starts a new Thread on this object, so run() does the
 * network fetches and the UI rebuilding on that thread.
 */
public final class NewsScreen extends BaseScreen implements Runnable {

    /**
     * Current section; compared with Catalog constants by equals() to pick what run() fetches,
     * which header and commands appear and which page path is reported.
     */
    private City section;
    /**
     * Branch that run() takes on the next show(); one of the STATE_ constants. Set by the
     * constructor, onCategoryChanged, openArticle, setState and showPreviousArticle before show()
     * is called.
     */
    private int state = STATE_INIT;

    static final int STATE_INIT = 1;
    private static final int STATE_NEWS = 2;
    private static final int STATE_GALLERY = 3;
    static final int STATE_ASTRO = 4;
    private static final int STATE_SCORE = 5;
    private static final int STATE_WEATHER = 6;

    /**
     * Selector created in the list branch only for state, city and gallery sections; onInit places
     * it in the header, and the page path for state and city sections reads its selected item.
     */
    private LookupComponent cityLookup;

    /**
     * Row at the top of rootPanel: holds the lookup header in list views or the category buttons
     * and drop-downs of the horoscope menu; removed when an article or album is shown.
     */
    private Container categoryBar;

    /**
     * Holds the shown article's header, action row, body and Prev/Next rows; rebuilt for each
     * article and set to null by onCategoryChanged.
     */
    protected Container articleContainer;

    private Container bodyPanel;
    private Container headerPanel;
    private Container navPanel;
    /**
     * Item being shown or opened; replaced by the detailed fetch in the article branch and by the
     * horoscope text in the astro branch.
     */
    private Story article;
    private Container actionPanel;
    /**
     * Position of article inside articles for the prev/next helpers; 0 when openArticle cannot
     * find the item or the category changes.
     */
    private int articleIndex;
    private TextItem headline;
    /**
     * Label of the comments command added to the article menu.
     */
    private String title;

    /**
     * Save and Remove article commands; only one is on the menu at a time, swapped by addFavorite
     * and removeFavorite.
     */
    private Command saveCommand;
    private Command removeCommand;

    private Command backCommand;

    /**
     * Passed to FontManager.getNewsFont for the article body; reset to 1 whenever another article
     * or category is opened.
     */
    private int viewMode = 1;
    private Label dateLabel;
    private IconButton starIcon;
    /**
     * Current list of items (headlines, gallery items or saved favorites); the prev/next helpers
     * index into it, so they need it non-empty.
     */
    private Vector articles;

    private Container menuPanel;

    /**
     * listPanel holds one InfoPanel per item; rootPanel is the scrollable area whose contents each
     * state replaces.
     */
    private Container listPanel;
    private Container rootPanel;

    /**
     * Scrolling red bold label below the content, filled with NewsService.tickerText for ordinary
     * sections.
     */
    private Label ticker;

    /**
     * True only until the first show(), which passes it to loadingForm.positionLoading and then
     * clears it.
     */
    private boolean firstLoad;

    private NewsStore favorites;

    private WrappedTextPanel bodyView;

    /**
     * Album viewer and the panel that holds it; the gallery branch refills the panel on each album
     * load.
     */
    private PhotoGallery gallery;

    private Container galleryPanel;

    private Vector photos;

    private Container wrapper;

    /**
     * Extra view shown above the list only for the business section; removed by the article,
     * gallery and menu branches and dropped by onCategoryChanged.
     */
    private Container adPanel;

    private Container scorePanel;

    /**
     * Weather view built from forecasts, the result of WeatherService for the saved city.
     */
    private Container forecastView;

    private Vector forecasts;

    /**
     * First child of wrapper with zero margins and padding in every style; only its selected style
     * draws a red line border.
     */
    private Button headerButton;

    public NewsScreen(DainikBhaskarMidlet midlet, City selectedSection) {
        super(midlet, null);
        setLayout(new Layout(2));
        setScrollable(false);
        // Lets the first show() position the loading form according to whether the midlet is
        // already running.
        firstLoad = midlet.isRunning();

        // The loading form is sized to this screen, which stays hidden until run() calls
        // super.show().
        loadingForm = new LoadingForm(getHeight(), getWidth());
        setVisible(false);

        ticker = new Label();
        ticker.getStyle().setFgColor(0xff0000);
        ticker.getStyle().setFont(FontManager.getBoldCommentFont());
        ticker.startTicker();

        categoryBar = new Container(new Layout(2));

        rootPanel = new Container(new Layout(2));
        wrapper = new Container(new Layout(2));
        listPanel = new Container(new Layout(2));

        headerButton = new Button();
        headerButton.getPressedStyle().setBorder(null);
        headerButton.getSelectedStyle().setBorder(StyleFactory.createLineBorder(1, 0xff0000));
        headerButton.getSelectedStyle().setMargin(0, 0, 0, 0);
        headerButton.getPressedStyle().setMargin(0, 0, 0, 0);
        headerButton.getUnselectedStyle().setMargin(0, 0, 0, 0);
        headerButton.getSelectedStyle().setPadding(0, 0, 0, 0);
        headerButton.getPressedStyle().setPadding(0, 0, 0, 0);
        headerButton.getUnselectedStyle().setPadding(0, 0, 0, 0);

        // rootPanel and wrapper do the scrolling because the form itself was made non-scrollable
        // above.
        rootPanel.setScrollable(true);

        wrapper.setScrollable(true);
        wrapper.addComponent(headerButton);

        favorites = new NewsStore();

        section = selectedSection;

        // The section decides the first state that run() handles; any other section, the photo
        // gallery with its album list too, keeps STATE_INIT.
        if (selectedSection.equals(Catalog.photoGallery)) {
            state = STATE_INIT;
        } else if (selectedSection.equals(Catalog.horoscopeNews)) {
            state = STATE_ASTRO;
        }
        else if (selectedSection.equals(Catalog.liveScoreboard)) {
            state = STATE_SCORE;
        }
        else if (selectedSection.equals(Catalog.weatherNews)) {
            state = STATE_WEATHER;
        }

        // Order of children: built content at index 0, then the ticker, then wrapper holding the
        // header button and rootPanel.
        addComponent(0, buildContent());
        addComponent(ticker);
        rootPanel.addComponent(categoryBar);
        // A connectivity check thread is started only while ConnectivityChecker.isChecked() is
        // false.
        if (!ConnectivityChecker.isChecked()) {
            new Thread(new ConnectivityChecker(midlet)).start();
        }
        wrapper.addComponent(rootPanel);
        addComponent(wrapper);

        // Standard menu for list views; the article, gallery and horoscope branches of run()
        // replace it.
        buildCommands();
    }

    /**
     * In the list, article, gallery and horoscope branches a ConnectionException skips
     * super.show() and only hides the loading form and pops up an alert after a short pause; the
     * score and weather branches always display the form.
     */
    public final void run() {
        if (state == STATE_INIT) {
            try {
                if (section.equals(Catalog.favorites)) {
                    articles = NewsStore.loadNews();
                }
                else if (section.equals(Catalog.stateNews)) {
                    cityLookup = new LookupComponent(midlet, this, section);
                    articles = NewsService.fetchHeadlines(
                            midlet.getSectionState().getMainSection(),
                            midlet.getDataStore().getIndex());
                }
                else if (section.equals(Catalog.cityNews)) {
                    cityLookup = new LookupComponent(midlet, this, section);
                    articles = NewsService.fetchHeadlines(
                            midlet.getSectionState().getSubSection(),
                            midlet.getDataStore().getIndex());
                }
                else if (section.equals(Catalog.photoGallery)) {
                    cityLookup = new LookupComponent(midlet, this, section);
                    articles = NewsService.fetchGallery(
                            midlet.getSectionState().getCurrentSection(),
                            midlet.getDataStore().getIndex());
                }
                else {
                    articles = NewsService.fetchHeadlines(
                            section, midlet.getDataStore().getIndex());

                    // Only the business section gets the extra view, which onInit puts above the
                    // list.
                    if (section.equals(Catalog.businessNews)) {
                        adPanel = new ContentView();
                    }
                    if (NewsService.tickerText != null) {
                        ticker.setText(NewsService.tickerText);
                    }
                }

                // A null result keeps the old layout and only redraws; an empty list still reaches
                // onInit, which alerts "No News".
                if (articles != null) {
                    onInit();
                }
                else {
                    this.repaint();
                    this.revalidate();
                }
                hideLoading();
                super.show();
            }
            catch (ConnectionException ex) {
                // On failure showBack() is also called, and the error text comes from
                // reportError().
                hideLoading();
                showBack();
                try {
                    Thread.sleep(200);
                }
                catch (InterruptedException ex1) {
                    ex1.printStackTrace();
                }
                new AlertForm(ex.reportError()).centerPopup(getHeight(), getWidth());
            }
        }
        else if (state == STATE_NEWS) {
            try {
                // The item is replaced by its detailed version; on null the current layout stays
                // and the form is simply shown again.
                article = NewsService.fetchDetails(section, article);

                if (article != null) {
                    // The list, extra view and category bar leave rootPanel so that only the
                    // article view remains in it.
                    if (rootPanel != null && adPanel != null) {
                        rootPanel.removeComponent(adPanel);
                    }
                    if (rootPanel != null && categoryBar != null) {
                        rootPanel.removeComponent(categoryBar);
                    }
                    if (articleContainer != null) {
                        articleContainer.removeAll();
                    }

                    title = "View/Post Comments";
                    // Article menu: Back, Exit, About Us, comments, then Save or Remove depending
                    // on whether favorites already holds the article, then Favorites.
                    removeAllCommands();
                    backCommand = new SaveCommand(this, "Back");
                    addCommand(backCommand);
                    addCommand(new ClearCommand(this, "Exit"));
                    addCommand(new OpenFeedCommand(this, "About Us"));
                    addCommand(new ReloadCommand(this, title));
                    saveCommand = new ShowMenuCommand(this, "Save Article");
                    removeCommand = new ShowSettingsCommand(this, "Remove Article");
                    if (favorites.hasNews(article)) {
                        addCommand(removeCommand);
                    }
                    else {
                        addCommand(saveCommand);
                    }
                    addCommand(new FavoritesCommand(this, "Favorites"));

                    if (rootPanel != null && listPanel != null) {
                        rootPanel.removeComponent(listPanel);
                    }

                    navPanel = new Container(new TabLayout());

                    headerPanel = new Container(new Layout(2));
                    bodyPanel = new Container(new Layout(2));
                    articleContainer = new Container(new Layout(2));
                    // Two-column grid: the date on the left, and the star, comment and share
                    // buttons on the right.
                    actionPanel = new Container(new GridLayout(1, 2));

                    headerPanel.getStyle().setBorder(
                            StyleFactory.createCompoundBorder(
                                    null, StyleFactory.createLineBorder(1, 0xc8c8c8),
                                    null, null));

                    actionPanel.getStyle().setBorder(
                            StyleFactory.createCompoundBorder(
                                    null, StyleFactory.createLineBorder(1, 0xc8c8c8),
                                    null, null));

                    bodyPanel.setFocusable(true);

                    navPanel = new Container(new TabLayout());
                    Button prevButton = new Button("Prev", ImageUtil.loadImage("left_arrow.png"));
                    prevButton.addActionListener(new PreviousArticleListener(this));
                    navPanel.addComponent("West", prevButton);
                    Button nextButton = new Button("Next", ImageUtil.loadImage("right_arrow.png"));
                    nextButton.setTextPosition(1);
                    nextButton.addActionListener(new NextArticleListener(this));
                    navPanel.addComponent("East", nextButton);

                    dateLabel = new Label(article.getPubDate());
                    dateLabel.getStyle().setFont(FontManager.getDateFont());
                    actionPanel.addComponent(dateLabel);

                    Container buttonRow = new Container();
                    // The star starts filled when the article is already saved, matching the
                    // choice FavoriteToggleListener makes.
                    if (favorites.hasNews(article)) {
                        starIcon = new IconButton(ImageUtil.loadImage("star_sel.png"));
                    }
                    else {
                        starIcon = new IconButton(ImageUtil.loadImage("star.png"));
                    }
                    starIcon.addActionListener(new FavoriteToggleListener(this));
                    buttonRow.addComponent(starIcon);

                    IconButton commentButton = new IconButton(ImageUtil.loadImage("comment.png"));
                    commentButton.addActionListener(new CommentsListener(this));
                    buttonRow.addComponent(commentButton);

                    IconButton shareButton = new IconButton(ImageUtil.loadImage("share.png"));
                    shareButton.addActionListener(new ShareListener(this));
                    buttonRow.addComponent(shareButton);

                    actionPanel.addComponent(buttonRow);

                    dateLabel.setText(article.getPubDate());

                    headline = new TextItem(this.article.getTitle(), FontManager.getHeadlineFont(), true);
                    headline.getSelectedStyle().setPadding(0, 3, 5, 0);
                    headline.getSelectedStyle().setMargin(0, 0, 0, 0);
                    headline.setFocusable(true);
                    headline.getStyle().setPadding(0, 3, 5, 0);
                    headline.getStyle().setMargin(0, 0, 0, 0);

                    headerPanel.addComponent(headline);

                    // The source line is added only for a non-null, non-empty provider.
                    if (article.getProvider() != null && !article.getProvider().equals("")) {
                        Label label = new Label("Source: " + article.getProvider());
                        label.getStyle().setMargin(0, 0, 0, 0);
                        label.getStyle().setPadding(0, 3, 5, 0);
                        label.getStyle().setFont(FontManager.getSubTextFont());
                        headerPanel.addComponent(label);
                    }
                    // Fixed order inside the article view: header, action row, body, then
                    // Prev/Next.
                    articleContainer.addComponent(0, headerPanel);
                    articleContainer.addComponent(1, actionPanel);
                    articleContainer.addComponent(2, bodyPanel);
                    articleContainer.addComponent(3, navPanel);

                    rootPanel.addComponent(articleContainer);

                    // Body text laid out in the font for the current viewMode.
                    bodyView = new WrappedTextPanel(article, this, FontManager.getNewsFont(viewMode));

                    bodyPanel.addComponent(bodyView);

                    headerPanel.revalidate();
                    bodyPanel.revalidate();
                    // Scrolls rootPanel so the freshly added article view is in sight.
                    scrollToComponent(articleContainer);

                    bodyPanel.revalidate();
                    headerPanel.revalidate();
                }
                hideLoading();
                super.show();
            }
            catch (ConnectionException ex) {
                hideLoading();
                try {
                    Thread.sleep(200);
                }
                catch (InterruptedException ex1) {
                    ex1.printStackTrace();
                }
                new AlertForm(ex.reportError()).centerPopup(getHeight(), getWidth());
            }
        }
        else if (state == STATE_GALLERY) {
            try {
                // The album for the chosen gallery item is stored in photos. On null the old
                // layout is kept.
                photos = NewsService.fetchAlbum(article,
                        midlet.getDataStore().getIndex(), section);
                if (photos != null) {

                    if (this.galleryPanel != null) {
                        this.galleryPanel.removeAll();
                    }
                    if (rootPanel != null && adPanel != null) {
                        adPanel.removeAll();
                        rootPanel.removeComponent(adPanel);
                    }
                    if (rootPanel != null && listPanel != null) {
                        rootPanel.removeComponent(listPanel);
                    }
                    if (rootPanel != null && categoryBar != null) {
                        rootPanel.removeComponent(categoryBar);
                    }
                    // Gallery menu: Back plus Previous and Next for moving through the photos.
                    removeAllCommands();
                    backCommand = new ResetCommand(this, "Back");
                    addCommand(backCommand);
                    addCommand(new PauseCommand(this, "Previous"));
                    addCommand(new ResumeCommand(this, "Next"));

                    // A new viewer over the album is built each time and placed in a fresh panel.
                    gallery = new PhotoGallery(this, photos);
                    galleryPanel = new Container(new Layout(2));
                    galleryPanel.addComponent(gallery);
                    rootPanel.addComponent(galleryPanel);
                }
                hideLoading();
                super.show();
            }
            catch (ConnectionException ex) {
                hideLoading();
                try {
                    Thread.sleep(200);
                }
                catch (InterruptedException ex1) {
                    ex1.printStackTrace();
                }
                new AlertForm(ex.reportError()).centerPopup(getHeight(), getWidth());
            }
        }
        else if (state == STATE_ASTRO) {
            try {
                // The horoscope text is fetched for the section tree, whose first, second and
                // third cities are the category, sub-category and period that buildMenu marks as
                // selected.
                article = NewsService.fetchAstro(
                        midlet.getSectionState().getSectionTree());
                buildMenu();
                hideLoading();
                super.show();
            }
            catch (ConnectionException ex) {
                hideLoading();
                try {
                    Thread.sleep(200);
                }
                catch (InterruptedException ex1) {
                    ex1.printStackTrace();
                }
                new AlertForm(ex.reportError()).centerPopup(getHeight(), getWidth());
            }
        }
        else if (state == STATE_SCORE) {
            // showScore catches its own connection errors, so this branch always displays the
            // form.
            showScore();
            hideLoading();
            super.show();
        }
        else if (state == STATE_WEATHER) {
            // With no saved city, this screen is shown and CitiesScreen is opened with it passed
            // in, before any forecast is fetched.
            if (WeatherCityStore.loadCity() == null) {
                hideLoading();
                super.show();
                new CitiesScreen(midlet, this).show();
            }
            else {
                try {
                    WeatherService loader = new WeatherService();
                    // The saved city is loaded again for the fetch; the high temperature also
                    // becomes the label of the midlet's weather entry.
                    forecasts = loader.getForecast(WeatherCityStore.loadCity());
                    midlet.getWeatherEntry().setLabel(loader.getHighTemp());
                    // rootPanel is cleared even when no forecasts come back, leaving an empty area
                    // with the "No forecasts" alert.
                    rootPanel.removeAll();
                    if (forecasts != null) {
                        forecastView = new ContentView(forecasts);
                        if (forecastView != null) {
                            rootPanel.addComponent(forecastView);
                        }
                    }
                    else {
                        new AlertForm("No forecasts").centerPopup(getHeight(), getWidth());
                    }
                    buildCommands();
                    hideLoading();
                    super.show();
                    this.repaint();
                    this.revalidate();
                }
                catch (ConnectionException ex) {
                    hideLoading();
                    // As in the list branch, the screen is shown before the pause and the
                    // alert.
                    super.show();
                    try {
                        Thread.sleep(200);
                    }
                    catch (InterruptedException ex1) {
                        ex1.printStackTrace();
                    }
                    new AlertForm(ex.reportError()).centerPopup(getHeight(), getWidth());
                }
            }
        }

        // Runs after every branch, failures included.
        rootPanel.revalidate();
        rootPanel.repaint();

        // Pass the path of the current page to the midlet.
        if (state == STATE_NEWS) {
            // Example: a city section named City with lookup selection Pune and title Rain gives
            // "/City/Pune/Rain"; other sections leave out the middle part, as in "/Sports/Rain".
            midlet.openPage("/" + section.getName() + "/" +
                    (Catalog.cityNews.equals(section) ?
                        cityLookup.getSelected().getName() + "/" : "") + article.getTitle());
        }
        else if (section.equals(Catalog.stateNews)) {
            midlet.openPage("/" + section.getName() + "/" + cityLookup.getSelected().getName());
        }
        else if (section.equals(Catalog.cityNews)) {
            midlet.openPage("/" + section.getName() + "/" + cityLookup.getSelected().getName());
        }
        else {
            midlet.openPage("/" + section.getName());
        }
    }

    /**
     * Puts a caption ("States:", "Cities:" or "Albums:", empty for other sections) and the lookup
     * selector in a panel at index 0 of categoryBar and adds the bar to rootPanel; any exception
     * is caught and ignored, so the header may end up partly built.
     */
    private void buildSectionHeader() {
        try {
            Container panel = new Container();
            TextItem label = new TextItem();
            if (section.equals(Catalog.stateNews)) {
                label.setText("States:");
            }
            else if (section.equals(Catalog.cityNews)) {
                label.setText("Cities:");
            }
            else if (section.equals(Catalog.photoGallery)) {
                label.setText("Albums:");
            }

            panel.addComponent(label);
            panel.addComponent(cityLookup);
            categoryBar.addComponent(0, panel);

            rootPanel.addComponent(categoryBar);
        }
        catch (Exception ex) {
        }
    }

    /**
     * Builds the horoscope view: removes the category bar, extra view, old menu contents and list,
     * installs the menu commands, fills categoryBar with a button per category and two drop-downs,
     * and puts the fetched horoscope text into menuPanel. The selection lives in the midlet's
     * section tree, which the listeners attached here update before reloading.
     */
    private void buildMenu() {
        if (rootPanel != null && categoryBar != null) {
            categoryBar.removeAll();
            rootPanel.removeComponent(categoryBar);
        }
        if (rootPanel != null && adPanel != null) {
            adPanel.removeAll();
            rootPanel.removeComponent(adPanel);
        }
        if (menuPanel != null) {
            menuPanel.removeAll();
        }
        if (rootPanel != null && listPanel != null) {
            rootPanel.removeComponent(listPanel);
        }

        removeAllCommands();

        addCommand(new ShowPageCommand(this, "Refresh"));

        addCommand(new MenuExitCommand(this, "Exit"));

        addCommand(new OpenArticleCommand(this, "About Us"));

        addCommand(new OpenListCommand(this, "Customize Menu"));

        menuPanel = new Container(new Layout(2));

        Vector categories = section.getItems();

        Container categoryRow = new Container(new Layout(1));

        // One button per item of the section; the button for the section tree's current first city
        // is restyled from its unselected style and given fixed pressed colors, marking it as
        // current.
        final Button[] categoryButtons = new Button[categories.size()];
        for (int index = 0; index < categoryButtons.length; index++) {
            City category = (City) categories.elementAt(index);
            categoryButtons[index] = new Button(category.getName());
            categoryRow.addComponent(categoryButtons[index]);
            if (category.equals(midlet.getSectionState().getSectionTree().getFirstCity())) {
                categoryButtons[index].applyStyle(categoryButtons[index].getUnselectedStyle());
                categoryButtons[index].getPressedStyle().setFgColor(0xffffff);
                categoryButtons[index].getPressedStyle().setBgColor(0x57a2);
            }
            categoryButtons[index].addActionListener(
                    new SectionSelectListener(this, category));
        }
        categoryBar.addComponent(categoryRow);

        // Sub-categories come from the current category, so after SectionSelectListener picks a
        // new category the next build lists that category's items.
        Vector subCategories = midlet.getSectionState().getSectionTree().getFirstCity().getItems();
        Container selectionBar = new Container();
        selectionBar.removeAll();
        ChoiceList subCategoryList = new ChoiceList();
        for (int index = 0; index < subCategories.size(); index++) {
            subCategoryList.addItem(subCategories.elementAt(index));
        }
        subCategoryList.setRenderer(new CitySelectionPanel());
        selectionBar.addComponent(subCategoryList);

        subCategoryList.setSelectedItem(midlet.getSectionState().getSectionTree().getSecondCity());
        subCategoryList.addActionListener(new SectionItemListener(this, subCategoryList));

        Vector periods = Catalog.getPeriods();

        ChoiceList periodList = new ChoiceList();
        for (int index = 0; index < periods.size(); index++) {
            periodList.addItem(periods.elementAt(index));
        }
        periodList.setRenderer(new CitySelectionPanel());
        // Example: on a 240-pixel-wide screen, a sub-category list preferring under 120 pixels
        // makes both lists 110 pixels wide; otherwise both keep their preferred widths.
        if (subCategoryList.getPreferredW() < getWidth() / 2) {
            periodList.setPreferredW(getWidth() / 2 - 10);
            subCategoryList.setPreferredW(getWidth() / 2 - 10);
        }

        selectionBar.addComponent(periodList);
        categoryBar.addComponent(selectionBar);

        periodList.setSelectedItem(midlet.getSectionState().getSectionTree().getThirdCity());
        periodList.addActionListener(new PostArticleListener(this, periodList));

        // The horoscope article fetched in run() is shown under the bar.
        menuPanel.addComponent(new ContentView(this.article));

        Label hr = new Label();
        hr.setFocusable(true);
        menuPanel.addComponent(hr);

        rootPanel.addComponent(categoryBar);
        rootPanel.addComponent(menuPanel);

        rootPanel.repaint();
        rootPanel.revalidate();
    }

    /**
     * Starts another thread running run() for the current state, so callers set state, section or
     * article first; then positions the loading form (true on the first call, false later) and
     * clears the midlet's stopped flag.
     */
    public final void show() {
        AppState.getInstance().setActive(false);
        new Thread(this).start();
        if (firstLoad) {
            loadingForm.positionLoading(true);
        }
        else {
            loadingForm.positionLoading(false);
        }

        midlet.markStopped(false);
        firstLoad = false;
    }

    /**
     * Rebuilds the list view from articles: clears rootPanel and categoryBar, adds the lookup
     * header for state, city and gallery sections, resets the standard commands, then adds one
     * InfoPanel per item, starts a ThumbnailLoader thread over the list and places the extra view
     * (business only) and the list in rootPanel.
     */
    public final void onInit() {
        if (rootPanel != null) {
            rootPanel.removeAll();
        }
        if (categoryBar != null) {
            categoryBar.removeAll();
        }

        if (section.equals(Catalog.cityNews)) {
            buildSectionHeader();
        }
        else if (section.equals(Catalog.stateNews)) {
            buildSectionHeader();
        }
        else if (section.equals(Catalog.photoGallery)) {
            buildSectionHeader();
        }

        buildCommands();

        if (articles != null && articles.size() > 0) {
            if (listPanel != null) {
                listPanel.removeAll();
            }
            // Each panel's focus-up target is the panel before it; the first gets null.
            InfoPanel previous = null;

            for (int index = 0, size = articles.size(); index < size; index++) {
                final Story feedItem = (Story) articles.elementAt(index);

                final InfoPanel panel = new InfoPanel(this, feedItem);
                panel.setFocusUp(previous);
                previous = panel;
                listPanel.addComponent(panel);
            }
            new Thread(new ThumbnailLoader(this, listPanel)).start();
            if (section.equals(Catalog.businessNews) && adPanel != null) {
                rootPanel.addComponent(adPanel);
            }
            rootPanel.addComponent(listPanel);

            this.repaint();
            this.revalidate();
        }
        else {
            // With no items the loading form is hidden and "No News" pops up after a short pause;
            // run() then still displays the form.
            hideLoading();
            try {
                Thread.sleep(200);
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            new AlertForm("No News").centerPopup(getHeight(), getWidth());
        }
    }

    /**
     * Switches to another category: picks the state as the constructor does (horoscope, score,
     * weather, otherwise STATE_INIT), drops the article view panels and extra view, blanks the old
     * article's story, date and link in place, empties rootPanel and categoryBar, and reloads
     * through show().
     */
    protected final void onCategoryChanged(City category) {
        viewMode = 1;
        articleIndex = 0;
        if (category.equals(Catalog.horoscopeNews)) {
            state = STATE_ASTRO;
        }
        else if (category.equals(Catalog.liveScoreboard)) {
            state = STATE_SCORE;
        }
        else if (category.equals(Catalog.weatherNews)) {
            state = STATE_WEATHER;
        }
        else {
            state = STATE_INIT;
        }

        articleContainer = null;
        navPanel = null;
        headerPanel = null;
        actionPanel = null;
        bodyPanel = null;

        if (this.article != null) {
            article.setStory(null);
            article.setPubDate(null);
            article.setLink(null);
        }

        adPanel = null;

        section = category;

        if (rootPanel != null) {
            rootPanel.removeAll();
        }
        if (categoryBar != null) {
            categoryBar.removeAll();
        }

        show();
    }

    /**
     * Opens one item: records its index in articles (the third element gives 2, an absent item
     * gives 0), chooses STATE_GALLERY for the photo gallery section and STATE_NEWS otherwise, and
     * reloads.
     */
    public final void openArticle(Story item) {
        if (articles != null) {
            articleIndex = articles.indexOf(item);
            if (articleIndex < 0) {
                articleIndex = 0;
            }
        }
        if (section.equals(Catalog.photoGallery)) {
            state = STATE_GALLERY;
        }
        else {
            state = STATE_NEWS;
        }
        this.article = item;
        viewMode = 1;
        show();
    }

    protected final City getSelectedCategory() {
        return section;
    }

    /**
     * Replaces rootPanel contents with a score widget; if building it throws ConnectionException
     * the area stays empty and an alert shows. The standard commands are set either way.
     */
    private void showScore() {
        rootPanel.removeAll();
        try {
            scorePanel = new CricketWidgetForm();
            if (scorePanel != null) {
                rootPanel.addComponent(scorePanel);
            }
        }
        catch (ConnectionException ex) {
            try {
                Thread.sleep(200);
            }
            catch (InterruptedException ex1) {
                ex1.printStackTrace();
            }
            new AlertForm(ex.reportError()).centerPopup(getHeight(), getWidth());
        }
        buildCommands();
    }

    /** The height a gallery photo is scaled to: half the screen. */
    final int getTargetHeight() {
        return getHeight() / 2;
    }

    /** The widest a gallery photo may be: the screen's width. */
    final int getMaxWidth() {
        return getWidth();
    }

    public final void openComments() {
        new CommentListScreen(midlet, this, this.article).show();
    }

    /**
     * Opens the mobile sharer page with the article link appended as it is.
     */
    public final void shareOnFacebook() {
        openUrl("http://m.facebook.com/sharer.php?u=" + article.getLink());
    }

    /**
     * The status is the URL-encoded title, a "+" that stands for a space in the query, then the
     * link.
     */
    public final void shareOnTwitter() {
        openUrl("http://mobile.twitter.com/home/?status=" + AnalyticsTracker.urlEncode(article.getTitle()) + "+" + article.getLink());
    }

    /**
     * Builds a mailto: URI whose subject and body are URL-encoded; the body holds the title and
     * link separated by blank lines.
     */
    public final void shareByEmail() {
        String subject = "mailto:?subject=" + AnalyticsTracker.urlEncode("Morning Gazette: " + article.getTitle());
        String body = AnalyticsTracker.urlEncode("Check out this story that I found in the Morning Gazette Java App:\n\n" + article.getTitle() + "\n\n" + article.getLink());

        openUrl(subject + "&body=" + body);
    }

    /**
     * Saves the article, swaps Save for Remove on the menu, fills the star and confirms with an
     * alert. It relies on starIcon and both commands set by the article branch of run(), so it
     * belongs to the article view.
     */
    protected final void addFavorite() {
        favorites.saveNews(this.article);
        deleteCommand(saveCommand);
        starIcon.setIcon(ImageUtil.loadImage("star_sel.png"));
        addCommand(removeCommand);
        new AlertForm("Added to Favorites").centerPopup(this.getHeight(), this.getWidth());
    }

    /**
     * Icon, menu and confirmation change only when the store reports the article removed;
     * otherwise an error alert shows and the menu stays as it is.
     */
    protected final void removeFavorite() {
        if (favorites.removeNews(article)) {
            starIcon.setIcon(ImageUtil.loadImage("star.png"));
            new AlertForm("Removed from Favorites").centerPopup(this.getHeight(), this.getWidth());
            deleteCommand(removeCommand);
            addCommand(saveCommand);
        }
        else {
            new AlertForm("Article could not be deleted.").centerPopup(getHeight(), getWidth());
        }
    }

    /**
     * Standard menu: Refresh, Exit, About Us and Settings, plus Favorites only when the list from
     * NewsStore.loadNews() is non-null and non-empty.
     */
    private void buildCommands() {
        removeAllCommands();
        addCommand(new RefreshCommand(this, "Refresh"));
        addCommand(new NewsExitCommand(this, "Exit"));
        addCommand(new AboutCommand(this, "About Us"));
        addCommand(new SettingsCommand(this, "Settings"));
        if (favorites != null && NewsStore.loadNews() != null && !NewsStore.loadNews().isEmpty()) {
            addCommand(new FavoritesOpenCommand(this, "Favorites"));
        }
    }

    /**
     * Package-level static helpers that let the listener and command classes read and change this
     * screen's private fields.
     */
    static DainikBhaskarMidlet getMidlet(NewsScreen screen) {
        return screen.midlet;
    }

    static void setState(NewsScreen screen, int state) {
        screen.state = state;
    }

    static Container getRootPanel(NewsScreen screen) {
        return screen.rootPanel;
    }

    static Container getCategoryBar(NewsScreen screen) {
        return screen.categoryBar;
    }

    static City getSection(NewsScreen screen) {
        return screen.section;
    }

    static Container getAdPanel(NewsScreen screen) {
        return screen.adPanel;
    }

    static Container getListPanel(NewsScreen screen) {
        return screen.listPanel;
    }

    /**
     * Lets a listener restore the standard menu.
     */
    static void refreshCommands(NewsScreen screen) {
        screen.buildCommands();
    }

    /**
     * Steps back and wraps: at index 0 of 5 articles it moves to index 4. Switches to STATE_NEWS
     * and reloads; articles must be non-empty.
     */
    static void showPreviousArticle(NewsScreen screen) {
        screen.viewMode = 1;
        screen.state = STATE_NEWS;
        if (screen.articleIndex == 0) {
            screen.articleIndex = screen.articles.size() - 1;
        }
        else {
            screen.articleIndex--;
        }
        screen.article = (Story) screen.articles.elementAt(screen.articleIndex);
        screen.show();
    }

    /**
     * Steps forward and wraps: at index 4 of 5 articles it goes to 0. state is not changed, so it
     * keeps its current value, STATE_NEWS when called from the article view.
     */
    static void showNextArticle(NewsScreen screen) {
        screen.viewMode = 1;
        if (screen.articleIndex == screen.articles.size() - 1) {
            screen.articleIndex = 0;
        }
        else {
            screen.articleIndex++;
        }
        screen.article = (Story) screen.articles.elementAt(screen.articleIndex);
        screen.show();
    }

    static NewsStore getFavorites(NewsScreen screen) {
        return screen.favorites;
    }

    static Story getArticle(NewsScreen screen) {
        return screen.article;
    }

    /**
     * Changes only the section; state stays as it is, so the next show() takes the branch already
     * selected.
     */
    static void assignSection(NewsScreen screen, City section) {
        screen.section = section;
    }

    static Container getGalleryPanel(NewsScreen screen) {
        return screen.galleryPanel;
    }

    static void clearGalleryPanel(NewsScreen screen, Container panel) {
        screen.galleryPanel = null;
    }

    static PhotoGallery getGallery(NewsScreen screen) {
        return screen.gallery;
    }
}
