/*
 * Request message, tagged with the GETALLPRIVATETEMPLATE type, that carries a chip amount and a
 * game id alongside the base message's target and sender IDs. toJSON adds both fields to the JSON
 * object built by the base class. fromJSON lets the base class read its part of the string first,
 * then reads the same two keys back, so the keys written and read must stay identical.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class GetAllPrivateTemplate extends AbstractMessage {

	private long chips;
	private int gameId;

	/**
	 * Passes 0 for both target and sender IDs and leaves chips and gameId at 0 until fromJSON or
	 * the setters assign them.
	 */
	public GetAllPrivateTemplate() {
		super(MessageConstants.GETALLPRIVATETEMPLATE, 0, 0);

	}

	public GetAllPrivateTemplate(long targetID, long fromID, long chips, int gameId) {
		super(MessageConstants.GETALLPRIVATETEMPLATE, targetID, fromID);
		this.chips = chips;
		this.gameId = gameId;

	}

	public long getChips() {
		return chips;
	}

	public void setChips(long chips) {
		this.chips = chips;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	@Override
	public String toString() {
		return "GetAllPrivateTemplate{" + super.toString() + "chips=" + chips + "," + "gameId=" + gameId + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {

		JSONObject json = super.toJSON();
		json.put("chips", chips);
		json.put("gameId", gameId);

		return json;
	}

	@Override
	public void fromJSON(String str) throws IOException {
		super.fromJSON(str);
		JSONObject json = new JSONObject(str);

		// chips is read as a long, matching the long written by toJSON, so an amount above the int
		// range such as 5000000000 keeps its value.
		chips = json.getLong("chips");
		gameId = json.getInt("gameId");

	}

}
