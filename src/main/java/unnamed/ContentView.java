package unnamed;

import java.util.Vector;

/**
 * The content panels of the news screen: a horoscope text, the days of a weather forecast, and
 * the business section's advertisement panel.
 */
public final class ContentView extends Container {
    /**
     * The advertisement panel. Its ads come from an ad service that cannot be had here, so this is
     * a plain stand-in: a panel that shows where the ad goes.
     */
    public ContentView() {
        super(new Layout(2));
        Label ad = new Label("Advertisement");
        ad.setAlignment(4);
        ad.getStyle().setFont(FontManager.getSubTextFont());
        addComponent(ad);
        getStyle().setBgColor(0xf0f0f0);
        getStyle().setBgTransparency(0xff);
    }

    /** A horoscope: its title, its date (kept as the provider) and its text. */
    public ContentView(Story story) {
        super(new Layout(2));
        if (story == null) {
            return;
        }
        addComponent(new TextItem(story.getTitle(), FontManager.getHeadlineFont()));
        addComponent(new TextItem(story.getProvider(), FontManager.getSubTextFont()));
        addComponent(new TextItem(story.getStory(), FontManager.getCommentFont()));
    }

    /** The forecast days, one row each: date, weekday, high temperature and description. */
    public ContentView(Vector days) {
        super(new Layout(2));
        for (int i = 0; i < days.size(); i++) {
            ForecastDay day = (ForecastDay) days.elementAt(i);
            Container row = new Container(new Layout(2));
            row.setFocusable(true);
            row.addComponent(new TextItem(day.getDate() + ", " + day.getWeekday(), FontManager.getBoldCommentFont()));
            row.addComponent(new TextItem(day.getHighTemp() + "  " + day.getDescription(), FontManager.getCommentFont()));
            row.getStyle().setBorder(StyleFactory.createCompoundBorder(null, StyleFactory.createLineBorder(1, 0xc8c8c8), null, null));
            row.getSelectedStyle().setBgColor(0xe1e1e1);
            row.getSelectedStyle().setBgTransparency(0xff);
            addComponent(row);
        }
    }
}
