/*
 * Lists the saved colour records by title, sorted by RecordTitleComparator, and lets the user open
 * or delete one. Each record holds a UTF title followed by three ints. recordIds maps each list
 * row to its record id, filled in the same order the rows are appended, so getSelectedIndex finds
 * the matching record. Selecting a row loads its three ints into the ColorPickerCanvas singleton
 * and shows it. Delete removes the record and calls reload, which rebuilds both the rows and
 * recordIds. Each store access opens ExtrasRecordStore before it and closes it after.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordEnumeration;

import multime.MultiME;

public final class RecordListScreen extends List implements CommandListener {
    private static RecordListScreen instance;
    private RecordTitleComparator comparator;
    private Command deleteCommand;
    private Command backCommand;
    private RecordEnumeration enumeration;
    /**
     * Scratch result written by RecordTitleComparator on every compare; it is not read in this
     * class.
     */
    int comparison;
    private int recordCount;
    private int recordId = 0;
    private int selectedId;
    /**
     * Row index to record id; slot i holds the id of row i.
     */
    private int[] recordIds;
    /**
     * Next free slot in recordIds; the constructor relies on its starting value of 0, and reload
     * resets it.
     */
    private int index = 0;
    
    static {
        MultiME.classLoaded("ge");
    }
    
    public static RecordListScreen getInstance() {
        if (instance == null) {
            instance = new RecordListScreen();
        }
        return instance;
    }

    public RecordListScreen() {
        super(LanguageStrings.getInstance().strings[13], List.IMPLICIT);
        instance = this;
        this.comparator = new RecordTitleComparator(this);
        // Any failure while loading is swallowed, leaving whatever rows were appended before it.
        try {
            ExtrasRecordStore.getInstance().open();
            // No filter, sorted by title, and not kept updated, so later changes need a fresh
            // enumeration as in reload.
            this.enumeration = ExtrasRecordStore.getInstance().recordStore.enumerateRecords(null, this.comparator, false);
            // One slot more than the record count; with 3 records the array has 4 slots and slots
            // 0 to 2 are used.
            this.recordIds = new int[ExtrasRecordStore.getInstance().getRecordCount()+1];
            while (this.enumeration.hasNextElement()) {
                this.recordId = this.enumeration.nextRecordId();
                // Stored at the same index as the row appended next, which keeps row and id
                // aligned.
                this.recordIds[this.index] = this.recordId;
                this.index++;
                this.appendRecord(ExtrasRecordStore.getInstance().getRecord(this.recordId));
            }
            ExtrasRecordStore.getInstance().close();
        } catch(Exception e) {
        }

        this.deleteCommand = new Command(LanguageStrings.getInstance().strings[10],Command.OK,0);
        this.backCommand = new Command(LanguageStrings.getInstance().strings[8], Command.BACK, 2);
        this.addCommand(this.backCommand);
        // As in reload, Delete is shown only while there are rows to delete.
        if (this.size() > 0) {
            this.addCommand(this.deleteCommand);
        }
        this.setCommandListener(this);
    }

    public final void commandAction(Command cmd, Displayable src) {
        if (MultiME.previewCommandAction(this, cmd, src)) {
            return;
        }   
        if (cmd == this.backCommand) {
            jcolorMidlet.getInstance().setScreen(MainMenuCanvas.getInstance());
            return;
        } else if (cmd == List.SELECT_COMMAND) {
            byte[] buffer;
            ExtrasRecordStore.getInstance().open();
            // The selected row's index is the key into recordIds.
            this.selectedId = this.recordIds[this.getSelectedIndex()];
            try { 
                buffer = ExtrasRecordStore.getInstance().getRecord(this.selectedId);
                ByteArrayInputStream bais = null;
                DataInputStream in=null;
                try {
                    bais= new ByteArrayInputStream(buffer);
                    in = new DataInputStream(bais);
                } catch (Throwable t) {
                    if(bais!=null)
                        bais.close();
                    throw t;
                }
                in.close();
                bais.close();
                // skip the record title, then read the stored colour
                in.readUTF();
                // Arguments are evaluated left to right, so the three ints reach setRgb in the
                // order they are stored.
                ColorPickerCanvas.getInstance().setRgb(in.readInt(),in.readInt(),in.readInt());
            } catch (IOException e) { };
            ExtrasRecordStore.getInstance().close();
            ColorPickerCanvas.getInstance().previousScreen = this;
            jcolorMidlet.getInstance().setScreen(ColorPickerCanvas.getInstance());
            return;
        } else if (cmd == this.deleteCommand) {
            ExtrasRecordStore.getInstance().open();
            // Same row-to-id lookup as for selection.
            this.selectedId = this.recordIds[this.getSelectedIndex()];
            try {
                ExtrasRecordStore.getInstance().recordStore.deleteRecord(this.selectedId);
            } catch(Exception e) {
                // A failed delete is only printed; the list is still reloaded below.
                MultiME.out.println("Eccezione: "+e);
            }
            ExtrasRecordStore.getInstance().close();
            // Rebuilding is needed because deleting shifts rows, so the old recordIds no longer
            // match them.
            RecordListScreen.getInstance().reload();
            return;
        }
    }

    /**
     * Clears every row and, when the store has records, refills the rows and recordIds from a new
     * sorted enumeration; errors are printed.
     */
    public final void reload() {
        this.deleteAll();
        ExtrasRecordStore.getInstance().open();
        // Counted in its own open and close so the branch below can decide whether Delete belongs
        // on screen.
        this.recordCount = ExtrasRecordStore.getInstance().getRecordCount();
        ExtrasRecordStore.getInstance().close();
        try {
            if(this.recordCount > 0) {
                // Adding a command already on the screen has no effect in MIDP, so repeated
                // reloads do not duplicate Delete.
                this.addCommand(this.deleteCommand);
                // Restarts the id slots at 0 to match the rows cleared above.
                this.index=0;
                ExtrasRecordStore.getInstance().open();

                this.enumeration= ExtrasRecordStore.getInstance().recordStore.enumerateRecords(null, this.comparator, false);
                this.recordIds = new int[ExtrasRecordStore.getInstance().getRecordCount()+1];

                while (this.enumeration.hasNextElement()) {
                    this.recordId = this.enumeration.nextRecordId();
                    this.recordIds[this.index] = this.recordId;
                    this.index++;
                    this.appendRecord(ExtrasRecordStore.getInstance().getRecord(this.recordId));
                }

                ExtrasRecordStore.getInstance().close();
            } else {
                // With no records there is nothing to delete, so the command is taken off.
                this.removeCommand(deleteCommand);
            }

        } catch (Exception e) {
            MultiME.out.println(e);
        }
    }

    /**
     * Parses the leading UTF title of a record and appends it as a row with no image.
     */
    private void appendRecord(byte[] buffer) throws IOException {
        DataInputStream in = null;
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(buffer);
            in = new DataInputStream(bais);
        } catch (Throwable t) {
            if(bais!=null)
                bais.close();
            throw t;
        }
        in.close();
        bais.close();
        append(in.readUTF(), null);
    }
    /**
     * Same parse as appendRecord, returning the title instead; the comparator uses it to order
     * records.
     */
    public static String decodeTitle(byte[] buffer) throws IOException {
        DataInputStream in = null;
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(buffer);
            in = new DataInputStream(bais);
        } catch (Throwable t) {
            if(bais!=null)
                bais.close();
            throw t;
        }
        in.close();
        bais.close();
        return in.readUTF();
    }
    
    /**
     * Replaces both commands with ones labelled from the current strings and resets the title; the
     * rows are left as they are.
     */
    public final void refreshLabels() {
        this.removeCommand(this.backCommand);
        this.removeCommand(this.deleteCommand);
        deleteCommand = new Command(LanguageStrings.getInstance().strings[10],Command.OK,0);
        backCommand = new Command(LanguageStrings.getInstance().strings[8], Command.BACK, 2);
        this.addCommand(this.backCommand);
        // Delete comes back only while rows exist, as in the constructor and reload.
        if (this.size() > 0) {
            this.addCommand(this.deleteCommand);
        }
        this.setTitle(LanguageStrings.getInstance().strings[13]);
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ge");
    }
    
    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
