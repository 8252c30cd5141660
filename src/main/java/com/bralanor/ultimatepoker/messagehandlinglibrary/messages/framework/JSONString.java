package com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework;

/**
 * The JSONString interface allows a toJSONString() method so that a class can change the behavior of
 * JSONObject.toString(), JSONArray.toString(), and JSONWriter.value(Object). 
 */
public interface JSONString {
    /**
     * The toJSONString method allows a class to produce its own JSON serialization.
     *
     * @return A strictly syntactically correct JSON text.
     */
     String toJSONString();
}
