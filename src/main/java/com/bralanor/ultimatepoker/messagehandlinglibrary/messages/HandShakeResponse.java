/*
 * Reply to a handshake, tagged HANDSHAKERESPONSE, whose sole payload is the boolean connStatus. It
 * is written under the key connStatus on top of the base class JSON. fromJSON reads it back from
 * that key with getBoolean after the base class has parsed the string.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class HandShakeResponse extends AbstractMessage {

	/**
	 * Stays false for an instance made with the no-argument constructor until fromJSON or the
	 * setter assigns it.
	 */
	private boolean connStatus;

	public HandShakeResponse() {
		super(MessageConstants.HANDSHAKERESPONSE, 0, 0);

	}

	public HandShakeResponse(long targetID, long fromID, boolean connStatus) {
		super(MessageConstants.HANDSHAKERESPONSE, targetID, fromID);
		this.connStatus = connStatus;

	}

	public boolean isConnStatus() {
		return connStatus;
	}

	public void setConnStatus(boolean connStatus) {
		this.connStatus = connStatus;
	}

	@Override
	public String toString() {
		return "HandShakeResponse{" + super.toString() + "connStatus=" + connStatus + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {

		JSONObject json = super.toJSON();
		json.put("connStatus", connStatus);

		return json;
	}

	@Override
	public void fromJSON(String str) throws IOException {
		super.fromJSON(str);
		JSONObject json = new JSONObject(str);

		connStatus = json.getBoolean("connStatus");

	}

}
