/*
 * Sends an int status and an int time as a GAMESTATUS message. Both values go under keys of the
 * same names after the AbstractMessage header, and fromJSON reads them back with getInt.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class GameStatus extends AbstractMessage {
    private int status;
    /**
     * time is an int here, not a long as in other messages.
     */
    private int time;

    /**
     * Starts with IDs, status and time all at 0.
     */
    public GameStatus() {
        super(MessageConstants.GAMESTATUS, 0L, 0L);
    }

    public GameStatus(long receiverID, long playerID, int status, int time)  {
        super(MessageConstants.GAMESTATUS, receiverID, playerID);
        this.status = status;
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Leaves out super.toString(), so only status and time appear.
        return "GameStatus{" +
                "status=" + status +
                ",time=" + time +
                '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("status", this.status);
        jsonObject.put("time", this.time);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        // Parses the string again because super.fromJSON returns nothing.
        JSONObject jsonObject = new JSONObject(jsonString);
        this.status = jsonObject.getInt("status");
        this.time = jsonObject.getInt("time");
    }
}
