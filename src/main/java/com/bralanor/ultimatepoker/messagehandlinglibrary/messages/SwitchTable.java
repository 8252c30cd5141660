/*
 * Message naming the table to switch to by a fixed-limit flag, a game ID, a premium flag and a
 * template ID, layered on AbstractMessage. toJSON writes the four values under keys identical to
 * the field names. fromJSON reads them back with getBoolean or getInt after the base class has
 * parsed the same string.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class SwitchTable extends AbstractMessage {

	// MessageID - 3145735

	private boolean	fixedLimit;
	private int		gameId;
	/**
	 * The lowercase name is also the JSON key and the root of isIspremium, so renaming it changes
	 * the JSON that both sides exchange.
	 */
	private boolean	ispremium;
	private int		templateId;

	/**
	 * Zero player IDs, false flags and zero IDs until fromJSON or the setters fill them.
	 */
	public SwitchTable() {
		super(MessageConstants.SWITCHTABLE, 0, 0);
	}

	public SwitchTable(long receiverPlayerID, long contextPlayerID, boolean fixedLimit, int gameId, boolean ispremium, int templateId) {
		super(MessageConstants.SWITCHTABLE, receiverPlayerID, contextPlayerID);
		this.fixedLimit = fixedLimit;
		this.gameId = gameId;
		this.ispremium = ispremium;
		this.templateId = templateId;
	}

	public boolean isFixedLimit() {
		return fixedLimit;
	}

	public void setFixedLimit(boolean fixedLimit) {
		this.fixedLimit = fixedLimit;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public boolean isIspremium() {
		return ispremium;
	}

	public void setIspremium(boolean ispremium) {
		this.ispremium = ispremium;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	// $$ to string method

	public String toString() {
		// Output starts with the base message text and then lists the four fields in declaration
		// order.
		StringBuilder sb = new StringBuilder();
		sb.append("SwitchTable{");
		sb.append(super.toString());
		sb.append("fixedLimit=").append(fixedLimit);
		sb.append(",gameId=").append(gameId);
		sb.append(",ispremium=").append(ispremium);
		sb.append(",templateId=").append(templateId);
		sb.append("}");
		return sb.toString();
	}

	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("fixedLimit", fixedLimit);
		jObj.put("gameId", gameId);
		jObj.put("ispremium", ispremium);
		jObj.put("templateId", templateId);
		return jObj;
	}

	public void fromJSON(String json) throws IOException {
		super.fromJSON(json);
		JSONObject jObj = new JSONObject(json);
		this.fixedLimit = jObj.getBoolean("fixedLimit");
		this.gameId = jObj.getInt("gameId");
		this.ispremium = jObj.getBoolean("ispremium");
		this.templateId = jObj.getInt("templateId");
	}

}
