/*
 * Holds three int values, popuptype, gid and status, as a message whose toJSON and fromJSON add
 * them under same-named keys to the JSON the AbstractMessage parent writes and reads.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PopupUpdate extends AbstractMessage {

	private int popuptype;
	private int gid;
	private int status;

	/**
	 * Leaves receiver and player IDs and all three values at 0 until setters or fromJSON fill
	 * them.
	 */
	public PopupUpdate() {
		super(MessageConstants.POPUPUPDATE, 0, 0);
	}

	public PopupUpdate(long receiverID, long playerID, int popuptype, int gid,
			int status) {
		super(MessageConstants.POPUPUPDATE, receiverID, playerID);
		this.popuptype = popuptype;
		this.gid = gid;
		this.status = status;
	}

	public int getPopuptype() {
		return popuptype;
	}

	public void setPopuptype(int popuptype) {
		this.popuptype = popuptype;
	}

	public int getGid() {
		return gid;
	}

	public void setGid(int gid) {
		this.gid = gid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public java.lang.String toString() {

		return "PopupUpdate{" + "popuptype=" + popuptype + "," + "gid=" + gid
				+ "," + "status=" + status + "}";

	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();

		json.put("popuptype", popuptype);

		json.put("gid", gid);

		json.put("status", status);

		return json;
	}

	public void fromJSON(String jsonString) throws IOException {
		// The parent reads its shared fields first; the same string is then parsed again here for
		// this class's three keys, which must match the ones toJSON writes.
		super.fromJSON(jsonString);
		JSONObject json = new JSONObject(jsonString);

		popuptype = json.getInt("popuptype");

		gid = json.getInt("gid");

		status = json.getInt("status");

	}
}
