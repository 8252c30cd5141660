/*
 * Pairs a message with a name and the wall-clock time at which it was wrapped. The only way to
 * create one is addTimeStamp, which stamps the moment of the call.
 */
package com.bralanor.ultimatepoker.utils.data;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

/**
 * A game message queued while the app is paused, with the local time it arrived, so the elapsed
 * time can be taken off when it is played back.
 */
public class AbstractMessageWithTime {
    private final AbstractMessage messageObject;
    /**
     * Used only by toString.
     */
    private final String messageName;
    private final long localTimeStamp;

    private AbstractMessageWithTime(AbstractMessage messageObject, String messageName, long localTimeStamp) {
        this.messageObject = messageObject;
        this.messageName = messageName;
        this.localTimeStamp = localTimeStamp;
    }

    public static AbstractMessageWithTime addTimeStamp(AbstractMessage message, String messageName) {
        return new AbstractMessageWithTime(message, messageName, System.currentTimeMillis());
    }

    public AbstractMessage getMessageObject() {
        return messageObject;
    }

    /**
     * The elapsed time is the current millis minus this value: wrapped at 10000 and read at 13500
     * gives 3500 ms.
     */
    public long getLocalTimeStamp() {
        return localTimeStamp;
    }

    @Override
    public String toString() {
        return "AbstractMessageWithTime{" + messageName + "," + localTimeStamp + "," + messageObject + "}";
    }
}
