/*
 * Shows one color as red, green and blue values from 0 to 255 and lets the user change them by
 * keys, by the reset command or through the input forms. The three channel fields are the state
 * every path works on. __keyPressed and __keyRepeated step them, setRgb, setColor and setHex
 * replace them, and each change calls repaint. paint then redraws the swatch, the values, the hex
 * line and the preview bars from those fields. Commands pass the current values to SaveColorForm
 * or RgbInputForm before showing those screens. The constructor sums bytes of the font image once,
 * and paint compares that sum to decide what it draws at the bottom.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Kept as one shared instance reached through getInstance. The constructor also stores itself in
 * instance, so a later direct construction replaces the object getInstance returns.
 */
public final class ColorPickerCanvas extends Canvas implements CommandListener, PublicKeys{
	/**
	 * rebuildCommands replaces these objects, and commandAction compares by identity, so it only
	 * recognizes whichever objects these fields hold at the time.
	 */
	private Command backCommand;
	private Command resetCommand;
	private Command saveCommand;
	private Command helpCommand;
	private Command websiteCommand;
	private Command inputRgbCommand;
	private Command inputHexCommand;
	
	/**
	 * Current screen width.
	 */
	private static int screenWidth;
	/**
	 * Current screen height.
	 */
	private static int screenHeight;
	/**
	 * Current font.
	 */
	private Font currentFont;
	/**
	 * Current font height.
	 */
	private int fontHeight;
	
	/**
	 * Image read from /fonts.png and cut into 8 by 9 frames by logoSprite. It stays null if
	 * createImage throws.
	 */
	private Image fontImage;
	/**
	 * Text font.
	 */
	private Font textFont;
	
	/**
	 * Stays null when loading the image fails.
	 */
	private Sprite logoSprite;
	
	/**
	 * Last game action.
	 */
	private int lastGameAction = 0;
	/**
	 * Previous screen ref.
	 */
	public Displayable previousScreen;
	
	/**
	 * Current red value.
	 */
	private int red = 0;
	/**
	 * Current green value.
	 */
	private int green = 0;
	/**
	 * Current blue value.
	 */
	private int blue = 0;
	
	/**
	 * Current selected channel. 0 = red , 1 = green, 2 = blue.
	 */
	private int selectedChannel = 0;
	
	/**
	 * Pixel widths of a label and of a three-digit value in textFont. Their sum sizes the
	 * selection box and places the preview bars to its right.
	 */
	private int labelWidth = 0;
	private int valueWidth = 0;

	/**
	 * Used only in the constructor to read up to 840 bytes of the image resource into
	 * resourceData.
	 */
	private InputStream resourceStream;
	private byte[] resourceData;
	/**
	 * Signed sum of resourceData bytes 0 through 836. Java bytes run from -128 to 127, so the sum
	 * can be negative.
	 */
	private int checksum = 0;
	/**
	 * Loop counter shared by the constructor's sum and the green and blue bar loops in paint.
	 */
	private int index = 0;
	/**
	 * Running x offset inside the glyph row in paint. It is reset to 0 at the start of the row.
	 */
	private int logoOffset = 0;
	
	static {
		// Registers the class with MultiME under this key, as staticClinitSuperClone also does.
		MultiME.classLoaded("fs");
	}
	
	/**
	 * Get instance method.
	 * @return Self instance.
	 */
	public static ColorPickerCanvas getInstance() {
		if(instance == null) {
			instance = new ColorPickerCanvas();
		}
		return instance;
	}
	
	/**
	 * Self instance.
	 */
	private static ColorPickerCanvas instance;
	
