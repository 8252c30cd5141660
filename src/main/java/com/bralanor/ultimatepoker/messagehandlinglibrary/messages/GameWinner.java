/*
 * Announces a winner as a GAMEWINNER message. It holds a gplayerID and the chipsWon amount, both
 * long, after the AbstractMessage header. toJSON and fromJSON use the keys "gplayerID" and
 * "chipsWon".
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class GameWinner extends AbstractMessage {
    /**
     * A field of its own, kept apart from the playerID passed to the superclass. The two can hold
     * different values.
     */
    private long gplayerID;
    private long chipsWon;

    /**
     * Starts with IDs, gplayerID and chipsWon all at 0.
     */
    public GameWinner() {
        super(MessageConstants.GAMEWINNER, 0L, 0L);
    }

    public GameWinner(long receiverID, long playerID, long gplayerID, long chipsWon)  {
        super(MessageConstants.GAMEWINNER, receiverID, playerID);
        this.gplayerID = gplayerID;
        this.chipsWon = chipsWon;
    }

    public long getGplayerID() {
        return gplayerID;
    }

    public void setGplayerID(long gplayerID) {
        this.gplayerID = gplayerID;
    }

    public long getChipsWon() {
        return chipsWon;
    }

    public void setChipsWon(long chipsWon) {
        this.chipsWon = chipsWon;
    }

    @Override
    public String toString() {
        // Includes super.toString(), so the header IDs are shown before gplayerID.
        return "GameWinner{" + super.toString() +
                "gplayerID=" + gplayerID +
                ",chipsWon=" + chipsWon +
                '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("gplayerID", this.gplayerID);
        jsonObject.put("chipsWon", this.chipsWon);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        // Parsed a second time because super.fromJSON does not return its parsed object.
        JSONObject jsonObject = new JSONObject(jsonString);
        this.gplayerID = jsonObject.getLong("gplayerID");
        this.chipsWon = jsonObject.getLong("chipsWon");
    }
}
