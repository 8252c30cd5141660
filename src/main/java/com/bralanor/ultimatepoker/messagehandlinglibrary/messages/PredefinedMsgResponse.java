/*
 * Returns a list of MessageDetails as one message; the list is written as a nested object by
 * WrapperJSONType.getJSONObject under msgDetails and turned back into a list by
 * WrapperJSONType.readList, so those two calls must stay paired for the message to round-trip.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;

public class PredefinedMsgResponse extends AbstractMessage {

	private java.util.List<MessageDetails> msgDetails;

	public PredefinedMsgResponse() {
		super(MessageConstants.PREDEFINEDMSGRESPONSE, 0, 0);
	}

	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public PredefinedMsgResponse(long receiverID, long playerID,
			java.util.List<MessageDetails> msgDetails) {
		super(MessageConstants.PREDEFINEDMSGRESPONSE, receiverID, playerID);
		this.msgDetails = msgDetails;
	}

	public java.util.List<com.bralanor.ultimatepoker.messagehandlinglibrary.messages.MessageDetails> getMsgDetails() {
		return msgDetails;
	}

	public void setMsgDetails(
			java.util.List<com.bralanor.ultimatepoker.messagehandlinglibrary.messages.MessageDetails> msgDetails) {
		this.msgDetails = msgDetails;
	}

	public java.lang.String toString() {

		// Prints the list through its own toString, or null when unset, after the parent's text.
		return "PredefinedMsgResponse{" + super.toString() + "msgDetails="
				+ msgDetails + "}";

	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();

		json.put(
				"msgDetails",
				new WrapperJSONType().getJSONObject(msgDetails));

		return json;
	}

	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		JSONObject json = new JSONObject(jsonString);

		// The explicit MessageDetails type argument sets the element type of the list readList
		// returns from the nested object.
		msgDetails = new WrapperJSONType()
				.<MessageDetails> readList(json
						.getJSONObject("msgDetails"));

	}
}
