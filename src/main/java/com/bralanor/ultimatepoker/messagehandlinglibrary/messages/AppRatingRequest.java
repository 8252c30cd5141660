/*
 * Carries one integer, ratingCnt, as a message of type MessageConstants.APPRATINGREQUEST. toJSON
 * adds it to the base object under the key "ratingCnt", and fromJSON reads it back with getInt
 * after the base class restores its own part from the same text.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class AppRatingRequest extends AbstractMessage {

    private int ratingCnt;

    /**
     * Empty form used before fromJSON; ratingCnt stays 0 until it is read or set.
     */
    public AppRatingRequest() {
        super(MessageConstants.APPRATINGREQUEST, 0, 0);
    }

    public AppRatingRequest(long messageDestination, long messageSource, int ratingCnt) {
        super(MessageConstants.APPRATINGREQUEST, messageDestination, messageSource);
        this.ratingCnt = ratingCnt;
    }

    public int getRatingCnt() {
        return ratingCnt;
    }

    public void setRatingCnt(int ratingCnt) {
        this.ratingCnt = ratingCnt;
    }

    /**
     * Puts super.toString() directly before "ratingCnt=", with no separator between them.
     */
    @Override
    public String toString() {
        return "AppRatingRequest{" + super.toString() + "ratingCnt=" + ratingCnt + "}";
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject object = super.toJSON();
        object.put("ratingCnt", ratingCnt);
        return object;
    }

    @Override
    public void fromJSON(String json) throws IOException {
        super.fromJSON(json);
        JSONObject object = new JSONObject(json);
        ratingCnt = object.getInt("ratingCnt");
    }

}
