/*
 * Saves colours through the picker's RGB and save forms. Then checks the records in the EXTR
 * store, the order of the saved list's rows, loading a row back into the picker, and deleting
 * rows.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;

public class SavedColorsTest {

    @Before
    public void openPicker() throws Exception {
        Phone.openPicker();
        assertSame(ColorPickerCanvas.getInstance(), Phone.current());
    }

    /** From the picker opened by the menu, back to the menu and on to the saved list. */
    private static List openList() throws Exception {
        Phone.choose("Back");
        assertSame(MainMenuCanvas.getInstance(), Phone.current());
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        return (List) Phone.current();
    }

    /**
     * Delete acts on the selected row, so the row is selected first.
     */
    private static void delete(int row) throws Exception {
        ((List) Phone.current()).setSelectedIndex(row, true);
        Phone.choose("Delete");
    }

    @Test
    public void saveStoresNameAndValues() throws Exception {
        Phone.save("Sky", 10, 20, 30);
        assertSame(ColorPickerCanvas.getInstance(), Phone.current());
        // An empty name is saved too; the Save that follows, ended by Back, writes no record.
        Phone.save("", 1, 2, 3);
        Phone.choose("Save");
        Phone.type(new String[] {"Never"});
        Phone.choose("Back");
        assertSame(ColorPickerCanvas.getInstance(), Phone.current());

        byte[][] records = Phone.records("EXTR");
        // Only ids 1 and 2 exist, so the cancelled save added nothing.
        assertEquals(3, records.length);
        // Each record holds a two-byte big-endian name length and the name's bytes. Red, green and
        // blue follow as four-byte big-endian ints.
        assertArrayEquals(new byte[] {0, 3, 'S', 'k', 'y', 0, 0, 0, 10, 0, 0, 0, 20, 0, 0, 0, 30}, records[1]);
        assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0, 3}, records[2]);
        // The empty name sorts before Sky and shows as an empty row.
        assertEquals("|Sky", Phone.rows(RecordListScreen.getInstance()));
    }

    @Test
    public void selectedRowLoadsItsColour() throws Exception {
        Phone.save("b", 1, 2, 3);
        Phone.save("a", 4, 5, 6);
        Phone.save("c", 7, 8, 9);
        List list = openList();
        // Rows follow the order of the names, not the order of saving.
        assertEquals("a|b|c", Phone.rows(list));

        // Row 1 is b, saved as 1, 2, 3; Back from a picker opened this way returns to the list.
        Phone.select(1);
        assertSame(ColorPickerCanvas.getInstance(), Phone.current());
        assertEquals(0x010203, Phone.color());
        Phone.choose("Back");
        assertSame(list, Phone.current());
        Phone.choose("Back");
        assertSame(MainMenuCanvas.getInstance(), Phone.current());
    }

    @Test
    public void deleteRemovesTheRowsRecordUntilNoneAreLeft() throws Exception {
        // Nothing has been saved yet, so the kept stores hold no colours and the list opens with
        // no rows and no Delete command.
        Phone.restart();
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        assertNull(Phone.command(Phone.current(), "Delete"));
        Phone.choose("Back");
        Phone.press(Canvas.UP);
        Phone.press(Canvas.FIRE);
        Phone.save("x", 1, 1, 1);
        Phone.save("y", 2, 2, 2);
        List list = openList();
        delete(0);
        assertEquals("y", Phone.rows(list));
        byte[][] records = Phone.records("EXTR");
        // Deleting the row removed record 1, while record 2 keeps its id.
        assertNull(records[1]);
        assertNotNull(records[2]);

        delete(0);
        assertEquals("", Phone.rows(list));
        assertNull(Phone.command(list, "Delete"));
        // Choosing a language relabels the screens, yet the empty list still gets no Delete
        // command.
        Phone.choose("Back");
        Phone.choose("Language");
        Phone.press(Canvas.FIRE);
        assertNull(Phone.command(list, "Delete"));

        Phone.press(Canvas.UP);
        Phone.press(Canvas.FIRE);
        // A new save refreshes the list and brings the Delete command back.
        Phone.save("z", 3, 3, 3);
        assertEquals("z", Phone.rows(list));
        assertNotNull(Phone.command(list, "Delete"));
    }

    /** Rows are in String order of the names, and each row stays matched to its record after a delete. */
    @Test
    public void rowsSortByNameAndKeepTheirRecordsAfterADelete() throws Exception {
        // The blue values tell the records apart: b is 1, B is 2, the empty name is 3 and a is 4.
        Phone.save("b", 0, 0, 1);
        Phone.save("B", 0, 0, 2);
        Phone.save("", 0, 0, 3);
        Phone.save("a", 0, 0, 4);
        List list = openList();
        // String order puts the empty name first and capital letters before small ones.
        assertEquals("|B|a|b", Phone.rows(list));

        // Row 2 is a. After the delete, row 2 is b with blue 1, and row 0 is the empty name with
        // blue 3.
        delete(2);
        assertEquals("|B|b", Phone.rows(list));
        Phone.select(2);
        assertEquals(1, Phone.color());
        Phone.choose("Back");
        Phone.select(0);
        assertEquals(3, Phone.color());
    }
}
