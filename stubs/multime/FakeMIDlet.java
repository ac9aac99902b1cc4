/*
 * Stand-in for the multime runtime's MIDlet base class, which no registry serves. It is the MIDP
 * MIDlet itself, so the host starts jcolorMidlet as a MIDlet.
 */
package multime;

import javax.microedition.midlet.MIDlet;

public abstract class FakeMIDlet extends MIDlet {
}
