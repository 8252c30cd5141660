/*
 * Message carrying an ordered list of player ids. The list is wrapped through WrapperJSONType
 * under "playerIdList" and unwrapped with readList on the way back.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class PlayerSeq extends AbstractMessage {
	private List<Long> playerIdList;
	public PlayerSeq() {
		super(MessageConstants.PLAYERSEQ, 0L, 0L);
	}
	public PlayerSeq(long receiverID, long playerID, List<Long> playerIdList) {
		super(MessageConstants.PLAYERSEQ, receiverID, playerID);
		// The list is kept by reference, so changes the caller makes afterwards are visible in
		// this message.
		this.playerIdList = playerIdList;
	}
	
	public List<Long> getPlayerIdList() {
		return playerIdList;
	}
	public void setPlayerIdList(List<Long> playerIdList) {
		this.playerIdList = playerIdList;
	}

	@Override
	public String toString() {
		return "PlayerSeq{" + super.toString() + "playerIdList=" + playerIdList + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();
		json.put("playerIdList", new WrapperJSONType().getJSONObject(playerIdList));
		return json;
	}

	/**
	 * readList's result is assigned unchecked, so the Long element type is checked only where an
	 * element is actually used.
	 */
	@SuppressWarnings("unchecked")
	public void fromJSON(String jsonStr) throws IOException {
		super.fromJSON(jsonStr);
		JSONObject jsonObj = new JSONObject(jsonStr);
		this.playerIdList = new WrapperJSONType().readList(jsonObj.getJSONObject("playerIdList"));
	}
}
