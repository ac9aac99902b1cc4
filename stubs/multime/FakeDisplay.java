/*
 * Stand-in for the multime runtime's display lookup, which no registry serves. It hands on to
 * MIDP's Display.
 */
package multime;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class FakeDisplay {

    private FakeDisplay() {
    }

    public static Display getDisplay(MIDlet midlet) {
        return Display.getDisplay(midlet);
    }
}
