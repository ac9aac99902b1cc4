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

    /** A saved colour on the list, then record stores that can no longer be opened, then Delete. */
    @Before
    public void failADelete() throws Exception {
        Phone.openPicker();
        Phone.save("x", 1, 1, 1);
        Phone.choose("Back");
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        ((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager(new MemoryRecordStoreManager() {
            public RecordStore openRecordStore(String name, boolean create) throws RecordStoreNotFoundException {
                throw new RecordStoreNotFoundException(name);
            }
        });
        midlet = jcolorMidlet.getInstance();
        Phone.choose("Delete");
        assertSame(ErrorAlert.getInstance(), Phone.current());
        assertTrue(ErrorAlert.getInstance().getString().indexOf("javax.microedition.rms.RecordStore") >= 0);
    }

    @Test
    public void errorAlertExitEndsTheMidlet() throws Exception {
        Phone.choose("Esci");
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }

    @Test
    public void dismissingTheErrorAlertEndsTheMidlet() throws Exception {
        ErrorAlert.getInstance().commandAction(Alert.DISMISS_COMMAND, ErrorAlert.getInstance());
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
