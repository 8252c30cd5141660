/*
 * Message with two flags, autoRefill and isRebuy, layered on the base message. toJSON adds both
 * flags to the base object under their field names, and fromJSON restores the base fields before
 * reading the flags back with the same keys, so the two sets of keys must stay in step.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class AutoRefill
extends AbstractMessage {
    private boolean autoRefill;
    private boolean isRebuy;

    public AutoRefill() {
        // Both flags start false and both IDs at 0 until they are set or filled by fromJSON.
        super(MessageConstants.AUTOREFILL, 0L, 0L);
    }

    public AutoRefill(long receiverID, long playerID, boolean autoRefill, boolean isRebuy) {
        super(MessageConstants.AUTOREFILL, receiverID, playerID);
        this.autoRefill = autoRefill;
        this.isRebuy = isRebuy;
    }

    public boolean isAutoRefill() {
        return this.autoRefill;
    }

    public void setAutoRefill(boolean autoRefill) {
        this.autoRefill = autoRefill;
    }

    public boolean isIsRebuy() {
        return this.isRebuy;
    }

    public void setIsRebuy(boolean isRebuy) {
        this.isRebuy = isRebuy;
    }

    public String toString() {
        // Shows only the two flags; unlike toJSON, the base message's fields do not appear in this
        // string.
        return "AutoRefill{autoRefill=" + this.autoRefill + ",isRebuy=" + this.isRebuy + "}";
    }

    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("autoRefill", this.autoRefill);
        jsonObject.put("isRebuy", this.isRebuy);
        return jsonObject;
    }

    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
        this.autoRefill = jsonObject.getBoolean("autoRefill");
        this.isRebuy = jsonObject.getBoolean("isRebuy");
    }
}
