package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AppHarness.DOWN;
import static unnamed.AppHarness.FIRE;
import static unnamed.AppHarness.RIGHT;
import static unnamed.AppHarness.UP;
import static unnamed.AppHarness.command;
import static unnamed.AppHarness.data;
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
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SectionsAndAlbumsTest {
    @BeforeClass
    public static void boot() throws IOException {
        AppHarness.boot();
        waitFor("headlines", () -> top() instanceof NewsScreen && !headlines().isEmpty());
    }

    private static Button lookupButton() {
        return (Button) find(top(), LookupComponent.class).get(0).getButton();
    }

    private static void openLookup() {
        pressUntil(DOWN, () -> top().getFocusedItem() == lookupButton());
        key(FIRE);
        waitFor("the lookup list", () -> top() instanceof LookupScreen);
    }

    /** Opens the drop-down and chooses the entry with the name. */
    private static void choose(String name) {
        openLookup();
        pressUntil(DOWN, () -> name.equals(String.valueOf(((LookupScreen) top()).getMainPanel().getSelectedItem())));
        key(FIRE);
    }

    @Test
    public void a_aStateChosenInTheDropDownLoadsItsHeadlinesAndIsKept() {
        openCategory("राज्य");
        waitFor("state section", () -> shows("States:") && lookupButton().getText().equals("All States ") && headlines().size() == 6);
        choose("राजस्थान");
        List<String> rajasthan = titles("1740");
        waitFor("the state's headlines", () -> top() instanceof NewsScreen && headlines().equals(rajasthan)
            && lookupButton().getText().equals("राजस्थान "));

        openLookup();
        key(DOWN);
        command("Cancel");
        waitFor("the unchanged section", () -> top() instanceof NewsScreen && headlines().equals(rajasthan));

        openCategory("देश");
        waitFor("national headlines", () -> headlines().equals(titles("2322")));
        openCategory("राज्य");
        waitFor("the kept state", () -> headlines().equals(rajasthan) && lookupButton().getText().equals("राजस्थान "));
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof InfoPanel);
        key(FIRE);
        waitFor("the story", () -> shows("Source: ") && shows(rajasthan.get(0)));
        command("Back");
        waitFor("the section again", () -> shows("States:") && !shows("Source: "));
    }

    @Test
    public void b_anAlbumShowsItsPhotosOneAtATime() {
        openCategory("फोटो गैलरी");
        waitFor("albums", () -> shows("Albums:") && headlines().equals(data("album", "Celebrities", 3)));
        choose("Events");
        List<String> albums = data("album", "events", 3);
        waitFor("the events albums", () -> top() instanceof NewsScreen && headlines().equals(albums));
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof InfoPanel);
        key(FIRE);
        List<String> photos = data("photo", "15", 3);
        List<String> captions = data("photo", "15", 4);
        int count = photos.size();
        waitFor("the first photo", () -> shows(photos.get(0)) && shows("Photo 1 of " + count) && shows(captions.get(0)));
        PhotoGallery gallery = find(top(), PhotoGallery.class).get(0);
        waitFor("the image", () -> find(gallery, Label.class).stream().anyMatch(l -> l.getIcon() != null && l.getIcon().getWidth() <= 240));
        Button next = find(top(), Button.class).stream().filter(b -> "Next".equals(b.getText())).findFirst().get();
        Button prev = find(top(), Button.class).stream().filter(b -> "Prev".equals(b.getText())).findFirst().get();
        pressUntil(DOWN, () -> top().getFocusedItem() == prev);
        pressUntil(RIGHT, () -> top().getFocusedItem() == next);
        key(FIRE);
        waitFor("the second photo", () -> shows("Photo 2 of " + count) && shows(photos.get(1)));
        command("Previous");
        command("Previous");
        waitFor("the last photo", () -> shows("Photo " + count + " of " + count));
        command("Next");
        waitFor("the first photo again", () -> shows("Photo 1 of " + count));
        command("Back");
        waitFor("the album list", () -> headlines().equals(albums) && find(top(), PhotoGallery.class).isEmpty());
        assertTrue(shows("Albums:"));
        assertEquals("Events ", lookupButton().getText());
    }

    @Test
    public void c_aGalleryAsTheFirstCategoryOpensOnItsAlbums() {
        ListState tabs = new ListState();
        tabs.setItems(new Vector<Object>(Collections.singletonList(Catalog.photoGallery)));
        tabs.setIndex(6);
        new TabOptionsStore().saveTabs(tabs);
        command("Settings");
        waitFor("settings", () -> top() instanceof SettingsScreen);
        command("Back");
        waitFor("the album list", () -> top() instanceof NewsScreen && shows("Albums:") && headlines().equals(data("album", "events", 3)));
        PhotoGallery empty = new PhotoGallery((NewsScreen) top(), new Vector<Object>());
        empty.showNext();
        empty.showPrevious();
        empty.showNext();
    }
}
