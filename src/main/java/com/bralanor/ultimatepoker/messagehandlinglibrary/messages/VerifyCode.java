/*
 * Sends a code string to be checked. It adds one "code" key to the base message's JSON and reads
 * it back in fromJSON.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VerifyCode extends AbstractMessage {

    /**
     * Stays null on a blank instance until the setter or fromJSON fills it.
     */
    private String code;

    public VerifyCode() {

        super(MessageConstants.VERIFYCODE, 0L, 0L);
    }

    public VerifyCode(final long receiverID, final long playerID, final String code) {

        super(MessageConstants.VERIFYCODE, receiverID, playerID);

        this.code = code;
    }

    public String getCode() {

        return code;
    }

    public void setCode(final String code) {

        this.code = code;
    }

    public String toString() {

        return "VerifyCode{" + super.toString() + "code=" + this.code + "}";
    }

    public JSONObject toJSON() throws java.io.IOException {

        JSONObject jsonData = super.toJSON();

        jsonData.put("code", this.code);

        return jsonData;
    }

    @Override
    public void fromJSON(final String jsonData) throws java.io.IOException {

        // The base fields are read first from the same string, and then the string is parsed again
        // for the "code" key.
        super.fromJSON(jsonData);

        JSONObject jsonObj = new JSONObject(jsonData);

        this.code = jsonObj.getString("code");
    }
}
