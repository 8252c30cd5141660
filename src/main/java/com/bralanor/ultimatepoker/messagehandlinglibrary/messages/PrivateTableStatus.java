/*
 * Reports a status, a templateId, an errMsg and a shortUrl as one message. toJSON adds the four
 * values under keys named after the fields to the parent's JSON, and fromJSON reads them back
 * under the same keys after the parent has read its own fields.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PrivateTableStatus extends AbstractMessage {

	private int status;
	private int templateId;
	private java.lang.String errMsg;
	private java.lang.String shortUrl;

	/**
	 * Leaves both ints at 0 and both strings at null, and sets receiver and player IDs to 0.
	 */
	public PrivateTableStatus() {
		super(MessageConstants.PRIVATETABLESTATUS, 0, 0);
	}

	public PrivateTableStatus(long receiverID, long playerID, int status,
			int templateId, java.lang.String errMsg, java.lang.String shortUrl) {
		super(MessageConstants.PRIVATETABLESTATUS, receiverID, playerID);
		this.status = status;
		this.templateId = templateId;
		this.errMsg = errMsg;
		this.shortUrl = shortUrl;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public java.lang.String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(java.lang.String errMsg) {
		this.errMsg = errMsg;
	}

	public java.lang.String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(java.lang.String shortUrl) {
		this.shortUrl = shortUrl;
	}

	public java.lang.String toString() {

		// Starts with super.toString() and then lists the four fields, printing null for unset
		// strings.
		return "PrivateTableStatus{" + super.toString() + "status=" + status
				+ "," + "templateId=" + templateId + "," + "errMsg=" + errMsg
				+ "," + "shortUrl=" + shortUrl + "}";

	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();

		json.put("status", status);

		json.put("templateId", templateId);

		json.put("errMsg", errMsg);

		json.put("shortUrl", shortUrl);

		return json;
	}

	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		// The same string is parsed a second time here; key names and types must match toJSON,
		// with the two ints read by getInt and the two strings by getString.
		JSONObject json = new JSONObject(jsonString);

		status = json.getInt("status");

		templateId = json.getInt("templateId");

		errMsg = json.getString("errMsg");

		shortUrl = json.getString("shortUrl");

	}
}
