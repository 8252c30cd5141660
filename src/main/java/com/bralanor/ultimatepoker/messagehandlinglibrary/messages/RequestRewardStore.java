/*
 * Asks for the reward store in a message tagged with MessageConstants.REQUESTREWARDSTORE, carrying
 * two ints, skinId and gameId. toJSON adds them to the parent's JSONObject under keys equal to the
 * field names. fromJSON reads the same two keys after the parent has taken its part of the string.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class RequestRewardStore extends AbstractMessage {

    private int skinId;
    private int gameId;

    /**
     * Both ids start at 0, as do skinId and gameId, until fromJSON or the setters fill them.
     */
    public RequestRewardStore() {
        super(MessageConstants.REQUESTREWARDSTORE, 0, 0);
    }

    public RequestRewardStore(long receiverID, long playerID, int skinId, int gameId) {
        super(MessageConstants.REQUESTREWARDSTORE, receiverID, playerID);
        this.skinId = skinId;
        this.gameId = gameId;
    }

    public int getSkinId() {
        return skinId;
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    @Override
	public String toString() {
        return "RequestRewardStore{"+super.toString()+"skinId="+this.skinId+",gameId="+this.gameId+"}";
    }

    @Override
    public JSONObject toJSON()
    throws IOException {
        // The two ints join the parent's object, so one JSON carries both the parent's keys and
        // "skinId" and "gameId".
        JSONObject jobj = super.toJSON();
        jobj.put("skinId", this.skinId);
        jobj.put("gameId", this.gameId);
        return jobj;
    }

    @Override
    public void fromJSON(String jsonString)
    throws IOException {
        // The parent parses the string first. Both values are then read with getInt, matching the
        // ints written by toJSON.
        super.fromJSON(jsonString);
        JSONObject jobj = new JSONObject(jsonString);
        this.skinId = jobj.getInt("skinId");
        this.gameId = jobj.getInt("gameId");
    }
}
