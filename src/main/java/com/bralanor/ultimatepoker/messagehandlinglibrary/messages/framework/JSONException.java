/*
 * An unchecked exception that the framework throws in place of org.json's checked one.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework;

/**
 * The JSONException is thrown by the JSON classes when things are amiss. It is unchecked, so the
 * message classes can read and write their fields without declaring it.
 */
public class JSONException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public JSONException(String message) {
        super(message);
    }

    public JSONException(Throwable cause) {
        // Takes the cause's message as its own, so logs show the underlying parser text.
        super(cause.getMessage(), cause);
    }
}
