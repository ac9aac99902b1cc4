/*
 * Orders records by title: both byte arrays are decoded with RecordListScreen.decodeTitle and
 * compared with String.compareTo, and the sign becomes PRECEDES, FOLLOWS or EQUIVALENT. For
 * example, "Blue" against "Red" gives a negative value, so PRECEDES.
 */
package unnamed;

import javax.microedition.rms.RecordComparator;

import multime.MultiME;

final class RecordTitleComparator implements RecordComparator {
    private final RecordListScreen list;

    static {
        MultiME.classLoaded("gd");
    }

    RecordTitleComparator(RecordListScreen list) {
        this.list = list;
    }

    public final int compare(byte[] record1, byte[] record2) {
        try {
            // The result goes into the list's shared comparison field; if decoding throws, the
            // value from the previous compare is used.
            list.comparison = RecordListScreen.decodeTitle(record1).compareTo(RecordListScreen.decodeTitle(record2));
        } catch (Exception e) {
        }
        if (list.comparison == 0) {
            return RecordComparator.EQUIVALENT;
        } else if (list.comparison < 0) {
            return RecordComparator.PRECEDES;
        } else {
            return RecordComparator.FOLLOWS;
        }
    }
    
    public static void staticClinitSuperClone() {
         MultiME.classLoaded("gd");
    }
public static void staticSuperCleaningRoutine() {
    }
}
