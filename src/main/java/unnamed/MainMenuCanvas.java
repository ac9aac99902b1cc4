/*
 * Main menu with three text entries, one of them highlighted by a bar, and the same glyph row at
 * the bottom as the color picker. selectedIndex is the only menu state. __keyPressed moves it
 * between 0 and maxIndex and repaints, and on FIRE it opens the picker, the record list or the
 * website depending on that index. Commands offer info, language choice, website and exit, and
 * rebuildCommands replaces the three whose labels come from LanguageStrings. The screen is a
 * single instance reached through getInstance.
 */
package unnamed;

import java.io.IOException;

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
 * The constructor stores itself in instance, so a canvas built with new also becomes the one
 * getInstance returns.
 */
public final class MainMenuCanvas extends Canvas implements CommandListener, PublicKeys {
	/**
	 * Commands.
	 */
	private Command infoCommand;
	/**
	 * rebuildCommands replaces exit, website and language. infoCommand keeps its original object
	 * and fixed label.
	 */
	private Command exitCommand;
	private Command websiteCommand;
	private Command languageCommand;
	/**
	 * Screen width.
	 */
	private static int screenWidth;
	/**
	 * Screen height.
	 */
	private static int screenHeight;
	/**
	 * Font height.
	 */
	private int fontHeight;
	/**
	 * Paint index.
	 */
	private int paintIndex = 0;
	/**
	 * Selected index.
	 */
	private int selectedIndex = 0;
	/**
	 * Last game action.
	 */
	private int lastGameAction = 0;

	/**
	 * Current font.
	 */
	private Font font;
	
	/**
	 * The same /fonts.png image, loaded here under this class's key. It stays null if loading
	 * throws.
	 */
	private Image logoImage;
	
	private Sprite logoSprite;
	/**
	 * X offset within the glyph row, reset to 0 on each paint.
	 */
	private int logoOffset = 0;
	
	/**
	 * Highest selectable index. paint draws three entries, indices 0 to 2.
	 */
	private int maxIndex = 2;
	
	static {
		MultiME.classLoaded("fu");
	}
	
	/**
	 * Get instance.
	 * @return Self instance.
	 */
	public static MainMenuCanvas getInstance() {
		if(instance == null) {
			instance = new MainMenuCanvas();
		}
		return instance;
	}
	
	/**
	 * Self instance.
	 */
	private static MainMenuCanvas instance;

	/**
	 *  Constructor.
	 */
	public MainMenuCanvas() {
		instance = this;
		this.setTitle("MobiColor");
		try {
			logoImage = MultiME.createImage("/fonts.png", "fu");
			// Frames are 8 by 9 cells of the same font image that ColorPickerCanvas uses.
			logoSprite = new Sprite(logoImage, 8, 9);
		}catch(Exception e) {
			MultiME.out.println("Error " + e);
		}
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		fontHeight = font.getHeight();
		setFullScreenMode(false);
		
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		
		// Exit, website and language labels come from LanguageStrings, while info uses fixed text.
		// Info and exit share priority 0.
		exitCommand = new Command(LanguageStrings.getInstance().strings[5], Command.EXIT, 0);
		infoCommand = new Command("Info", Command.OK, 0);
		websiteCommand = new Command(LanguageStrings.getInstance().strings[4], Command.OK, 2);
		languageCommand = new Command(LanguageStrings.getInstance().strings[7], Command.OK, 1);
		this.addCommand(infoCommand);
		this.addCommand(languageCommand);
		this.addCommand(websiteCommand);
		this.addCommand(exitCommand);
		this.setCommandListener(this);
	}
	
	/**
	 * @see javax.microedition.lcdui.CommandListener#commandAction(javax.microedition.lcdui.Command, javax.microedition.lcdui.Displayable)
	 */
	public final void commandAction(Command command, Displayable displayable) {
		// Each command goes through MultiME.previewCommandAction first and is handled here only
		// when that call returns false.
		if(!MultiME.previewCommandAction(this, command, displayable)) {
			// Exit ends the application.
			if(command == exitCommand) {
				jcolorMidlet.getInstance().exit();
			}else if(command == infoCommand) {
				jcolorMidlet.getInstance().setScreen(InfoForm.getInstance());
			}else if(command == languageCommand) {
				jcolorMidlet.getInstance().setScreen(LanguageCanvas.getInstance());
			}else if(command == websiteCommand) {
				try {
					// An IOException from the platform request is ignored and the menu stays
					// current.
					jcolorMidlet.getInstance().platformRequest("http://www.colorapps.example/wap");
				}catch(IOException ignore) {
				}
			}
		}
	}
	
