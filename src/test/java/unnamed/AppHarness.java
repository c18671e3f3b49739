package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

import stubs.StandInServer;

/**
 * Boots the MIDlet in this JVM with MicroEmulator's Headless host (one MIDlet a JVM) against the
 * stand-in server, drives it with keys as a user does and reads what the screens show.
 */
final class AppHarness {
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int FIRE = -5;
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    static StandInServer server;

    /** The app's threads that load a screen's content. */
    private static final List<String> LOADERS = Arrays.asList("unnamed.NewsScreen", "unnamed.CommentListScreen",
        "unnamed.LoginTask", "unnamed.RegisterTask", "unnamed.PostCommentTask", "unnamed.CityWeatherTask", "unnamed.WeatherLoader");

    private AppHarness() {
    }

    /** Boots with the stand-in server behind the proxy setting. */
    static void boot() throws IOException {
        server = new StandInServer(0);
        server.start();
        boot(server.getPort());
    }

    /** Boots with a proxy port where nothing answers: connections are taken, then reset after a while. */
    static void bootWithoutServer() throws IOException {
        final ServerSocket silent = new ServerSocket(0);
        Thread dropper = new Thread(() -> {
            while (true) {
                try (Socket socket = silent.accept()) {
                    socket.setSoLinger(true, 0);
                    Thread.sleep(500);
                } catch (IOException | InterruptedException e) {
                    return;
                }
            }
        });
        dropper.setDaemon(true);
        dropper.start();
        boot(silent.getLocalPort());
    }

