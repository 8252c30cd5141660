/*
 * Response with two long balances, chipsStck and premiumChips, over the base message. toJSON
 * appends both to the base JSON object, and fromJSON reads them back with getLong after the base
 * class has processed the same string.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class ClaimDetailResponse
extends AbstractMessage {
    /**
     * The field, getter, setter and JSON key all share the spelling chipsStck, and the key must
     * match in toJSON and fromJSON.
     */
    private long chipsStck;
    private long premiumChips;

    public ClaimDetailResponse() {
        // Both balances default to 0 here.
        super(MessageConstants.CLAIMDETAILRESPONSE, 0L, 0L);
    }

    public ClaimDetailResponse(long receiverID, long playerID, long chipsStck, long premiumChips) {
        super(MessageConstants.CLAIMDETAILRESPONSE, receiverID, playerID);
        this.chipsStck = chipsStck;
        this.premiumChips = premiumChips;
    }

    public long getChipsStck() {
        return this.chipsStck;
    }

    public void setChipsStck(long chipsStck) {
        this.chipsStck = chipsStck;
    }

    public long getPremiumChips() {
        return this.premiumChips;
    }

    public void setPremiumChips(long premiumChips) {
        this.premiumChips = premiumChips;
    }

    public String toString() {
        String parentString = super.toString();
        // For chipsStck 25000 and premiumChips 10, the tail reads
        // chipsStck=25000,premiumChips=10}.
        return "ClaimDetailResponse{" + parentString + "chipsStck=" + this.chipsStck + ",premiumChips=" + this.premiumChips + "}";
    }

    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("chipsStck", this.chipsStck);
        jsonObject.put("premiumChips", this.premiumChips);
        return jsonObject;
    }

    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
        this.chipsStck = jsonObject.getLong("chipsStck");
        this.premiumChips = jsonObject.getLong("premiumChips");
    }
}
