/*
 * Message naming a list of player ids together with an int type, an int game id and a long fbUId,
 * serialisable to and from JSON. toJSON wraps the id list into a nested object through
 * WrapperJSONType and writes the three scalars as plain keys. fromJSON reverses each step under
 * the same key.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class PlayerRequest extends AbstractMessage {
	private List<Long> requestedPlayers;
	private int type;
	private int gameId;
	private long fbUId;
	public PlayerRequest() {
		super(MessageConstants.PLAYERREQUEST, 0L, 0L);
	}
	/**
	 * requestedPlayers is kept by reference, not copied; a null list is accepted here and is
	 * passed as is to WrapperJSONType in toJSON.
	 */
	public PlayerRequest(long receiverID, long playerID, List<Long> requestedPlayers, int type, int gameId, long fbUId) {
		super(MessageConstants.PLAYERREQUEST, receiverID, playerID);
		this.requestedPlayers = requestedPlayers;
		this.type = type;
		this.gameId = gameId;
		this.fbUId = fbUId;
	}
	
	public List<Long> getRequestedPlayers() {
		return requestedPlayers;
	}
	public void setRequestedPlayers(List<Long> requestedPlayers) {
		this.requestedPlayers = requestedPlayers;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getGameId() {
		return gameId;
	}
	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
	public long getFbUId() {
		return fbUId;
	}
	public void setFbUId(long fbUId) {
		this.fbUId = fbUId;
	}

	@Override
	public String toString() {
		return "PlayerRequest{" + super.toString() + "requestedPlayers=" + requestedPlayers + ",type=" + type + ",gameId=" + gameId + ",fbUId=" + fbUId + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();
		json.put("requestedPlayers", new WrapperJSONType().getJSONObject(requestedPlayers));
		json.put("type", type);
		json.put("gameId", gameId);
		json.put("fbUId", fbUId);
		return json;
	}

	/**
	 * Suppresses the unchecked assignment from readList. The Long element type is not checked at
	 * this point, so a mismatched element fails only where it is used as a Long.
	 */
	@SuppressWarnings("unchecked")
	public void fromJSON(String jsonStr) throws IOException {
		super.fromJSON(jsonStr);
		JSONObject jsonObj = new JSONObject(jsonStr);
		this.requestedPlayers = new WrapperJSONType().readList(jsonObj.getJSONObject("requestedPlayers"));
		this.type = jsonObj.getInt("type");
		this.gameId = jsonObj.getInt("gameId");
		// fbUId is read with getLong to match the long it was written as in toJSON.
		this.fbUId = jsonObj.getLong("fbUId");
	}
}
