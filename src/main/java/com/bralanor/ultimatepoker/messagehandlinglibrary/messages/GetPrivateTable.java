/*
 * Request message, tagged GETPRIVATETABLE, that carries four values: a string codeValue, a long
 * chip amount, an int game id and a long code. toJSON adds them to the base class JSON under keys
 * equal to the field names. fromJSON reads the same keys back, with getters matching each type,
 * after the base class has read its part.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class GetPrivateTable extends AbstractMessage {

	/**
	 * codeValue and code are separate fields: one holds text, the other a long, and each has its
	 * own JSON key.
	 */
	private String codeValue;
	private long chips;
	private int gameId;
	private long code;

	public GetPrivateTable() {
		super(MessageConstants.GETPRIVATETABLE, 0, 0);

	}

	/**
	 * The arguments after the two IDs map one to one onto the four fields in declaration order.
	 */
	public GetPrivateTable(long targetID, long fromID, String codeValue, long chips, int gameId, long code) {
		super(MessageConstants.GETPRIVATETABLE, targetID, fromID);
		this.codeValue = codeValue;
		this.chips = chips;
		this.gameId = gameId;
		this.code = code;

	}

	public String getCodeValue() {
		return codeValue;
	}

	public void setCodeValue(String codeValue) {
		this.codeValue = codeValue;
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

	public long getCode() {
		return code;
	}

	public void setCode(long code) {
		this.code = code;
	}

	@Override
	public String toString() {
		// Fields follow the base text directly and are separated by commas, for example
		// ...codeValue=x,chips=100,gameId=2,code=9}.
		return "GetPrivateTable{" + super.toString() + "codeValue=" + codeValue + "," + "chips=" + chips + "," + "gameId=" + gameId + "," + "code=" + code + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {

		JSONObject json = super.toJSON();
		json.put("codeValue", codeValue);
		json.put("chips", chips);
		json.put("gameId", gameId);
		json.put("code", code);

		return json;
	}

	@Override
	public void fromJSON(String str) throws IOException {
		super.fromJSON(str);
		JSONObject json = new JSONObject(str);

		codeValue = json.getString("codeValue");
		chips = json.getLong("chips");
		gameId = json.getInt("gameId");
		// code is read as a long, like chips, so it is not narrowed to int the way gameId is.
		code = json.getLong("code");

	}

}
