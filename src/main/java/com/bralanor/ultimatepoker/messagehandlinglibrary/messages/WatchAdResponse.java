/*
 * Replies to an ad-watching request with one long status value. toJSON writes it under "status",
 * and fromJSON reads it back with getLong after the base class has read its part.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

public class WatchAdResponse extends AbstractMessage {

    /**
     * This is a long, unlike the int status of VerifyCodeResponse, so code that compares the two
     * must allow for the wider type.
     */
    private long status;

    /**
     * Builds a blank instance with receiver and player IDs of 0, to be filled later.
     */
    public WatchAdResponse() {

        super(MessageConstants.WATCHADRESPONSE, 0L, 0L);
    }

    public WatchAdResponse(final long receiverID, final long playerID, final long status) {

        super(MessageConstants.WATCHADRESPONSE, receiverID, playerID);

        this.status = status;
    }

    public long getStatus() {

        return status;
    }

    public void setStatus(final long status) {

        this.status = status;
    }

    public String toString() {

        return "WatchAdResponse{" + super.toString() + "status=" + this.status + "}";
    }

    public JSONObject toJSON() throws java.io.IOException {

        JSONObject jsonData = super.toJSON();

        jsonData.put("status", this.status);

        return jsonData;
    }

    @Override
    public void fromJSON(final String jsonData) throws java.io.IOException {

        super.fromJSON(jsonData);

        JSONObject jsonObj = new JSONObject(jsonData);

        this.status = jsonObj.getLong("status");
    }
}
