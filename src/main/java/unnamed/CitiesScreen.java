/*
 * Lists the cities from WeatherService under a bold "Cities" heading and lets the user pick one as
 * the weather city. buildCityList fills a ThemedList inside a scrollable panel, preselects the
 * city whose code matches the one in WeatherCityStore, and attaches a SaveCityListener that does
 * the saving. The static getters let that listener and CityWeatherTask reach the chooser and the
 * screen to return to. The Back command returns without saving.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

import java.util.Vector;

public final class CitiesScreen extends BaseScreen
{
    private ThemedList cityChooser;
    private WeatherService weatherLoader;
    private Vector cities;
    private Container listPanel;
    private BaseScreen returnScreen;

    public CitiesScreen(DainikBhaskarMidlet midlet, BaseScreen parent)
    {
        super(midlet, parent);
        this.setLayout(new Layout(2));
        this.returnScreen = parent;
        final Item headerLabel = new Label("Cities");
        headerLabel.getStyle().setAlignment(4);
        headerLabel.getStyle().setFgColor(0);
        headerLabel.getStyle().setFont(FontManager.getBoldCommentFont());
        headerLabel.getStyle().setBorder(StyleFactory.createCompoundBorder(null,
                StyleFactory.createLineBorder(1),
                null,null));
        addComponent(headerLabel);
        // The screen itself does not scroll, only listPanel does, so the heading stays in place
        // while the list moves.
        this.setScrollable(false);
        this.cities = new Vector();
        this.listPanel = new Container(new Layout(2));
        this.listPanel.setScrollable(true);
        // buildCityList needs listPanel, which is created just above.
        this.buildCityList();
        addComponent(listPanel);
        this.addCommand(new CitiesBackCommand(this, "Back", returnScreen,midlet));
    }

    protected final City getSelectedCategory() {
        return null;
    }

    public final void show()
    {
        super.show();
    }

    private void buildCityList()
    {
        if(this.listPanel != null)
        {
            this.listPanel.removeAll();
        }
        this.cityChooser = new ThemedList();
        this.weatherLoader=new WeatherService();
        final DetailPanel detailPanel = new DetailPanel();
        this.cityChooser.setRenderer(detailPanel);
        this.cities = this.weatherLoader.getCities();
        // Stays 0 when no city is saved or no code matches, leaving the chooser's default
        // selection.
        int selectedIndex = 0;
        if(this.cities != null)
        {
            final City savedCity = WeatherCityStore.loadCity();
            // Element 0 of the service's vector is never added: for a vector of 5 cities, the
            // chooser gets elements 1 to 4.
            for(int i = 1; i<this.cities.size(); i++)
            {
                final City city = (City)this.cities.elementAt(i);
                if(savedCity != null)
                {
                    if(WeatherCityStore.loadCity().getCode().equals(city.getCode()))
                    {
                        selectedIndex = i;
                    }
                }
                this.cityChooser.addItem(city);
            }
        }
        // The chooser holds the cities from index 1 on, so its index is one lower
        if(selectedIndex > 0)
        {
            // Example: a saved city matching vector index 3 selects chooser row 2.
            this.cityChooser.setSelectedIndex(selectedIndex - 1);
        }
        this.cityChooser.addActionListener(new SaveCityListener(this));
        this.cityChooser.getSelectedStyle().setFgColor(16777215);
        this.cityChooser.getUnselectedStyle().setFgColor(0);
        this.listPanel.addComponent(this.cityChooser);
        this.repaint();
        this.revalidate();
    }

    static ThemedList getCityChooser(CitiesScreen screen)
    {
        return screen.cityChooser;
    }

    static BaseScreen getReturnScreen(CitiesScreen screen)
    {
        return screen.returnScreen;
    }
}
