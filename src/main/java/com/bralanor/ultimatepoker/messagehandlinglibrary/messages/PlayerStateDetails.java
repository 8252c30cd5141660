/*
 * Message reporting a winner id together with a list of PlayerState messages. winnerId is written
 * as a plain long key. The list is wrapped through WrapperJSONType in toJSON and read back with
 * readList in fromJSON.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class PlayerStateDetails extends AbstractMessage {
	private long winnerId;
	private List<PlayerState> playerDetails;
	public PlayerStateDetails() {
		super(MessageConstants.PLAYERSTATEDETAILS, 0L, 0L);
	}
	public PlayerStateDetails(long receiverID, long playerID, long winnerId, List<PlayerState> playerDetails) {
		super(MessageConstants.PLAYERSTATEDETAILS, receiverID, playerID);
		this.winnerId = winnerId;
		// Stored by reference, so the caller's list and this message share the same entries.
		this.playerDetails = playerDetails;
	}
	
	public long getWinnerId() {
		return winnerId;
	}
	public void setWinnerId(long winnerId) {
		this.winnerId = winnerId;
	}
	public List<PlayerState> getPlayerDetails() {
		return playerDetails;
	}
	public void setPlayerDetails(List<PlayerState> playerDetails) {
		this.playerDetails = playerDetails;
	}

	@Override
	public String toString() {
		// Leaves the base fields out of this string; only winnerId and the list are printed.
		return "PlayerStateDetails{" + "winnerId=" + winnerId + ",playerDetails=" + playerDetails + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();
		json.put("winnerId", winnerId);
		json.put("playerDetails", new WrapperJSONType().getJSONObject(playerDetails));
		return json;
	}

	/**
	 * The unchecked result of readList is assigned as List<PlayerState>. Whether its entries
	 * really are PlayerState objects is checked only when one is used as such.
	 */
	@SuppressWarnings("unchecked")
	public void fromJSON(String jsonStr) throws IOException {
		super.fromJSON(jsonStr);
		JSONObject jsonObj = new JSONObject(jsonStr);
		this.winnerId = jsonObj.getLong("winnerId");
		this.playerDetails = new WrapperJSONType().readList(jsonObj.getJSONObject("playerDetails"));
	}
}
