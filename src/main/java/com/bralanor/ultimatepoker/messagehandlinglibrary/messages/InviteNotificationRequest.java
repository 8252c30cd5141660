/*
 * Carries a long fbUid and a list of long IDs named notifiedPlayers, under the
 * INVITENOTIFICATIONREQUEST constant. toJSON writes fbUid as a plain value and the list through
 * WrapperJSONType onto the base object from AbstractMessage. fromJSON reverses this with getLong
 * and readList after the base class has parsed the same text.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class InviteNotificationRequest extends AbstractMessage{

	private long fbUid;
	private List<Long> notifiedPlayers;

	public InviteNotificationRequest() {
		super(MessageConstants.INVITENOTIFICATIONREQUEST,0L,0L);
	}

	/**
	 * fbUid is kept separately from the playerID passed to the super constructor; both are stored.
	 */
	public InviteNotificationRequest(long receiverID,long playerID,long fbUid,List<Long> notifiedPlayers) {
		super(MessageConstants.INVITENOTIFICATIONREQUEST,receiverID,playerID);
		this.fbUid = fbUid;
		// The list is stored by reference.
		this.notifiedPlayers = notifiedPlayers;
	}

	public long getFbUid() {
		return fbUid;
	}

	public void setFbUid(long fbUid) {
		this.fbUid = fbUid;
	}

	public List<Long> getNotifiedPlayers() {
		return notifiedPlayers;
	}

	public void setNotifiedPlayers(List<Long> notifiedPlayers) {
		this.notifiedPlayers = notifiedPlayers;
	}

	public String toString() {
		return "InviteNotificationRequest{" + super.toString() + "fbUid=" + fbUid + "," + "notifiedPlayers=" + notifiedPlayers + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("fbUid", fbUid);
		jObj.put("notifiedPlayers", new WrapperJSONType().getJSONObject(notifiedPlayers));
		return jObj;
	}

	/**
	 * The keys "fbUid" and "notifiedPlayers" must match those written in toJSON.
	 */
	public void fromJSON(String jsonText) throws IOException {
		super.fromJSON(jsonText);
		JSONObject jObj = new JSONObject(jsonText);
		fbUid = jObj.getLong("fbUid");
		notifiedPlayers = new WrapperJSONType().readList(jObj.getJSONObject("notifiedPlayers"));
	}

}
