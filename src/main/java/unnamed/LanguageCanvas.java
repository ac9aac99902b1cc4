/*
 * Lets the user pick Italian or English on a canvas. paint draws a title from sprite cells, then
 * two text rows with a highlight bar on selectedRow, then a line of sprite cells at the bottom. UP
 * and DOWN move selectedRow between 2 and 1. FIRE saves the choice as a 4-byte int in
 * LanguageRecordStore and switches LanguageStrings. It then has the other screens rebuild their
 * labels and shows MainMenuCanvas.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Language picker. selectedRow holds the highlighted row (1 = Italiano, 2 = English). paintRow is
 * only a row counter used while painting.
 */
public final class LanguageCanvas extends Canvas implements PublicKeys {

    /**
     * An image of 8x9-pixel cells; fontSprite selects one cell per drawn character by frame index.
     */
    private Image fontImage;
    private Sprite fontSprite;
    
    /**
     * Horizontal distance of the current cell from the start of a sprite-drawn line; it is reset
     * to 0 before each line.
     */
    private int xOffset;
    
    /**
     * These are static and set in the constructor; staticSuperCleaningRoutine zeroes them together
     * with instance.
     */
    private static int screenWidth;
    private static int screenHeight;
    
    /**
     * paint takes fontHeight from the Graphics font at entry, before menuFont is set. That value
     * spaces both text rows and sizes the bar.
     */
    private Font currentFont;
    private int fontHeight;
    
    private Font menuFont;
    
    private int paintRow = 1;
    private int selectedRow = 2;
    
    /**
     * Holds the last game action read in __keyPressed; it is only used within that call.
     */
    private int gameAction = 0;
    
    private static LanguageCanvas instance;

    static {
        MultiME.classLoaded("fy");
    }

    public static LanguageCanvas getInstance() {

        if (instance == null) {

            instance = new LanguageCanvas();
        }

        return instance;
    }

    public LanguageCanvas() {
        
        xOffset = 0;

        instance = this;

        // Normal mode leaves room for the title and commands, so the getWidth and getHeight calls
        // right after give the size of the available area.
        setFullScreenMode(false);

        screenWidth = getWidth();
        screenHeight = getHeight();

        menuFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

        // A load failure is only printed, and fontSprite then stays null.
        try {

            fontImage = MultiME.createImage("/fonts.png", "fy");
            // 8 and 9 are the frame width and height; Sprite numbers the frames left to right,
            // then top to bottom, across the image.
            fontSprite = new Sprite(fontImage, 8, 9);

        } catch (Exception e) {

            MultiME.out.println("Error " + e);
        }

    }

    protected final void paint(Graphics g) {

        currentFont = g.getFont();
        fontHeight = currentFont.getHeight();
        
        // Clears the whole canvas to white before anything is drawn.
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, screenWidth, screenHeight);
        
        xOffset = 0;

        // paint title
        fontSprite.setFrame(12);
        // The offsets added below total 89 (eight steps of 8, two of 5 and one of 15). So
        // (screenWidth - 89) / 2 centres the span from the first cell to the last; with
        // screenWidth 176 the line starts at x 43.
        fontSprite.setRefPixelPosition((screenWidth - 89) / 2, 2);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(14);
        fontSprite.setRefPixelPosition((screenWidth - 89) / 2 + xOffset, 2);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(1);
        fontSprite.setRefPixelPosition((screenWidth - 89) / 2 + xOffset, 2);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(8);
        fontSprite.setRefPixelPosition((screenWidth - 89) / 2 + xOffset, 2);
        fontSprite.paint(g);
        
        // Not every step equals the 8-pixel cell width. Each step is part of the 89 total, so
        // changing a step means changing that constant too.
        xOffset += 5;
        fontSprite.setFrame(2);
        fontSprite.setRefPixelPosition((screenWidth - 89) / 2 + xOffset, 2);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(14);
        fontSprite.setRefPixelPosition((screenWidth - 89) / 2 + xOffset, 2);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(11);
        fontSprite.setRefPixelPosition((screenWidth - 89) / 2 + xOffset, 2);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(14);
        fontSprite.setRefPixelPosition((screenWidth - 89) / 2 + xOffset, 2);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(17);
        fontSprite.setRefPixelPosition((screenWidth - 89) / 2 + xOffset, 2);
        fontSprite.paint(g);
        
