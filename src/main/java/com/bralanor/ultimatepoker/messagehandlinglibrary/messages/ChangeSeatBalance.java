/*
 * Seat balance update naming a gplayerID, a 64-bit updateBal, a seatId and a refill flag, on top
 * of the base message. toJSON appends the four fields to the base object under their own names.
 * fromJSON reads them back with matching long, int and boolean getters after the base class has
 * handled the string.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class ChangeSeatBalance
extends AbstractMessage {
    /**
     * Separate from the playerID the base constructor receives; the constructor takes both, so the
     * two are set independently and both are serialised.
     */
    private long gplayerID;
    /**
     * Long-typed, written as a long and read with getLong, while seatId uses int.
     */
    private long updateBal;
    private int seatId;
    private boolean refill;

    public ChangeSeatBalance() {
        super(MessageConstants.CHANGESEATBALANCE, 0L, 0L);
    }

    public ChangeSeatBalance(long receiverID, long playerID, long gplayerID, long updateBal, int seatId, boolean refill) {
        super(MessageConstants.CHANGESEATBALANCE, receiverID, playerID);
        this.gplayerID = gplayerID;
        this.updateBal = updateBal;
        this.seatId = seatId;
        this.refill = refill;
    }

    public long getGplayerID() {
        return this.gplayerID;
    }

    public void setGplayerID(long gplayerID) {
        this.gplayerID = gplayerID;
    }

    public long getUpdateBal() {
        return this.updateBal;
    }

    public void setUpdateBal(long updateBal) {
        this.updateBal = updateBal;
    }

    public int getSeatId() {
        return this.seatId;
    }

    public void setSeatId(int seatId) {
        this.seatId = seatId;
    }

    public boolean isRefill() {
        return this.refill;
    }

    public void setRefill(boolean refill) {
        this.refill = refill;
    }

    public String toString() {
        // Prints only the four fields of this class and leaves out the base message fields, for
        // example ChangeSeatBalance{gplayerID=7,updateBal=1500,seatId=3,refill=true}.
        return "ChangeSeatBalance{gplayerID=" + this.gplayerID + ",updateBal=" + this.updateBal + ",seatId=" + this.seatId + ",refill=" + this.refill + "}";
    }

    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("gplayerID", this.gplayerID);
        jsonObject.put("updateBal", this.updateBal);
        jsonObject.put("seatId", this.seatId);
        jsonObject.put("refill", this.refill);
        return jsonObject;
    }

    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
        this.gplayerID = jsonObject.getLong("gplayerID");
        this.updateBal = jsonObject.getLong("updateBal");
        this.seatId = jsonObject.getInt("seatId");
        this.refill = jsonObject.getBoolean("refill");
    }
}
