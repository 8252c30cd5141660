/*
 * Carries one bet as a message: a long amount and an int bet type, written to and read from JSON
 * under "betAmts" and "betType" after the base class's part.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PlayerBet extends AbstractMessage {

	/**
	 * Holds one long amount per instance; several bets travel together as a PlayerBetList.
	 */
	private long betAmts;
	private int betType;

	public PlayerBet() {
		super(MessageConstants.PLAYERBET, 0, 0);
	}

	public PlayerBet(long receiverID, long playerID, long betAmts, int betType) {
		super(MessageConstants.PLAYERBET, receiverID, playerID);
		this.betAmts = betAmts;
		this.betType = betType;
	}

	public long getBetAmts() {
		return this.betAmts;
	}

	public void setBetAmts(long betAmts) {
		this.betAmts = betAmts;
	}

	public int getBetType() {
		return this.betType;
	}

	public void setBetType(int betType) {
		this.betType = betType;
	}

	public String toString() {
		// Prints only the two bet fields and leaves out the base class text that PlayerAction's
		// toString includes.
		return "PlayerBet{betAmts=" + betAmts +
				",betType=" + betType + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jsonObject = super.toJSON();
		jsonObject.put("betAmts", this.betAmts);
		jsonObject.put("betType", this.betType);
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
		// Read with getLong to match the long written by toJSON, so amounts beyond the int range
		// survive the round trip.
		this.betAmts = jsonObject.getLong("betAmts");
		this.betType = jsonObject.getInt("betType");
	}
}