        xOffset += 15;
        fontSprite.setFrame(31);
        fontSprite.setRefPixelPosition((screenWidth - 89) / 2 + xOffset, 2);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(26);
        fontSprite.setRefPixelPosition((screenWidth - 89) / 2 + xOffset, 2);
        fontSprite.paint(g);
        
        xOffset += 5;
        fontSprite.setFrame(30);
        fontSprite.setRefPixelPosition((screenWidth - 89) / 2 + xOffset, 2);
        fontSprite.paint(g);

        // Strings
        
        g.setFont(menuFont);
        
        // Dark blue is used for the highlight bar drawn next.
        g.setColor(0x000099);

        // currentFont now holds menuFont and is only used to measure string widths for centring.
        currentFont = g.getFont();

        // The bar sits on the row for selectedRow. With screenHeight 200 and fontHeight 14, row 1
        // is at y 86 and row 2 at y 72, so selectedRow 2 puts the 16-px bar at 72.
        g.fillRect(0, screenHeight / 2 - fontHeight * selectedRow, screenWidth, fontHeight + 2);

        // paintRow starts at 1, so row 1 is drawn first. Its text is white on the bar when
        // selected and black otherwise.
        if (paintRow == selectedRow) {

            g.setColor(0xFFFFFF);
        } else {

            g.setColor(0x000000);
        }

        // Rows stack upward from mid-screen. Row n has its top at screenHeight / 2 - fontHeight *
        // n, the same formula the bar uses.
        g.drawString("· Italiano",
                (screenWidth - currentFont.stringWidth("· Italiano")) / 2, screenHeight / 2 - fontHeight * paintRow,
                Graphics.TOP | Graphics.LEFT);

        // Advances to row 2 for the second entry.
        paintRow++;

        if (paintRow == selectedRow) {

            g.setColor(0xFFFFFF);
        } else {

            g.setColor(0x000000);
        }

        g.drawString("· English",
                (screenWidth - currentFont.stringWidth("· Italiano")) / 2, screenHeight / 2 - fontHeight * paintRow,
                Graphics.TOP | Graphics.LEFT);

        // The steps of the bottom line add up to 111 (twelve of 8, three of 5), so (screenWidth -
        // 111) / 2 centres it. screenHeight - 12 places the 9-pixel cells 3 pixels above the
        // bottom edge.
        xOffset = 0;
        
        // paint message
        fontSprite.setFrame(22);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(22);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(22);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(26);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 5;
        fontSprite.setFrame(9);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(0);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(21);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(0);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(15);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(7);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(14);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(13);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(4);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 8;
        fontSprite.setFrame(26);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 5;
        fontSprite.setFrame(8);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        xOffset += 5;
        fontSprite.setFrame(19);
        fontSprite.setRefPixelPosition((screenWidth - 111) / 2 + xOffset, screenHeight - 12);
        fontSprite.paint(g);
        
