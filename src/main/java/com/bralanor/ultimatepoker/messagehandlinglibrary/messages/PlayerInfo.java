/*
 * Message carrying three int counters for a player, chips won, games played and games won,
 * alongside the base ids, and converting them to and from JSON. toJSON writes each counter under
 * its field name. fromJSON reads each one back with getInt under the same name, so the two
 * methods' names must stay in step.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PlayerInfo extends AbstractMessage {
	private int chipsWon;
	private int gamesPlayed;
	private int gamesWon;
	/**
	 * The no-argument form sets both ids to 0 and leaves every counter at 0 until fromJSON or the
	 * setters run.
	 */
	public PlayerInfo() {
		super(MessageConstants.PLAYERINFO, 0L, 0L);
	}
	public PlayerInfo(long receiverID, long playerID, int chipsWon, int gamesPlayed, int gamesWon) {
		super(MessageConstants.PLAYERINFO, receiverID, playerID);
		this.chipsWon = chipsWon;
		this.gamesPlayed = gamesPlayed;
		this.gamesWon = gamesWon;
	}
	
	public int getChipsWon() {
		return chipsWon;
	}
	public void setChipsWon(int chipsWon) {
		this.chipsWon = chipsWon;
	}
	public int getGamesPlayed() {
		return gamesPlayed;
	}
	public void setGamesPlayed(int gamesPlayed) {
		this.gamesPlayed = gamesPlayed;
	}
	public int getGamesWon() {
		return gamesWon;
	}
	public void setGamesWon(int gamesWon) {
		this.gamesWon = gamesWon;
	}

	@Override
	public String toString() {
		return "PlayerInfo{" + super.toString() + "chipsWon=" + chipsWon + ",gamesPlayed=" + gamesPlayed + ",gamesWon=" + gamesWon + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();
		json.put("chipsWon", chipsWon);
		json.put("gamesPlayed", gamesPlayed);
		json.put("gamesWon", gamesWon);
		return json;
	}

	public void fromJSON(String jsonStr) throws IOException {
		// The base class gets the raw string first; the string is then parsed again here for this
		// class's own keys.
		super.fromJSON(jsonStr);
		JSONObject jsonObj = new JSONObject(jsonStr);
		this.chipsWon = jsonObj.getInt("chipsWon");
		this.gamesPlayed = jsonObj.getInt("gamesPlayed");
		this.gamesWon = jsonObj.getInt("gamesWon");
	}
}
