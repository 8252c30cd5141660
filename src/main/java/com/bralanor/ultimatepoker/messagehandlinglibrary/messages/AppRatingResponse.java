/*
 * Carries a single integer rating type on top of the base message's receiver and player IDs, and
 * converts it to and from JSON. toJSON extends the base object with one key, and fromJSON reads
 * the base fields first, then reads that same key from a second parse of the same string.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class AppRatingResponse
extends AbstractMessage {
    private int ratingType;

    public AppRatingResponse() {
        // Receiver and player IDs start at 0 and ratingType at 0 until a setter or fromJSON fills
        // them.
        super(MessageConstants.APPRATINGRESPONSE, 0L, 0L);
    }

    public AppRatingResponse(long receiverID, long playerID, int ratingType) {
        super(MessageConstants.APPRATINGRESPONSE, receiverID, playerID);
        this.ratingType = ratingType;
    }

    public int getRatingType() {
        return this.ratingType;
    }

    public void setRatingType(int ratingType) {
        this.ratingType = ratingType;
    }

    public String toString() {
        String parentString = super.toString();
        return "AppRatingResponse{" + parentString + "ratingType=" + this.ratingType + "}";
    }

    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("ratingType", this.ratingType);
        return jsonObject;
    }

    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
        this.ratingType = jsonObject.getInt("ratingType");
    }
}
