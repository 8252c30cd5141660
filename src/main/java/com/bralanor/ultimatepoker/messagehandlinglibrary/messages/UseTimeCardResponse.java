/*
 * Carries one integer result for a time-card request and converts it to and from JSON on top of
 * the base message fields. toJSON extends the object built by the base class, and fromJSON reads
 * the same key back, so the key name must stay the same in both methods.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

public class UseTimeCardResponse extends AbstractMessage {

    /**
     * Written and read under the key "Status" with a capital S; changing the key in only one of
     * toJSON and fromJSON breaks the round trip.
     */
    private int Status;

    /**
     * The no-argument form sets the receiver and player IDs to 0 so that a blank instance can be
     * filled later by fromJSON or the setters.
     */
    public UseTimeCardResponse() {

        super(MessageConstants.USETIMECARDRESPONSE, 0L, 0L);
    }

    public UseTimeCardResponse(final long receiverID, final long playerID, final int status) {

        super(MessageConstants.USETIMECARDRESPONSE, receiverID, playerID);

        Status = status;
    }

    public int getStatus() {

        return Status;
    }

    public void setStatus(final int status) {

        Status = status;
    }

    public String toString() {

        return "UseTimeCardResponse{" + super.toString() + "Status=" + this.Status + "}";
    }

    public JSONObject toJSON() throws java.io.IOException {

        JSONObject jsonData = super.toJSON();

        jsonData.put("Status", this.Status);

        return jsonData;
    }

    @Override
    public void fromJSON(String jsonData) throws java.io.IOException {

        super.fromJSON(jsonData);

        JSONObject jsonObj = new JSONObject(jsonData);

        this.Status = jsonObj.getInt("Status");
    }
}
