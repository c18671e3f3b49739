package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Base class for the app's screens. It keeps the parent screen for back navigation, runs onInit
 * once before the first display, and builds the shared header.
 */
public abstract class BaseScreen extends UiScreen {

    private boolean initialized = false;
    
    protected final DainikBhaskarMidlet midlet;
    
    protected final BaseScreen parentScreen;    
    
    private Container contentContainer;
    
    protected LoadingForm loadingForm;    

    private Container categoryList;

    private Label temperatureLabel;
    private Label weatherIcon;

    private Container headerContainer;

    protected abstract City getSelectedCategory();


    public BaseScreen(DainikBhaskarMidlet midlet, BaseScreen parentScreen) {
        this.midlet = midlet;
        this.parentScreen = parentScreen;

        // Every subclass switches to full screen when it is constructed.
        AppState.setFullScreen(true);
 
        contentContainer = new Container(new Layout(2));
        contentContainer.getUnselectedStyle().setBgColor(0xe1e1e1);
        contentContainer.getUnselectedStyle().setBgTransparency(255);
        setTitleVisible(false);

        // NewsScreen is left without the transition that is set here for all other screens.
        if(!(this instanceof NewsScreen)){
            Transition transition = Transition.create(0, false, 300);
            setTransition(transition);
        }                
    }

    /**
     * Builds the header (logo, date, weather) and, on the news screen, the category list.
     */    
    public final Container buildContent(){        
        // A new header is built on every call. updateHeader(..., true) relies on this to swap out
        // the old header.
        Container headerRow = new Container();

        // This field is reassigned on every call, so updateHeader always removes the most recently
        // built header.
        headerContainer = new Container(new Layout(2));        

        headerRow.setLayout(new TabLayout());                              

        BitmapImage image = ImageUtil.loadImage("dainikHeader.jpg");        

        Date date = new Date(System.currentTimeMillis());

        java.util.Calendar now = Calendar.getInstance();
        now.setTime(date);
        int year = now.get(java.util.Calendar.YEAR);
        // Calendar.MONTH is 0 for the first month, so it indexes monthName directly. DATE is the
        // 1-based day of the month.
        int month = now.get(java.util.Calendar.MONTH);
        int date_of_month = now.get(java.util.Calendar.DATE);
        String[] monthName = new String[] {"जनवरी","फरवरी","मार्च","अप्रैल","मई","जून","जुलाई","अगस्त","सितंबर","अक्टूबर","नवंबर","दिसंबर"};

        Label headerLogo = new Label(image);
        String displayDate = "" + date_of_month + " " + monthName[month] + ", " + year;
        Label currentDate = new Label(displayDate); // add current date here
        currentDate.getStyle().setFont(FontManager.getScoreFont());

        headerRow.addComponent("West", headerLogo);                      
        currentDate.getStyle().setMargin(5, 0, 0, 0);        
        headerRow.addComponent("Center", currentDate);

        Container weatherContainer = new Container(new TabLayout());
        
        TabEntry entry = midlet.getWeatherEntry();


        weatherIcon = new Label(" ");        
        temperatureLabel = new Label(" ");
        temperatureLabel.getStyle().setFont(FontManager.getScoreFont());
        // Weather is shown only when a city has been saved. The weather entry's label acts as a
        // cache: the first build fetches the forecast on the calling thread, and later builds reuse
        // the cached label and image. On a ConnectionException the labels stay blank.
        if(WeatherCityStore.loadCity() != null){            
            if(midlet.getWeatherEntry().getLabel() == null){
                try {
                    WeatherService loader = new WeatherService();
                    loader.getForecast(WeatherCityStore.loadCity());                    
                    entry.setLabel(loader.getHighTemp());                    
                    entry.setImage(ImageUtil.loadImage("weather.png"));                    
                    // false is passed so that updateHeader does not call buildContent again while
                    // it is still running.
                    updateHeader(entry.getImage(), entry.getLabel(), false);
                } catch (ConnectionException exc) {
                    exc.printStackTrace();
                }
            }else{                
                weatherIcon.setIcon(entry.getImage());
                temperatureLabel.setText(entry.getLabel());
            }             
        }               
       
        temperatureLabel.getStyle().setFgColor(0xf60acc);

        weatherIcon.setAlignment(10);
        weatherIcon.getStyle().setPadding(5, 0, 0, 0);
        temperatureLabel.setAlignment(12);

        weatherContainer.getStyle().setPadding(0, 0, 0, 0);
        weatherContainer.addComponent("Center", temperatureLabel);        
        weatherContainer.addComponent("North", weatherIcon);

        //Adding the Weather Container on the Header
        headerRow.addComponent("East", weatherContainer);   

        headerRow.getUnselectedStyle().setBgColor(0xff0000);
        headerRow.getSelectedStyle().setBgColor(0x0fffff);
        ListState appBundle = midlet.getDataStore();

        categoryList = new Container(new Layout(1));
        categoryList.getStyle().setBgColor(0x0057a2);
        categoryList.setScrollable(true);        
        categoryList.getStyle().setBgTransparency(255);
        categoryList.setVisible(initialized); //invisible until the screen first shows

        // The data store must already hold an item list here; a null list throws on size().
        Vector categoryVector = appBundle.getItems();

        final int categoriesCount = categoryVector.size();
        for (int i = 0; i < categoriesCount; i++) {
            final City category = (City) categoryVector.elementAt(i);

            // Only categories whose getEnabled() returns 1 get an entry.
            if(category.getEnabled() == 1){

                final boolean isSelected = category.equals(getSelectedCategory());

                final CategoryCheckBox item = new CategoryCheckBox(category, isSelected);
                if(isSelected){
                    item.select();
                }
                categoryList.addComponent(item);
                // Disabled categories get no entry, so the entries are counted on their own.
                final int position = categoryList.getComponentCount() - 1;
                if(position == 0){
                    item.setFocusUp(item);
                }else if(i == categoryVector.size()-1){
                    item.setFocusDown(item);
                }else{
                    categoryList.getComponentAt(position).setFocusUp(categoryList.getComponentAt(position-1));
                }                

                // Each entry gets its own listener, bound to its category and checkbox.
                item.addActionListener(new CategoryClickListener(this, category, item));
            }            
        }

        headerContainer.addComponent(headerRow);        
        // categoryList is built on every screen but attached only on NewsScreen.
        // updateCategoryItems still needs the field to be non-null.
        if(this instanceof NewsScreen){
            headerContainer.addComponent(categoryList);
        }
        return headerContainer;
    }    

