/*
 * Runs the real MIDlet Main inside the test's own process, under the emulator's headless runner.
 * The runner keeps record stores in memory and loads classes with the system class loader, so the
 * tests and the game share static state. A test gets the game to a screen with start or
 * startToMenu. It moves the game on with press, which calls the showing screen's keyPressed
 * directly. It then polls with waitFor or waitUntil, and every wait goes through the single
 * 15-second loop. get, getInt, set and call reach private fields and no-argument methods by
 * reflection. stop ends the game loop and the MIDlet after a test.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the real MIDlet Main in the emulator's headless mode, in-process, and
 * drives it through the screens' own keyPressed.
 */
public final class Phone {
    /**
     * These codes are passed unchanged to keyPressed, and each screen's own handler decides what
     * they mean.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** A new start of the MIDlet, with its record stores in memory; returns once the splash shows. */
    public static Main start() throws Exception {
        // The MIDlet that was current before is remembered, so a Main left over from an earlier
        // start is not taken for the new one.
        final MIDlet before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Main"});
        waitUntil(new Condition() {
            public boolean holds() {
                MIDlet now = MIDletBridge.getCurrentMIDlet();
                return now instanceof Main && now != before;
            }
        });
        // Returns only once the splash canvas is current, so a caller can cast current(main) to
        // SplashCanvas.
        Main main = (Main) MIDletBridge.getCurrentMIDlet();
        waitFor(main, SplashCanvas.class);
        return main;
    }

    /** Starts, waits out the splash and presses a key on the logo: the main menu. */
    public static MenuCanvas startToMenu() throws Exception {
        final Main main = start();
        final SplashCanvas splash = (SplashCanvas) current(main);
        waitUntil(new Condition() {
            public boolean holds() {
                return !splash.splashing;
            }
        });
        // Keys pressed while splashing is still true are ignored, so the press waits until
        // splashing has ended.
        press(main, SELECT);
        return (MenuCanvas) waitFor(main, MenuCanvas.class);
    }

    /** Ends what a test left running: the game loop, then the MIDlet if it still lives. */
    public static void stop() {
        // Does nothing unless a Main is still current. The game's hideNotify runs first, and it
        // stops the game loop before exitGame ends the MIDlet.
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        if (midlet instanceof Main) {
            Main main = (Main) midlet;
            if (main.game != null) {
                main.game.hideNotify();
            }
            main.exitGame();
        }
    }

    public static Main main() {
        return (Main) MIDletBridge.getCurrentMIDlet();
    }

    public static Displayable current(Main main) {
        return Display.getDisplay(main).getCurrent();
    }

    public static Displayable waitFor(final Main main, final Class screen) throws Exception {
        waitUntil(new Condition() {
            public boolean holds() {
                return screen.isInstance(current(main));
            }
        });
        // Reads the screen again after the wait and returns that one.
        return current(main);
    }

    public static void waitUntil(Condition condition) throws Exception {
        // Polls every 20 ms for up to 15 s. The AssertionError makes JUnit report a failure
        // instead of an error.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Presses a key on the screen showing, as the phone does, and lets it repaint. */
    public static void press(Main main, int key) throws Exception {
        Displayable screen = current(main);
        // getMethod sees only public methods, so a screen whose keyPressed is not public makes
        // this throw NoSuchMethodException.
        Method keyPressed = screen.getClass().getMethod("keyPressed", new Class[] {int.class});
        keyPressed.invoke(screen, new Object[] {new Integer(key)});
        // Repaints only if the MIDlet is still current and the key left the same screen showing.
        // That skips the repaint when a key exits the game or switches screens.
        if (screen instanceof Canvas && MIDletBridge.getCurrentMIDlet() == main && screen == current(main)) {
            ((Canvas) screen).serviceRepaints();
        }
    }

    public static void press(Main main, int key, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            press(main, key);
        }
    }

    public static Object get(Object target, String name) throws Exception {
        return field(target, name).get(target);
    }

    public static int getInt(Object target, String name) throws Exception {
        return field(target, name).getInt(target);
    }

    public static void set(Object target, String name, Object value) throws Exception {
        field(target, name).set(target, value);
    }

    public static Object call(Object target, String name) throws Exception {
        // getDeclaredMethod finds only a method declared on the object's own class, not one it
        // inherits.
        Method method = target.getClass().getDeclaredMethod(name, new Class[0]);
        method.setAccessible(true);
        return method.invoke(target, new Object[0]);
    }

    private static Field field(Object target, String name) throws Exception {
        // A Class passed as the target means a static field of that class, as used for the stub
        // connection's paid flag. getDeclaredField likewise ignores inherited fields.
        Class type = target instanceof Class ? (Class) target : target.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
