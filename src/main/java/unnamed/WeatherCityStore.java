/*
 * Stores a City as a length-prefixed JSON string in the "weatherCity" record store and reads it
 * back. saveCity appends a record, and loadCity returns the city from the last record enumerated.
 * replaceCity deletes the whole store before saving, so that only the new record remains.
 * Instances separately carry an arbitrary data object and a dirty flag that markDirty sets and
 * nothing here clears.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class WeatherCityStore {
    private Object data;
    private boolean dirty;

    public WeatherCityStore() {
    }

    /**
     * Writes the city's getCode() value under the key "url", and loadCity passes that key back as
     * the second City constructor argument. Returns the new record id, or -1 when building the
     * JSON or using the store fails.
     */
    public static int saveCity(City city) {
        RecordStore store = null;
        int recordId = -1;
        JsonObject json = new JsonObject();

        try {
            try {
                json.put("name", city.getName());
                json.put("url", city.getCode());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);

                try {
                    // writeUTF prefixes a two-byte length and uses modified UTF-8, so the JSON
                    // text must encode to at most 65535 bytes. loadCity reverses this with
                    // readUTF.
                    out.writeUTF(json.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                byte[] bs = bytes.toByteArray();
                store = RecordStore.openRecordStore("weatherCity", true);
                recordId = store.addRecord(bs, 0, bs.length);
            } catch (JsonException e) {
                e.printStackTrace();
            } catch (RecordStoreNotFoundException e) {
                e.printStackTrace();
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }

            // The finally block closes the store after this return value is computed.
            return recordId;
        } finally {
            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (RecordStoreNotOpenException e) {
                System.out.println("Message Exception:" + e.getMessage());
            } catch (RecordStoreException e) {
                System.out.println("Message Exception:" + e.getMessage());
            }

        }
    }

    /**
     * Returns null when the store is missing or empty. Any exception is logged, and the last city
     * built before it is returned.
     */
    public static City loadCity() {
        RecordStore store = null;
        City city = null;
        try {
            RecordEnumeration records;
            for (records = (store = RecordStore.openRecordStore("weatherCity", false)).enumerateRecords(null, null,
                    false); records.hasNextElement();) {
                byte[] bs = records.nextRecord();
                ByteArrayInputStream bytes = new ByteArrayInputStream(bs);
                DataInputStream in = new DataInputStream(bytes);
                String text = null;

                try {
                    text = in.readUTF();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                JsonObject json = new JsonObject(text);
                city = new City(json.getString("name"), json.getString("url"));
            }
        } catch (JsonException e) {
            System.out.println("Message Exception:" + e.getMessage());
        } catch (RecordStoreNotFoundException e) {
            System.out.println("Message Exception:" + e.getMessage());
        } catch (RecordStoreException e) {
            System.out.println("Message Exception:" + e.getMessage());
        } catch (Exception e) {
            System.out.println("Message Exception:" + e.getMessage());
        } finally {
            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (RecordStoreNotOpenException e) {
                e.printStackTrace();
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }

        }
        return city;
    }

    /**
     * Deleting the store requires it to exist and be closed. If it does not exist, the delete
     * throws, saveCity is not reached and -1 comes back.
     */
    public static int replaceCity(City city) {
        int result = -1;
        try {
            RecordStore.deleteRecordStore("weatherCity");
            result = WeatherCityStore.saveCity(city);
        } catch (RecordStoreNotFoundException e) {
            System.out.println("Message Exception:" + e.getMessage());
        } catch (RecordStoreException e) {
            System.out.println("Message Exception:" + e.getMessage());
        } catch (Exception e) {
            System.out.println("Message Exception:" + e.getMessage());
        }
        return result;
    }

    public WeatherCityStore(Object data) {
        this.data = data;
    }
    /**
     * The int and Item arguments of these constructors are not stored; only data is kept.
     */
    public WeatherCityStore(Object data, int i) {
        this.data = data;
    }
    public WeatherCityStore(Object data, int i, int j) {
        this.data = data;
    }
    public WeatherCityStore(Command data, Item item, int i, int j) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    /**
     * dirty starts false and stays true once set, since no method here resets it.
     */
    public void markDirty() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }
}
