/*
 * Message holding one player's state: an id named gPlayerId kept apart from the base playerID, a
 * status code, points and a chip value. toJSON writes the four fields under their own names after
 * the base fields. fromJSON reads them back with the matching getLong or getInt.
 * PlayerStateDetails carries a list of these.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PlayerState extends AbstractMessage {
	/**
	 * Independent of the playerID passed to the base constructor; for example receiverID 5,
	 * playerID 7 and gPlayerId 9 are all kept separately.
	 */
	private long gPlayerId;
	private int status;
	private int points;
	private long chipValue;
	public PlayerState() {
		super(MessageConstants.PLAYERSTATE, 0L, 0L);
	}
	public PlayerState(long receiverID, long playerID, long gPlayerId, int status, int points, long chipValue) {
		super(MessageConstants.PLAYERSTATE, receiverID, playerID);
		this.gPlayerId = gPlayerId;
		this.status = status;
		this.points = points;
		this.chipValue = chipValue;
	}
	
	public long getGPlayerId() {
		return gPlayerId;
	}
	public void setGPlayerId(long gPlayerId) {
		this.gPlayerId = gPlayerId;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getPoints() {
		return points;
	}
	public void setPoints(int points) {
		this.points = points;
	}
	public long getChipValue() {
		return chipValue;
	}
	public void setChipValue(long chipValue) {
		this.chipValue = chipValue;
	}

	@Override
	public String toString() {
		return "PlayerState{" + super.toString() + "gPlayerId=" + gPlayerId + ",status=" + status + ",points=" + points + ",chipValue=" + chipValue + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();
		json.put("gPlayerId", gPlayerId);
		json.put("status", status);
		json.put("points", points);
		json.put("chipValue", chipValue);
		return json;
	}

	/**
	 * Parses the string a second time locally, after the base class has read its part.
	 */
	public void fromJSON(String jsonStr) throws IOException {
		super.fromJSON(jsonStr);
		JSONObject jsonObj = new JSONObject(jsonStr);
		this.gPlayerId = jsonObj.getLong("gPlayerId");
		this.status = jsonObj.getInt("status");
		this.points = jsonObj.getInt("points");
		this.chipValue = jsonObj.getLong("chipValue");
	}
}
