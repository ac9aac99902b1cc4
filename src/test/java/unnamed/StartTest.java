/*
 * Checks the first start, which opens the language picker and stores the choice. Later starts read
 * the stored code to skip the picker and to pick a string table.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest {

    @Test
    public void firstStartShowsLanguagePickerAndSavedLanguageOpensMenu() throws Exception {
        Phone.start();
        assertTrue(Phone.current() instanceof LanguageCanvas);

        Phone.press(Canvas.FIRE);
        // A FIRE with no move stores code 1 as four big-endian bytes in record 1.
        assertArrayEquals(new byte[] {0, 0, 0, 1}, Phone.records("LANG")[1]);
        Phone.restart();

        assertSame(MainMenuCanvas.getInstance(), Phone.current());
        assertNotNull(Phone.command(Phone.current(), "Language"));
        assertNotNull(Phone.command(Phone.current(), "Exit"));
    }

    /** Only the first four bytes of record 1 are read, big-endian; other codes give the fallback table. */
    @Test
    public void languageRecordIsReadAsBigEndianCode() throws Exception {
        Phone.start();
        Phone.press(Canvas.FIRE);
        // Bytes past the first four are ignored, so code 1 still gives the English table.
        setLanguageRecord(new byte[] {0, 0, 0, 1, 9, 9});
        Phone.restart();
        assertEquals("Create Color", LanguageStrings.getInstance().strings[0]);

        // Code 2 still opens the main menu, but its strings come from a different table.
        setLanguageRecord(new byte[] {0, 0, 0, 2});
        Phone.restart();
        assertSame(MainMenuCanvas.getInstance(), Phone.current());
        assertEquals("New Color", LanguageStrings.getInstance().strings[0]);
    }

    private static void setLanguageRecord(byte[] data) throws Exception {
        // The store is opened without creating it, so the earlier FIRE must have written record 1
        // first.
        RecordStore store = RecordStore.openRecordStore("LANG", false);
        store.setRecord(1, data, 0, data.length);
        store.closeRecordStore();
    }
}
