/*
 * Message holding one integer smileId, written to and read from JSON under the key "smileId" on
 * top of the base message fields.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class SmileReq extends AbstractMessage {

	// MessageID - 6291481

	private int smileId;

	/**
	 * Leaves smileId and both player IDs at 0; fromJSON or setSmileId supplies the real value.
	 */
	public SmileReq() {
		super(MessageConstants.SMILEREQ, 0, 0);
	}

	public SmileReq(long receiverPlayerID, long contextPlayerID, int smileId) {
		super(MessageConstants.SMILEREQ, receiverPlayerID, contextPlayerID);
		this.smileId = smileId;
	}

	public int getSmileId() {
		return smileId;
	}

	public void setSmileId(int smileId) {
		this.smileId = smileId;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SmileReq{");
		sb.append(super.toString());
		sb.append("smileId=").append(smileId);
		sb.append("}");
		return sb.toString();
	}

	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("smileId", smileId);
		return jObj;
	}

	public void fromJSON(String json) throws IOException {
		// Base fields are restored from the same string before smileId is read, so both steps
		// parse the full JSON text.
		super.fromJSON(json);
		JSONObject jObj = new JSONObject(json);
		this.smileId = jObj.getInt("smileId");
	}

}
