/*
 * Replies to a code check with the code, a chip count and a status value. toJSON appends these
 * three keys to the base object, and fromJSON reads them back with getString and getInt, so the
 * key names and stored types must match on both sides.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VerifyCodeResponse extends AbstractMessage {

    private String code;

    /**
     * Because this is an int, it cannot hold a chip amount above 2,147,483,647, and fromJSON reads
     * it back with getInt as well.
     */
    private int chips;

    /**
     * Uses the lower-case key "status", unlike the "Status" key used by UseTimeCardResponse, so
     * code that handles both must not share one key name.
     */
    private int status;

    public VerifyCodeResponse() {

        super(MessageConstants.VERIFYCODERESPONSE, 0L, 0L);
    }

    public VerifyCodeResponse(final long receiverID, final long playerID, final String code, final int chips, final int status) {

        super(MessageConstants.VERIFYCODERESPONSE, receiverID, playerID);

        this.code = code;

        this.chips = chips;

        this.status = status;
    }

    public String getCode() {

        return code;
    }

    public void setCode(final String code) {

        this.code = code;
    }

    public int getChips() {

        return chips;
    }

    public void setChips(final int chips) {

        this.chips = chips;
    }

    public int getStatus() {

        return status;
    }

    public void setStatus(final int status) {

        this.status = status;
    }

    public String toString() {

        return "VerifyCodeResponse{" + super.toString() + "code=" + this.code + "," + "chips=" + this.chips + "," + "status=" + this
                .status + "}";
    }

    public JSONObject toJSON() throws java.io.IOException {

        JSONObject jsonData = super.toJSON();

        jsonData.put("code", this.code);
        jsonData.put("chips", this.chips);
        jsonData.put("status", this.status);

        return jsonData;
    }

    @Override
    public void fromJSON(final String jsonData) throws java.io.IOException {

        super.fromJSON(jsonData);

        JSONObject jsonObj = new JSONObject(jsonData);

        this.code = jsonObj.getString("code");
        this.chips = jsonObj.getInt("chips");
        this.status = jsonObj.getInt("status");
    }
}
