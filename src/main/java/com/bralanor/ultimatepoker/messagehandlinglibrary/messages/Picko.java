/*
 * Message with no fields of its own, identified by the PICKO constant. toJSON returns the base
 * class object unchanged, and toString only wraps the base text in Picko{...}.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class Picko extends AbstractMessage {

	public Picko() {
		// Zero receiver and player ids, for an instance that fromJSON fills in later.
		super(MessageConstants.PICKO, 0, 0);
	}

	public Picko(long receiverID, long playerID) {
		super(MessageConstants.PICKO, receiverID, playerID);
	}

	public String toString() {
		return "Picko{" + super.toString() + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jsonObject = super.toJSON();
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		// no own fields; the payload is only parsed
		new JSONObject(jsonString);
	}
}
