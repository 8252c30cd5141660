/*
 * Message reporting stake state: the current and maximum stake, the increment step, the ID of the
 * raising player and a maximum raise count. toJSON copies every field onto the object from
 * AbstractMessage.toJSON under its own name. fromJSON first lets the base class parse the same
 * string, then reads each field back with the matching getter: getLong for raisedPlayer and getInt
 * for the rest.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

/**
 * Class representing the message that is meant to communicate a stake update
 *
 */
public class StakeUpdate extends AbstractMessage {
	
	//MessageID - 6291501
	
	private int currentStake;
	private int maxStake;
	private int incrementVal;
	/**
	 * A player ID held as a long, unlike the int stake fields, and read back with getLong so its
	 * full range survives.
	 */
	private long raisedPlayer;
	private int maxRaiseCnt;
	
	/**
	 * Leaves all five fields and both player IDs at 0 until fromJSON or the setters run.
	 */
	public StakeUpdate() {
		super(MessageConstants.STAKEUPDATE, 0, 0);
	}
	
	/**
	 * Values are stored exactly as passed; nothing here relates currentStake to maxStake or
	 * incrementVal, so callers must supply consistent numbers.
	 */
	public StakeUpdate(long receiverPlayerID,long contextPlayerID,int currentStake, int maxStake, int incrementVal, long raisedPlayer, int maxRaiseCnt){
		super(MessageConstants.STAKEUPDATE,receiverPlayerID,contextPlayerID);
		this.currentStake = currentStake;
		this.maxStake  = maxStake;
		this.incrementVal = incrementVal;
		this.raisedPlayer = raisedPlayer;
		this.maxRaiseCnt = maxRaiseCnt;
	}

	public int getCurrentStake() {
		return currentStake;
	}

	public void setCurrentStake(int currentStake) {
		this.currentStake = currentStake;
	}

	public int getMaxStake() {
		return maxStake;
	}

	public void setMaxStake(int maxStake) {
		this.maxStake = maxStake;
	}

	public int getIncrementVal() {
		return incrementVal;
	}

	public void setIncrementVal(int incrementVal) {
		this.incrementVal = incrementVal;
	}

	public long getRaisedPlayer() {
		return raisedPlayer;
	}

	public void setRaisedPlayer(long raisedPlayer) {
		this.raisedPlayer = raisedPlayer;
	}

	public int getMaxRaiseCnt() {
		return maxRaiseCnt;
	}

	public void setMaxRaiseCnt(int maxRaiseCnt) {
		this.maxRaiseCnt = maxRaiseCnt;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("StakeUpdate{");
		sb.append(super.toString());
		sb.append("currentStake=").append(currentStake);
		sb.append(",maxStake=").append(maxStake);
		sb.append(",incrementVal=").append(incrementVal);
		sb.append(",raisedPlayer=").append(raisedPlayer);
		sb.append(",maxRaiseCnt=").append(maxRaiseCnt);
		sb.append("}");
		return sb.toString();
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("currentStake", currentStake);
		jObj.put("maxStake", maxStake);
		jObj.put("incrementVal", incrementVal);
		jObj.put("raisedPlayer", raisedPlayer);
		jObj.put("maxRaiseCnt", maxRaiseCnt);
		return jObj;
	}

	@Override
	public void fromJSON(String json) throws IOException {
		// The base fields are restored first from the full string, and then the string is parsed
		// once more for the stake fields.
		super.fromJSON(json);
		JSONObject jObj = new JSONObject(json);
		this.currentStake = jObj.getInt("currentStake");
		this.maxStake = jObj.getInt("maxStake");
		this.incrementVal = jObj.getInt("incrementVal");
		this.raisedPlayer = jObj.getLong("raisedPlayer");
		this.maxRaiseCnt = jObj.getInt("maxRaiseCnt");
	}


}
