/*
 * Builds one shared alert that other screens fill with an error text and then show. Choosing its
 * exit command, or the alert's dismiss command, ends the application through jcolorMidlet.exit.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import multime.MultiME;

public final class ErrorAlert  extends Alert implements CommandListener {
    
    private Command exitCommand;
    
    private static ErrorAlert instance;

    static {
        MultiME.classLoaded("ga");
    }
    
    public static ErrorAlert getInstance() {
        
        if ( instance == null ) {
            
            instance = new ErrorAlert();
        }
        
        return instance;
    }
    
    private ErrorAlert () {
        super("DB Error", "DB Error ", null, AlertType.INFO );
        
        // FOREVER keeps the alert up until a command is chosen, so the error text is never lost to
        // a timeout.
        this.setTimeout( Alert.FOREVER );
        
        exitCommand = new Command( "Esci", Command.EXIT, 0 );
        
        addCommand( exitCommand );
        
        this.setCommandListener( this );
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        
        // When MultiME.previewCommandAction returns true, the command counts as handled and
        // nothing below runs.
        if ( MultiME.previewCommandAction( this, command, displayable ) ) {
            return;
        }
        
        if ( command == exitCommand || command == Alert.DISMISS_COMMAND ) {
            
            jcolorMidlet.getInstance().exit();
        }
        
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ga");
    }

    public static void staticSuperCleaningRoutine() {
        // Dropping the reference makes the next getInstance build a fresh alert.
        instance = null;
    }

}
