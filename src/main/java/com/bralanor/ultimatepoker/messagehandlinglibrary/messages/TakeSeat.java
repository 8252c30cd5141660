/*
 * Asks for a seat given by seatID, carried as one integer on top of the base message fields;
 * toJSON and fromJSON write and read it under the key "seatID".
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class TakeSeat extends AbstractMessage {
    private int seatID;

    public TakeSeat() {
        super(MessageConstants.TAKESEAT,0L,0L);
    }

    public TakeSeat(long receiverID,long playerID,int seatID) {
        super(MessageConstants.TAKESEAT,receiverID,playerID);
        this.seatID = seatID;
    }

    public int getSeatID() {
        return this.seatID;
    }

    public void setSeatID(int seatID) {
        this.seatID = seatID;
    }

    /**
     * The base class text is placed directly after the opening brace, ahead of seatID.
     */
    public String toString() {
        return "TakeSeat{"
                +super.toString()
                +"seatID="+seatID
                +"}";
    }

    public JSONObject toJSON() throws IOException {
        JSONObject json = super.toJSON();
        json.put("seatID",seatID);
        return json;
    }

    /**
     * With input holding "seatID":4, the base fields are read first and then seatID becomes 4.
     */
    public void fromJSON(String obj) throws IOException {
        super.fromJSON(obj);
        JSONObject json = new JSONObject(obj);
        this.seatID = json.getInt("seatID");
    }
}
