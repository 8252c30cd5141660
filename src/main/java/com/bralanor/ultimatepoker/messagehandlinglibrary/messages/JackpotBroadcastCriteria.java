/*
 * Broadcast criteria under the JACKPOTBROADCASTCRITERIA constant that extends BroadcastCriteria
 * instead of AbstractMessage. It fills the inherited messageType and adds fbUid, two boolean flags
 * premium and fixedLimit, and a playerImageUrl string. toJSON writes all five onto the object from
 * BroadcastCriteria's toJSON. fromJSON reads them back with type-matched getters after the parent
 * has parsed the text.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.BroadcastCriteria;

import java.io.IOException;

public class JackpotBroadcastCriteria extends BroadcastCriteria{

	private long fbUid;
	private boolean premium;
	private boolean fixedLimit;
	private String playerImageUrl;

	/**
	 * All fields keep their Java defaults (0, false, null) until setters or fromJSON fill them.
	 */
	public JackpotBroadcastCriteria() {
		super(MessageConstants.JACKPOTBROADCASTCRITERIA,0L,0L);
	}

	/**
	 * messageType is inherited from BroadcastCriteria and set after the super call. The first
	 * argument to super is the fixed class constant, not this messageType parameter.
	 */
	public JackpotBroadcastCriteria(long receiverID,long playerID,int messageType,long fbUid,boolean premium,boolean fixedLimit,String playerImageUrl) {
		super(MessageConstants.JACKPOTBROADCASTCRITERIA,receiverID,playerID);
		this.messageType = messageType;
		this.fbUid = fbUid;
		this.premium = premium;
		this.fixedLimit = fixedLimit;
		this.playerImageUrl = playerImageUrl;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public long getFbUid() {
		return fbUid;
	}

	public void setFbUid(long fbUid) {
		this.fbUid = fbUid;
	}

	public boolean isPremium() {
		return premium;
	}

	public void setPremium(boolean premium) {
		this.premium = premium;
	}

	public boolean isFixedLimit() {
		return fixedLimit;
	}

	public void setFixedLimit(boolean fixedLimit) {
		this.fixedLimit = fixedLimit;
	}

	public String getPlayerImageUrl() {
		return playerImageUrl;
	}

	public void setPlayerImageUrl(String playerImageUrl) {
		this.playerImageUrl = playerImageUrl;
	}

	public String toString() {
		return "JackpotBroadcastCriteria{" + super.toString() + "messageType=" + messageType + "," + "fbUid=" + fbUid + "," + "premium=" + premium + "," + "fixedLimit=" + fixedLimit + "," + "playerImageUrl=" + playerImageUrl + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		// This subclass writes messageType itself. A renamed key must be mirrored in fromJSON.
		jObj.put("messageType", messageType);
		jObj.put("fbUid", fbUid);
		jObj.put("premium", premium);
		jObj.put("fixedLimit", fixedLimit);
		jObj.put("playerImageUrl", playerImageUrl);
		return jObj;
	}

	/**
	 * The parent parses first; each value here is then read by the key and type it was written
	 * with.
	 */
	public void fromJSON(String jsonText) throws IOException {
		super.fromJSON(jsonText);
		JSONObject jObj = new JSONObject(jsonText);
		messageType = jObj.getInt("messageType");
		fbUid = jObj.getLong("fbUid");
		premium = jObj.getBoolean("premium");
		fixedLimit = jObj.getBoolean("fixedLimit");
		playerImageUrl = jObj.getString("playerImageUrl");
	}

}
