/*
 * Message carrying a boolean status and a String source on top of the base message fields. They
 * are written to JSON under "status" and "source" and restored from those keys in the same order.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class SourceResponse extends AbstractMessage {

	// MessageID - 2097183

	private boolean status;
	/**
	 * Null until the constructor, setSource or fromJSON assigns it; the no-argument constructor
	 * leaves it null.
	 */
	private String source;

	public SourceResponse() {
		super(MessageConstants.SOURCERESPONSE, 0, 0);
	}

	public SourceResponse(long receiverPlayerID, long contextPlayerID,
			boolean status, String source) {
		super(MessageConstants.SOURCERESPONSE, receiverPlayerID, contextPlayerID);
		this.status = status;
		this.source = source;

	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SourceResponse{");
		sb.append(super.toString());
		// StringBuilder.append prints a null source as the text "null".
		sb.append("status=").append(status);
		sb.append(",source=").append(source);
		sb.append("}");
		return sb.toString();
	}

	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("status", status);
		jObj.put("source", source);
		return jObj;
	}

	public void fromJSON(String json) throws IOException {
		// The base class takes its own fields from the string before it is parsed again here for
		// status and source.
		super.fromJSON(json);
		JSONObject jObj = new JSONObject(json);
		this.status = jObj.getBoolean("status");
		this.source = jObj.getString("source");
	}

}
