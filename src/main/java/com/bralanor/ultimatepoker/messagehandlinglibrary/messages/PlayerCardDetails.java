/*
 * Message holding one player's hand as a list of card strings, converted to and from JSON. The
 * list is not written as plain values: it goes through WrapperJSONType as a nested object under
 * "playerHandCard". fromJSON reads it back with the matching readList call.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class PlayerCardDetails extends AbstractMessage {
	private List<String> playerHandCard;
	public PlayerCardDetails() {
		super(MessageConstants.PLAYERCARDDETAILS, 0L, 0L);
	}
	public PlayerCardDetails(long receiverID, long playerID, List<String> playerHandCard) {
		super(MessageConstants.PLAYERCARDDETAILS, receiverID, playerID);
		// Stores the caller's list reference itself, so later changes the caller makes to that
		// list show up in this message.
		this.playerHandCard = playerHandCard;
	}
	
	public List<String> getPlayerHandCard() {
		return playerHandCard;
	}
	public void setPlayerHandCard(List<String> playerHandCard) {
		this.playerHandCard = playerHandCard;
	}

	@Override
	public String toString() {
		// Prints only the hand; the base class's toString is not included here.
		return "PlayerCardDetails{" + "playerHandCard=" + playerHandCard + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();
		json.put("playerHandCard", new WrapperJSONType().getJSONObject(playerHandCard));
		return json;
	}

	@SuppressWarnings("unchecked")
	public void fromJSON(String jsonStr) throws IOException {
		super.fromJSON(jsonStr);
		JSONObject jsonObj = new JSONObject(jsonStr);
		this.playerHandCard = new WrapperJSONType().readList(jsonObj.getJSONObject("playerHandCard"));
	}
}
