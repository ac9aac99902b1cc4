/*
 * Stand-in for the multime runtime, which no registry serves. It runs one MIDlet alone, so each
 * call hands on to MIDP's own: record stores, images, resources and the canvas's key methods.
 */
package multime;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import multime.misc.PublicKeys;

public final class MultiME {

    /**
     * The console.
     */
    public static final PrintStream out = System.out;

    private MultiME() {
    }

    /**
     * Only one MIDlet runs here, so there is nothing to record.
     */
    public static void classLoaded(String classId) {
    }

    public static RecordStore openRecordStore(String name, boolean createIfNecessary, String classId)
            throws RecordStoreException {
        return RecordStore.openRecordStore(name, createIfNecessary);
    }

    public static Image createImage(String path, String classId) throws IOException {
        return Image.createImage(path);
    }

    public static InputStream getResourceAsStream(Class owner, String path, String classId) {
        return owner.getResourceAsStream(path);
    }

    /**
     * No suite-wide command takes a screen's command here, so the screen always handles it.
     */
    public static boolean previewCommandAction(Displayable screen, Command command, Displayable displayable) {
        return false;
    }

    public static void globalKeyPressed(PublicKeys canvas, int keyCode) {
        canvas.__keyPressed(keyCode);
    }

    public static void globalKeyRepeated(PublicKeys canvas, int keyCode) {
        canvas.__keyRepeated(keyCode);
    }

    public static void globalKeyReleased(PublicKeys canvas, int keyCode) {
        canvas.__keyReleased(keyCode);
    }
}
