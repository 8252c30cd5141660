/*
 * Carries one int count under the key "cnt" with the INBOXCNT constant. toJSON adds it to the base
 * object from AbstractMessage, and fromJSON reads it back after the base class has parsed its own
 * fields.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class InboxCnt extends AbstractMessage {

	private int cnt;

	public InboxCnt() {
		super(MessageConstants.INBOXCNT,0L,0L);
	}

	public InboxCnt(long receiverID,long playerID,int cnt) {
		super(MessageConstants.INBOXCNT,receiverID,playerID);
		this.cnt = cnt;
	}

	public int getCnt() {
		return cnt;
	}

	public void setCnt(int cnt) {
		this.cnt = cnt;
	}

	public String toString() {
		return "InboxCnt{" + super.toString() + "cnt=" + cnt + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("cnt", cnt);
		return jObj;
	}

	/**
	 * The base class reads its fields from the text first; the same text is then parsed a second
	 * time here just to get cnt.
	 */
	public void fromJSON(String jsonText) throws IOException {
		super.fromJSON(jsonText);
		JSONObject jObj = new JSONObject(jsonText);
		cnt = jObj.getInt("cnt");
	}

}
