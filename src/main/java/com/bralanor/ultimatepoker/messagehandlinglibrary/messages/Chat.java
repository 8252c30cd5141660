/*
 * Chat message carrying a recipient ID, text, message ID, game ID and message name over the base
 * message. The constructor, toJSON, fromJSON and toString each handle the same five fields. toJSON
 * adds them to the base JSON object, and fromJSON reads them back from a second parse of the same
 * string after the base class has taken its part.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class Chat
extends AbstractMessage {
    /**
     * A third ID alongside the base receiver and player IDs, sent and read under its own
     * recipientId key.
     */
    private long recipientId;
    private String chatText;
    private int messageId;
    private int gameId;
    private String messageName;

    public Chat() {
        super(MessageConstants.CHAT, 0L, 0L);
    }

    public Chat(long receiverID, long playerID, long recipientId, String chatText, int messageId, int gameId, String messageName) {
        super(MessageConstants.CHAT, receiverID, playerID);
        this.recipientId = recipientId;
        this.chatText = chatText;
        this.messageId = messageId;
        this.gameId = gameId;
        this.messageName = messageName;
    }

    public long getRecipientId() {
        return this.recipientId;
    }

    public void setRecipientId(long recipientId) {
        this.recipientId = recipientId;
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

    public int getGameId() {
        return this.gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getMessageName() {
        return this.messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String toString() {
        String parentString = super.toString();
        // Built as Chat{ followed by the base string and the fields; for recipientId 42, chatText
        // hi and gameId 5, the tail contains recipientId=42,chatText=hi and later gameId=5.
        return "Chat{" + parentString + "recipientId=" + this.recipientId + ",chatText=" + this.chatText + ",messageId=" + this.messageId + ",gameId=" + this.gameId + ",messageName=" + this.messageName + "}";
    }

    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("recipientId", this.recipientId);
        // chatText and messageName may be null here; how a null value is stored is up to
        // JSONObject.
        jsonObject.put("chatText", this.chatText);
        jsonObject.put("messageId", this.messageId);
        jsonObject.put("gameId", this.gameId);
        jsonObject.put("messageName", this.messageName);
        return jsonObject;
    }

    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
        this.recipientId = jsonObject.getLong("recipientId");
        // The two string fields use getString while the numeric fields use getLong or getInt,
        // matching how each field is declared.
        this.chatText = jsonObject.getString("chatText");
        this.messageId = jsonObject.getInt("messageId");
        this.gameId = jsonObject.getInt("gameId");
        this.messageName = jsonObject.getString("messageName");
    }
}
