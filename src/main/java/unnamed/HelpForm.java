/*
 * Shows a help form whose title, text and Back label come from the current LanguageStrings table,
 * and Back switches the midlet to the colour picker. One instance is kept in a static field, which
 * both getInstance and the constructor fill. refreshLabels rebuilds the text, title and Back
 * command from the strings as they are at call time. staticSuperCleaningRoutine drops the instance
 * so the next getInstance builds a new form.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import multime.MultiME;

/**
 * Shows the how-to text in the current language; Back returns to the colour picker.
 */
public final class HelpForm extends Form implements CommandListener {
    private static HelpForm instance;
    private Command backCommand;
    
    static {
        MultiME.classLoaded("gf");
        
    }
    
    public static HelpForm getInstance() {
        if (instance == null) {
            instance = new HelpForm();
        }
        return instance;
    }
  
    public HelpForm() {
        super(LanguageStrings.getInstance().strings[6]);
        instance = this;
        backCommand = new Command(LanguageStrings.getInstance().strings[8], Command.BACK, 0);
        addCommand(backCommand);
        setCommandListener(this);
        append(LanguageStrings.getInstance().strings[15]);
    }

    public final void commandAction(Command cmd, Displayable src) {
        // A true result from the preview means the command is handled there, so this listener does
        // nothing more.
        if (MultiME.previewCommandAction(this, cmd, src)) {
            return;
        }
        // Compared by reference, so this keeps working after refreshLabels swaps in a new Back
        // command object.
        if (cmd == backCommand) {
            jcolorMidlet.getInstance().setScreen(ColorPickerCanvas.getInstance());
        }
    }
    
    public final void refreshLabels() {
        // Clears the help text first, so appending it again below does not leave two copies.
        deleteAll();
        // The old Back must be removed before its replacement is added, or both labels would
        // appear.
        this.removeCommand(backCommand);
        backCommand = new Command(LanguageStrings.getInstance().strings[8], Command.BACK, 0);
        this.addCommand(backCommand);
        append(LanguageStrings.getInstance().strings[15]);
        setTitle(LanguageStrings.getInstance().strings[6]);
    }
    public static void staticClinitSuperClone() {
          MultiME.classLoaded("gf");
    }
public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
