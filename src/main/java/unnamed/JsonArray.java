package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON array of objects; an entry that is no object reads as null.
 */
public final class JsonArray {
    final JSONArray array;

    public JsonArray() {
        array = new JSONArray();
    }

    public JsonArray(String text) throws JsonException {
        try {
            array = new JSONArray(text);
        } catch (RuntimeException e) {
            throw new JsonException(e.getMessage());
        }
    }

    JsonArray(JSONArray array) {
        this.array = array;
    }

    public int size() {
        return array.length();
    }

    public JsonObject get(int index) {
        JSONObject value = array.optJSONObject(index);
        return value == null ? null : new JsonObject(value);
    }

    /** A null object is added as a JSON null. */
    public void add(JsonObject value) {
        array.put(value == null ? JSONObject.NULL : value.json);
    }

    public String toString() {
        return array.toString();
    }
}
