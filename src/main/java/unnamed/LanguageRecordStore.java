/*
 * Wraps the record store named LANG as one shared object; it holds the chosen language as a 4-byte
 * record. Callers open it, add or overwrite that record, and close it. Each method catches any
 * exception and does not throw. It puts the exception, with a numeric prefix for the step, into
 * ErrorAlert and shows that alert.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

public final class LanguageRecordStore {

    /**
     * Unlike the field in ExtrasRecordStore, this one is private. It stays null until open
     * succeeds.
     */
    private RecordStore recordStore;

    private static LanguageRecordStore instance;

    static {
        MultiME.classLoaded("fz");
    }

    public static LanguageRecordStore getInstance() {

        if (instance == null) {

            instance = new LanguageRecordStore();

        }

        return instance;
    }

    private LanguageRecordStore() {
    }

    public final void addRecord(byte[] value) {
        try {
            // A store that was never opened makes this throw, and the exception ends up on the
            // alert.
            recordStore.addRecord(value, 0, value.length);

        } catch (Exception e) {
            ErrorAlert.getInstance().setString("" + e);

            jcolorMidlet.getInstance().setScreen(ErrorAlert.getInstance());
        }
    }

    public final byte[] getRecord(int id) {

        // Fixed 100-byte buffer. A 4-byte language record fills only the first four bytes, and the
        // rest stays 0.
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
            count = recordStore.getNumRecords();

        } catch (Exception e) {
            ErrorAlert.getInstance().setString("2 " + e);

            jcolorMidlet.getInstance().setScreen(ErrorAlert.getInstance());
        }

        return count;
    }

    public final void setRecord(byte[] value, int id) {

        try {

            // Overwrites record 1, the record LanguageCanvas adds when the store is empty.
            recordStore.setRecord(1, value, 0, value.length);

        } catch (Exception e) {
            ErrorAlert.getInstance().setString("3 " + e);

            jcolorMidlet.getInstance().setScreen(ErrorAlert.getInstance());
        }
    }

    public final void open() {

        try {

            // The true argument creates LANG if it is missing, so a first run starts with zero
            // records.
            recordStore = MultiME.openRecordStore("LANG", true, "fz");

        } catch (Exception e) {

            ErrorAlert.getInstance().setString("6 " + e);

            jcolorMidlet.getInstance().setScreen(ErrorAlert.getInstance());
        }
    }

    public final void close() {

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
        MultiME.classLoaded("fz");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
