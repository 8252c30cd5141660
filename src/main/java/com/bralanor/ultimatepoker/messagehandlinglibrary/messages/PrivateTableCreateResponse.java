/*
 * Answers with a long code and a keyValue string as a message, written by toJSON and read by
 * fromJSON under the keys code and keyValue on top of the parent's fields.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PrivateTableCreateResponse extends AbstractMessage {

	private long code;
	private java.lang.String keyValue;

	/**
	 * code starts at 0 and keyValue at null until setters or fromJSON fill them.
	 */
	public PrivateTableCreateResponse() {
		super(MessageConstants.PRIVATETABLECREATERESPONSE, 0, 0);
	}

	public PrivateTableCreateResponse(long receiverID, long playerID,
			long code, java.lang.String keyValue) {
		super(MessageConstants.PRIVATETABLECREATERESPONSE, receiverID, playerID);
		this.code = code;
		this.keyValue = keyValue;
	}

	public long getCode() {
		return code;
	}

	public void setCode(long code) {
		this.code = code;
	}

	public java.lang.String getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(java.lang.String keyValue) {
		this.keyValue = keyValue;
	}

	public java.lang.String toString() {

		return "PrivateTableCreateResponse{" + super.toString() + "code="
				+ code + "," + "keyValue=" + keyValue + "}";

	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();

		json.put("code", code);

		json.put("keyValue", keyValue);

		return json;
	}

	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		// The parent reads its fields first; this second parse of the same string reads code as a
		// long and keyValue as a string, matching the types toJSON wrote.
		JSONObject json = new JSONObject(jsonString);

		code = json.getLong("code");

		keyValue = json.getString("keyValue");

	}
}