	/**
	 * Constructor.
	 */
	public ColorPickerCanvas() {
		// Set first so that getInstance returns this object even when it was built with new.
		instance = this;
		
		resourceData = new byte[840];
		resourceStream = MultiME.getResourceAsStream(this.getClass(), "/fonts.png", "fs");
		// One read call fills the buffer. If opening or reading fails, the exception is swallowed
		// and the sum is taken over whatever the buffer holds. The stream is closed either way.
		try {
			resourceStream.read(resourceData);
		}catch(Exception ignored) {}
		try {
			resourceStream.close();
		}catch(Exception ignored) {}
		
		//Checksum of the font image, checked before drawing the logo
		for(index = 0; index <= 836; index++) {
			checksum += resourceData[index];
		}
		
		// A failure is only printed and leaves fontImage and logoSprite null. Construction carries
		// on.
		try {
			fontImage = MultiME.createImage("/fonts.png", "fs");
			logoSprite = new Sprite(fontImage, 8, 9);
		}catch(Exception e) {
			MultiME.out.println("Error " + e);
		}
		
		// Normal mode keeps room for the command bar, so getWidth and getHeight below report the
		// drawable area left over.
		setFullScreenMode(false);
		
		// Stored in static fields. paint uses these stored sizes, not fresh getWidth and getHeight
		// calls.
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		textFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		fontHeight = textFont.getHeight();
		labelWidth = textFont.stringWidth("R: ");
		valueWidth = textFont.stringWidth("255");
		
		// Back, save, website and help take their labels from LanguageStrings by index, and the
		// other three use fixed English text. The priorities 0 to 6 are hints for the platform's
		// menu order, and lower means more important.
		backCommand = new Command(LanguageStrings.getInstance().strings[8], Command.BACK, 0);
		saveCommand = new Command(LanguageStrings.getInstance().strings[2], Command.OK, 4);
		websiteCommand = new Command(LanguageStrings.getInstance().strings[4], Command.OK, 6);
		helpCommand = new Command(LanguageStrings.getInstance().strings[6], Command.HELP, 5);
		inputRgbCommand = new Command("Input RGB", Command.OK, 1);
		inputHexCommand = new Command("Input HEX", Command.OK, 2);
		resetCommand = new Command("Reset", Command.OK, 3);
		this.addCommand(backCommand);
		this.addCommand(saveCommand);
		this.addCommand(websiteCommand);
		this.addCommand(resetCommand);
		this.addCommand(inputRgbCommand);
		this.addCommand(inputHexCommand);
		this.addCommand(helpCommand);
		this.setCommandListener(this);
	}

	/**
	 *  @see javax.microedition.lcdui.CommandListener#commandAction(javax.microedition.lcdui.Command, javax.microedition.lcdui.Displayable)
	 */
	public final void commandAction(Command command, Displayable displayable) {
		// Each command goes through MultiME.previewCommandAction first. This screen handles it
		// only when that call returns false.
		if(!MultiME.previewCommandAction(this, command, displayable)) {	
			if(command == backCommand) {
				// Returns to whatever the caller stored in previousScreen; MainMenuCanvas stores itself before
				// showing this screen.
				jcolorMidlet.getInstance().setScreen(previousScreen);
			}else if(command == saveCommand){
				// SaveColorForm receives the current values before it is shown.
				SaveColorForm.getInstance().setColor(red, green, blue);
				jcolorMidlet.getInstance().setScreen(SaveColorForm.getInstance());
			}else if(command == helpCommand) {
				jcolorMidlet.getInstance().setScreen(HelpForm.getInstance());
			}else if(command == resetCommand) {
				// Sets all three channels to 0 but leaves selectedChannel unchanged.
				red = green = blue = 0;
				this.repaint();
			}else if(command == inputRgbCommand) {
				// The form's fields are filled with the current values, so pressing OK there
				// without edits gives back the same color.
				RgbInputForm.getInstance().setValues(red, green, blue);
				jcolorMidlet.getInstance().setScreen(RgbInputForm.getInstance());
			}else if(command == inputHexCommand) {
				// HexInputForm is shown without being given the current color.
				jcolorMidlet.getInstance().setScreen(HexInputForm.getInstance());
			}else if(command == websiteCommand) {
				try {
					// Asks the platform to open the site. An IOException is ignored and this
					// screen stays current.
					jcolorMidlet.getInstance().platformRequest("http://www.colorapps.example/wap");
				}catch(IOException error) {}
			}
		}
	}
	
