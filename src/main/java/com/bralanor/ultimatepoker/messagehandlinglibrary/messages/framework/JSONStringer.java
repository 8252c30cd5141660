package com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework;

import java.io.StringWriter;

/**
 * A JSONWriter that writes its JSON text into a string.
 **/
public class JSONStringer extends JSONWriter {
    /**
     * Make a fresh JSONStringer. It can be used to build one JSON text.
     */
    public JSONStringer() {
        // The StringWriter is kept as the writer, so toString can return everything written once
        // the text is complete.
        super(new StringWriter());
    }

    /**
     * Return the JSON text. This method is used to obtain the product of the
     * JSONStringer instance. It will return null if there was a problem in the
     * construction of the JSON text (such as the calls to array were not
     * properly balanced with calls to endArray).
     *
     * @return The JSON text.
     */
    @Override
    public String toString() {
        // Mode 'd' marks a finished text; any other mode yields null instead of a partial JSON
        // text.
        return this.mode == 'd' ? this.writer.toString() : null;
    }
}
