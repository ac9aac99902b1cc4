/*
 * Shows the localized info text, strings[9], with a Back command that returns to MainMenuCanvas.
 * reset rebuilds that content after the language changes.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import multime.MultiME;

public final class InfoForm extends Form implements CommandListener {

    private Command backCommand;

    private static InfoForm instance;

    static {
        MultiME.classLoaded("fx");
    }

    public static InfoForm getInstance() {

        if (instance == null) {
            instance = new InfoForm();

        }

        return instance;
    }

    public InfoForm() {
        super("Info");

        // The constructor is public, so setting instance here keeps getInstance returning this
        // object even when the form is created with new.
        instance = this;

        backCommand = new Command(
                LanguageStrings.getInstance().strings[8], Command.BACK, 0);

        addCommand(backCommand);

        this.setCommandListener(this);

        append(LanguageStrings.getInstance().strings[9]);

    }

    public final void commandAction(Command command, Displayable displayable) {

        if (MultiME.previewCommandAction(this, command, displayable)) {
            return;
        }

        if (command == backCommand) {

            jcolorMidlet.getInstance().setScreen(MainMenuCanvas.getInstance());

        }

    }

    public final void reset() {

        this.deleteAll();

        // A Command's label cannot be changed, so the old Back command is removed and a new one is
        // added with the current strings[8]. deleteAll above clears the old text first, so it is
        // not shown twice.
        this.removeCommand(backCommand);

        backCommand = new Command(
                LanguageStrings.getInstance().strings[8], Command.BACK, 0);

        addCommand(backCommand);

        append(LanguageStrings.getInstance().strings[9]);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("fx");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
