/*
 * Tests the main menu bar reached after a first start: moving along it and opening entries, the
 * Info screen, the More Games command, and Exit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

    private static final String SITE = "http://www.colorapps.example/wap";

    @Before
    public void openMenu() throws Exception {
        Phone.start();
        // FIRE on the first-start language picker stores English and opens the main menu.
        Phone.press(Canvas.FIRE);
        assertSame(MainMenuCanvas.getInstance(), Phone.current());
    }

    @Test
    public void menuBarStopsAtItsEndsAndOpensEntries() throws Exception {
        // UP at the first entry stays there, so FIRE still opens the picker.
        Phone.press(Canvas.UP);
        Phone.press(Canvas.FIRE);
        assertSame(ColorPickerCanvas.getInstance(), Phone.current());
        Phone.choose("Back");
        assertSame(MainMenuCanvas.getInstance(), Phone.current());

        // The saved list is the entry that one DOWN reaches; three DOWNs and then an UP land on it
        // only if the bar holds at its last entry instead of moving past it.
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.UP);
        Phone.press(Canvas.FIRE);
        assertSame(RecordListScreen.getInstance(), Phone.current());
        Phone.choose("Back");
        assertSame(MainMenuCanvas.getInstance(), Phone.current());
    }

    @Test
    public void infoShowsAboutTextAndReturns() throws Exception {
        Phone.choose("Info");
        Form info = (Form) Phone.current();
        assertSame(InfoForm.getInstance(), info);
        assertTrue(((StringItem) info.get(0)).getText().startsWith("MobiColor v. 1.0"));
        Phone.choose("Back");
        assertSame(MainMenuCanvas.getInstance(), Phone.current());
    }

    @Test
    public void moreGamesAsksThePhoneToOpenTheSite() throws Exception {
        // The first call starts collecting the phone's INFO messages; counting from the size at
        // this point leaves out reports from earlier tests.
        int before = Phone.requests(0).size();
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        Phone.choose("More Games");
        Phone.press(Canvas.UP);
        Phone.press(Canvas.UP);
        Phone.press(Canvas.FIRE);
        Phone.choose("More Games");

        // The wait ends once three new reports arrive or after five seconds, and each report must
        // end with a space and the site address.
        assertEquals(before + 3, Phone.requests(before + 3).size());
        for (int i = before; i < before + 3; i++) {
            assertTrue(((String) Phone.requests(0).elementAt(i)).endsWith(" " + SITE));
        }
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        jcolorMidlet midlet = jcolorMidlet.getInstance();
        Phone.choose("Exit");
        // A destroyed MIDlet has no context left in the bridge.
        assertNull(MIDletBridge.getMIDletContext(midlet));
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
