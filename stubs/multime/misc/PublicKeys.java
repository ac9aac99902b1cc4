/*
 * Stand-in for the multime runtime's key interface, which no registry serves: the canvases
 * implement it, and MultiME hands each key event on to it.
 */
package multime.misc;

public interface PublicKeys {

    void __keyPressed(int keyCode);

    void __keyRepeated(int keyCode);

    void __keyReleased(int keyCode);
}