    /** Closes the loading popup. */
    protected final void hideLoading() {
        loadingForm.dispose();
    }

    protected void onCategoryChanged(City newCategory) {

    }

    /**
     * onInit runs once per screen instance, before that screen is first shown.
     */
    public void show() {
        if (!initialized) {
            onInit();
            initialized = true;
        }
        // The news screen's category list shows once the screen does.
        if (categoryList != null) {
            categoryList.setVisible(true);
        }
        super.show();
    }
    protected void onInit() {
    }    
    
    //Opens the URL on the platform; closes the app if the platform requires it
    public final void openUrl(String url) {
        try {            
            // MIDP's platformRequest returns true when the MIDlet must exit before the request can
            // be handled. A URL the platform cannot handle is told in an alert.
            if(midlet.platformRequest(url)){
                AlertForm alert = new AlertForm("Application will be closed");
                alert.centerPopup(this.getWidth(), this.getHeight());                
                this.midlet.exitApp();                
            }                           
        } catch (ConnectionNotFoundException e) {
            new AlertForm("Cannot open " + url).centerPopup(this.getWidth(), this.getHeight());
        }

    }

    /**
     * Closes the top popup, such as the loading form; a current screen is left as it is.
     */
    protected static void refreshCurrentScreen() {
        UiScreen screen = AppState.getInstance().getCurrentScreen();

        if (screen instanceof PopupDialog) {
            ((PopupDialog) screen).dispose();
        }
    }

    /**
     * The label and image change only when label is non-null; an image passed alone is ignored.
     * With updateBase set, the header is rebuilt at index 0, and the weather is fetched again only
     * while the weather entry's label is still null.
     */
    protected final void updateHeader(BitmapImage image, String label, boolean updateBase) {
        if(temperatureLabel != null && label != null){
            temperatureLabel.setText(label);
            if(weatherIcon != null && image != null){
                weatherIcon.setIcon(image);
            }            
        }        
        if(updateBase){
            if(headerContainer != null){
                this.removeComponent(headerContainer);
                this.addComponent(0, this.buildContent());
            }            
        }        
        revalidate();
        repaint();
    }

    /**
     * Resets the selected style of every category item to the plain look: blue background, white
     * bold text. buildContent must have run first, or categoryList is null.
     */
    static void updateCategoryItems(BaseScreen screen){
        for (int i=0; i<screen.categoryList.getComponentCount(); i++){
            if(screen.categoryList.getComponentAt(i) instanceof CategoryCheckBox){
                CategoryCheckBox item = (CategoryCheckBox) screen.categoryList.getComponentAt(i);
                item.getSelectedStyle().setBgColor(0x0057a2);
                item.getSelectedStyle().setFgColor(0xffffff);
                item.getSelectedStyle().setBorder(StyleFactory.createDefaultBorder());
                item.getSelectedStyle().setFont(FontManager.getBoldFont());
                item.getSelectedStyle().setBgTransparency(255);
            }
        }
    }

    static void styleCategoryItem(BaseScreen screen, CategoryCheckBox item){
    }
}
