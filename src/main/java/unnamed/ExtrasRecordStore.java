/*
 * Wraps the record store named EXTR as one shared object. open must run before addRecord,
 * getRecord or getRecordCount, and close after them. Each operation catches any exception itself
 * and does not throw. It writes the exception into ErrorAlert, with a short prefix that marks the
 * failing step, and switches the display to that alert.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

public final class ExtrasRecordStore {
    
    public RecordStore recordStore;
    
    private static ExtrasRecordStore instance;

    static {
        MultiME.classLoaded("fw");
    }

    public static ExtrasRecordStore getInstance() {

        if (instance == null) {

            instance = new ExtrasRecordStore();

        }

        return instance;
    }

    private ExtrasRecordStore() {
    }

    public final void addRecord(byte[] value) {
        try {
            // Stores the whole array as a new record. A null value, or a store that was never
            // opened, throws here and is reported through the alert.
            recordStore.addRecord(value, 0, value.length);

        } catch (Exception e) {
            
            ErrorAlert.getInstance().setString("" + e);
            
            jcolorMidlet.getInstance().setScreen(ErrorAlert.getInstance());
        }
    }

    public final byte[] getRecord(int id) {

        // The record is copied into this fixed 100-byte buffer from offset 0, and the buffer is
        // returned even when the copy failed and the alert was shown.
        byte[] record = new byte[100];

        try {
            recordStore.getRecord(id, record, 0);

        } catch (Exception e) {
            ErrorAlert.getInstance().setString("1 " + e);

            jcolorMidlet.getInstance().setScreen(ErrorAlert.getInstance());
        }

        return record;
    }

    public final int getRecordCount() {

        int count = 0;

        try {
            // On failure count stays 0, the same value an empty store gives.
            count = recordStore.getNumRecords();

        } catch (Exception e) {
            ErrorAlert.getInstance().setString("5 " + e);

            jcolorMidlet.getInstance().setScreen(ErrorAlert.getInstance());
        }

        return count;
    }

    public final void open() {

        try {

            // The true argument creates the store when it does not exist yet.
            recordStore = MultiME.openRecordStore("EXTR", true, "fw");
            
        } catch (Exception e) {

            ErrorAlert.getInstance().setString("6 " + e);

            jcolorMidlet.getInstance().setScreen(ErrorAlert.getInstance());
        }
    }

    public final void close() {

        // There is nothing to close if open never succeeded.
        if (recordStore == null) {

            return;
        }

        try {

            recordStore.closeRecordStore();

        } catch (Exception e) {

            ErrorAlert.getInstance().setString("7 " + e);

            jcolorMidlet.getInstance().setScreen(ErrorAlert.getInstance());
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("fw");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
