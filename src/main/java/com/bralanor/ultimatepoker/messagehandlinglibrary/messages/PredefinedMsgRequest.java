/*
 * Sends one int messageId as a message, written and read under the key messageId on top of the
 * parent's JSON fields.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PredefinedMsgRequest extends AbstractMessage {

	private int messageId;

	/**
	 * Leaves messageId and both IDs at 0.
	 */
	public PredefinedMsgRequest() {
		super(MessageConstants.PREDEFINEDMSGREQUEST, 0, 0);
	}

	public PredefinedMsgRequest(long receiverID, long playerID, int messageId) {
		super(MessageConstants.PREDEFINEDMSGREQUEST, receiverID, playerID);
		this.messageId = messageId;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	/**
	 * Puts super.toString() straight before messageId with no separator between them.
	 */
	public java.lang.String toString() {

		return "PredefinedMsgRequest{" + super.toString() + "messageId="
				+ messageId + "}";

	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();

		json.put("messageId", messageId);

		return json;
	}

	public void fromJSON(String jsonString) throws IOException {
		// The parent parses its own fields first; the string is parsed again here to read
		// messageId.
		super.fromJSON(jsonString);
		JSONObject json = new JSONObject(jsonString);

		messageId = json.getInt("messageId");

	}
}
