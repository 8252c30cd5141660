/*
 * Chat reply carrying chatPalyer, the chat text, a message ID and a message name over the base
 * message. toJSON extends the base JSON object with these four keys. fromJSON reads them back
 * after the base fields, parsing the string a second time to do so.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class ChatResponse
extends AbstractMessage {
    /**
     * The JSON key uses this exact spelling in both toJSON and fromJSON, as do the getter and
     * setter, and the key must keep matching on both sides.
     */
    private long chatPalyer;
    private String chatText;
    private int messageId;
    private String messageName;

    public ChatResponse() {
        super(MessageConstants.CHATRESPONSE, 0L, 0L);
    }

    public ChatResponse(long receiverID, long playerID, long chatPalyer, String chatText, int messageId, String messageName) {
        super(MessageConstants.CHATRESPONSE, receiverID, playerID);
        this.chatPalyer = chatPalyer;
        this.chatText = chatText;
        this.messageId = messageId;
        this.messageName = messageName;
    }

    public long getChatPalyer() {
        return this.chatPalyer;
    }

    public void setChatPalyer(long chatPalyer) {
        this.chatPalyer = chatPalyer;
    }

    public String getChatText() {
        return this.chatText;
    }

    public void setChatText(String chatText) {
        this.chatText = chatText;
    }

    public int getMessageId() {
        return this.messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getMessageName() {
        return this.messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String toString() {
        String parentString = super.toString();
        // For chatPalyer 9 and messageId 4, the tail reads
        // chatPalyer=9,chatText=...,messageId=4,messageName=...}, placed straight after the base
        // string.
        return "ChatResponse{" + parentString + "chatPalyer=" + this.chatPalyer + ",chatText=" + this.chatText + ",messageId=" + this.messageId + ",messageName=" + this.messageName + "}";
    }

    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("chatPalyer", this.chatPalyer);
        jsonObject.put("chatText", this.chatText);
        jsonObject.put("messageId", this.messageId);
        jsonObject.put("messageName", this.messageName);
        return jsonObject;
    }

    public void fromJSON(String jsonString) throws IOException {
        // Base fields are restored first; this class then parses the raw string again, so both
        // parses see the same input.
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
        this.chatPalyer = jsonObject.getLong("chatPalyer");
        this.chatText = jsonObject.getString("chatText");
        this.messageId = jsonObject.getInt("messageId");
        this.messageName = jsonObject.getString("messageName");
    }
}
