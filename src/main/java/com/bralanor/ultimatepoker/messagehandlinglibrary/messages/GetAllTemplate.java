/*
 * Request message, tagged GETALLTEMPLATE, whose only payload is an int game id. toJSON appends it
 * under the key gameId to the base class JSON, and fromJSON reads it back from the same key after
 * the base class has parsed the string.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class GetAllTemplate extends AbstractMessage {

	private int gameId;

	public GetAllTemplate() {
		super(MessageConstants.GETALLTEMPLATE, 0, 0);

	}

	public GetAllTemplate(long targetID, long fromID, int gameId) {
		super(MessageConstants.GETALLTEMPLATE, targetID, fromID);
		this.gameId = gameId;

	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	@Override
	public String toString() {
		// For gameId 3 this yields "GetAllTemplate{", then the base class text with no separator,
		// then "gameId=3}".
		return "GetAllTemplate{" + super.toString() + "gameId=" + gameId + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {

		JSONObject json = super.toJSON();
		json.put("gameId", gameId);

		return json;
	}

	@Override
	public void fromJSON(String str) throws IOException {
		super.fromJSON(str);
		JSONObject json = new JSONObject(str);

		gameId = json.getInt("gameId");

	}

}
