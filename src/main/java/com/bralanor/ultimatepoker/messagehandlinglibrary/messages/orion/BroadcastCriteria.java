/*
 * Message that adds one integer, messageType, to the base ids and carries it through JSON by
 * extending the base toJSON and fromJSON with a single extra key.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;

import java.io.IOException;

/**
 * Message carrying the message type a broadcast applies to.
 **/
public class BroadcastCriteria extends AbstractMessage{
    protected int messageType;

    protected BroadcastCriteria(int classID, long receiverID, long playerID) {
        super(classID, receiverID, playerID);
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Shows only messageType and leaves out the base ids, unlike the base toString.
     */
    public String toString() {
        return "BroadcastCriteria{" +
                "messageType=" + messageType +
                '}';
    }

    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();

        jsonObject.put("messageType", messageType);

        return jsonObject;
    }

    /**
     * Base fields are restored first, then messageType is read from a fresh parse of the same
     * text.
     */
    public void fromJSON(String jsonData) throws IOException {
        super.fromJSON(jsonData);

        JSONObject jsonObject = new JSONObject(jsonData);

        messageType = jsonObject.getInt("messageType");
    }
}
