package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

import java.util.Vector;

public final class CitiesScreen extends BaseScreen
{
    private ThemedList cityChooser;
    private WeatherLoader2 weatherLoader;
    private Vector cities;
    private Container listPanel;
    private BaseScreen returnScreen;

    public CitiesScreen(DainikBhaskarMidlet midlet, BaseScreen parent)
    {
        super(midlet, parent);
        this.setLayout(new Layout(2));
        this.returnScreen = parent;
        final Item _lClHeaderLabel = new Label("Cities");
        _lClHeaderLabel.getStyle().setAlignment(4);
        _lClHeaderLabel.getStyle().setFgColor(0);
        _lClHeaderLabel.getStyle().setFont(FontManager.getBoldCommentFont());
        _lClHeaderLabel.getStyle().setBorder(StyleFactory.createCompoundBorder(null,
                StyleFactory.createLineBorder(1),
                null,null));
        addComponent(_lClHeaderLabel);
        this.setScrollable(false);
        this.cities = new Vector();
        this.listPanel = new Container(new Layout(2));
        this.listPanel.setScrollable(true);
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
        this.weatherLoader=new WeatherLoader2();
        final DetailPanel _lClDetailPanel = new DetailPanel();
        this.cityChooser.setRenderer((Comparator) _lClDetailPanel);
        this.cities = this.weatherLoader.getCities();
        int _lClCounter = 0;
        if(this.cities != null)
        {
            final City _lClombay = WeatherCityStore.loadCity();
            for(int _lClt = 1; _lClt<this.cities.size(); _lClt++)
            {
                final City _lClobj = (City)this.cities.elementAt(_lClt);
                if(_lClombay != null)
                {
                    if(WeatherCityStore.loadCity().getCode().equals(_lClobj.getCode()))
                    {
                        _lClCounter = _lClt;
                    }
                }
                this.cityChooser.addItem(_lClobj);
            }
        }
        // The chooser holds the cities from index 1 on, so its index is one lower
        if(_lClCounter > 0)
        {
            this.cityChooser.setSelectedIndex(_lClCounter - 1);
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
