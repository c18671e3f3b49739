/*
 * AppState is a single shared instance that runs the whole user interface. setMidlet puts a
 * full-screen canvas on the display, starts a daemon thread that runs queued Runnables one at a
 * time, and starts a timer that animates every 100 ms. The canvas's key and pointer callbacks only
 * enqueue work, so screen and dialog handlers always run on that event thread, after the screens
 * are laid out. Painting draws the current screen, or the previous and current screens during a
 * transition, then each open dialog from bottom to top, then the soft key bar. pumpWhile lets code
 * on the event thread wait for a dialog while other events are still dispatched.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The display: one full-screen canvas showing the current screen, the dialogs over it and the
 * soft key bar. One event thread delivers keys, pointer presses and queued work in turn.
 */
public final class AppState implements Runnable {
    /**
     * Created on first use by getInstance. The display, canvas and event thread exist only after
     * setMidlet has run.
     */
    private static AppState instance;

    /**
     * A first-in first-out list of work for the event thread. Its monitor is also what next()
     * waits on and what enqueue and closeDialog notify.
     */
    private final Vector queue = new Vector();
    /**
     * Open dialogs in stacking order, with the last one on top. Paint, the animator and the event
     * thread all read it, so it is always touched under its own lock.
     */
    private final Vector dialogs = new Vector();
    private Thread eventThread;
    private MIDlet midlet;
    private Display display;
    private ScreenCanvas canvas;
    private UiScreen current;
    private UiScreen previous;
    private boolean active = true;
    /**
     * When the running transition began, or 0 when none runs. The animator keeps repainting while
     * it is nonzero.
     */
    private long transitionStart;
    private boolean transitionBack;

    private AppState() {
    }

    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    /** Puts the canvas on the MIDlet's display and starts the event thread. */
    public static void setMidlet(MIDlet midlet) {
        AppState app = getInstance();
        app.midlet = midlet;
        app.display = Display.getDisplay(midlet);
        app.canvas = app.new ScreenCanvas();
        app.canvas.setFullScreenMode(true);
        app.display.setCurrent(app.canvas);
        app.eventThread = new Thread(app, "ui-events");
        app.eventThread.setDaemon(true);
        app.eventThread.start();
        // The animator runs on a timer thread, not the event thread. It only reads the screens and
        // asks for repaints.
        new Timer(true).schedule(app.new Animator(), 100, 100);
    }

    public static void setFullScreen(boolean fullScreen) {
        AppState app = getInstance();
        if (app.canvas != null) {
            app.canvas.setFullScreenMode(fullScreen);
        }
    }

    /** Whether the caller is on the event thread. */
    public boolean isReady() {
        // This is also true inside pumpWhile, because the nested loop runs on the same thread.
        return Thread.currentThread() == eventThread;
    }

    /** Runs the work on the event thread. */
    public void enqueue(Runnable work) {
        synchronized (queue) {
            queue.addElement(work);
            // Wakes the event thread, whether it is blocked in run or in a nested pumpWhile.
            queue.notifyAll();
        }
    }

    /** The top dialog, else the current screen. */
    public UiScreen getCurrentScreen() {
        synchronized (dialogs) {
            // The dialog opened last is on top, so keys, presses and soft key labels go to it.
            if (!dialogs.isEmpty()) {
                return (UiScreen) dialogs.lastElement();
            }
        }
        return current;
    }

    /** With false keys and presses are dropped until a screen or dialog shows. */
    public void setActive(boolean active) {
        this.active = active;
    }

    boolean isActive() {
        return active;
    }

    int getDisplayWidth() {
        // Before setMidlet there is no canvas, so sizes fall back to 240 by 320.
        return canvas == null ? 240 : canvas.getWidth();
    }

    int getDisplayHeight() {
        return canvas == null ? 320 : canvas.getHeight();
    }

    int getBarHeight() {
        // The bar is one line of the default font plus 2 px above and below; paintSoftBar draws
        // the labels 2 px below the bar's top.
        return Font.getDefault().getHeight() + 4;
    }

    void show(UiScreen screen, boolean back) {
        // Showing the screen that is already current starts no transition and leaves previous
        // unchanged.
        if (screen != current) {
            previous = current;
            current = screen;
            // A transition needs both a transition on the new screen and a screen to leave;
            // otherwise 0 marks that none runs.
            transitionStart = screen.getTransition() != null && previous != null ? System.currentTimeMillis() : 0;
            transitionBack = back;
        }
        active = true;
        showCanvas();
    }

