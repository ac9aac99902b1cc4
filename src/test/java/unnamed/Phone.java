package unnamed;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

/**
 * Starts jcolorMidlet in MicroEmulator's headless phone and drives it as a user does.
 */
final class Phone {

    private static final String[] CLASSES = {"jcolorMidlet", "LanguageStrings", "LanguageCanvas",
        "MainMenuCanvas", "ColorPickerCanvas", "ft", "HexInputForm", "SaveColorForm", "RecordListScreen",
        "EmptyNoticeForm", "InfoForm", "ErrorAlert", "ExtrasRecordStore", "LanguageRecordStore"};

    private Phone() {
    }

    /** A first start, with empty record stores. */
    static void start() throws Exception {
        if (DeviceFactory.getDevice() != null) {
            clean();
        }
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.jcolorMidlet"});
        settle();
    }

    /** Ends the MIDlet and starts it again on the same phone, whose record stores are kept. */
    static void restart() throws Exception {
        clean();
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        settle();
    }

    private static void clean() throws Exception {
        for (int i = 0; i < CLASSES.length; i++) {
            Class.forName("unnamed." + CLASSES[i]).getMethod("staticSuperCleaningRoutine").invoke(null);
        }
    }

    /** Waits until the screen changes asked for so far have been made. */
    static void settle() throws InterruptedException {
        final Object done = new Object();
        final boolean[] ran = {false};
        synchronized (done) {
            display().callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        ran[0] = true;
                        done.notifyAll();
                    }
                }
            });
            while (!ran[0]) {
                done.wait(5000);
            }
        }
    }

    static Display display() {
        return Display.getDisplay(jcolorMidlet.getInstance());
    }

    static Displayable current() throws InterruptedException {
        settle();
        return display().getCurrent();
    }

    private static DisplayAccess keys() {
        return MIDletBridge.getMIDletAccess(jcolorMidlet.getInstance()).getDisplayAccess();
    }

    /** Presses the key of that game action on the current canvas. */
    static void press(int gameAction) throws InterruptedException {
        keys().keyPressed(((Canvas) current()).getKeyCode(gameAction));
        settle();
    }

    /** Holds the key of that game action down long enough for one repeat. */
    static void hold(int gameAction) throws InterruptedException {
        keys().keyRepeated(((Canvas) current()).getKeyCode(gameAction));
        settle();
    }

    static Vector commands(Displayable screen) throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        return (Vector) m.invoke(screen);
    }

    static Command command(Displayable screen, String label) throws Exception {
        Vector all = commands(screen);
        for (int i = 0; i < all.size(); i++) {
            if (((Command) all.elementAt(i)).getLabel().equals(label)) {
                return (Command) all.elementAt(i);
            }
        }
        return null;
    }

    /** Chooses the command of that label on the current screen. */
    static Displayable choose(String label) throws Exception {
        Displayable screen = current();
        Command c = command(screen, label);
        if (c == null) {
            throw new AssertionError("no command " + label + " on " + screen);
        }
        keys().commandAction(c, screen);
        return current();
    }
}
