/*
 * Checks the horoscope, weather and scoreboard categories through their drop-down lists, buttons
 * and city list, in name order on one booted MIDlet. Expected texts come from the server's data
 * file through data(), so a change to that file moves the tests with it. The scoreboard test stops
 * the server, which is why it runs last.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static unnamed.AppHarness.DOWN;
import static unnamed.AppHarness.FIRE;
import static unnamed.AppHarness.LEFT;
import static unnamed.AppHarness.RIGHT;
import static unnamed.AppHarness.command;
import static unnamed.AppHarness.data;
import static unnamed.AppHarness.find;
import static unnamed.AppHarness.headlines;
import static unnamed.AppHarness.key;
import static unnamed.AppHarness.openCategory;
import static unnamed.AppHarness.pressUntil;
import static unnamed.AppHarness.shows;
import static unnamed.AppHarness.top;
import static unnamed.AppHarness.waitFor;

import java.io.IOException;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HoroscopeScoreWeatherTest {
    @BeforeClass
    public static void boot() throws IOException {
        AppHarness.boot();
        waitFor("headlines", () -> top() instanceof NewsScreen && !headlines().isEmpty());
    }

    /** Opens the index-th drop-down list and chooses an entry in its popup. */
    private static void choose(int index, String entry) {
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof ChoiceList);
        // The first list is reached by going left and any later one by going right, until the list
        // at that index has the focus.
        pressUntil(index > 0 ? RIGHT : LEFT, () -> top().getFocusedItem() == find(top(), ChoiceList.class).get(index));
        ChoiceList list = (ChoiceList) top().getFocusedItem();
        key(FIRE);
        waitFor("the popup list", () -> top() instanceof PopupDialog && shows(entry));
        // Each key in the popup moves the list's selection, so the loop stops with the entry
        // selected and FIRE takes it.
        pressUntil(DOWN, () -> entry.equals(String.valueOf(list.getSelectedItem())));
        key(FIRE);
    }

    private static String astro(String sign, int period) {
        // Rows of kind "astro" for the sign, read from column 3: the period picks the row, 0 for
        // Daily and 2 for Weekly as this class uses it.
        return data("astro", sign, 3).get(period);
    }

    @Test
    public void a_theHoroscopeFollowsTheButtonsAndLists() {
        openCategory(Catalog.horoscopeNews.getName());
        waitFor("aries today", () -> shows("Astrology") && shows("Numerology") && shows(astro("aries", 0)));
        List<ChoiceList> lists = find(top(), ChoiceList.class);
        assertEquals("Aries", String.valueOf(lists.get(0).getSelectedItem()));
        assertEquals("Daily", String.valueOf(lists.get(1).getSelectedItem()));
        // Weekly is the second list; the sign stays Aries, so the text moves to Aries' row 2.
        choose(1, "Weekly");
        waitFor("aries this week", () -> shows(astro("aries", 2)));
        // Changing the sign keeps the Weekly period, so Leo's row 2 shows.
        choose(0, "Leo");
        waitFor("leo this week", () -> shows(astro("leo", 2)));
        // Focus goes down to a button whose label ends in "logy", then right to Numerology.
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof Button && ((Button) top().getFocusedItem()).getText().endsWith("logy"));
        pressUntil(RIGHT, () -> top().getFocusedItem() instanceof Button && "Numerology".equals(((Button) top().getFocusedItem()).getText()));
        key(FIRE);
        // Numerology shows number 1's row for the period still chosen.
        waitFor("number 1 this week", () -> shows(data("numero", "1", 3).get(2)));
        assertEquals("Refresh", top().getSoftLabels()[0]);
        command("About Us");
        waitFor("about", () -> top() instanceof AboutScreen);
        command("Back");
        // Back from About returns to the horoscope with Numerology still shown.
        waitFor("the horoscope", () -> top() instanceof NewsScreen && shows("Numerology"));
    }

    @Test
    public void b_weatherAsksForACityThenShowsItsForecastAndHeader() {
        openCategory(Catalog.weatherNews.getName());
        // Weather first asks for a city when none is stored.
        waitFor("the city list", () -> top() instanceof CitiesScreen && shows("जयपुर"));
        ThemedList cities = find(top(), ThemedList.class).get(0);
        pressUntil(DOWN, () -> "जयपुर".equals(String.valueOf(cities.getSelectedItem())));
        key(FIRE);
        waitFor("city saved", () -> top() instanceof AlertForm && shows("City saved"));
        key(FIRE);
        waitFor("the forecast", () -> top() instanceof NewsScreen && shows("17, Dec, 26, Thursday") && shows("22.0°C  Sunny"));
        // The header gets the weather too: a temperature and a label whose icon is 24 pixels wide.
        waitFor("the header's weather", () -> shows("21.0°C")
            && find(top(), Label.class).stream().anyMatch(l -> l.getIcon() != null && l.getIcon().getWidth() == 24));
        assertEquals("जयपुर", WeatherCityStore.loadCity().getName());
    }

    @Test
    public void c_theScoreboardShowsTheWidgetTitlesAndReportsAFailedFetch() throws IOException {
        openCategory(Catalog.liveScoreboard.getName());
        waitFor("the score", () -> shows("India vs Australia, 2nd Test") && shows("India 1st innings 412/8 dec (132.4 ov)"));
        List<Label> labels = find(find(top(), CricketWidgetForm.class).get(0), Label.class);
        assertSame(FontManager.getBoldCommentFont(), labels.get(0).getStyle().getFont());
        assertSame(FontManager.getScoreFont(), labels.get(1).getStyle().getFont());
        assertEquals("India 412/8", TextUtil.stripInputTags("India 412/8"));
        // With the server stopped, Refresh can only fail, so the connection error alert appears.
        AppHarness.server.stop();
        command("Refresh");
        waitFor("connection error", () -> top() instanceof AlertForm && shows("Connection Error"));
        key(FIRE);
        waitFor("the screen", () -> top() instanceof NewsScreen);
        // After the error is closed, the soft keys are the same as before the refresh.
        assertArrayEquals(new String[] {"Refresh", "Menu"}, top().getSoftLabels());
    }
}
