/*
 * Message carrying a target player id (blockedId) and a boolean flag on top of the base message's
 * receiver and sender ids, with JSON conversion both ways. toJSON starts from the base object and
 * adds the two keys. fromJSON reads the same two keys back, so renaming a key on one side breaks
 * the round trip.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PlayerBlockRequest extends AbstractMessage {
	private long blockedId;
	private boolean flag;
	/**
	 * Creates an empty instance with both ids at zero, blockedId at 0 and flag false; setters or
	 * fromJSON fill it in afterwards.
	 */
	public PlayerBlockRequest() {
		super(MessageConstants.PLAYERBLOCKREQUEST, 0L, 0L);
	}
	public PlayerBlockRequest(long receiverID, long playerID, long blockedId, boolean flag) {
		super(MessageConstants.PLAYERBLOCKREQUEST, receiverID, playerID);
		this.blockedId = blockedId;
		this.flag = flag;
	}
	
	public long getBlockedId() {
		return blockedId;
	}
	public void setBlockedId(long blockedId) {
		this.blockedId = blockedId;
	}
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	public String toString() {
		return "PlayerBlockRequest{" + super.toString() + "blockedId=" + blockedId + ",flag=" + flag + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();
		json.put("blockedId", blockedId);
		json.put("flag", flag);
		return json;
	}

	public void fromJSON(String jsonStr) throws IOException {
		super.fromJSON(jsonStr);
		JSONObject jsonObj = new JSONObject(jsonStr);
		this.blockedId = jsonObj.getLong("blockedId");
		this.flag = jsonObj.getBoolean("flag");
	}
}