	/**
	 * @see javax.microedition.lcdui.Canvas#paint(javax.microedition.lcdui.Graphics)
	 */
	protected final void paint(Graphics graphics) {
		//Draw white background
		graphics.setColor(0xffffff);
		// Each paint redraws the whole screen, so the full stored area is cleared to white first.
		graphics.fillRect(0, 0, screenWidth, screenHeight);

		//Print info text
		graphics.setFont(textFont);
		currentFont = graphics.getFont();
		graphics.setColor(0x0);
		
		//Print red value
		if(selectedChannel == 0) {
			graphics.setColor(0x000099);
			// Dark blue box around the selected row. Rows start at a third of the height at
			// offsets 4, 18 and 32. On a 120 pixel high screen the red row sits at y 44.
			graphics.drawRect(3, (screenHeight / 3) + 4, labelWidth + valueWidth + 2, fontHeight - 2);
		}
		graphics.setColor(0x0);
		graphics.drawString("R: ", 5, (screenHeight / 3) + 4, Graphics.TOP | Graphics.LEFT);
		// The number is drawn at a fixed x of 20 rather than at labelWidth.
		graphics.drawString(red + "", 20, (screenHeight / 3) + 4, Graphics.TOP | Graphics.LEFT);
		
		
		//Print green value
		if(selectedChannel == 1) {
			graphics.setColor(0x000099);
			graphics.drawRect(3, (screenHeight / 3) + 18, labelWidth + valueWidth + 2, fontHeight - 2);
		}
		graphics.setColor(0x0);
		graphics.drawString("G: ", 5, (screenHeight / 3) + 18, Graphics.TOP | Graphics.LEFT);
		graphics.drawString(green + "", 20, (screenHeight / 3) + 18, Graphics.TOP | Graphics.LEFT);

		//Print blue value
		if(selectedChannel == 2) {
			graphics.setColor(0x000099);
			graphics.drawRect(3, (screenHeight / 3) + 32, labelWidth + valueWidth + 2, fontHeight - 2);
		}
		graphics.setColor(0x0);
		graphics.drawString("B: ", 5, (screenHeight / 3) + 32, Graphics.TOP | Graphics.LEFT);
		graphics.drawString(blue + "", 20, (screenHeight / 3) + 32, Graphics.TOP | Graphics.LEFT);
		
		//Print hex value
		graphics.drawString("HEX: ", 5, (screenHeight / 3) + 48, Graphics.TOP | Graphics.LEFT);
		// Integer.toHexString gives no leading zero, so padHex widens values under 16 to two
		// digits. Red 10, green 255 and blue 0 show as 0a ff 00.
		graphics.drawString(padHex(Integer.toHexString(red)) + " " + padHex(Integer.toHexString(green)) + " " + padHex(Integer.toHexString(blue)) , 40, (screenHeight / 3) + 48, Graphics.TOP | Graphics.LEFT);
		
		//Draw color screen
		graphics.setColor(red, green, blue);
		// The swatch fills the top third of the screen, inset 2 pixels from the left, top and
		// right.
		graphics.fillRect(2, 2, screenWidth - 4, (screenHeight / 3));
		
		//Draw red color bars
		for(int i = 0; i <= 255; i++) {
			// Each of the three 20 by 8 blocks is painted over many times and keeps the last color
			// drawn in its range. With i at 85, 170 and 255 and green and blue unchanged, the row
			// previews the current color at those three red levels.
			graphics.setColor(i, green, blue);
			if(i <= 85) {
				graphics.fillRect(labelWidth + valueWidth + 10, (screenHeight / 3) + 7, 20, 8);
			}else if(i > 85 && i <= 170) {
				graphics.fillRect(labelWidth + valueWidth + 30, (screenHeight / 3) + 7, 20, 8);
			}else {
				graphics.fillRect(labelWidth + valueWidth + 50, (screenHeight / 3) + 7, 20, 8);
			}
		}
		
		//Draw green color bars
		for(index = 0; index <= 255; index++) {
			// Same scheme for green, with the index field as counter. The blocks end at green 85,
			// 170 and 255.
			graphics.setColor(red, index, blue);
			if(index <= 85) {
				graphics.fillRect(labelWidth + valueWidth + 10, (screenHeight / 3) + 21, 20, 8);
			}else if(index > 85 && index <= 170) {
				graphics.fillRect(labelWidth + valueWidth + 30, (screenHeight / 3) + 21, 20, 8);
			}else {
				graphics.fillRect(labelWidth + valueWidth + 50, (screenHeight / 3) + 21, 20, 8);
			}
		}
		
		//Draw blue color bars
		for(index = 0; index <= 255; index++) {
			// Same scheme for blue, ending at blue 85, 170 and 255.
			graphics.setColor(red, green, index);
			if(index <= 85) {
				graphics.fillRect(labelWidth + valueWidth + 10, (screenHeight / 3) + 35, 20, 8);
			}else if(index > 85 && index <= 170) {
				graphics.fillRect(labelWidth + valueWidth + 30, (screenHeight / 3) + 35, 20, 8);
			}else {
				graphics.fillRect(labelWidth + valueWidth + 50, (screenHeight / 3) + 35, 20, 8);
			}
		}
		
		// If the constructor's sum differs from this constant, a centered line of text is drawn at
		// the bottom. Only an exact match draws the glyph row from logoSprite.
		if(checksum != -1531) {
			graphics.setColor(0x0);
			graphics.setFont(textFont);
			currentFont = graphics.getFont();
			// x is half of the width left beside the text. A 176 pixel screen and 100 pixel text
			// give x 38.
			graphics.drawString("www.colorapps.example", (screenWidth - currentFont.stringWidth("www.colorapps.example")) / 2, screenHeight - fontHeight, Graphics.TOP | Graphics.LEFT);
		}else {
			// Sixteen frames are drawn on one line with y fixed at screenHeight - 12, starting at
			// x (screenWidth - 111) / 2. logoOffset grows by 8 after most frames and by 5 after a
			// few. It runs 0, 8, 16, 24, 29 and so on, reaching 111 for the last frame.
			logoOffset = 0;
			logoSprite.setFrame(22);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2), screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 8;
			logoSprite.setFrame(22);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 8;
			logoSprite.setFrame(22);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 8;
			logoSprite.setFrame(26);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 5;
			logoSprite.setFrame(9);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 8;
			logoSprite.setFrame(0);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 8;
			logoSprite.setFrame(21);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 8;
			logoSprite.setFrame(0);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 8;
			logoSprite.setFrame(15);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 8;
			logoSprite.setFrame(7);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 8;
			logoSprite.setFrame(14);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 8;
			logoSprite.setFrame(13);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 8;
			logoSprite.setFrame(4);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 8;
			logoSprite.setFrame(26);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 5;
			logoSprite.setFrame(8);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
			logoOffset += 5;
			logoSprite.setFrame(19);
			logoSprite.setRefPixelPosition(((screenWidth - 111) / 2) + logoOffset, screenHeight - 12);
			logoSprite.paint(graphics);
		
		}
	}
	
	/**
	 * @see javax.microedition.lcdui.Canvas#keyPressed(int)
	 */
	public void keyPressed(int keyCode) {
		// Only forwards the key to MultiME.globalKeyPressed. The channel handling lives in
		// __keyPressed.
		MultiME.globalKeyPressed(this, keyCode);
	}
	
	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}
	
	/**
	 * Rebuild commands.
	 */
	public final void rebuildCommands() {
		// The old commands are removed first. Otherwise the new ones, built with the current
		// LanguageStrings text, would appear next to them.
		this.removeCommand(backCommand);
		this.removeCommand(saveCommand);
		this.removeCommand(websiteCommand);
		this.removeCommand(resetCommand);
		this.removeCommand(inputRgbCommand);
		this.removeCommand(inputHexCommand);
		this.removeCommand(helpCommand);

		// New objects go into the same fields, so commandAction matches the new commands by
		// identity.
		backCommand = new Command(LanguageStrings.getInstance().strings[8], Command.BACK, 0);
		saveCommand = new Command(LanguageStrings.getInstance().strings[2], Command.OK, 4);
		websiteCommand = new Command(LanguageStrings.getInstance().strings[4], Command.OK, 6);
		helpCommand = new Command(LanguageStrings.getInstance().strings[6], Command.HELP, 5);
		resetCommand = new Command("Reset", Command.OK, 3);
		inputRgbCommand = new Command("Input RGB", Command.OK, 1);
		inputHexCommand = new Command("Input HEX", Command.OK, 2);
		
		this.addCommand(resetCommand);
		this.addCommand(saveCommand);
		this.addCommand(websiteCommand);
		this.addCommand(backCommand);
		this.addCommand(inputRgbCommand);
		this.addCommand(inputHexCommand);
		this.addCommand(helpCommand);
		
	}
	
	/**
	 * Pad hex string if length < 2 .
	 * @param hexString Hex string.
	 * @return Two character hex string.
	 */
	private static String padHex(String hexString) {
		// A single digit gets a leading 0, so f becomes 0f. Two or more characters are returned
		// unchanged.
		if(hexString.length() < 2) {
			return "0" + hexString;
		}else {
			return hexString;
		}
	}
	
	/**
	 * Set RGB values.
	 * @param r Red value.
	 * @param g Green value.
	 * @param b Blue value.
	 */
	public final void setRgb(int r, int g, int b) {
		// Values are stored as given. paint passes them to Graphics.setColor, which rejects
		// anything outside 0 to 255, so callers must stay in that range.
		red = r;
		green = g;
		blue = b;
		this.repaint();
	}
	
	/**
	 * Set red, green, blue color.
	 * @param r Red value.
	 * @param g Green value.
	 * @param b Blue value.
	 */
	public final void setColor(int r, int g, int b) {
		// Same effect as setRgb. RgbInputForm calls this one.
		red = r;
		green = g;
		blue = b;
		this.repaint();
	}
	
	/**
	 * Set Hex color.
	 * @param hex Hex color string.
	 */
	public final void setHex(String hex) {
		// Only a six-character string is parsed, two hex digits per channel, so ff8000 gives 255,
		// 128 and 0. Any other length leaves the color unchanged but still repaints.
		if(hex.length() == 6) {
			try {
				red = Integer.valueOf(hex.substring(0, 2), 16).intValue();
				green = Integer.valueOf(hex.substring(2, 4), 16).intValue();
				blue = Integer.valueOf(hex.substring(4, 6), 16).intValue();
			}catch(Exception error) {}
		}
		this.repaint();
	}
	
	/**
	 * Repeats the registration made by the static initializer.
	 */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("fs");
    }
	
	/**
	 * Handles a key press.
	 */
	public void __keyPressed(int keyCode) {
		// FIRE opens RgbInputForm with the current values. UP and DOWN cycle the channel through 0
		// to 2 with wraparound. RIGHT and LEFT move the selected channel by one within 0 to 255.
		lastGameAction = this.getGameAction(keyCode);
		if(lastGameAction == FIRE) {
			RgbInputForm.getInstance().setValues(red, green, blue);
			jcolorMidlet.getInstance().setScreen(RgbInputForm.getInstance());
		}
		
		if(lastGameAction == UP) {
			// The checks use <= 0 and >= 2, so even a value outside 0 to 2 wraps back into range.
			if(selectedChannel <= 0) {
				selectedChannel = 2;
			}else {
				selectedChannel--;
			}
			this.repaint();
		}
		
		if(lastGameAction == DOWN) {
			if(selectedChannel >= 2) {
				selectedChannel = 0;
			}else {
				selectedChannel++;
			}
			this.repaint();
		}

		if(lastGameAction == RIGHT) {
			// The bound 254 keeps the result at most 255. At the limit nothing changes and no
			// repaint is requested.
			if(selectedChannel == 0 && red <= 254) {
				red++;
				this.repaint();
			}
			if(selectedChannel == 1 && green <= 254) {
				green++;
				this.repaint();
			}
			if(selectedChannel == 2 && blue <= 254) {
				blue++;
				this.repaint();
			}

		}
		
		if(lastGameAction == LEFT) {
			if(selectedChannel == 0 && red >= 1) {
				red--;
				this.repaint();
			}
			if(selectedChannel == 1 && green >= 1) {
				green--;
				this.repaint();
			}
			if(selectedChannel == 2 && blue >= 1) {
				blue--;
				this.repaint();
			}
		}
	
	}
	
	/**
	 * Handles a repeated key, changing the selected channel in steps of ten.
	 */
	public void __keyRepeated(int keyCode) {
		// Steps by 10 while that stays in range, then by single steps up to the limit. Red 240
		// goes to 250, then 251, one at a time to 255.
		lastGameAction = this.getGameAction(keyCode);
		if(lastGameAction == RIGHT) {
			if(selectedChannel == 0) {
				if(red <= 243) {
					red += 10;
					this.repaint();
				}else if(red <= 254) {
					red++;
					this.repaint();
				}
			}
			if(selectedChannel == 1) {
				if(green <= 243) {
					green += 10;
					this.repaint();
				}else if(green <= 254) {
					green++;
					this.repaint();
				}
			}
			if(selectedChannel == 2) {
				if(blue <= 244) {
					blue += 10;
					this.repaint();
				}else if(blue <= 254) {
					blue++;
					this.repaint();
				}
			}
		}
		
		if(lastGameAction == LEFT) {
			if(selectedChannel == 0) {
				// A step of 10 from 11 or more cannot go below 1. Below that the steps are single,
				// so 25 goes to 15, 5, 4 and so on down to 0.
				if(red >= 11) {
					red -= 10;
					this.repaint();
				}else if(red >= 1) {
					red--;
					this.repaint();
				}
			}
			if(selectedChannel == 1) {
				if(green >= 11) {
					green -= 10;
					this.repaint();
				}else if(green >= 1) {
					green--;
					this.repaint();
				}
			}
			
			if(selectedChannel == 2) {
				if(blue >= 11) {
					blue -= 10;
					this.repaint();
				}else if(blue >= 1) {
					blue--;
					this.repaint();
				}
			}
		}
	}
	
	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}
	
	public void __keyReleased(int keyCode) {
	
	}
	
	public static void staticSuperCleaningRoutine() {
		// Clears the shared sizes and the instance. The next getInstance then builds a new canvas,
		// which reads the screen size again.
		screenWidth = screenHeight = 0;
		instance = null;
	}
}
