/*
 * Carries one int, msgId, on top of the fields AbstractMessage writes and reads. toJSON and
 * fromJSON each let the superclass handle its part first and then add or read "msgId", so the text
 * stays one flat object.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

/**
 * Request with type id 1048583 that the client sends on every heartbeat tick; the server answers
 * with a HeartBeatResponse carrying the same message id.
 */
public class HeartBeatRequest extends AbstractMessage {

	private int msgId;

	/**
	 * The ids are 0 and msgId stays 0 until fromJSON or setMsgId sets it.
	 */
	public HeartBeatRequest() {
		super(MessageConstants.HEARTBEATREQUEST, 0, 0);

	}

	public HeartBeatRequest(long receiverID, long playerID, int msgId) {
		super(MessageConstants.HEARTBEATREQUEST, receiverID, playerID);
		this.msgId = msgId;

	}

	public int getMsgId() {
		return msgId;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	@Override
	public String toString() {
		return "HeartBeatRequest{" + super.toString() + "msgId=" + msgId + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {

		JSONObject json = super.toJSON();
		json.put("msgId", msgId);

		return json;
	}

	@Override
	public void fromJSON(String str) throws IOException {
		super.fromJSON(str);
		JSONObject json = new JSONObject(str);

		// The text is parsed here on its own, since super.fromJSON takes a string and hands no
		// parsed object back. A missing or non-numeric "msgId" throws the unchecked JSONException.
		msgId = json.getInt("msgId");

	}

}
