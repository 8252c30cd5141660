/*
 * Carries one promo code string in a message tagged with MessageConstants.PROMOCHIPSREQUEST. The
 * code is written to and read from JSON under the key "promoCode", next to whatever the parent
 * serializes.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PromoChipsRequest extends AbstractMessage {

    private String promoCode;

    /**
     * Leaves promoCode null and both ids at 0 until fromJSON or the setter fills them.
     */
    public PromoChipsRequest() {
        super(MessageConstants.PROMOCHIPSREQUEST, 0, 0);
    }

    public PromoChipsRequest(long receiverID, long playerID, String promoCode) {
        super(MessageConstants.PROMOCHIPSREQUEST, receiverID, playerID);
        this.promoCode = promoCode;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    @Override
	public String toString() {
        return "PromoChipsRequest{"+super.toString()+"promoCode="+this.promoCode+"}";
    }

    @Override
    public JSONObject toJSON()
    throws IOException {
        JSONObject jobj = super.toJSON();
        jobj.put("promoCode", this.promoCode);
        return jobj;
    }

    @Override
    public void fromJSON(String jsonString)
    throws IOException {
        // The parent takes its keys from the string first. This class then reads only "promoCode",
        // the same key toJSON writes.
        super.fromJSON(jsonString);
        JSONObject jobj = new JSONObject(jsonString);
        this.promoCode = jobj.getString("promoCode");
    }
}
