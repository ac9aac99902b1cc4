/*
 * Saves a colour, then makes every record store open fail. Checks that a failed save or delete
 * shows the error alert, and that both its exit command and its dismissal end the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;

public class StorageErrorTest {

    private jcolorMidlet midlet;

    /** A saved colour, before the record stores break. */
    @Before
    public void saveAColour() throws Exception {
        Phone.openPicker();
        Phone.save("x", 1, 1, 1);
    }

    /** Record stores that can no longer be opened, from now on. */
    private void breakTheStores() {
        ((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager(new MemoryRecordStoreManager() {
            public RecordStore openRecordStore(String name, boolean create) throws RecordStoreNotFoundException {
                throw new RecordStoreNotFoundException(name);
            }
        });
        // The instance is kept while the MIDlet still runs, so the checks after it ends look at
        // this one.
        midlet = jcolorMidlet.getInstance();
    }

    private static void assertErrorAlertUp() throws Exception {
        assertSame(ErrorAlert.getInstance(), Phone.current());
        // The alert is matched by its text, which must contain the RecordStore class name; the
        // name of the RecordStoreNotFoundException thrown above begins with it.
        assertTrue(ErrorAlert.getInstance().getString().indexOf("javax.microedition.rms.RecordStore") >= 0);
    }

    /** Delete on the saved list, once the stores are broken. */
    private void failADelete() throws Exception {
        Phone.choose("Back");
        Phone.press(Canvas.DOWN);
        // The list has the saved row, so it shows a Delete command to choose once the stores
        // break.
        Phone.press(Canvas.FIRE);
        breakTheStores();
        Phone.choose("Delete");
        assertErrorAlertUp();
    }

    @Test
    public void failedSaveLeavesTheErrorAlertUp() throws Exception {
        Phone.choose("Save");
        Phone.type(new String[] {"y"});
        breakTheStores();
        Phone.choose("Save");
        assertErrorAlertUp();
    }

    @Test
    public void errorAlertExitEndsTheMidlet() throws Exception {
        failADelete();
        // The alert's exit command carries this label although English was chosen at start.
        Phone.choose("Esci");
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }

    @Test
    public void dismissingTheErrorAlertEndsTheMidlet() throws Exception {
        failADelete();
        // The dismiss command is delivered straight to the alert's own handler.
        ErrorAlert.getInstance().commandAction(Alert.DISMISS_COMMAND, ErrorAlert.getInstance());
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
