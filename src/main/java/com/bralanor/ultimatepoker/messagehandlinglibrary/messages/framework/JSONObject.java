/*
 * Every method hands its work to the held org.json object. Writes pass through unwrap, so nested
 * wrappers are stored as org.json values. Reads pass through wrap, so callers get this package's
 * types back. Every checked org.json failure goes through access and becomes JSONException.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework;

/**
 * An unordered collection of name/value pairs. Parsing and writing are handed on to the platform's
 * org.json; nested objects and arrays come back as this package's types, and any failure as the
 * unchecked {@link JSONException}.
 */
public class JSONObject {
    final org.json.JSONObject json;

    public JSONObject() {
        this(new org.json.JSONObject());
    }

    public JSONObject(String source) {
        try {
            // Malformed text and a null source both end up as JSONException, so callers such as
            // the fromJSON methods deal with one exception type only.
            json = new org.json.JSONObject(source);
        } catch (org.json.JSONException | NullPointerException e) {
            throw new JSONException(e);
        }
    }

    JSONObject(org.json.JSONObject json) {
        this.json = json;
    }

    public JSONObject put(String key, int value) {
        // The primitive overloads box the value and share the Object path, so every put unwraps
        // and converts failures the same way.
        return put(key, (Object) value);
    }

    public JSONObject put(String key, long value) {
        return put(key, (Object) value);
    }

    public JSONObject put(String key, double value) {
        return put(key, (Object) value);
    }

    public JSONObject put(String key, boolean value) {
        return put(key, (Object) value);
    }

    /**
     * Puts a value under the key; a null value removes the key.
     */
    public JSONObject put(String key, Object value) {
        access(() -> json.put(key, unwrap(value)));
        return this;
    }

    /**
     * @return the value under the key, or null when the key is absent.
     */
    public Object get(String key) {
        // opt never throws, so, unlike the typed getters, an absent key is not an error here.
        return wrap(json.opt(key));
    }

    public int getInt(String key) {
        // The typed getters throw JSONException when the key is missing or its value can't be read
        // as the requested type.
        return access(() -> json.getInt(key));
    }

    public long getLong(String key) {
        return access(() -> json.getLong(key));
    }

    public float getFloat(String key) {
        // Narrows the double to a float, so precision beyond a float's is lost.
        return (float) getDouble(key);
    }

    public double getDouble(String key) {
        return access(() -> json.getDouble(key));
    }

    public boolean getBoolean(String key) {
        return access(() -> json.getBoolean(key));
    }

    public String getString(String key) {
        return access(() -> json.getString(key));
    }

    public JSONObject getJSONObject(String key) {
        // The wrapper makes no copy of the nested object it gets back, so puts through the result
        // act on that same object.
        return new JSONObject(access(() -> json.getJSONObject(key)));
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** A call on org.json, which throws its checked exception. */
    interface Access<T> {
        T run() throws org.json.JSONException;
    }

    /** Makes the call, turning org.json's checked exception into the unchecked JSONException. */
    static <T> T access(Access<T> call) {
        try {
            return call.run();
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /**
     * Strips this package's wrappers so that org.json stores its own types. All other values pass
     * through unchanged.
     */
    static Object unwrap(Object value) {
        if (value instanceof JSONObject) {
            return ((JSONObject) value).json;
        }
        if (value instanceof JSONArray) {
            return ((JSONArray) value).json;
        }
        return value;
    }

    /**
     * The reverse of unwrap for values read out, so no org.json object or array reaches a caller.
     */
    static Object wrap(Object value) {
        if (value instanceof org.json.JSONObject) {
            return new JSONObject((org.json.JSONObject) value);
        }
        if (value instanceof org.json.JSONArray) {
            return new JSONArray((org.json.JSONArray) value);
        }
        return value;
    }
}
