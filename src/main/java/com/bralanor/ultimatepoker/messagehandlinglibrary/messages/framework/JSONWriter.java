/*
 * Only state is kept here, protected for the subclass. The constructor sets nothing but the writer
 * and the starting mode.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework;

import java.io.Writer;

/**
 * The base of {@link JSONStringer}: it keeps the writer that receives the text and the mode of
 * the text being written ('i' initial, 'd' done).
 */
public class JSONWriter {
    protected char mode;
    protected Writer writer;

    public JSONWriter(Writer w) {
        this.mode = 'i';
        this.writer = w;
    }
}
