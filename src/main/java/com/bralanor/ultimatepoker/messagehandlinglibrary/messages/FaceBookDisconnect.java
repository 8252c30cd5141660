/*
 * Carries a session id string and an integer game id as a message of type FACEBOOKDISCONNECT, with
 * JSON conversion layered on the base message fields. toJSON adds both values to the base object,
 * and fromJSON reads them back under the same keys after the base class reads its part.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class FaceBookDisconnect extends AbstractMessage {

    private String sessionId;
    private int gameId;

    /**
     * Receiver and sender are 0 and both fields unset until fromJSON or the setters fill them.
     */
    public FaceBookDisconnect() {
        super(MessageConstants.FACEBOOKDISCONNECT, 0, 0);
    }

    public FaceBookDisconnect(long receiverId, long senderId, String sessionId, int gameId) {
        super(MessageConstants.FACEBOOKDISCONNECT, receiverId, senderId);
        this.sessionId = sessionId;
        this.gameId = gameId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int value) {
        this.gameId = value;
    }

    @Override
    public String toString() {
        return "FaceBookDisconnect{" + super.toString() + "sessionId=" + sessionId + ",gameId=" + gameId + "}";
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject message = super.toJSON();
        message.put("sessionId", sessionId);
        // gameId is an int here and read back with getInt, so the keys and types in this method
        // and fromJSON must stay paired.
        message.put("gameId", gameId);

        return message;
    }
    @Override
    public void fromJSON(String jsonStr) throws IOException {
        // The base class reads its fields from the raw string before it is parsed again here for
        // "sessionId" and "gameId".
        super.fromJSON(jsonStr);

        JSONObject json = new JSONObject(jsonStr);
        this.sessionId = json.getString("sessionId");
        this.gameId = json.getInt("gameId");

    }

    
}