    void showPrevious() {
        if (previous != null) {
            // previous is only one screen deep, so showing previous twice switches back and forth
            // between the same two screens.
            show(previous, true);
        }
    }

    void exit() {
        midlet.notifyDestroyed();
    }

    void showDialog(PopupDialog dialog) {
        synchronized (dialogs) {
            // Removing before adding moves a dialog that is already open to the top instead of
            // listing it twice.
            dialogs.removeElement(dialog);
            dialogs.addElement(dialog);
        }
        active = true;
        repaint();
    }

    void closeDialog(PopupDialog dialog) {
        synchronized (dialogs) {
            dialogs.removeElement(dialog);
        }
        synchronized (queue) {
            // Wakes a next() that waits for this dialog, so pumpWhile sees it closed even when no
            // work is queued.
            queue.notifyAll();
        }
        repaint();
    }

    /** Shows one of the phone's own screens, such as a text box, in place of the canvas. */
    void showNative(Displayable displayable) {
        display.setCurrent(displayable);
    }

    void showCanvas() {
        if (display != null && display.getCurrent() != canvas) {
            display.setCurrent(canvas);
        }
        repaint();
    }

    void repaint() {
        if (canvas != null) {
            try {
                canvas.repaint();
            } catch (NullPointerException e) {
                // MicroEmulator 2.0.4 races on its scheduled paint here; a paint is already scheduled
            }
        }
    }

    public void run() {
        while (true) {
            // Never returns; each piece of work runs to the end before the next is taken.
            dispatch(next(null));
        }
    }

    /** Delivers events on the event thread while the dialog shows. */
    void pumpWhile(PopupDialog dialog) {
        // The caller stays here until the dialog closes, while other events, including the one
        // that disposes the dialog, go on being dispatched.
        while (dialog.isShowing()) {
            dispatch(next(dialog));
        }
    }

    /** The next piece of work, or null once the dialog waited for has closed. */
    private Runnable next(PopupDialog dialog) {
        synchronized (queue) {
            while (queue.isEmpty()) {
                // Closure is checked only while the queue is empty. The loop in pumpWhile also
                // stops after any dispatch that closes the dialog.
                if (dialog != null && !dialog.isShowing()) {
                    return null;
                }
                try {
                    queue.wait();
                } catch (InterruptedException e) {
                    // An interrupt gives null, which dispatch skips.
                    return null;
                }
            }
            Runnable work = (Runnable) queue.elementAt(0);
            queue.removeElementAt(0);
            return work;
        }
    }

