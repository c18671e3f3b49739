package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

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

    static void key(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + what + "; the screen shows: " + text(top()));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The top dialog, else the current screen. */
    static UiScreen top() {
        return AppState.getInstance().getCurrentScreen();
    }

    /** The screen under the dialogs. */
    static UiScreen screen() {
        try {
            Field current = AppState.class.getDeclaredField("current");
            current.setAccessible(true);
            return (UiScreen) current.get(AppState.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean shows(String text) {
        return text(top()).contains(text);
    }

    /** The texts that the item and the items in it show, each followed by a space. */
    static String text(Item item) {
        StringBuilder out = new StringBuilder();
        collect(item, out);
        return out.toString();
    }

    private static void collect(Item item, StringBuilder out) {
        if (item == null || !item.isVisible()) {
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
