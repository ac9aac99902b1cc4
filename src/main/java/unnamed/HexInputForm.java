/*
 * Shows a form with one text field labelled HEX that takes up to six characters. OK hands the
 * typed text to ColorPickerCanvas.setHex and returns to that canvas. Back returns to the canvas
 * without passing anything. The title and Back label are read from LanguageStrings at
 * construction, so setLanguage must have run before the first getInstance.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import multime.MultiME;

public final class HexInputForm extends Form implements CommandListener {

    private Command backCommand;
    private Command okCommand;
    
    private TextField hexField;
    
    private static HexInputForm instance;

    static {
        MultiME.classLoaded("gb");
    }

    public static HexInputForm getInstance() {
        if (instance == null) {
            instance = new HexInputForm();
        }

        return instance;
    }

    private HexInputForm() {
        super(LanguageStrings.getInstance().strings[12]);

        // Set inside the constructor, so the object is the shared instance from the moment it
        // exists.
        instance = this;

        backCommand = new Command(LanguageStrings.getInstance().strings[8], Command.BACK, 0);

        okCommand = new Command("OK", Command.OK, 1);

        // Maximum length 6 with constraint ANY: any characters are accepted, and this form does no
        // format check before setHex.
        hexField = new TextField("HEX: ", "", 6, TextField.ANY);

        addCommand(backCommand);
        addCommand(okCommand);

        append(hexField);

        this.setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {

        if (MultiME.previewCommandAction(this, command, displayable)) {

            return;
        }

        if ( command == backCommand ) {
            
            jcolorMidlet.getInstance().setScreen(ColorPickerCanvas.getInstance());
            
        } else if ( command == okCommand ) {
            
            ColorPickerCanvas.getInstance().setHex( hexField.getString() );
            
            jcolorMidlet.getInstance().setScreen(ColorPickerCanvas.getInstance());
            
        }

    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("gb");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }

}
