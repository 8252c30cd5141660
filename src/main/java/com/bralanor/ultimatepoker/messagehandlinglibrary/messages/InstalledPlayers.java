/*
 * Pairs an fbuid with a userRegTime, both longs, under the INSTALLEDPLAYERS constant;
 * InviteFriendsResponse carries a list of these. toJSON adds both values under keys named like the
 * fields. fromJSON reads them back with getLong after the base class has handled its own part.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class InstalledPlayers extends AbstractMessage {

	private long fbuid;
	private long userRegTime;

	public InstalledPlayers() {
		super(MessageConstants.INSTALLEDPLAYERS,0L,0L);
	}

	public InstalledPlayers(long receiverID,long playerID,long fbuid,long userRegTime) {
		super(MessageConstants.INSTALLEDPLAYERS,receiverID,playerID);
		this.fbuid = fbuid;
		this.userRegTime = userRegTime;
	}

	public long getFbuid() {
		return fbuid;
	}

	public void setFbuid(long fbuid) {
		this.fbuid = fbuid;
	}

	public long getUserRegTime() {
		return userRegTime;
	}

	public void setUserRegTime(long userRegTime) {
		this.userRegTime = userRegTime;
	}

	public String toString() {
		return "InstalledPlayers{" + super.toString() + "fbuid=" + fbuid + "," + "userRegTime=" + userRegTime + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		// The key is "fbuid", all lowercase, unlike "fbUId" in InboxDetails and "fbUid" in other
		// messages. JSON keys are case-sensitive, so these cannot be swapped.
		jObj.put("fbuid", fbuid);
		jObj.put("userRegTime", userRegTime);
		return jObj;
	}

	public void fromJSON(String jsonText) throws IOException {
		super.fromJSON(jsonText);
		JSONObject jObj = new JSONObject(jsonText);
		fbuid = jObj.getLong("fbuid");
		userRegTime = jObj.getLong("userRegTime");
	}

}
