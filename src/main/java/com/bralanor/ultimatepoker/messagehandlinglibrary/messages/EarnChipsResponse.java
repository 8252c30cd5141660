/*
 * Carries a code string and an integer bonus status in a message of type EARNCHIPSRESPONSE, and
 * converts them to and from JSON on top of the base message fields. toJSON extends the object the
 * base class builds, and fromJSON lets the base class read its part of the same string before
 * reading the two fields here.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class EarnChipsResponse extends AbstractMessage {

    private String code;
    private int bonusStatus;

    /**
     * Receiver and sender start at 0 and the fields stay unset, so an instance made this way gets
     * its values from fromJSON or the setters.
     */
    public EarnChipsResponse() {
        super(MessageConstants.EARNCHIPSRESPONSE, 0, 0);
    }

    public EarnChipsResponse(long receiverId, long senderId, String code, int bonusStatus) {
        super(MessageConstants.EARNCHIPSRESPONSE, receiverId, senderId);
        this.code = code;
        this.bonusStatus = bonusStatus;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getBonusStatus() {
        return bonusStatus;
    }

    public void setBonusStatus(int bonusStatus) {
        this.bonusStatus = bonusStatus;
    }

    @Override
    public String toString() {
        return "EarnChipsResponse{" + super.toString() + "code=" + code + ",bonusStatus=" + bonusStatus + "}";
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject message = super.toJSON();
        message.put("code", code);
        message.put("bonusStatus", bonusStatus);
        return message;
    }

    @Override
    public void fromJSON(String jsonObj) throws IOException {
        super.fromJSON(jsonObj);

        // The raw string is parsed again here because super.fromJSON takes the string, not a
        // parsed object; the keys "code" and "bonusStatus" must match those written in toJSON.
        JSONObject json = new JSONObject(jsonObj);
        this.code = json.getString("code");
        this.bonusStatus = json.getInt("bonusStatus");
    }
}
