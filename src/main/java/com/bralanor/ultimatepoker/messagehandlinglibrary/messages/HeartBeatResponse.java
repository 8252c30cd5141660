/*
 * Heartbeat reply, tagged HEARTBEATRESPONSE, that carries one int, msgIdResponse, next to the base
 * message's target and sender IDs. toJSON adds it under the key msgIdResponse, and fromJSON reads
 * it back from that key once the base class has read its part.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class HeartBeatResponse extends AbstractMessage {

	/**
	 * The no-argument constructor leaves this at 0 until fromJSON or the setter changes it.
	 */
	private int msgIdResponse;

	public HeartBeatResponse() {
		super(MessageConstants.HEARTBEATRESPONSE, 0, 0);

	}

	public HeartBeatResponse(long targetID, long fromID, int msgIdResponse) {
		super(MessageConstants.HEARTBEATRESPONSE, targetID, fromID);
		this.msgIdResponse = msgIdResponse;

	}

	public int getMsgIdResponse() {
		return msgIdResponse;
	}

	public void setMsgIdResponse(int msgIdResponse) {
		this.msgIdResponse = msgIdResponse;
	}

	@Override
	public String toString() {
		return "HeartBeatResponse{" + super.toString() + "msgIdResponse=" + msgIdResponse + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {

		JSONObject json = super.toJSON();
		json.put("msgIdResponse", msgIdResponse);

		return json;
	}

	@Override
	public void fromJSON(String str) throws IOException {
		super.fromJSON(str);
		JSONObject json = new JSONObject(str);

		// Read with getInt, matching the int that toJSON writes under the same key.
		msgIdResponse = json.getInt("msgIdResponse");

	}

}