    private static void boot(int proxyPort) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxyPort));
        Thread host = new Thread(() -> Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
            "--propertiesjad", "NewsApp.jad", "--resizableDevice", "240", "320",
            "com.taltavik.newsapp.main.DainikBhaskarMidlet"}));
        host.setDaemon(true);
        host.start();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses a key once the app's loading threads are done or wait for the user on a dialog. */
    static void key(int keyCode) {
        waitFor("the app to settle", AppHarness::settled);
        DisplayAccess display = display();
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
        AtomicBoolean handled = new AtomicBoolean();
        display.getDisplay().callSerially(() -> AppState.getInstance().enqueue(() -> handled.set(true)));
        waitFor("the key to be handled", () -> handled.get() || !(MIDletBridge.getCurrentMIDlet() instanceof DainikBhaskarMidlet));
    }

    /** Fire on the focused text field opens the phone's text box: types the text there and takes it with OK. */
    static void type(String text) {
        key(FIRE);
        waitFor("the text box", () -> display().getCurrent() instanceof TextBox);
        TextBox box = (TextBox) display().getCurrent();
        box.setString(text);
        try {
            Method commands = Displayable.class.getDeclaredMethod("getCommands");
            commands.setAccessible(true);
            for (Object command : (Vector<?>) commands.invoke(box)) {
                if (((Command) command).getCommandType() == Command.OK) {
                    display().commandAction((Command) command, box);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor("the screen", () -> !(display().getCurrent() instanceof TextBox));
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                Item focused = top() == null ? null : top().getFocusedItem();
                throw new AssertionError("no " + what + "; the focus is on " + (focused instanceof Label ? ((Label) focused).getText() : focused)
                    + "; the screen shows: " + text(top()));
            }
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean settled() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            boolean loading = false;
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(PopupDialog.class.getName()) && frame.getMethodName().equals("showAt")) {
                    break;
                }
                loading |= frame.getMethodName().equals("run") && LOADERS.contains(frame.getClassName());
            }
            if (loading) {
                return false;
            }
        }
        return true;
    }

    /** The top dialog, else the current screen. */
    static UiScreen top() {
        return AppState.getInstance().getCurrentScreen();
    }

    /** Presses the key until the condition holds, at most 40 times. */
    static void pressUntil(int keyCode, BooleanSupplier condition) {
        for (int i = 0; i < 40; i++) {
            // A new screen gives the focus to its first item when it paints: the condition is read
            // only after that, or a key could skip past the item.
            waitFor("a focused item", () -> top().getFocusedItem() != null);
            if (condition.getAsBoolean()) {
                break;
            }
            key(keyCode);
        }
        waitFor("the screen after key " + keyCode, condition);
    }

    /** Chooses a category in the category list. */
    static void openCategory(String name) {
        pressUntil(UP, () -> top().getFocusedItem() instanceof CategoryCheckBox);
        CategoryCheckBox first = find(top(), CategoryCheckBox.class).get(0);
        pressUntil(LEFT, () -> top().getFocusedItem() == first);
        pressUntil(RIGHT, () -> top().getFocusedItem() instanceof CategoryCheckBox
            && name.equals(((CategoryCheckBox) top().getFocusedItem()).getText()));
        key(FIRE);
    }

    /** Opens the story with the title from the headline list. */
    static void openStory(String title) {
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof InfoPanel
            && title.equals(((InfoPanel) top().getFocusedItem()).getItem().getTitle()));
        key(FIRE);
        waitFor("the story", () -> shows("Source: ") && shows(title));
    }

    /** Runs a command: from its soft key, or from the menu. */
    static void command(String label) {
        UiScreen screen = top();
        String[] labels = screen.getSoftLabels();
        if (label.equals(labels[0]) || label.equals(labels[1])) {
            key(label.equals(labels[0]) ? LEFT_SOFT : RIGHT_SOFT);
            return;
        }
        key("Menu".equals(labels[0]) ? LEFT_SOFT : RIGHT_SOFT);
        waitFor("menu", () -> top() != screen && shows(label));
        pressUntil(DOWN, () -> top().getFocusedItem() instanceof Button && label.equals(((Button) top().getFocusedItem()).getText()));
        key(FIRE);
    }

    /** The visible items of a type in the item, in screen order. */
    static <T> List<T> find(Item item, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (showing(item)) {
            if (type.isInstance(item)) {
                found.add(type.cast(item));
            }
            if (item instanceof Container) {
                for (int i = 0; i < ((Container) item).getComponentCount(); i++) {
                    found.addAll(find(((Container) item).getComponentAt(i), type));
                }
            }
        }
        return found;
    }

    /** The titles of a category's stories in the stand-in server's data set. */
    static List<String> titles(String categoryId) {
        return data("story", categoryId, 3);
    }

    /** A column of the stand-in server's data lines of a kind whose first column is the key. */
    static List<String> data(String kind, String key, int column) {
        List<String> values = new ArrayList<>();
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get("stubs/newsdata.txt"), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String line : lines) {
            String[] fields = line.split("\\t");
            if (fields[0].equals(kind) && fields[1].equals(key)) {
                values.add(fields[column]);
            }
        }
        return values;
    }

    /** The titles of the headline rows shown. */
    static List<String> headlines() {
        List<String> titles = new ArrayList<>();
        for (InfoPanel panel : find(top(), InfoPanel.class)) {
            titles.add(panel.getItem().getTitle());
        }
        return titles;
    }

    static boolean shows(String text) {
        return text(top()).contains(text);
    }

    /** A screen shows whatever its own visibility; an item in it while visible. */
    private static boolean showing(Item item) {
        return item instanceof UiScreen || (item != null && item.isVisible());
    }

    /** The texts that the item and the items in it show, each followed by a space. */
    static String text(Item item) {
        StringBuilder out = new StringBuilder();
        collect(item, out);
        return out.toString();
    }

    private static void collect(Item item, StringBuilder out) {
        if (!showing(item)) {
            return;
        }
        if (item instanceof Label) {
            out.append(((Label) item).getText()).append(' ');
        } else if (item instanceof TextBlock) {
            out.append(((TextBlock) item).getText()).append(' ');
        } else if (item instanceof ThemedList) {
            ListModelInterface model = ((ThemedList) item).getModel();
            for (int i = 0; i < model.getSize(); i++) {
                out.append(model.getItem(i)).append(' ');
            }
        }
        if (item instanceof Container) {
            Container container = (Container) item;
            for (int i = 0; i < container.getComponentCount(); i++) {
                collect(container.getComponentAt(i), out);
            }
        }
    }
}
