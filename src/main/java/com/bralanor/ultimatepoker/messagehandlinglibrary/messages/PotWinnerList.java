/*
 * Bundles a list of PotWinners and a list of PlayerCardDetails with an elapsed time and a recon
 * flag into one message. Each list travels as a nested JSON object built by
 * WrapperJSONType.getJSONObject and is rebuilt by WrapperJSONType.readList, so those two calls
 * must stay paired for a message to round-trip. toJSON and fromJSON share the same four keys on
 * top of the parent's fields.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;

public class PotWinnerList extends AbstractMessage {

	private java.util.List<PotWinners> potWinners;
	private java.util.List<PlayerCardDetails> opponentCardList;

	private long elapsedTime;
	private boolean recon;

	public PotWinnerList() {
		super(MessageConstants.POTWINNERLIST, 0, 0);
	}

	/**
	 * Stores the given list references as they are, without copying, so later changes to those
	 * lists show up in this message.
	 */
	public PotWinnerList(long receiverID, long playerID,
			java.util.List<PotWinners> potWinners,
			java.util.List<PlayerCardDetails> opponentCardList,
			long elapsedTime, boolean recon) {
		super(MessageConstants.POTWINNERLIST, receiverID, playerID);
		this.potWinners = potWinners;
		this.opponentCardList = opponentCardList;
		this.elapsedTime = elapsedTime;
		this.recon = recon;
	}

	public java.util.List<com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PotWinners> getPotWinners() {
		return potWinners;
	}

	public void setPotWinners(
			java.util.List<com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PotWinners> potWinners) {
		this.potWinners = potWinners;
	}

	public java.util.List<com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayerCardDetails> getOpponentCardList() {
		return opponentCardList;
	}

	public void setOpponentCardList(
			java.util.List<com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayerCardDetails> opponentCardList) {
		this.opponentCardList = opponentCardList;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public boolean isRecon() {
		return recon;
	}

	public void setRecon(boolean recon) {
		this.recon = recon;
	}

	/**
	 * Prints both lists through their own toString, or null when unset, and leaves out the
	 * parent's fields.
	 */
	public java.lang.String toString() {

		return "PotWinnerList{"
				+ "potWinners="
				+ potWinners
				+ ","
				+ "opponentCardList="
				+ opponentCardList
				+ ","
				+ "elapsedTime="
				+ elapsedTime
				+ ","
				+ "recon="
				+ recon
				+ "}";

	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();

		// A fresh WrapperJSONType is made per list; fromJSON reads each list key back with
		// getJSONObject, so the value written here must be an object that readList understands.
		json.put(
				"potWinners",
				new WrapperJSONType().getJSONObject(potWinners));

		json.put("opponentCardList", new WrapperJSONType()
				.getJSONObject(opponentCardList));

		json.put("elapsedTime", elapsedTime);

		json.put("recon", recon);

		return json;
	}

	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		JSONObject json = new JSONObject(jsonString);

		// The explicit type argument fixes the element type of the returned list; readList is
		// handed the nested object stored under the key.
		potWinners = new WrapperJSONType()
				.<PotWinners> readList(json
						.getJSONObject("potWinners"));

		opponentCardList = new WrapperJSONType()
				.<PlayerCardDetails> readList(json
						.getJSONObject("opponentCardList"));

		elapsedTime = json.getLong("elapsedTime");

		recon = json.getBoolean("recon");

	}
}
