/*
 * Carries a templateId and a gameId as a message, added under those key names to the parent's JSON
 * by toJSON and read back under the same names by fromJSON.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PrivateTableCreate extends AbstractMessage {
	private int templateId;
	private int gameId;

	/**
	 * Receiver and player IDs and both ints start at 0 until setters or fromJSON fill them.
	 */
	public PrivateTableCreate() {
		super(MessageConstants.PRIVATETABLECREATE, 0, 0);
	}

	public PrivateTableCreate(long receiverID, long playerID, int templateId,
			int gameId) {
		super(MessageConstants.PRIVATETABLECREATE, receiverID, playerID);
		this.templateId = templateId;
		this.gameId = gameId;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public java.lang.String toString() {
		return "PrivateTableCreate{" + super.toString() + "templateId="
				+ templateId + "," + "gameId=" + gameId + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();

		json.put("templateId", templateId);

		json.put("gameId", gameId);

		return json;
	}

	public void fromJSON(String jsonString) throws IOException {
		// Parent fields are read first from the same string, which is then parsed again here for
		// templateId and gameId.
		super.fromJSON(jsonString);
		JSONObject json = new JSONObject(jsonString);

		templateId = json.getInt("templateId");

		gameId = json.getInt("gameId");

	}
}
