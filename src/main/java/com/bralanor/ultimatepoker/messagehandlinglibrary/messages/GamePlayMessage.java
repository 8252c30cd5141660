/*
 * Sends one play action as a GAMEPLAYMESSAGE: an int actionType, a long betAmount and an int
 * gameId on top of the AbstractMessage header. toJSON adds the three values after the header that
 * the superclass writes. fromJSON reads the header through the superclass, then parses the string
 * again for the three keys.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class GamePlayMessage extends AbstractMessage {
    private int actionType;
    private long betAmount;
    private int gameId;

    /**
     * Starts with IDs of 0 and all three fields at 0 until fromJSON or the setters fill them.
     */
    public GamePlayMessage() {
        super(MessageConstants.GAMEPLAYMESSAGE, 0L, 0L);
    }

    public GamePlayMessage(long receiverID, long playerID, int actionType, long betAmount, int gameId)  {
        super(MessageConstants.GAMEPLAYMESSAGE, receiverID, playerID);
        this.actionType = actionType;
        this.betAmount = betAmount;
        this.gameId = gameId;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public long getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(long betAmount) {
        this.betAmount = betAmount;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        // Unlike some sibling messages, this does not call super.toString(), so the text shows
        // only the three fields and not the header IDs.
        return "GamePlayMessage{" +
                "actionType=" + actionType +
                ",betAmount=" + betAmount +
                ",gameId=" + gameId +
                '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("actionType", this.actionType);
        jsonObject.put("betAmount", this.betAmount);
        jsonObject.put("gameId", this.gameId);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        // A second parse of the same string, since super.fromJSON keeps its parsed object to
        // itself.
        JSONObject jsonObject = new JSONObject(jsonString);
        this.actionType = jsonObject.getInt("actionType");
        this.betAmount = jsonObject.getLong("betAmount");
        this.gameId = jsonObject.getInt("gameId");
    }
}