	/**
	 * @see javax.microedition.lcdui.Canvas#paint(javax.microedition.lcdui.Graphics)
	 */
	protected final void paint(Graphics graphics) {
		// paintIndex counts rows as they are drawn. The row whose index equals selectedIndex gets
		// white text on the blue bar, and the others get black.
		paintIndex = 0;
		graphics.setFont(font);
		graphics.setColor(0xffffff);
		graphics.fillRect(0, 0, screenWidth, screenHeight);
		
		//Selected color bar
		graphics.setColor(0x000099);
		// The bar starts at fontHeight times selectedIndex and is 2 pixels taller than a row. With
		// fontHeight 16 and the second entry selected, it spans y 16 to 33.
		graphics.fillRect(0, fontHeight * selectedIndex, screenWidth, fontHeight + 2);
		
		if(paintIndex == selectedIndex) {
			graphics.setColor(0xffffff);
		}else {
			graphics.setColor(0x0);
		}
		// Text sits 2 pixels in from the left and 2 below the row top. The entries use strings 0,
		// 1 and 4, and entry 2 shares its label and action with websiteCommand.
		graphics.drawString(LanguageStrings.getInstance().strings[0], 2, (fontHeight * paintIndex) + 2, Graphics.TOP | Graphics.LEFT);
		paintIndex++;
		if(paintIndex == selectedIndex) {
			graphics.setColor(0xffffff);
		}else {
			graphics.setColor(0x0);
		}
		graphics.drawString(LanguageStrings.getInstance().strings[1], 2, (fontHeight * paintIndex) + 2, Graphics.TOP | Graphics.LEFT);
		paintIndex++;
		if(paintIndex == selectedIndex) {
			graphics.setColor(0xffffff);
		}else {
			graphics.setColor(0x0);
		}
		graphics.drawString(LanguageStrings.getInstance().strings[4], 2, (fontHeight * paintIndex) + 2, Graphics.TOP | Graphics.LEFT);
		paintIndex++;
		if(paintIndex == selectedIndex) {
			graphics.setColor(0xffffff);
		}else {
			graphics.setColor(0x0);
		}
		
		// The same glyph row as ColorPickerCanvas, drawn here without any checksum condition. Offsets run from 0
		// to 111, starting at (screenWidth - 111) / 2 with y at screenHeight - 12.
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
	
	/**
	 * @see javax.microedition.lcdui.Canvas#keyPressed(int)
	 */
	public void keyPressed(int keyCode) {
		// Only forwards the key to MultiME.globalKeyPressed. Menu navigation lives in
		// __keyPressed.
		MultiME.globalKeyPressed(this, keyCode);
	}
	
	/**
	 * Rebuild commands.
	 */
	public final void rebuildCommands() {
		// Only these three are replaced. infoCommand stays with its fixed label.
		this.removeCommand(exitCommand);
		this.removeCommand(websiteCommand);
		this.removeCommand(languageCommand);
		
		// commandAction compares by identity, so the fields must hold the newly added objects.
		exitCommand = new Command(LanguageStrings.getInstance().strings[5], Command.EXIT, 0);
		websiteCommand = new Command(LanguageStrings.getInstance().strings[4], Command.OK, 2);
		languageCommand = new Command(LanguageStrings.getInstance().strings[7], Command.OK, 1);
		
		this.addCommand(languageCommand);
		this.addCommand(websiteCommand);
		this.addCommand(exitCommand);
	}
	
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("fu");
    }
	
	/**
	 * Handles a key press: moves the selection or opens the selected entry.
	 */
	public void __keyPressed(int keyCode) {
		// UP and DOWN stop at 0 and maxIndex without wrapping, and repaint only when the index
		// actually moves.
		lastGameAction = this.getGameAction(keyCode);
		
		if(lastGameAction == UP && selectedIndex > 0) {
			selectedIndex--;
			this.repaint();
		}
		
		if(lastGameAction == DOWN && selectedIndex < maxIndex) {
			selectedIndex++;
			this.repaint();
		}
		
		if(lastGameAction == FIRE) {
			switch(selectedIndex) {
			case 0 : {
				// The Back command of ColorPickerCanvas returns to previousScreen, so it is set to this menu
				// before ColorPickerCanvas is shown.
				ColorPickerCanvas.getInstance().previousScreen = this;
				jcolorMidlet.getInstance().setScreen(ColorPickerCanvas.getInstance());
				break;
			}
			
			case 1 : {
				// RecordListScreen is shown without any back target being set here.
				jcolorMidlet.getInstance().setScreen(RecordListScreen.getInstance());
				break;
			}
			
			case 2 : {
				try {
					// Same request as websiteCommand. An IOException is ignored.
					jcolorMidlet.getInstance().platformRequest("http://www.colorapps.example/wap");
				}catch(IOException ignore) {
				}
			}
			}
		}
	}
	
	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}
	
	public void __keyRepeated(int keyCode) {
	
	}
	
	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}
	
	public void __keyReleased(int keyCode) {
	
	}
	
	/**
	 * Clears the shared sizes and the instance, so the next getInstance builds a fresh menu that
	 * measures the screen again.
	 */
	public static void staticSuperCleaningRoutine() {
		screenWidth = screenHeight = 0;
		instance = null;
	}
}
