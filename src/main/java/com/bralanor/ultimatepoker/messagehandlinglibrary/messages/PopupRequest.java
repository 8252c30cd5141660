/*
 * Message carrying two int fields, gid and contextType, on top of the base ids. Both are written
 * to and read from JSON under those same key names.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PopupRequest extends AbstractMessage {
	private int gid;
	private int contextType;
	/**
	 * Both ids and both ints stay at 0 until they are set or filled from JSON.
	 */
	public PopupRequest() {
		super(MessageConstants.POPUPREQUEST, 0L, 0L);
	}
	public PopupRequest(long receiverID, long playerID, int gid, int contextType) {
		super(MessageConstants.POPUPREQUEST, receiverID, playerID);
		this.gid = gid;
		this.contextType = contextType;
	}
	
	public int getGid() {
		return gid;
	}
	public void setGid(int gid) {
		this.gid = gid;
	}
	public int getContextType() {
		return contextType;
	}
	public void setContextType(int contextType) {
		this.contextType = contextType;
	}

	@Override
	public String toString() {
		return "PopupRequest{" + super.toString() + "gid=" + gid + ",contextType=" + contextType + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();
		json.put("gid", gid);
		json.put("contextType", contextType);
		return json;
	}

	/**
	 * The base part is read first from the same string, then gid and contextType with getInt; each
	 * key read here matches one written in toJSON.
	 */
	public void fromJSON(String jsonStr) throws IOException {
		super.fromJSON(jsonStr);
		JSONObject jsonObj = new JSONObject(jsonStr);
		this.gid = jsonObj.getInt("gid");
		this.contextType = jsonObj.getInt("contextType");
	}
}
