/*
 * Reports the outcome for a promo code in a message tagged with
 * MessageConstants.PROMOCHIPSRESPONSE. It holds four ints (chipType, chipAmt, status, powerChip)
 * and the promoCode string. toJSON adds one key per field to the parent's JSONObject. fromJSON
 * reads the same five keys after the parent has taken its part of the string, so the key names in
 * the two methods must stay in step. The class copies status and chipType as given and assigns no
 * meaning to their values.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PromoChipsResponse extends AbstractMessage {

    private int chipType;
    private int chipAmt;
    private String promoCode;
    private int status;
    private int powerChip;

    /**
     * The ints start at 0 and promoCode at null until fromJSON or the setters fill them, so a
     * status of 0 here does not mean a status was received.
     */
    public PromoChipsResponse() {
        super(MessageConstants.PROMOCHIPSRESPONSE, 0, 0);
    }

    public PromoChipsResponse(long receiverID, long playerID,
            int chipType, int chipAmt, String promoCode, int status,
            int powerChip) {
        super(MessageConstants.PROMOCHIPSRESPONSE, receiverID, playerID);
        this.chipType = chipType;
        this.chipAmt = chipAmt;
        this.promoCode = promoCode;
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

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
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
        // The parent's text comes first, then the five fields in declaration order.
        return "PromoChipsResponse{"+super.toString()+"chipType="+this.chipType+",chipAmt="+this.chipAmt+",promoCode="+this.promoCode+",status="+this.status+",powerChip="+this.powerChip+"}";
    }

    @Override
    public JSONObject toJSON()
    throws IOException {
        // Each field gets a key equal to its name; fromJSON relies on exactly these five keys.
        JSONObject jobj = super.toJSON();
        jobj.put("chipType", this.chipType);
        jobj.put("chipAmt", this.chipAmt);
        jobj.put("promoCode", this.promoCode);
        jobj.put("status", this.status);
        jobj.put("powerChip", this.powerChip);
        return jobj;
    }

    @Override
    public void fromJSON(String jsonString)
    throws IOException {
        // The parent reads its own keys first. The four ints then come back through getInt and
        // promoCode through getString, matching the types toJSON wrote.
        super.fromJSON(jsonString);
        JSONObject jobj = new JSONObject(jsonString);
        this.chipType = jobj.getInt("chipType");
        this.chipAmt = jobj.getInt("chipAmt");
        this.promoCode = jobj.getString("promoCode");
        this.status = jobj.getInt("status");
        this.powerChip = jobj.getInt("powerChip");
    }
}
