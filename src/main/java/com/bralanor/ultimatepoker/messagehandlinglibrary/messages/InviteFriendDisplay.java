/*
 * Carries a single boolean status under the INVITEFRIENDDISPLAY constant. toJSON writes it under
 * "status" on top of the base JSON from AbstractMessage. fromJSON reads it back with getBoolean
 * after the base class has parsed the text.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class InviteFriendDisplay extends AbstractMessage {

	private boolean status;

	/**
	 * status stays false, the Java default, until it is set or read from JSON.
	 */
	public InviteFriendDisplay() {
		super(MessageConstants.INVITEFRIENDDISPLAY,0L,0L);
	}

	public InviteFriendDisplay(long receiverID,long playerID,boolean status) {
		super(MessageConstants.INVITEFRIENDDISPLAY,receiverID,playerID);
		this.status = status;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String toString() {
		return "InviteFriendDisplay{" + super.toString() + "status=" + status + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("status", status);
		return jObj;
	}

	/**
	 * The text is parsed twice, once by the base class and once here for status.
	 */
	public void fromJSON(String jsonText) throws IOException {
		super.fromJSON(jsonText);
		JSONObject jObj = new JSONObject(jsonText);
		status = jObj.getBoolean("status");
	}

}
