/*
 * Marks an inbox-count request tagged with MessageConstants.REQUESTPLAYERINBOXCNT. It carries only
 * what AbstractMessage holds, so its JSON in both directions is handled entirely by the parent.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class RequestPlayerInboxCnt extends AbstractMessage {

    public RequestPlayerInboxCnt() {
        super(MessageConstants.REQUESTPLAYERINBOXCNT, 0, 0);
    }

    public RequestPlayerInboxCnt(long receiverID, long playerID) {
        super(MessageConstants.REQUESTPLAYERINBOXCNT, receiverID, playerID);
    }

    @Override
	public String toString() {
        return "RequestPlayerInboxCnt{"+super.toString()+"}";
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
        // Builds a JSONObject from the string but keeps no reference to it, since this class has
        // no fields to fill.
        new JSONObject(jsonString);
    }
}
