/*
 * Handshake message, tagged HANDSHAKE. It carries a service id, a long fbUid, a recon flag, a game
 * id, and session and device id strings alongside the base message's target and sender IDs. toJSON
 * puts each field under a key equal to its name on top of the base class JSON. fromJSON reads
 * those six keys back, with getters matching each type, after the base class has read its own
 * part.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class HandShake extends AbstractMessage {

	private int serviceID;
	private long fbUid;
	/**
	 * recon is a primitive boolean, so it is false for an instance made with the no-argument
	 * constructor until set.
	 */
	private boolean recon;
	private int gameId;
	private String sessionId;
	private String deviceId;

	public HandShake() {
		super(MessageConstants.HANDSHAKE, 0, 0);

	}

	public HandShake(long targetID, long fromID, int serviceID, long fbUid, boolean recon, int gameId, String sessionId, String deviceId) {
		super(MessageConstants.HANDSHAKE, targetID, fromID);
		this.serviceID = serviceID;
		this.fbUid = fbUid;
		this.recon = recon;
		this.gameId = gameId;
		this.sessionId = sessionId;
		this.deviceId = deviceId;

	}

	public int getServiceID() {
		return serviceID;
	}

	public void setServiceID(int serviceID) {
		this.serviceID = serviceID;
	}

	public long getFbUid() {
		return fbUid;
	}

	public void setFbUid(long fbUid) {
		this.fbUid = fbUid;
	}

	/**
	 * The boolean accessor uses the is prefix, so under JavaBeans naming the property is recon.
	 */
	public boolean isRecon() {
		return recon;
	}

	public void setRecon(boolean recon) {
		this.recon = recon;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public String toString() {
		// With serviceID 2, fbUid 7 and recon true, the text after the base part reads
		// serviceID=2,fbUid=7,recon=true, and continues with the remaining fields.
		return "HandShake{" + super.toString() + "serviceID=" + serviceID + "," + "fbUid=" + fbUid + "," + "recon=" + recon + "," + "gameId=" + gameId + "," + "sessionId=" + sessionId + ","
				+ "deviceId=" + deviceId + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {

		JSONObject json = super.toJSON();
		json.put("serviceID", serviceID);
		json.put("fbUid", fbUid);
		json.put("recon", recon);
		json.put("gameId", gameId);
		json.put("sessionId", sessionId);
		json.put("deviceId", deviceId);

		return json;
	}

	@Override
	public void fromJSON(String str) throws IOException {
		super.fromJSON(str);
		JSONObject json = new JSONObject(str);

		serviceID = json.getInt("serviceID");
		fbUid = json.getLong("fbUid");
		// Read with getBoolean to match the boolean written by toJSON; the two string ids that
		// follow are read with getString.
		recon = json.getBoolean("recon");
		gameId = json.getInt("gameId");
		sessionId = json.getString("sessionId");
		deviceId = json.getString("deviceId");

	}

}
