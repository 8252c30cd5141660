/*
 * Replies to a share chip request with a chip type, a chip amount, a status and a power chip
 * value, all ints. Each one is added to the base message's JSON object under its own name, and
 * fromJSON lets the base class read the string before it reads the same four keys back. The key
 * names must match in both methods.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class ShareChipResponse extends AbstractMessage {
    private int chipType;
    /**
     * Held as an int, unlike the long chip fields in ScratchCodeReponse, so the amount is limited
     * to 2147483647.
     */
    private int chipAmt;
    private int status;
    private int powerChip;

    /**
     * All four fields start at 0 until they are set.
     */
    public ShareChipResponse() {
        super(MessageConstants.SHARECHIPRESPONSE, 0, 0);
    }

    /**
     * The four values are stored as given; status is not checked against the chip fields.
     */
    public ShareChipResponse(long receiverID, long playerID, int chipType, int chipAmt, int status, int powerChip) {
        super(MessageConstants.SHARECHIPRESPONSE, receiverID, playerID);
        this.chipType = chipType;
        this.chipAmt = chipAmt;
        this.status = status;
        this.powerChip = powerChip;
    }

    public int getChipType() {
        return chipType;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }

    public int getChipAmt() {
        return chipAmt;
    }

    public void setChipAmt(int chipAmt) {
        this.chipAmt = chipAmt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPowerChip() {
        return powerChip;
    }

    public void setPowerChip(int powerChip) {
        this.powerChip = powerChip;
    }

    @Override
    public String toString() {
        // super.toString() is printed before the four fields.
        return "ShareChipResponse{" + super.toString() + "chipType=" + chipType + ",chipAmt=" + chipAmt + ",status=" + status + ",powerChip=" + powerChip + '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        // Every value below is an int, and fromJSON reads each one back with getInt under the same
        // key.
        jsonObject.put("chipType", chipType);
        jsonObject.put("chipAmt", chipAmt);
        jsonObject.put("status", status);
        jsonObject.put("powerChip", powerChip);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonStr) throws IOException {
        super.fromJSON(jsonStr);
        // A second parse of the same string, after the base class has read its own keys.
        JSONObject object = new JSONObject(jsonStr);
        chipType = object.getInt("chipType");
        chipAmt = object.getInt("chipAmt");
        status = object.getInt("status");
        powerChip = object.getInt("powerChip");
    }
    
}
