/*
 * Form with three numeric fields for red, green and blue. setValues fills the fields before the
 * form is shown. OK parses them, replaces any value outside 0 to 255 with 0, and passes the result
 * to ColorPickerCanvas.setColor before showing that canvas again. Back returns to the canvas
 * without changing its color.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import multime.MultiME;

public final class RgbInputForm extends Form implements CommandListener {
	/**
	 * Red value.
	 */
	private int red;
	/**
	 * Green value.
	 */
	private int green;
	/**
	 * Blue value.
	 */
	private int blue;
	
	private Command backCommand;
	private Command okCommand;
	/**
	 * Red field.
	 */
	private TextField redField;
	/**
	 * Green field.
	 */
	private TextField greenField;
	/**
	 * Blue field.
	 */
	private TextField blueField;
	

	static {
        MultiME.classLoaded("ft");
    }
	
	/**
	 * Get instance.
	 * @return Self instance.
	 */
	public static RgbInputForm getInstance() {
		if(instance == null) {
			instance = new RgbInputForm();
		}
		return instance;
	}
	
	/**
	 * Self instance.
	 */
	private static RgbInputForm instance;
	
	/**
	 * Constructor 
	 */
	private RgbInputForm() {
		super(LanguageStrings.getInstance().strings[11]);
		instance = this;
		
		backCommand = new Command(LanguageStrings.getInstance().strings[8], Command.BACK, 0);
		okCommand = new Command("OK", Command.OK, 1);
		
		// NUMERIC allows a leading minus, and three characters still allow entries such as 999 or
		// -99, which is why OK checks the range.
		redField = new TextField("R: ", "", 3, TextField.NUMERIC);
		greenField = new TextField("G: ", "", 3, TextField.NUMERIC);
		blueField = new TextField("B: ", "", 3, TextField.NUMERIC);
		
		this.addCommand(backCommand);
		this.addCommand(okCommand);
		this.append(redField);
		this.append(greenField);
		this.append(blueField);
		
		this.setCommandListener(this);
	}

	/**
	 * @see javax.microedition.lcdui.CommandListener#commandAction(javax.microedition.lcdui.Command, javax.microedition.lcdui.Displayable)
	 */
	public final void commandAction(Command command, Displayable displayable) {
		if(!MultiME.previewCommandAction(this, command, displayable)) {
			if(command == backCommand) {
				jcolorMidlet.getInstance().setScreen(ColorPickerCanvas.getInstance());
			}else if(command == okCommand) {
				try {
					red = Integer.parseInt(redField.getString());
					green = Integer.parseInt(greenField.getString());
					blue = Integer.parseInt(blueField.getString());
				}catch(Exception error) {}
				// Each value is checked on its own. Entries of 300, 128 and -5 become 0, 128 and
				// 0.
				if(red < 0 || red > 255) {
					red = 0;
				}
				if(green < 0 || green > 255) {
					green = 0;
				}
				if(blue < 0 || blue > 255) {
					blue = 0;
				}
				// The checked values go to ColorPickerCanvas, which is then shown again.
				ColorPickerCanvas.getInstance().setColor(red, green, blue);
				jcolorMidlet.getInstance().setScreen(ColorPickerCanvas.getInstance());
			}
		}
	}
	
	/**
	 * Set RGB field values.
	 * @param r Red value.
	 * @param g Green value.
	 * @param b Blue value.
	 */
	public final void setValues(int r, int g, int b) {
		// Written as decimal text, so pressing OK without edits parses back the same numbers.
		redField.setString(r + "");
		greenField.setString(g + "");
		blueField.setString(b + "");
	}

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ft");
    }
    
    
    public static void staticSuperCleaningRoutine() {
    	// Clearing instance makes the next getInstance build a new form with empty fields.
    	instance = null;
    }
}
