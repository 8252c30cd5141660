/*
 * Message carrying one integer pop-up type, serialized under the key "popUpType" next to whatever
 * fields the AbstractMessage base writes.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class ShowPopUp extends AbstractMessage {

	// MessageID - 2097210
	
	private int popUpType;

	/**
	 * Used before fromJSON: both player IDs are 0, and popUpType stays 0 until it is read or set.
	 */
	public ShowPopUp() {
		super(MessageConstants.SHOWPOPUP,0, 0);
	}
	
	public ShowPopUp(long receiverID, long updatePlayerID, int popUpType) {
		super(MessageConstants.SHOWPOPUP, receiverID, updatePlayerID);
		this.popUpType = popUpType;
	}
	
	public int getPopUpType() {
		return popUpType;
	}

	public void setPopUpType(int popUpType) {
		this.popUpType = popUpType;
	}

	@Override
	public String toString() {
		StringBuilder strObj = new StringBuilder();
		strObj.append("ShowPopUp{");
		strObj.append(super.toString());
		strObj.append("popUpType=").append(popUpType);
		strObj.append("}");
		return strObj.toString();
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("popUpType", popUpType);
		return jObj;
	}

	@Override
	public void fromJSON(String json) throws IOException {
		// The base class parses the string first; the same string is then parsed again here for
		// the subclass field.
		super.fromJSON(json);
		JSONObject jObj = new JSONObject(json);
		popUpType = jObj.getInt("popUpType");
	}
}
