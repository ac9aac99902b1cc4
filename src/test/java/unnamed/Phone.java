package unnamed;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.DeviceFactory;

/**
 * Starts jcolorMidlet in MicroEmulator's headless phone and drives it as a user does.
 */
final class Phone {

    private static final String[] CLASSES = {"jcolorMidlet", "LanguageStrings", "LanguageCanvas",
        "MainMenuCanvas", "ColorPickerCanvas", "RgbInputForm", "HexInputForm", "SaveColorForm", "RecordListScreen",
        "HelpForm", "InfoForm", "ErrorAlert", "ExtrasRecordStore", "LanguageRecordStore"};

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

    /** A first start, choosing English, then Create Color: the picker opened from the main menu. */
    static void openPicker() throws Exception {
        start();
        press(Canvas.FIRE);
        press(Canvas.FIRE);
    }

    /** Ends the MIDlet and starts it again on the same phone, whose record stores are kept. */
    static void restart() throws Exception {
        clean();
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        settle();
    }

    /** Ends the running MIDlet, so its screens stop painting, then clears the singletons. */
    private static void clean() throws Exception {
        MIDletAccess running = MIDletBridge.getMIDletAccess();
        if (running != null) {
            running.destroyApp(true);
        }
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
            long end = System.currentTimeMillis() + 5000;
            while (!ran[0] && System.currentTimeMillis() < end) {
                done.wait(100);
            }
        }
        if (!ran[0]) {
            throw new AssertionError("the phone did not settle");
        }
    }

    private static Display display() {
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

    private static Vector commands(Displayable screen) throws Exception {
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

    /** Types the texts into the current form's fields, in order. */
    static void type(String[] texts) throws InterruptedException {
        Form form = (Form) current();
        for (int i = 0; i < texts.length; i++) {
            ((TextField) form.get(i)).setString(texts[i]);
        }
    }

    /** The colour of the picker's swatch, as painted. */
    static int color() {
        ColorPickerCanvas picker = ColorPickerCanvas.getInstance();
        Image image = Image.createImage(picker.getWidth(), picker.getHeight());
        picker.paint(image.getGraphics());
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 10, 10, 1, 1);
        return pixel[0] & 0xffffff;
    }

    /** The rows of the list, joined by '|'. */
    static String rows(List list) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            text.append(i == 0 ? "" : "|").append(list.getString(i));
        }
        return text.toString();
    }

    /** Selects that row of the current list, as the phone's select key does. */
    static void select(int row) throws Exception {
        List list = (List) current();
        list.setSelectedIndex(row, true);
        keys().commandAction(List.SELECT_COMMAND, list);
    }

    /** Saves the colour under that name, from the picker, through its RGB and save forms. */
    static void save(String name, int red, int green, int blue) throws Exception {
        choose("Input RGB");
        type(new String[] {"" + red, "" + green, "" + blue});
        choose("OK");
        choose("Save");
        type(new String[] {name});
        choose("Save");
    }

    /** The records of that store, by id; null where an id has none. */
    static byte[][] records(String name) throws Exception {
        RecordStore store = RecordStore.openRecordStore(name, true);
        byte[][] records = new byte[store.getNextRecordID()][];
        for (int id = 1; id < records.length; id++) {
            try {
                records[id] = store.getRecord(id);
            } catch (InvalidRecordIDException gone) {
            }
        }
        store.closeRecordStore();
        return records;
    }

    /** Chooses the command of that label on the current screen. */
    static void choose(String label) throws Exception {
        Displayable screen = current();
        Command c = command(screen, label);
        if (c == null) {
            throw new AssertionError("no command " + label + " on " + screen);
        }
        keys().commandAction(c, screen);
    }

    /** Waits for that many reports of addresses the phone was asked to open, since the listening began. */
    static synchronized Vector requests(int count) throws InterruptedException {
        if (requests == null) {
            requests = new Vector();
            Message.addListener(new MessageListener() {
                public void showMessage(int level, String title, String text, Throwable throwable) {
                    if (level == Message.INFO) {
                        synchronized (Phone.class) {
                            requests.addElement(text);
                            Phone.class.notifyAll();
                        }
                    }
                }
            });
        }
        long end = System.currentTimeMillis() + 5000;
        while (requests.size() < count && System.currentTimeMillis() < end) {
            Phone.class.wait(100);
        }
        return requests;
    }

    private static Vector requests;
}
