/*
 * Describes a bonus as a long bonusType plus chipType, chipAmount and premiumChipAmount as ints,
 * carried over the base message. toJSON starts from the base JSON object and appends four keys.
 * fromJSON lets the base class consume the string, then parses it again and reads the four keys
 * with getters matching each field's width. Field types and getter calls must stay paired, since
 * bonusType is read with getLong while the rest use getInt.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class BonusInfo
extends AbstractMessage {
    /**
     * Stored as long, unlike the int fields below; it is written as a long and read back with
     * getLong.
     */
    private long bonusType;
    private int chipType;
    private int chipAmount;
    private int premiumChipAmount;

    public BonusInfo() {
        super(MessageConstants.BONUSINFO, 0L, 0L);
    }

    public BonusInfo(long receiverID, long playerID, long bonusType, int chipType, int chipAmount, int premiumChipAmount) {
        super(MessageConstants.BONUSINFO, receiverID, playerID);
        this.bonusType = bonusType;
        this.chipType = chipType;
        this.chipAmount = chipAmount;
        this.premiumChipAmount = premiumChipAmount;
    }

    public long getBonusType() {
        return this.bonusType;
    }

    public void setBonusType(long bonusType) {
        this.bonusType = bonusType;
    }

    public int getChipType() {
        return this.chipType;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }

    public int getChipAmount() {
        return this.chipAmount;
    }

    public void setChipAmount(int chipAmount) {
        this.chipAmount = chipAmount;
    }

    public int getPremiumChipAmount() {
        return this.premiumChipAmount;
    }

    public void setPremiumChipAmount(int premiumChipAmount) {
        this.premiumChipAmount = premiumChipAmount;
    }

    public String toString() {
        String parentString = super.toString();
        // For bonusType 2, chipType 1, chipAmount 1000 and premiumChipAmount 0, the tail reads
        // bonusType=2,chipType=1,chipAmount=1000,premiumChipAmount=0}.
        return "BonusInfo{" + parentString + "bonusType=" + this.bonusType + ",chipType=" + this.chipType + ",chipAmount=" + this.chipAmount + ",premiumChipAmount=" + this.premiumChipAmount + "}";
    }

    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("bonusType", this.bonusType);
        jsonObject.put("chipType", this.chipType);
        jsonObject.put("chipAmount", this.chipAmount);
        jsonObject.put("premiumChipAmount", this.premiumChipAmount);
        return jsonObject;
    }

    public void fromJSON(String jsonString) throws IOException {
        // Base fields are restored first, so the shared header is set before this class's own
        // fields are read.
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
        this.bonusType = jsonObject.getLong("bonusType");
        this.chipType = jsonObject.getInt("chipType");
        this.chipAmount = jsonObject.getInt("chipAmount");
        this.premiumChipAmount = jsonObject.getInt("premiumChipAmount");
    }
}
