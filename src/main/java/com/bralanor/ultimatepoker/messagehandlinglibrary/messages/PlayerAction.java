/*
 * Carries an int action type and a long fbuId as a message, and converts both to and from JSON,
 * with the base class handling its own fields first in each direction.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PlayerAction extends AbstractMessage {

	private int type;
	private long fbuId;

	public PlayerAction() {
		super(MessageConstants.PLAYERACTION, 0, 0);
	}

	public PlayerAction(long receiverID, long playerID, int type, long fbuId) {
		super(MessageConstants.PLAYERACTION, receiverID, playerID);
		this.type = type;
		this.fbuId = fbuId;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getFbuId() {
		return this.fbuId;
	}

	public void setFbuId(long fbuId) {
		this.fbuId = fbuId;
	}

	public String toString() {
		return "PlayerAction{" + super.toString() + "type=" + type +
				",fbuId=" + fbuId + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jsonObject = super.toJSON();
		jsonObject.put("type", this.type);
		// The key is spelled "fbuId" with a capital I, and fromJSON reads the same spelling;
		// changing one without the other breaks the round trip.
		jsonObject.put("fbuId", this.fbuId);
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		// Parses the string a second time, after the base class, to read this class's two keys.
		JSONObject jsonObject = new JSONObject(jsonString);
		this.type = jsonObject.getInt("type");
		this.fbuId = jsonObject.getLong("fbuId");
	}
}
