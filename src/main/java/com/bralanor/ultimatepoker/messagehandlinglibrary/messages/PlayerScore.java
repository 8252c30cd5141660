/*
 * Message for one player's scoring: a nested Player message, a list of card lists, a score, a chip
 * value and a status code. Unlike the flat fields, the player is written by its own toJSON. On
 * read it is rebuilt through MessageFactory, using the classID stored inside its nested object.
 * The card lists go through WrapperJSONType. toJSON therefore needs gPlayer set, and fromJSON
 * needs the nested object to carry a classID that yields a Player.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class PlayerScore extends AbstractMessage {
	private Player gPlayer;
	private List<List<String>> cards;
	private long score;
	private long chipValue;
	private int status;
	public PlayerScore() {
		super(MessageConstants.PLAYERSCORE, 0L, 0L);
	}
	public PlayerScore(long receiverID, long playerID, Player gPlayer, List<List<String>> cards, long score, long chipValue, int status) {
		super(MessageConstants.PLAYERSCORE, receiverID, playerID);
		this.gPlayer = gPlayer;
		this.cards = cards;
		this.score = score;
		this.chipValue = chipValue;
		this.status = status;
	}
	
	public Player getGPlayer() {
		return gPlayer;
	}
	public void setGPlayer(Player gPlayer) {
		this.gPlayer = gPlayer;
	}
	public List<List<String>> getCards() {
		return cards;
	}
	public void setCards(List<List<String>> cards) {
		this.cards = cards;
	}
	public long getScore() {
		return score;
	}
	public void setScore(long score) {
		this.score = score;
	}
	public long getChipValue() {
		return chipValue;
	}
	public void setChipValue(long chipValue) {
		this.chipValue = chipValue;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "PlayerScore{" + super.toString() + "gPlayer=" + gPlayer + ",cards=" + cards + ",score=" + score + ",chipValue=" + chipValue + ",status=" + status + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();
		// gPlayer.toJSON() is called directly, so a null player throws a NullPointerException
		// here.
		json.put("gPlayer", gPlayer.toJSON());
		json.put("cards", new WrapperJSONType().getJSONObject(cards));
		json.put("score", score);
		json.put("chipValue", chipValue);
		json.put("status", status);
		return json;
	}

	@SuppressWarnings("unchecked")
	public void fromJSON(String jsonStr) throws IOException {
		super.fromJSON(jsonStr);
		JSONObject jsonObj = new JSONObject(jsonStr);
		// The nested object's classID selects the message type in MessageFactory, and the nested
		// object's string form is passed in for parsing. The cast throws a ClassCastException if
		// that id yields anything other than a Player.
		this.gPlayer = (Player) MessageFactory.createMessage(jsonObj.getJSONObject("gPlayer").getInt("classID"), jsonObj.getJSONObject("gPlayer").toString());
		this.cards = new WrapperJSONType().readList(jsonObj.getJSONObject("cards"));
		this.score = jsonObj.getLong("score");
		this.chipValue = jsonObj.getLong("chipValue");
		this.status = jsonObj.getInt("status");
	}
}
