/*
 * Asks for a name and saves it, with the current red, green and blue values, as one record in
 * ExtrasRecordStore. Call setColor before showing the form: the values are 0 until it is first
 * called and then keep the last values set. After a save the record list is reloaded, and
 * ColorPickerCanvas is shown unless a store error left ErrorAlert on screen. reset relabels the
 * form after a language change.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import multime.MultiME;

public final class SaveColorForm extends Form implements CommandListener {
    
    /**
     * Colour components copied in by setColor and saved as they are; this class applies no range
     * check.
     */
    private int red;
    private int green;
    private int blue;
    
    private Command backCommand;
    private Command saveCommand;
    
    private TextField nameField;
    
    private static SaveColorForm instance;

    static {
        MultiME.classLoaded("gc");
    }
    
    public static SaveColorForm getInstance() {
        if (instance == null) {
            instance = new SaveColorForm();
        }
        
        return instance;
    }
    
    private SaveColorForm() {
        super(LanguageStrings.getInstance().strings[2]);
        
        instance = this;
        
        backCommand = new Command(LanguageStrings.getInstance().strings[8], Command.BACK, 0);
        saveCommand = new Command(LanguageStrings.getInstance().strings[2], Command.OK, 1);
        
        // The name field holds at most 40 characters of any kind.
        nameField = new TextField(LanguageStrings.getInstance().strings[14], "", 40, TextField.ANY);
        
        addCommand(backCommand);
        addCommand(saveCommand);
        
        append(nameField);
        
        this.setCommandListener(this);
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        
        if (MultiME.previewCommandAction(this, command, displayable)) {
            
            return;
        }
        
        if ( command == backCommand ) {
            
            jcolorMidlet.getInstance().setScreen(ColorPickerCanvas.getInstance());
            
        } else if (command == saveCommand) {
            
            try {

                // The store is opened for this single write and closed right after it.
                ExtrasRecordStore.getInstance().open();

                // encodeColor runs before addRecord, so an encoding failure goes to the catch
                // below and no record is written.
                ExtrasRecordStore.getInstance().addRecord(LanguageStrings.encodeColor(nameField.getString(), red, green, blue));

                ExtrasRecordStore.getInstance().close();
                
            } catch ( Exception e ) {
                
                // ExtrasRecordStore already shows its own errors; this catch covers the encoding
                // step and anything else thrown here.
                ErrorAlert.getInstance().setString("" + e);
                
                jcolorMidlet.getInstance().setScreen(ErrorAlert.getInstance());
            }
            
            // Runs after the try whether or not saving succeeded. The picker is shown again only
            // if no store error put ErrorAlert up, so the alert is not replaced.
            RecordListScreen.getInstance().reload();
            
            if (jcolorMidlet.getInstance().currentScreen != ErrorAlert.getInstance()) {
                jcolorMidlet.getInstance().setScreen(ColorPickerCanvas.getInstance());
            }
        }
        
    }
    
    /**
     * Only stores the values; nothing is saved until the save command is chosen.
     */
    public final void setColor( int red, int green, int blue ) {
        
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
    
    public final void reset() {
        
        // deleteAll removes nameField, so it is appended again below. The same field object is
        // reused, keeping any text already typed.
        this.deleteAll();
        
        this.removeCommand(backCommand);
        this.removeCommand(saveCommand);
        
        // Command labels cannot be changed, so new commands are built from the current strings[8]
        // and strings[2].
        backCommand = new Command(LanguageStrings.getInstance().strings[8], Command.BACK, 0);
        saveCommand = new Command(LanguageStrings.getInstance().strings[2], Command.OK, 1);
        
        nameField.setLabel(LanguageStrings.getInstance().strings[14]);
        
        addCommand(backCommand);
        addCommand(saveCommand);
        
        append(nameField);
        
        this.setTitle(LanguageStrings.getInstance().strings[2]);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("gc");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
