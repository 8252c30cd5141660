/*
 * Holds a player's profile values (user id, login id, status, level, balance, image URL and an
 * fbuid number) as a message, and converts them to and from JSON with one key per field. The long
 * fields userID, balance and fbuid are read back with getLong, and the int fields with getInt, so
 * changing a field's type means changing both toJSON and fromJSON. toString lists only these seven
 * fields and leaves out the base class text.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class Player extends AbstractMessage {

	private long userID;
	private String loginID;
	private int status;
	private int level;
	/**
	 * Kept as a long, so balances beyond the int range are held and written without truncation.
	 */
	private long balance;
	private String imageURL;
	private long fbuid;

	public Player() {
		super(MessageConstants.PLAYER, 0, 0);
	}

	/**
	 * receiverID and playerID go to the base message, while userID is a separate field of this
	 * class, so the two kinds of id can differ.
	 */
	public Player(long receiverID, long playerID, long userID, String loginID, int status, int level, long balance, String imageURL, long fbuid) {
		super(MessageConstants.PLAYER, receiverID, playerID);
		this.userID = userID;
		this.loginID = loginID;
		this.status = status;
		this.level = level;
		this.balance = balance;
		this.imageURL = imageURL;
		this.fbuid = fbuid;
	}

	public long getUserID() {
		return this.userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public String getLoginID() {
		return this.loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public long getBalance() {
		return this.balance;
	}

	public void setBalance(long balance) {
		this.balance = balance;
	}

	public String getImageURL() {
		return this.imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public long getFbuid() {
		return this.fbuid;
	}

	public void setFbuid(long fbuid) {
		this.fbuid = fbuid;
	}

	public String toString() {
		return "Player{userID=" + userID +
				",loginID=" + loginID +
				",status=" + status +
				",level=" + level +
				",balance=" + balance +
				",imageURL=" + imageURL +
				",fbuid=" + fbuid + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jsonObject = super.toJSON();
		jsonObject.put("userID", this.userID);
		jsonObject.put("loginID", this.loginID);
		jsonObject.put("status", this.status);
		jsonObject.put("level", this.level);
		jsonObject.put("balance", this.balance);
		jsonObject.put("imageURL", this.imageURL);
		// The key is spelled "fbuid" in lower case here, while PlayerAction uses "fbuId"; the two
		// classes do not share the key spelling.
		jsonObject.put("fbuid", this.fbuid);
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
		this.userID = jsonObject.getLong("userID");
		this.loginID = jsonObject.getString("loginID");
		this.status = jsonObject.getInt("status");
		this.level = jsonObject.getInt("level");
		this.balance = jsonObject.getLong("balance");
		this.imageURL = jsonObject.getString("imageURL");
		this.fbuid = jsonObject.getLong("fbuid");
	}
}
