/*
 * Describes one pot's result: the winner's cards as a nested PlayerCardDetails message plus pot
 * type, pot and total pot amounts, a card type, chips sent to jackpot and system, and an animation
 * flag. toJSON nests the card details by calling their own toJSON, and fromJSON rebuilds them
 * through MessageFactory using the classID found inside the nested object, so the card details
 * travel as a full message of their own. Both methods use the same key names.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PotWinners extends AbstractMessage {

	/**
	 * A single PlayerCardDetails object despite the List in its name; it must be set before toJSON
	 * is called, since toJSON calls a method on it.
	 */
	private
	PlayerCardDetails winnerCardList;
	private  int potType;
	private  long potAmount;
	private  long totalPotAmount;
	private  int winnerCardType;
	private  long chipsToJackpot;
	private  long chipsToSystem;
	private  boolean animationType;

	/**
	 * All amounts start at 0, the flag at false and winnerCardList at null, so a message built
	 * this way cannot be encoded until winnerCardList is set.
	 */
	public PotWinners() {
		super(MessageConstants.POTWINNERS, 0, 0);
	}

	public PotWinners(long receiverID, long playerID,
			PlayerCardDetails winnerCardList, int potType,
			long potAmount, long totalPotAmount, int winnerCardType,
			long chipsToJackpot, long chipsToSystem, boolean animationType) {
		super(MessageConstants.POTWINNERS, receiverID, playerID);
		this.winnerCardList = winnerCardList;
		this.potType = potType;
		this.potAmount = potAmount;
		this.totalPotAmount = totalPotAmount;
		this.winnerCardType = winnerCardType;
		this.chipsToJackpot = chipsToJackpot;
		this.chipsToSystem = chipsToSystem;
		this.animationType = animationType;
	}

	public PlayerCardDetails getWinnerCardList() {
		return winnerCardList;
	}

	public void setWinnerCardList(PlayerCardDetails winnerCardList) {
		this.winnerCardList = winnerCardList;
	}

	public int getPotType() {
		return potType;
	}

	public void setPotType(int potType) {
		this.potType = potType;
	}

	public long getPotAmount() {
		return potAmount;
	}

	public void setPotAmount(long potAmount) {
		this.potAmount = potAmount;
	}

	public long getTotalPotAmount() {
		return totalPotAmount;
	}

	public void setTotalPotAmount(long totalPotAmount) {
		this.totalPotAmount = totalPotAmount;
	}

	public int getWinnerCardType() {
		return winnerCardType;
	}

	public void setWinnerCardType(int winnerCardType) {
		this.winnerCardType = winnerCardType;
	}

	public long getChipsToJackpot() {
		return chipsToJackpot;
	}

	public void setChipsToJackpot(long chipsToJackpot) {
		this.chipsToJackpot = chipsToJackpot;
	}

	public long getChipsToSystem() {
		return chipsToSystem;
	}

	public void setChipsToSystem(long chipsToSystem) {
		this.chipsToSystem = chipsToSystem;
	}

	public boolean isAnimationType() {
		return animationType;
	}

	public void setAnimationType(boolean animationType) {
		this.animationType = animationType;
	}

	/**
	 * Embeds winnerCardList's own toString, or null when unset; the parent's fields are left out.
	 */
	public java.lang.String toString() {

		return "PotWinners{" + "winnerCardList=" + winnerCardList + ","
				+ "potType=" + potType + "," + "potAmount=" + potAmount + ","
				+ "totalPotAmount=" + totalPotAmount + ","
				+ "winnerCardType=" + winnerCardType + ","
				+ "chipsToJackpot=" + chipsToJackpot + "," + "chipsToSystem="
				+ chipsToSystem + "," + "animationType=" + animationType + "}";

	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();

		// A null winnerCardList throws NullPointerException here, before any pot field is written.
		json.put("winnerCardList", winnerCardList.toJSON());

		json.put("potType", potType);

		json.put("potAmount", potAmount);

		json.put("totalPotAmount", totalPotAmount);

		json.put("winnerCardType", winnerCardType);

		json.put("chipsToJackpot", chipsToJackpot);

		json.put("chipsToSystem", chipsToSystem);

		json.put("animationType", animationType);

		return json;
	}

	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		JSONObject json = new JSONObject(jsonString);

		// Reads the nested winnerCardList object twice: once for its int classID, which tells
		// MessageFactory which message type to build, and once as a string for that message to
		// parse; the cast throws ClassCastException if the factory returns anything other than
		// PlayerCardDetails.
		winnerCardList = (PlayerCardDetails) MessageFactory.createMessage(json.getJSONObject("winnerCardList").getInt("classID"), json.getJSONObject("winnerCardList").toString());

		potType = json.getInt("potType");

		potAmount = json.getLong("potAmount");

		totalPotAmount = json.getLong("totalPotAmount");

		winnerCardType = json.getInt("winnerCardType");

		chipsToJackpot = json.getLong("chipsToJackpot");

		chipsToSystem = json.getLong("chipsToSystem");

		animationType = json.getBoolean("animationType");

	}
}
