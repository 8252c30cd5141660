/*
 * Request message, tagged GETPLAYERINFO, that names one player by the int gPlayerID. The field is
 * written and read under the key gPlayerID, on top of whatever the base class puts into and takes
 * from the same JSON.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class GetPlayerInfo extends AbstractMessage {

	private int gPlayerID;

	public GetPlayerInfo() {
		super(MessageConstants.GETPLAYERINFO, 0, 0);

	}

	public GetPlayerInfo(long targetID, long fromID, int gPlayerID) {
		super(MessageConstants.GETPLAYERINFO, targetID, fromID);
		this.gPlayerID = gPlayerID;

	}

	/**
	 * The accessors spell the name GPlayerID with a capital G, while the JSON key keeps the
	 * lowercase gPlayerID.
	 */
	public int getGPlayerID() {
		return gPlayerID;
	}

	public void setGPlayerID(int gPlayerID) {
		this.gPlayerID = gPlayerID;
	}

	@Override
	public String toString() {
		return "GetPlayerInfo{" + super.toString() + "gPlayerID=" + gPlayerID + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {

		JSONObject json = super.toJSON();
		json.put("gPlayerID", gPlayerID);

		return json;
	}

	@Override
	public void fromJSON(String str) throws IOException {
		super.fromJSON(str);
		JSONObject json = new JSONObject(str);

		// Read with getInt to match the int written by toJSON.
		gPlayerID = json.getInt("gPlayerID");

	}

}
