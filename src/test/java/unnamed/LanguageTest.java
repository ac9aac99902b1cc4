/*
 * Drives a first start through the language picker, then through the main menu's Language command,
 * and after each choice checks the stored language record and the labels on every screen.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class LanguageTest {

    @Test
    public void chosenLanguageIsStoredOnceAndRelabelsEveryScreen() throws Exception {
        Phone.start();
        // A saved colour is written before the MIDlet reads the store, so the saved list has a row
        // and so carries a Delete command, which an empty list lacks.
        RecordStore saved = RecordStore.openRecordStore("EXTR", true);
        byte[] colour = LanguageStrings.encodeColor("x", 1, 1, 1);
        saved.addRecord(colour, 0, colour.length);
        saved.closeRecordStore();
        // This key sequence ends on the entry stored as code 0, whose labels are Italian; a plain
        // FIRE at first start stores code 1 instead.
        Phone.press(Canvas.UP);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        assertSame(MainMenuCanvas.getInstance(), Phone.current());
        assertArrayEquals(new byte[] {0, 0, 0, 0}, Phone.records("LANG")[1]);
        assertLabels("Lingua", "Indietro", "Aiuto", "Salva", "Colori salvati", "Elimina");

        Phone.choose("Lingua");
        assertSame(LanguageCanvas.getInstance(), Phone.current());
        Phone.press(Canvas.UP);
        Phone.press(Canvas.UP);
        Phone.press(Canvas.FIRE);

        // The array is sized by the next record id, so a length of 2 shows that the second choice
        // rewrote record 1 rather than adding a record.
        byte[][] records = Phone.records("LANG");
        assertEquals(2, records.length);
        assertArrayEquals(new byte[] {0, 0, 0, 1}, records[1]);
        assertSame(MainMenuCanvas.getInstance(), Phone.current());
        assertLabels("Language", "Back", "Help", "Save", "Saved Colors", "Delete");
    }

    /**
     * Each screen's singleton is checked, including those built before the change, so a screen
     * made earlier must show the new labels too.
     */
    private static void assertLabels(String language, String back, String help, String save, String saved,
            String delete) throws Exception {
        assertNotNull(Phone.command(MainMenuCanvas.getInstance(), language));
        assertNotNull(Phone.command(InfoForm.getInstance(), back));
        assertEquals(help, HelpForm.getInstance().getTitle());
        assertNotNull(Phone.command(HelpForm.getInstance(), back));
        assertNotNull(Phone.command(ColorPickerCanvas.getInstance(), save));
        assertNotNull(Phone.command(ColorPickerCanvas.getInstance(), help));
        assertEquals(saved, RecordListScreen.getInstance().getTitle());
        assertNotNull(Phone.command(RecordListScreen.getInstance(), delete));
        assertEquals(save, SaveColorForm.getInstance().getTitle());
        assertNotNull(Phone.command(SaveColorForm.getInstance(), back));
    }
}
