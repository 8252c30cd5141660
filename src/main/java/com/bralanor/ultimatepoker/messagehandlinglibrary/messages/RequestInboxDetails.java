/*
 * Marks an inbox-details request tagged with MessageConstants.REQUESTINBOXDETAILS. It carries
 * nothing beyond the parent's fields, so toJSON returns the parent's object and fromJSON needs no
 * keys of its own.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class RequestInboxDetails extends AbstractMessage {

    public RequestInboxDetails() {
        super(MessageConstants.REQUESTINBOXDETAILS, 0, 0);
    }

    public RequestInboxDetails(long receiverID, long playerID) {
        super(MessageConstants.REQUESTINBOXDETAILS, receiverID, playerID);
    }

    @Override
	public String toString() {
        return "RequestInboxDetails{"+super.toString()+"}";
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
        // Builds a JSONObject from the string but keeps no reference to it, since no fields here
        // need reading.
        new JSONObject(jsonString);
    }
}