    private static void dispatch(Runnable work) {
        if (work != null) {
            try {
                // A RuntimeException from one piece of work is printed and the loop goes on, so
                // one failing handler does not stop the interface.
                work.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void keyEvent(final int keyCode, final boolean pressed) {
        enqueue(new Runnable() {
            public void run() {
                UiScreen screen = getCurrentScreen();
                // active and the target screen are read when the work runs, not when the key came
                // in.
                if (active && screen != null) {
                    // Layout runs first so bounds match the current display size before the
                    // handler looks up focus or hit-tests.
                    layoutScreens();
                    if (pressed) {
                        screen.keyPressed(keyCode);
                    } else {
                        screen.keyReleased(keyCode);
                    }
                }
            }
        });
    }

    private void pointerEvent(final int x, final int y) {
        enqueue(new Runnable() {
            public void run() {
                UiScreen screen = getCurrentScreen();
                if (active && screen != null) {
                    layoutScreens();
                    // Presses on the bottom bar become soft keys: -6 on the left half and -7 on
                    // the right. For example, on a 240-wide display x 100 gives -6 and x 150 gives
                    // -7.
                    if (y >= getDisplayHeight() - getBarHeight()) {
                        screen.softKey(x < getDisplayWidth() / 2 ? -6 : -7);
                    } else {
                        screen.pointerPressed(x, y);
                    }
                }
            }
        });
    }

    private synchronized void layoutScreens() {
        if (current != null) {
            current.layoutScreen(0, 0, getDisplayWidth(), getDisplayHeight() - getBarHeight());
        }
        // The loop runs over a copy, so it does not hold the dialogs lock while dialogs are laid
        // out.
        Vector open = openDialogs();
        for (int i = 0; i < open.size(); i++) {
            ((PopupDialog) open.elementAt(i)).layoutContainer();
        }
    }

    private Vector openDialogs() {
        synchronized (dialogs) {
            // The copy is made under the lock, so callers can loop over it while another thread
            // opens or closes a dialog.
            Vector open = new Vector();
            for (int i = 0; i < dialogs.size(); i++) {
                open.addElement(dialogs.elementAt(i));
            }
            return open;
        }
    }

    private synchronized void paint(javax.microedition.lcdui.Graphics target) {
        Graphics g = new Graphics(target);
        int width = getDisplayWidth();
        int height = getDisplayHeight();
        int bar = getBarHeight();
        g.setColor(0xffffff);
        g.fillRect(0, 0, width, height);
        UiScreen screen = current;
        if (screen == null) {
            return;
        }
        try {
            long elapsed = System.currentTimeMillis() - transitionStart;
            Transition transition = screen.getTransition();
            int offset = 0;
            // During a transition the previous screen is drawn in place and the new one over it at
            // the offset. Once the duration has passed, transitionStart goes back to 0, which
            // stops the animator's repaints for it.
            if (transitionStart > 0 && transition != null && previous != null && elapsed < transition.getDuration()) {
                offset = transition.getOffset(elapsed, transition.isHorizontal() ? width : height, transitionBack);
                paintScreen(g, previous, width, height - bar, 0, false);
            } else {
                transitionStart = 0;
            }
            // With no transition the offset stays 0, so the sideways flag has no effect.
            paintScreen(g, screen, width, height - bar, offset, transition == null || transition.isHorizontal());
            Vector open = openDialogs();
            for (int i = 0; i < open.size(); i++) {
                PopupDialog dialog = (PopupDialog) open.elementAt(i);
                dialog.layoutContainer();
                // Each dialog paints in its own coordinates, and the shift is undone after it.
                g.translate(dialog.x, dialog.y);
                dialog.validFocus();
                dialog.paintComponent(g);
                g.translate(-dialog.x, -dialog.y);
            }
            paintSoftBar(g, width, height, bar);
        } catch (RuntimeException e) {
            // the screens changed while being painted; the next paint shows them
            e.printStackTrace();
        }
    }

    private static void paintScreen(Graphics g, UiScreen screen, int width, int height, int offset, boolean sideways) {
        screen.layoutScreen(0, 0, width, height);
        screen.validFocus();
        // The offset moves the screen along x for a sideways transition and along y otherwise,
        // within the area above the bar.
        int dx = sideways ? offset : 0;
        int dy = sideways ? 0 : offset;
        g.translate(dx, dy);
        screen.paintComponent(g);
        g.translate(-dx, -dy);
    }

    private void paintSoftBar(Graphics g, int width, int height, int bar) {
        Style style = UiManager.getInstance().createStyle("SoftKey", "");
        g.setColor(style.getBgColor());
        g.fillRect(0, height - bar, width, bar);
        g.setColor(style.getFgColor());
        Font font = Font.getDefault();
        g.setFont(font);
        // The top dialog's labels replace the screen's. The left label sits 3 px from the left
        // edge and the right label ends 3 px from the right edge.
        String[] labels = getCurrentScreen().getSoftLabels();
        if (labels[0] != null) {
            g.drawText(labels[0], 3, height - bar + 2);
        }
        if (labels[1] != null) {
            g.drawText(labels[1], width - 3 - font.stringWidth(labels[1]), height - bar + 2);
        }
    }

    private final class ScreenCanvas extends Canvas {
        protected void paint(javax.microedition.lcdui.Graphics g) {
            AppState.this.paint(g);
        }

        protected void keyPressed(int keyCode) {
            keyEvent(keyCode, true);
        }

        protected void keyReleased(int keyCode) {
            keyEvent(keyCode, false);
        }

        protected void pointerPressed(int x, int y) {
            pointerEvent(x, y);
        }

        /**
         * Repainting is enough here because layout and paint read the canvas size each time.
         */
        protected void sizeChanged(int w, int h) {
            AppState.this.repaint();
        }
    }

    /** Moves tickers and transitions along. */
    private final class Animator extends TimerTask {
        public void run() {
            // Repaints go on while a transition runs or while any screen or dialog reports that
            // its animation changed.
            boolean changed = transitionStart > 0;
            UiScreen screen = current;
            if (screen != null) {
                changed |= screen.animate();
            }
            Vector open = openDialogs();
            for (int i = 0; i < open.size(); i++) {
                changed |= ((UiScreen) open.elementAt(i)).animate();
            }
            if (changed) {
                repaint();
            }
        }
    }
}
