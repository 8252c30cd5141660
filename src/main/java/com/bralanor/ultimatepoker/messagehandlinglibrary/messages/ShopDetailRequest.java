/*
 * Asks for shop details with a chip type and a flag named nonShopBtnClick. Both are added to the
 * base message's JSON object under their field names. fromJSON lets the base class read the string
 * first, then parses it again and reads the two keys back with getInt and getBoolean.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class ShopDetailRequest extends AbstractMessage {
    private int chipType;
    private boolean nonShopBtnClick;

    /**
     * chipType starts at 0 and nonShopBtnClick at false until they are set.
     */
    public ShopDetailRequest() {
        super(MessageConstants.SHOPDETAILREQUEST, 0, 0);
    }

    /**
     * Arguments are stored as given, with no check on the chip type value.
     */
    public ShopDetailRequest(long receiverID, long playerID, int chipType, boolean nonShopBtnClick) {
        super(MessageConstants.SHOPDETAILREQUEST, receiverID, playerID);
        this.chipType = chipType;
        this.nonShopBtnClick = nonShopBtnClick;
    }

    public int getChipType() {
        return chipType;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }

    public boolean isNonShopBtnClick() {
        return nonShopBtnClick;
    }

    public void setNonShopBtnClick(boolean nonShopBtnClick) {
        this.nonShopBtnClick = nonShopBtnClick;
    }

    @Override
    public String toString() {
        // super.toString() comes first, then the two fields.
        return "ShopDetailRequest{" + super.toString() + "chipType=" + chipType + ",nonShopBtnClick=" + nonShopBtnClick + '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        // These two keys must match the ones fromJSON reads.
        jsonObject.put("chipType", chipType);
        jsonObject.put("nonShopBtnClick", nonShopBtnClick);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonStr) throws IOException {
        super.fromJSON(jsonStr);
        // Parsed again after super.fromJSON; a change to a key name in toJSON has to be made here
        // as well.
        JSONObject object = new JSONObject(jsonStr);
        chipType = object.getInt("chipType");
        nonShopBtnClick = object.getBoolean("nonShopBtnClick");
    }
    
}
