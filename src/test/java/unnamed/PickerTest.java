/*
 * Opens the colour picker from the main menu and drives it. Arrow keys and held keys step the red,
 * green and blue channels, and the RGB and HEX forms set the colour. Each path keeps its own
 * limits and fallbacks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

public class PickerTest {

    @Before
    public void openPicker() throws Exception {
        Phone.openPicker();
        assertSame(ColorPickerCanvas.getInstance(), Phone.current());
    }

    /**
     * Opens the RGB form, fills its three fields in order and confirms with OK.
     */
    private static void typeRgb(String red, String green, String blue) throws Exception {
        Phone.choose("Input RGB");
        Phone.type(new String[] {red, green, blue});
        Phone.choose("OK");
    }

    private static void typeHex(String hex) throws Exception {
        Phone.choose("Input HEX");
        Phone.type(new String[] {hex});
        Phone.choose("OK");
    }

    @Test
    public void keysMakeAColour() throws Exception {
        // Red is selected first. LEFT at 0 stays at 0 and two RIGHTs make 2. DOWN moves to green,
        // where a held RIGHT adds 10, and DOWN then RIGHT make blue 1, giving 0x020a01.
        Phone.press(Canvas.LEFT);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.DOWN);
        Phone.hold(Canvas.RIGHT);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.RIGHT);
        assertEquals(0x020a01, Phone.color());
        // Blue 1 cannot drop by ten without going under 1, so the held key takes a single step to
        // 0.
        Phone.hold(Canvas.LEFT);
        assertEquals(0x020a00, Phone.color());

        Phone.choose("Reset");
        assertEquals(0, Phone.color());
    }

    @Test
    public void channelSelectionWrapsAround() throws Exception {
        // UP from red wraps to blue, and DOWN from blue wraps to red.
        Phone.press(Canvas.UP);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.RIGHT);
        assertEquals(0x010001, Phone.color());
    }

    /** Ten-steps stop at 253 for red and green and 254 for blue, and at 1 going down; single steps finish. */
    @Test
    public void heldKeysStepByTenWithinEachChannelsLimits() throws Exception {
        // Red 243 takes a ten-step to its limit of 253, and later held keys take single steps up
        // to 255. Green 244 would pass 253, so it takes one step to 245, while blue 244 reaches
        // its limit of 254.
        typeRgb("243", "244", "244");
        Phone.hold(Canvas.RIGHT);
        assertEquals(0xfdf4f4, Phone.color());
        Phone.hold(Canvas.RIGHT);
        Phone.hold(Canvas.RIGHT);
        Phone.hold(Canvas.RIGHT);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.DOWN);
        Phone.hold(Canvas.RIGHT);
        Phone.press(Canvas.DOWN);
        Phone.hold(Canvas.RIGHT);
        assertEquals(0xfff5fe, Phone.color());
        Phone.hold(Canvas.RIGHT);
        assertEquals(0xfff5ff, Phone.color());

        // Blue is still selected, so DOWN wraps to red. Red 11 drops by ten to 1, the next held
        // keys go from 1 to 0 and stay there, and green 10 can only step once, to 9.
        typeRgb("11", "10", "0");
        Phone.press(Canvas.DOWN);
        Phone.hold(Canvas.LEFT);
        assertEquals(0x010a00, Phone.color());
        Phone.hold(Canvas.LEFT);
        Phone.hold(Canvas.LEFT);
        Phone.press(Canvas.DOWN);
        Phone.hold(Canvas.LEFT);
        assertEquals(0x000900, Phone.color());
    }

    @Test
    public void rgbFormSetsThePicker() throws Exception {
        // Two RIGHTs set red to 2, and FIRE opens the RGB form filled from the picker's colour.
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.FIRE);
        Form form = (Form) Phone.current();
        assertSame(RgbInputForm.getInstance(), form);
        assertEquals("2", ((TextField) form.get(0)).getString());
        assertEquals("0", ((TextField) form.get(2)).getString());
        Phone.type(new String[] {"10", "20", "30"});
        Phone.choose("OK");
        assertSame(ColorPickerCanvas.getInstance(), Phone.current());
        assertEquals(0x0a141e, Phone.color());

        Phone.choose("Input RGB");
        Phone.type(new String[] {"99", "99", "99"});
        // Back drops the typed values and leaves the colour as it was.
        Phone.choose("Back");
        assertSame(ColorPickerCanvas.getInstance(), Phone.current());
        assertEquals(0x0a141e, Phone.color());

        // The empty green field stops parsing after red, so green and blue keep the form's last
        // values, 20 and 30.
        typeRgb("40", "", "50");
        assertEquals(0x28141e, Phone.color());
    }

    /** Out-of-range values become 0; a field that is not a number stops parsing, keeping the form's last values. */
    @Test
    public void rgbFormZeroesOutOfRangeAndStopsAtNonNumbers() throws Exception {
        // 300 and -5 are out of range and become 0, giving 0x008000.
        typeRgb("300", "128", "-5");
        assertEquals(0x008000, Phone.color());
        // RIGHT makes the picker's red 1, but "-" stops parsing at once. The form then sends its
        // own stored 0, 128 and 0, so red returns to 0.
        Phone.press(Canvas.RIGHT);
        typeRgb("-", "7", "9");
        assertEquals(0x008000, Phone.color());
    }

    @Test
    public void hexFormSetsThePicker() throws Exception {
        typeHex("FF8000");
        assertSame(ColorPickerCanvas.getInstance(), Phone.current());
        assertEquals(0xff8000, Phone.color());

        // A five-character entry leaves the colour unchanged.
        typeHex("12345");
        assertEquals(0xff8000, Phone.color());

        Phone.choose("Input HEX");
        assertSame(HexInputForm.getInstance(), Phone.current());
        Phone.choose("Back");
        assertSame(ColorPickerCanvas.getInstance(), Phone.current());
    }

    /** Six characters parse pair by pair; a pair that is not hex stops there and keeps the channels before it. */
    @Test
    public void hexFormKeepsPairsBeforeABadOne() throws Exception {
        typeHex("0a0b0c");
        typeHex("12zz56");
        assertEquals(0x120b0c, Phone.color());
    }

    @Test
    public void helpShowsHowToUseAndReturns() throws Exception {
        Phone.choose("Help");
        Form help = (Form) Phone.current();
        assertSame(HelpForm.getInstance(), help);
        assertTrue(((StringItem) help.get(0)).getText().startsWith("How to use."));
        Phone.choose("Back");
        assertSame(ColorPickerCanvas.getInstance(), Phone.current());
    }
}
