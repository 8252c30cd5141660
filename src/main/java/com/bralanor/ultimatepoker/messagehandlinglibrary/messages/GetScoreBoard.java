/*
 * Request message tagged GETSCOREBOARD that has no payload of its own. Its JSON form and toString
 * hold only what the base class supplies, and fromJSON reads no fields beyond the base class's.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class GetScoreBoard extends AbstractMessage {

	public GetScoreBoard() {
		super(MessageConstants.GETSCOREBOARD, 0, 0);

	}

	/**
	 * Takes only the target and sender IDs, since this message has nothing else to set.
	 */
	public GetScoreBoard(long targetID, long fromID) {
		super(MessageConstants.GETSCOREBOARD, targetID, fromID);

	}

	@Override
	public String toString() {
		return "GetScoreBoard{" + super.toString() + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {

		JSONObject json = super.toJSON();

		return json;
	}

	@Override
	public void fromJSON(String str) throws IOException {
		super.fromJSON(str);
		JSONObject json = new JSONObject(str);

	}

}
