package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AppHarness.DOWN;
import static unnamed.AppHarness.FIRE;
import static unnamed.AppHarness.RIGHT;
import static unnamed.AppHarness.command;
import static unnamed.AppHarness.find;
import static unnamed.AppHarness.headlines;
import static unnamed.AppHarness.key;
import static unnamed.AppHarness.openCategory;
import static unnamed.AppHarness.pressUntil;
import static unnamed.AppHarness.shows;
import static unnamed.AppHarness.titles;
import static unnamed.AppHarness.top;
import static unnamed.AppHarness.waitFor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsTest {
    @BeforeClass
    public static void boot() throws IOException {
        AppHarness.boot();
        waitFor("headlines", () -> top() instanceof NewsScreen && !headlines().isEmpty());
    }

    private static List<String> names(Vector categories) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            names.add(((City) categories.elementAt(i)).getName());
        }
        return names;
    }

    private static List<String> checkBoxes() {
        List<String> names = new ArrayList<>();
        for (CheckBoxForm form : find(top(), CheckBoxForm.class)) {
            names.add(((Label) form.getComponentAt(1)).getText());
        }
        return names;
    }

    private static void focusCheckBox(String name) {
        int index = checkBoxes().indexOf(name);
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof CheckBoxForm);
        pressUntil(index % 2 == 0 ? AppHarness.LEFT : RIGHT, () -> top().getFocusedItem() instanceof CheckBoxForm
            && top().getFocusedItem().getAbsoluteX() == find(top(), CheckBoxForm.class).get(index).getAbsoluteX());
        pressUntil(DOWN, () -> top().getFocusedItem() == find(top(), CheckBoxForm.class).get(index));
    }

    private static void saveAndExpect(String alert) {
        command("Back");
        waitFor(alert, () -> top() instanceof AlertForm && shows(alert));
        key(FIRE);
        waitFor("the settings", () -> top() instanceof SettingsScreen);
    }

    @Test
    public void a_customizeMenuOpensTheSettingsOnTheStoredChoices() {
        openCategory(Catalog.horoscopeNews.getName());
        waitFor("the horoscope", () -> shows("Numerology"));
        command("Customize Menu");
        waitFor("settings", () -> top() instanceof SettingsScreen && shows("Set City:"));
        assertTrue(shows(((City) WeatherService.getCities().elementAt(0)).getName() + " "));
        List<ArticleCountOption> counts = find(top(), ArticleCountOption.class);
        assertEquals(5, counts.size());
        assertEquals(" 10", counts.get(4).getText());
        assertTrue(counts.get(2).isSelected());
        assertEquals(names(Catalog.getCategories()), checkBoxes());
        List<CheckBoxForm> forms = find(top(), CheckBoxForm.class);
        assertEquals(forms.get(0).getAbsoluteY(), forms.get(1).getAbsoluteY());
        assertTrue(forms.get(1).getAbsoluteX() > forms.get(0).getAbsoluteX());
    }

    private static void setCity(String current, String city) {
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof Button && ((Button) top().getFocusedItem()).getText().startsWith(current));
        key(FIRE);
        waitFor("the city list", () -> top() instanceof CitiesScreen && shows(city));
        ThemedList cities = find(top(), ThemedList.class).get(0);
        pressUntil(DOWN, () -> city.equals(String.valueOf(cities.getSelectedItem())));
        key(FIRE);
        waitFor("city saved", () -> top() instanceof AlertForm && shows("City saved"));
        key(FIRE);
        waitFor("the settings", () -> top() instanceof SettingsScreen && shows(city));
        assertEquals(city, WeatherCityStore.loadCity().getName());
    }

    @Test
    public void b_setCityReturnsWithTheChosenCityAndReplacesIt() {
        setCity(((City) WeatherService.getCities().elementAt(0)).getName(), "जयपुर");
        Vector all = WeatherService.getCities();
        setCity("जयपुर", ((City) all.elementAt(all.indexOf(WeatherCityStore.loadCity()) + 1)).getName());
    }

    @Test
    public void c_checkBoxesShiftAndCountAreSavedAndOpenTheFirstEnabledCategory() {
        String first = Catalog.breakingNews.getName();
        focusCheckBox(first);
        key(FIRE);
        focusCheckBox("विदेश");
        command("Shift Up");
        waitFor("the new order", () -> checkBoxes().indexOf("विदेश") == 4 && checkBoxes().indexOf("देश") == 5);
        ArticleCountOption two = find(top(), ArticleCountOption.class).get(0);
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof ArticleCountOption);
        pressUntil(AppHarness.LEFT, () -> top().getFocusedItem() == two);
        key(FIRE);
        assertTrue(two.isSelected());
        command("Back");
        waitFor("the first enabled category", () -> top() instanceof NewsScreen
            && headlines().equals(titles("521").subList(0, 2)) && !find(top(), CategoryCheckBox.class).isEmpty());
        List<String> bar = new ArrayList<>();
        for (CategoryCheckBox category : find(top(), CategoryCheckBox.class)) {
            bar.add(category.getText());
        }
        assertEquals(Catalog.featuredNews.getName(), bar.get(0));
        assertTrue(!bar.contains(first));
        assertTrue(bar.indexOf("विदेश") < bar.indexOf("देश"));
        ListState stored = new TabOptionsStore().loadTabs(true);
        assertEquals(2, stored.getIndex());
        assertEquals(first, names(stored.getItems()).get(0));
        assertEquals(0, ((City) stored.getItems().elementAt(0)).getEnabled());
    }

    @Test
    public void d_savingWithNoCategoryEnabledStopsAndSavesNothing() {
        TabOptionsStore store = new TabOptionsStore();
        ListState state = store.loadTabs(true);
        for (int i = 0; i < state.getItems().size(); i++) {
            ((City) state.getItems().elementAt(i)).setEnabled(0);
        }
        store.saveTabs(state);
        command("Settings");
        waitFor("settings", () -> top() instanceof SettingsScreen);
        ArticleCountOption four = find(top(), ArticleCountOption.class).get(1);
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof ArticleCountOption);
        pressUntil(AppHarness.LEFT, () -> top().getFocusedItem() == find(top(), ArticleCountOption.class).get(0));
        pressUntil(RIGHT, () -> top().getFocusedItem() == four);
        key(FIRE);
        saveAndExpect("At least 1 category should be selected");
        assertEquals(2, store.loadTabs(true).getIndex());
        focusCheckBox("देश");
        key(FIRE);
        command("Back");
        waitFor("the only category", () -> top() instanceof NewsScreen && headlines().equals(titles("2322").subList(0, 4)));
        assertEquals(4, store.loadTabs(false).getIndex());
    }

    @Test
    public void e_savingWithNoCountStopsAndExitEndsWithoutSaving() {
        TabOptionsStore store = new TabOptionsStore();
        ListState state = store.loadTabs(true);
        state.setIndex(5);
        store.saveTabs(state);
        command("Settings");
        waitFor("settings", () -> top() instanceof SettingsScreen);
        assertEquals(-1, find(top(), ArticleCountOption.class).stream().filter(ArticleCountOption::isSelected).count() - 1);
        focusCheckBox("विदेश");
        key(FIRE);
        saveAndExpect("Select no of news");
        command("Exit");
        waitFor("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof DainikBhaskarMidlet));
        assertEquals(names(store.loadTabs(false).getItems()), java.util.Collections.singletonList("देश"));
        assertEquals(5, store.loadTabs(true).getIndex());
    }
}
