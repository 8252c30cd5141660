/*
 * Wraps a list of InboxDetails entries under the INBOXDETAILSRESPONSE constant. toJSON puts the
 * list, wrapped by a new WrapperJSONType, under "inboxDetails" on the base object from
 * AbstractMessage. fromJSON lets the base class parse first, then parses the text again and
 * unwraps the list from the same key.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class InboxDetailsResponse extends AbstractMessage{

	private List<InboxDetails> inboxDetails;

	public InboxDetailsResponse() {
		super(MessageConstants.INBOXDETAILSRESPONSE,0L,0L);
	}

	/**
	 * The list is kept by reference, so later edits by the caller change what is sent.
	 */
	public InboxDetailsResponse(long receiverID,long playerID,List<InboxDetails> inboxDetails) {
		super(MessageConstants.INBOXDETAILSRESPONSE,receiverID,playerID);
		this.inboxDetails = inboxDetails;
	}

	public List<InboxDetails> getInboxDetails() {
		return inboxDetails;
	}

	public void setInboxDetails(List<InboxDetails> inboxDetails) {
		this.inboxDetails = inboxDetails;
	}

	public String toString() {
		return "InboxDetailsResponse{" + super.toString() + "inboxDetails=" + inboxDetails + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("inboxDetails", new WrapperJSONType().getJSONObject(inboxDetails));
		return jObj;
	}

	/**
	 * The key read here must stay identical to the one written in toJSON.
	 */
	public void fromJSON(String jsonText) throws IOException {
		super.fromJSON(jsonText);
		JSONObject jObj = new JSONObject(jsonText);
		inboxDetails = new WrapperJSONType().readList(jObj.getJSONObject("inboxDetails"));
	}

}
