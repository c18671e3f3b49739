/*
 * Creates and reads back a numeric identifier kept as text in the "uniqueidentifierkey" record
 * store. createUniqueId appends a new record on every call without removing old ones, and
 * loadUniqueId returns the text of the last record enumerated.
 */
package unnamed;

import java.util.Random;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class UniqueIdStore {
    private static String storeName = "uniqueidentifierkey";

    /**
     * Returns null when the store is missing or empty. A missing store raises
     * RecordStoreNotFoundException, which is logged here.
     */
    public static String loadUniqueId() {
        RecordStore store = null;
        String id = null;

        try {
            RecordEnumeration records;
            // the last record wins
            for (records = (store = RecordStore.openRecordStore(storeName, false)).enumerateRecords(null, null,
                    false); records.hasNextElement(); id = new String(records.nextRecord()))
                ;
        } catch (RecordStoreException e) {
            System.out.println("Message Exception:" + e.getMessage());
        } finally {
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (RecordStoreException e) {
                    System.out.println("Exception in closing RMS");
                }
            }

        }

        return id;
    }

    public static void createUniqueId() {
        // The current time in milliseconds as decimal digits. A 13-digit value plus the 6-digit
        // suffix gives 19 characters, which are cut to the first 15.
        String id = String.valueOf(System.currentTimeMillis());
        RecordStore store = null;

        try {
            // nextDouble is in [0, 1), so the cast truncates to 0..899999 and the suffix is always
            // 100000..999999, six digits.
            String suffix = String.valueOf(100000L + (long) (900000L * new Random().nextDouble()));
            id = id + suffix;
            // the identifier is always 15 characters long
            if (id.length() != 15) {
                if (id.length() > 15) {
                    id = id.substring(0, 15);
                } else {
                    // If the combined string is short, a second timestamp is appended as padding
                    // before cutting to 15.
                    id = id + String.valueOf(System.currentTimeMillis());
                    id = id.substring(0, 15);
                }
            }

            store = RecordStore.openRecordStore(storeName, true);
            byte[] bs = id.getBytes();
            store.addRecord(bs, 0, bs.length);
        } catch (RecordStoreFullException e) {
            e.printStackTrace();
        } catch (RecordStoreNotFoundException e) {
            e.printStackTrace();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } finally {
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (RecordStoreException e) {
                    System.out.println("Exception in closing RMS");
                }
            }

        }
    }
}