        // paintRow is a field and ends at 2. Without this reset the next paint would start from
        // row 2.
        paintRow = 1;
    }

    public final void keyPressed(int keyCode) {
        
        // Key handling for this screen is in __keyPressed; this override only passes the code to
        // MultiME.globalKeyPressed.
        MultiME.globalKeyPressed(this, keyCode);
    }
    
    public final void __keyPressed(int keyCode) {

        // Mapping the key code to a game action lets UP, DOWN and FIRE work with whichever keys
        // the device assigns to them.
        gameAction = getGameAction(keyCode);

        // UP moves the highlight up to English and DOWN moves it down to Italiano. The bounds keep
        // selectedRow within 1..2.
        if (gameAction == Canvas.UP && selectedRow <= 1) {

            selectedRow++;
            repaint();
        }

        if (gameAction == Canvas.DOWN && selectedRow >= 2) {

            selectedRow--;
            repaint();
        }

        if (gameAction == Canvas.FIRE) {

            // Row 1 stores language index 0 and row 2 stores index 1. Both branches run the same
            // steps in the same order.
            switch (selectedRow) {

                case 1:

                    try {
                        
                        // The store is opened, written and closed within this branch. The first
                        // save adds record 1, and later saves overwrite it.
                        LanguageRecordStore.getInstance().open();
                        
                        if (LanguageRecordStore.getInstance().getRecordCount() == 0) {
                            
                            // encodeInt is the call here that declares IOException, which the
                            // catch below handles. Store failures are reported inside
                            // LanguageRecordStore.
                            LanguageRecordStore.getInstance().addRecord(encodeInt(0));
                        } else {
                            
                            LanguageRecordStore.getInstance().setRecord(encodeInt(0), 1);
                        }

                        LanguageRecordStore.getInstance().close();

                        // InfoForm.reset and SaveColorForm.reset read their labels from
                        // LanguageStrings, so setLanguage has to come before them.
                        LanguageStrings.getInstance().setLanguage(0);

                        // Screens are refreshed in place rather than recreated, so their shared
                        // instances stay the same objects.
                        MainMenuCanvas.getInstance().rebuildCommands();

                        InfoForm.getInstance().reset();
                        HelpForm.getInstance().refreshLabels();
                        ColorPickerCanvas.getInstance().rebuildCommands();
                        RecordListScreen.getInstance().refreshLabels();
                        SaveColorForm.getInstance().reset();

                        jcolorMidlet.getInstance().setScreen(MainMenuCanvas.getInstance());

                    } catch (IOException e) {

                        ErrorAlert.getInstance().setString("" + e);

                        jcolorMidlet.getInstance().setScreen(ErrorAlert.getInstance());

                    }

                    break;

                // Runs the same sequence as case 1, with index 1.
                case 2:   
                    
                    try {
                        
                        LanguageRecordStore.getInstance().open();
                        
                        if (LanguageRecordStore.getInstance().getRecordCount() == 0) {
                            
                            LanguageRecordStore.getInstance().addRecord(encodeInt(1));
                        } else {
                            
                            LanguageRecordStore.getInstance().setRecord(encodeInt(1), 1);
                        }

                        LanguageRecordStore.getInstance().close();

                        LanguageStrings.getInstance().setLanguage(1);

                        MainMenuCanvas.getInstance().rebuildCommands();

                        InfoForm.getInstance().reset();
                        HelpForm.getInstance().refreshLabels();
                        ColorPickerCanvas.getInstance().rebuildCommands();
                        RecordListScreen.getInstance().refreshLabels();
                        SaveColorForm.getInstance().reset();

                        jcolorMidlet.getInstance().setScreen(MainMenuCanvas.getInstance());

                    } catch (IOException e) {

                        ErrorAlert.getInstance().setString("" + e);

                        jcolorMidlet.getInstance().setScreen(ErrorAlert.getInstance());

                    }

                    break;
            }

        }

    }
    
    public final void keyRepeated(int keyCode) {

        MultiME.globalKeyRepeated(this, keyCode);
    }
    
    /**
     * Empty: repeated keys have no effect on this screen.
     */
    public final void __keyRepeated(int keyCode) {

    }
    
    public final void keyReleased(int keyCode) {

        MultiME.globalKeyReleased(this, keyCode);
    }
    
    /**
     * Empty: released keys have no effect on this screen.
     */
    public final void __keyReleased(int keyCode) {

    }
    
    /**
     * Writes the value with writeInt as four big-endian bytes; for example, 1 becomes {0, 0, 0,
     * 1}. LanguageStrings.loadIndex reads this format back with readInt.
     */
    private static byte[] encodeInt(int language) throws IOException {

        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        
        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            
            dos.writeInt(language);
            
            // toByteArray runs before the finally block closes the streams, and closing a
            // ByteArrayOutputStream does not discard its bytes.
            return baos.toByteArray();
            
        } finally {
            if ( dos != null ) {
                dos.close();
            }
            
            if ( baos != null ) {
                baos.close();
            }
            
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("fy");
    }

    public static void staticSuperCleaningRoutine() {
        // Clears the static sizes and the instance, so a later getInstance measures the screen
        // again.
        screenWidth = 0;
        screenHeight = 0;
        instance = null;
    }
}
