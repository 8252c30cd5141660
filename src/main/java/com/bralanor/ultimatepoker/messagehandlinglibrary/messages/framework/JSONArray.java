/*
 * Wraps an org.json array and keeps this package's types at its edges. put unwraps JSONObject and
 * JSONArray values before storing them, get wraps stored org.json objects and arrays again, and
 * org.json failures surface as JSONException through JSONObject.access.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework;

import java.util.Collection;

/**
 * An ordered sequence of values, handed on to the platform's org.json like {@link JSONObject}.
 */
public class JSONArray {
    final org.json.JSONArray json;

    public JSONArray() {
        this(new org.json.JSONArray());
    }

    /**
     * Nested collections become nested arrays.
     */
    public JSONArray(Collection<?> collection) {
        this();
        for (Object value : collection) {
            // Recursion turns, say, [1, [2, 3]] into an array holding 1 and a nested JSONArray of
            // 2 and 3. put then stores the org.json array that the nested wrapper holds.
            put(value instanceof Collection ? new JSONArray((Collection<?>) value) : value);
        }
    }

    /**
     * Package-private, so only the framework wraps an existing org.json array, and the wrapper
     * shares that array without copying it.
     */
    JSONArray(org.json.JSONArray json) {
        this.json = json;
    }

    public JSONArray put(Object value) {
        json.put(JSONObject.unwrap(value));
        return this;
    }

    public int length() {
        return json.length();
    }

    public Object get(int index) {
        // An index outside 0 to length() - 1 throws JSONException.
        return JSONObject.wrap(JSONObject.access(() -> json.get(index)));
    }

    public int getInt(int index) {
        return JSONObject.access(() -> json.getInt(index));
    }

    public long getLong(int index) {
        return JSONObject.access(() -> json.getLong(index));
    }

    public String getString(int index) {
        return JSONObject.access(() -> json.getString(index));
    }

    public JSONObject getJSONObject(int index) {
        return new JSONObject(JSONObject.access(() -> json.getJSONObject(index)));
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
