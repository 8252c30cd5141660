/*
 * Carries a list of PlayerBet objects as a message. The list is written to JSON through
 * WrapperJSONType under the key "betAmts" and read back with WrapperJSONType.readList from that
 * same key.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class PlayerBetList extends AbstractMessage {

	private List<PlayerBet> betAmts;

	public PlayerBetList() {
		super(MessageConstants.PLAYERBETLIST, 0, 0);
	}

	public PlayerBetList(long receiverID, long playerID, List<PlayerBet> betAmts) {
		super(MessageConstants.PLAYERBETLIST, receiverID, playerID);
		// The list reference is stored as given, so the caller and this message share it.
		this.betAmts = betAmts;
	}

	public List<PlayerBet> getBetAmts() {
		return this.betAmts;
	}

	public void setBetAmts(List<PlayerBet> betAmts) {
		this.betAmts = betAmts;
	}

	public String toString() {
		return "PlayerBetList{betAmts=" + betAmts + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jsonObject = super.toJSON();
		jsonObject.put("betAmts", new WrapperJSONType().getJSONObject(this.betAmts));
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
		// Any list set before is replaced by the one rebuilt from the wrapper object.
		this.betAmts = new WrapperJSONType().readList(jsonObject.getJSONObject("betAmts"));
	}
}
