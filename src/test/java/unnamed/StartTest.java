package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest {

    @Test
    public void firstStartShowsLanguagePickerAndSavedLanguageOpensMenu() throws Exception {
        Phone.start();
        assertTrue(Phone.current() instanceof LanguageCanvas);

        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        Phone.restart();

        assertTrue(Phone.current() instanceof MainMenuCanvas);
        assertNotNull(Phone.command(Phone.current(), "Lingua"));
        assertNotNull(Phone.command(Phone.current(), "Esci"));
        assertEquals("Crea Colore", LanguageStrings.getInstance().strings[0]);
    }
}
