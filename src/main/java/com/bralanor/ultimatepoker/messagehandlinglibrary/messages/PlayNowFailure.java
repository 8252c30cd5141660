/*
 * Carries a single int id as a message and writes it to and reads it from JSON under the key "id",
 * after the base class has handled its own part.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PlayNowFailure extends AbstractMessage {

	private int id;

	public PlayNowFailure() {
		super(MessageConstants.PLAYNOWFAILURE, 0, 0);
	}

	public PlayNowFailure(long receiverID, long playerID, int id) {
		super(MessageConstants.PLAYNOWFAILURE, receiverID, playerID);
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String toString() {
		// Prints only the id; unlike the toString in PaymentShopRequest or Ping, the base class
		// text is not included.
		return "PlayNowFailure{id=" + id + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jsonObject = super.toJSON();
		jsonObject.put("id", this.id);
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
		this.id = jsonObject.getInt("id");
	}
}
