/*
 * Marks a redeem-history request tagged with MessageConstants.REDEEMHISTORYREQUEST. It has no
 * fields of its own, so its JSON form is exactly what the parent produces and reads.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class RedeemHistoryRequest extends AbstractMessage {

    public RedeemHistoryRequest() {
        super(MessageConstants.REDEEMHISTORYREQUEST, 0, 0);
    }

    public RedeemHistoryRequest(long receiverID, long playerID) {
        super(MessageConstants.REDEEMHISTORYREQUEST, receiverID, playerID);
    }

    @Override
	public String toString() {
        return "RedeemHistoryRequest{"+super.toString()+"}";
    }

    @Override
    public JSONObject toJSON()
    throws IOException {
        // No keys are added, so the returned object is the parent's unchanged.
        return super.toJSON();
    }

    @Override
    public void fromJSON(String jsonString)
    throws IOException {
        super.fromJSON(jsonString);
        // Builds a JSONObject from the same string but keeps no reference to it, since there are
        // no fields here to read.
        new JSONObject(jsonString);
    }
}
