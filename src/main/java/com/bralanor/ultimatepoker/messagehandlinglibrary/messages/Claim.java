/*
 * Claim request holding only a game ID on top of the base message; toJSON adds it as gameId, and
 * fromJSON reads it back after the base fields.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class Claim
extends AbstractMessage {
    private int gameId;

    public Claim() {
        // gameId stays 0 until it is set or read by fromJSON.
        super(MessageConstants.CLAIM, 0L, 0L);
    }

    public Claim(long receiverID, long playerID, int gameId) {
        super(MessageConstants.CLAIM, receiverID, playerID);
        this.gameId = gameId;
    }

    public int getGameId() {
        return this.gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String toString() {
        String parentString = super.toString();
        // With gameId 12, this yields Claim{ followed by the base string and gameId=12}.
        return "Claim{" + parentString + "gameId=" + this.gameId + "}";
    }

    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("gameId", this.gameId);
        return jsonObject;
    }

    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
        // Read with getInt to match the int field that toJSON writes.
        this.gameId = jsonObject.getInt("gameId");
    }
}
