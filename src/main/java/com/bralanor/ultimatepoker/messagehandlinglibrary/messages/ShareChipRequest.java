/*
 * Sends one share code string as a message. toJSON adds it under "shareCode" to the base message's
 * object, and fromJSON lets the base class read the string first, then reads that same key.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class ShareChipRequest extends AbstractMessage {
    private String shareCode;

    /**
     * shareCode stays null until a setter or fromJSON assigns it.
     */
    public ShareChipRequest() {
        super(MessageConstants.SHARECHIPREQUEST, 0, 0);
    }

    public ShareChipRequest(long receiverID, long playerID, String shareCode) {
        super(MessageConstants.SHARECHIPREQUEST, receiverID, playerID);
        this.shareCode = shareCode;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    @Override
    public String toString() {
        // super.toString() comes first; a null code prints as "null".
        return "ShareChipRequest{" + super.toString() + "shareCode=" + shareCode + '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        // The key written here is the one fromJSON reads back.
        jsonObject.put("shareCode", shareCode);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonStr) throws IOException {
        super.fromJSON(jsonStr);
        // The base class has already read jsonStr; this second parse only picks out the share
        // code.
        JSONObject object = new JSONObject(jsonStr);
        shareCode = object.getString("shareCode");
    }
    
}
