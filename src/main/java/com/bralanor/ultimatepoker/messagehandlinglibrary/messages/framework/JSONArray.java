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
            put(value instanceof Collection ? new JSONArray((Collection<?>) value) : value);
        }
    }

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
        try {
            return JSONObject.wrap(json.get(index));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public int getInt(int index) {
        try {
            return json.getInt(index);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public long getLong(int index) {
        try {
            return json.getLong(index);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public String getString(int index) {
        try {
            return json.getString(index);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public JSONObject getJSONObject(int index) {
        try {
            return new JSONObject(json.getJSONObject(index));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
