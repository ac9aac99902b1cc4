/*
 * Runs the application: startApp picks the first screen, and every screen moves on through
 * getInstance().setScreen. An empty language store leads to LanguageCanvas. Otherwise record 1 is
 * loaded into LanguageStrings, its language is applied and MainMenuCanvas is shown. Errors put
 * ErrorAlert up with the exception text. The constructor sets the static instance, so getInstance
 * returns null until the midlet has been constructed.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;

public class jcolorMidlet extends FakeMIDlet {
    /**
     * Set by the constructor; the static initialiser and staticClinitSuperClone reset it to null.
     */
    private static jcolorMidlet instance;
    
  static{
      MultiME.classLoaded("jcolorMidlet");
      instance = null;
  }
    /**
     * The screen last passed to setScreen. Display.getCurrent can still return the one before it,
     * since setCurrent takes effect later.
     */
    Displayable currentScreen;

    public final void setScreen(Displayable screen) {
        // Stored before setCurrent is called, so a check straight after this call, as in startApp,
        // sees the new screen.
        this.currentScreen = screen;
        FakeDisplay.getDisplay(this).setCurrent(screen);
    }

    public static jcolorMidlet getInstance() {
        return instance;
    }

    public final void exit() {
        destroyApp(false);
        notifyDestroyed();
    }

    public jcolorMidlet() {
        instance = this;
    }

    protected void destroyApp(boolean unconditional) {
    }

    protected void pauseApp() {
    }

    protected void startApp() {
        LanguageStrings languageStrings = LanguageStrings.getInstance();
        try {
            LanguageRecordStore.getInstance().open();
            // With no records stored, the language screen is shown and startApp returns.
            if (LanguageRecordStore.getInstance().getRecordCount() == 0) {
                LanguageRecordStore.getInstance().close();
                instance.setScreen(LanguageCanvas.getInstance());
                return;
            }

            LanguageRecordStore.getInstance().open();
            try {
                // Record 1 is the data loadIndex parses; a failure there shows ErrorAlert, which
                // the check below detects.
                languageStrings.loadIndex(LanguageRecordStore.getInstance().getRecord(1));
            } catch(Exception e) {
                ErrorAlert.getInstance().setString(""+e);
                instance.setScreen(ErrorAlert.getInstance());
            }
            // A record that could not be read or parsed has put ErrorAlert up; the main menu must
            // not replace it.
            if (instance.currentScreen == ErrorAlert.getInstance()) {
                return;
            }
            LanguageRecordStore.getInstance().close();
            // Applies the language read from the record.
            languageStrings.setLanguage(languageStrings.language);

            LanguageRecordStore.getInstance().close();
            instance.setScreen(MainMenuCanvas.getInstance());
        } catch(Exception e) {
            ErrorAlert.getInstance().setString(""+e);
            instance.setScreen(ErrorAlert.getInstance());
            return;
        }
    }
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("jcolorMidlet");
        instance = null;
    }
public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
