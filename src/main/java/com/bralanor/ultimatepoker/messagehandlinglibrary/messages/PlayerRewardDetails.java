/*
 * Message describing a player's reward state (meter level, games played, points, multiplier and an
 * expiry value), with JSON conversion both ways. Two of the fields are floats and two are longs.
 * fromJSON uses getInt, getFloat or getLong to match the type each field was written with in
 * toJSON. Keys and types in the two methods must stay paired, or a value comes back under the
 * wrong name or type.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PlayerRewardDetails extends AbstractMessage {
	private int rewardMeterLevel;
	/**
	 * Float field: toJSON writes it as a float and fromJSON reads it with getFloat, so changing
	 * its type means changing both methods.
	 */
	private float noOfGamesPlayed;
	private long rewardPoints;
	private float rewardMultiplier;
	private long expiryTime;
	/**
	 * Zero ids and every numeric field at 0 until setters or fromJSON fill them.
	 */
	public PlayerRewardDetails() {
		super(MessageConstants.PLAYERREWARDDETAILS, 0L, 0L);
	}
	public PlayerRewardDetails(long receiverID, long playerID, int rewardMeterLevel, float noOfGamesPlayed, long rewardPoints, float rewardMultiplier, long expiryTime) {
		super(MessageConstants.PLAYERREWARDDETAILS, receiverID, playerID);
		this.rewardMeterLevel = rewardMeterLevel;
		this.noOfGamesPlayed = noOfGamesPlayed;
		this.rewardPoints = rewardPoints;
		this.rewardMultiplier = rewardMultiplier;
		this.expiryTime = expiryTime;
	}
	
	public int getRewardMeterLevel() {
		return rewardMeterLevel;
	}
	public void setRewardMeterLevel(int rewardMeterLevel) {
		this.rewardMeterLevel = rewardMeterLevel;
	}
	public float getNoOfGamesPlayed() {
		return noOfGamesPlayed;
	}
	public void setNoOfGamesPlayed(float noOfGamesPlayed) {
		this.noOfGamesPlayed = noOfGamesPlayed;
	}
	public long getRewardPoints() {
		return rewardPoints;
	}
	public void setRewardPoints(long rewardPoints) {
		this.rewardPoints = rewardPoints;
	}
	public float getRewardMultiplier() {
		return rewardMultiplier;
	}
	public void setRewardMultiplier(float rewardMultiplier) {
		this.rewardMultiplier = rewardMultiplier;
	}
	public long getExpiryTime() {
		return expiryTime;
	}
	public void setExpiryTime(long expiryTime) {
		this.expiryTime = expiryTime;
	}

	@Override
	public String toString() {
		return "PlayerRewardDetails{" + super.toString() + "rewardMeterLevel=" + rewardMeterLevel + ",noOfGamesPlayed=" + noOfGamesPlayed + ",rewardPoints=" + rewardPoints + ",rewardMultiplier=" + rewardMultiplier + ",expiryTime=" + expiryTime + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();
		json.put("rewardMeterLevel", rewardMeterLevel);
		json.put("noOfGamesPlayed", noOfGamesPlayed);
		json.put("rewardPoints", rewardPoints);
		json.put("rewardMultiplier", rewardMultiplier);
		json.put("expiryTime", expiryTime);
		return json;
	}

	/**
	 * The base fields are read first from the same string; each reward field is then read by its
	 * own key with the getter matching its declared type.
	 */
	public void fromJSON(String jsonStr) throws IOException {
		super.fromJSON(jsonStr);
		JSONObject jsonObj = new JSONObject(jsonStr);
		this.rewardMeterLevel = jsonObj.getInt("rewardMeterLevel");
		this.noOfGamesPlayed = jsonObj.getFloat("noOfGamesPlayed");
		this.rewardPoints = jsonObj.getLong("rewardPoints");
		this.rewardMultiplier = jsonObj.getFloat("rewardMultiplier");
		this.expiryTime = jsonObj.getLong("expiryTime");
	}
}
