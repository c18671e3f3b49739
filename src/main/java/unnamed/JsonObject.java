/*
 * Wraps an org.json JSONObject and turns each runtime exception the library throws while parsing
 * or storing into the checked JsonException with the same message. Readers use the library's opt
 * methods, so an absent key yields a default instead of an exception. Nested objects and arrays
 * come back wrapped around the same library objects.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON object. An absent key reads as "" (getString), 0 (getInt) or null (getObject,
 * getArray); a JSON null reads as the text "null".
 */
public final class JsonObject {
    final JSONObject json;

    public JsonObject() {
        json = new JSONObject();
    }

    public JsonObject(String text) throws JsonException {
        try {
            json = new JSONObject(text);
        } catch (RuntimeException e) {
            throw new JsonException(e.getMessage());
        }
    }

    JsonObject(JSONObject json) {
        this.json = json;
    }

    public String getString(String key) {
        Object value = json.opt(key);
        return value == null ? "" : value.toString();
    }

    public int getInt(String key) {
        return json.optInt(key, 0);
    }

    public JsonObject getObject(String key) {
        // A value that is not an object gives null just as an absent key does, so callers cannot
        // tell the two apart.
        JSONObject value = json.optJSONObject(key);
        return value == null ? null : new JsonObject(value);
    }

    public JsonArray getArray(String key) {
        JSONArray value = json.optJSONArray(key);
        return value == null ? null : new JsonArray(value);
    }

    public void put(String key, String value) throws JsonException {
        put(key, (Object) value);
    }

    public void put(String key, int value) throws JsonException {
        // The int is boxed by hand as an Integer before it is stored.
        put(key, new Integer(value));
    }

    /** A null object removes the key. */
    public void put(String key, JsonObject value) throws JsonException {
        put(key, value == null ? null : value.json);
    }

    public void put(String key, JsonArray value) throws JsonException {
        put(key, value == null ? null : value.array);
    }

    private void put(String key, Object value) throws JsonException {
        try {
            json.put(key, value);
        } catch (RuntimeException e) {
            throw new JsonException(e.getMessage());
        }
    }

    public String toString() {
        return json.toString();
    }
}
