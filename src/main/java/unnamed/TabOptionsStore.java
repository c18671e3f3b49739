/*
 * Persists a tab list, a ListState index plus a vector of City entries, as one JSON text record in
 * the "tabOptions" record store and reads it back. saveTabs serialises the state, deletes every
 * existing record and adds one new record. loadTabs parses each record in turn and keeps the last
 * result. Each method opens and closes the store itself.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class TabOptionsStore {
    private String storeName = "tabOptions";

    /**
     * Returns null when the store does not exist yet or is empty, since opening without create
     * throws and that exception is only logged. With includeAll false, only cities whose
     * getEnabled() is 1 are kept: three saved cities with one disabled load as two items, and the
     * saved index is unchanged.
     */
    public final ListState loadTabs(boolean includeAll) {
        RecordStore store = null;

        ListState state = null;
        try {
            RecordEnumeration records;
            for (records = (store = RecordStore.openRecordStore(storeName, false)).enumerateRecords(null, null, false); records
                    .hasNextElement();) {
                String text = new String(records.nextRecord());
                try {
                    JsonObject json = new JsonObject(text);
                    // A fresh state is made per record, so the last record that parses replaces
                    // earlier ones.
                    state = new ListState();
                    state.setIndex(json.getInt("count"));

                    JsonArray tabs;
                    Vector items;
                    // Without a "tabs" array the state keeps only its index, and setItems is not
                    // called.
                    if ((tabs = json.getArray("tabs")) != null) {
                        items = new Vector();

                        for (int i = 0; i < tabs.size(); ++i) {
                            JsonObject tab;
                            if ((tab = tabs.get(i)) != null) {
                                City city = new City(tab);
                                if (includeAll) {
                                    items.addElement(city);
                                } else if (city.getEnabled() == 1) {
                                    items.addElement(city);
                                }
                            }
                        }

                        state.setItems(items);
                    }
                } catch (JsonException e) {
                    System.out.println("Error msg:" + e.getMessage());
                }
            }
            records.destroy();

            return state;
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

        return state;
    }

    /**
     * lstate must be non-null. A null or empty item vector still writes an empty "tabs" array, and
     * each element is cast to City, so any other type throws ClassCastException.
     */
    public final void saveTabs(ListState lstate) {
        RecordStore store = null;
        JsonArray arrTabs = new JsonArray();
        byte[] bs = null;
        Vector vector = null;
        int index;
        vector = lstate.getItems();
        index = lstate.getIndex();

        try {
            String text;
            if (vector != null && vector.size() > 0) {
                for (int i = 0; i < vector.size(); ++i) {
                    arrTabs.add(((City) vector.elementAt(i)).toJson());
                }
            }

            JsonObject json = new JsonObject();
            try {
                json.put("count", index);
                json.put("tabs", arrTabs);
            } catch (JsonException e) {
                e.printStackTrace();
            }

            text = json.toString();
            store = RecordStore.openRecordStore(storeName, true);
            // Encodes with the platform default charset, which new String in loadTabs also uses to
            // decode.
            bs = text.getBytes();
            RecordEnumeration records = store.enumerateRecords(null, null, false);

            // only one record is kept: drop the old ones first
            if (store.getNumRecords() > 0) {
                while (records.hasNextElement()) {
                    store.deleteRecord(records.nextRecordId());
                }
            }
            records.destroy();

            // Adding only after the deletions leaves exactly one record, the one loadTabs will
            // read.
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
