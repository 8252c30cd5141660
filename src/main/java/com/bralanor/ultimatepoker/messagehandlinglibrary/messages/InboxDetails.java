/*
 * Describes one inbox entry: a long fbUId, a name, a count, message text and three int codes for
 * status, priority and msgType, under the INBOXDETAILS constant. InboxDetailsResponse carries a
 * list of these. toJSON adds all seven fields to the base object from AbstractMessage, using keys
 * spelled like the fields. fromJSON reads them back in the same order after the base class has
 * parsed the text.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class InboxDetails extends AbstractMessage {

	private long fbUId;
	private String name;
	private int count;
	private String msg;
	private int messageStatus;
	private int priority;
	private int msgType;

	/**
	 * Receiver and player IDs start at zero, and every field keeps its Java default (0 or null)
	 * until a setter or fromJSON fills it.
	 */
	public InboxDetails() {
		super(MessageConstants.INBOXDETAILS,0L,0L);
	}

	/**
	 * All nine arguments are stored exactly as given; the int codes are not range-checked here.
	 */
	public InboxDetails(long receiverID,long playerID,long fbUId,String name,int count,String msg,int messageStatus,int priority,int msgType) {
		super(MessageConstants.INBOXDETAILS,receiverID,playerID);
		this.fbUId = fbUId;
		this.name = name;
		this.count = count;
		this.msg = msg;
		this.messageStatus = messageStatus;
		this.priority = priority;
		this.msgType = msgType;
	}

	public long getFbUId() {
		return fbUId;
	}

	public void setFbUId(long fbUId) {
		this.fbUId = fbUId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getMessageStatus() {
		return messageStatus;
	}

	public void setMessageStatus(int messageStatus) {
		this.messageStatus = messageStatus;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String toString() {
		return "InboxDetails{" + super.toString() + "fbUId=" + fbUId + "," + "name=" + name + "," + "count=" + count + "," + "msg=" + msg + "," + "messageStatus=" + messageStatus + "," + "priority=" + priority + "," + "msgType=" + msgType + "}";
	}

	/**
	 * Each key must match the one fromJSON reads, letter case included: "fbUId" has a capital U
	 * and I.
	 */
	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("fbUId", fbUId);
		jObj.put("name", name);
		jObj.put("count", count);
		jObj.put("msg", msg);
		jObj.put("messageStatus", messageStatus);
		jObj.put("priority", priority);
		jObj.put("msgType", msgType);
		return jObj;
	}

	/**
	 * Each getter must match the type written in toJSON: getLong for fbUId, getString for name and
	 * msg, and getInt for count and the three codes.
	 */
	public void fromJSON(String jsonText) throws IOException {
		super.fromJSON(jsonText);
		JSONObject jObj = new JSONObject(jsonText);
		fbUId = jObj.getLong("fbUId");
		name = jObj.getString("name");
		count = jObj.getInt("count");
		msg = jObj.getString("msg");
		messageStatus = jObj.getInt("messageStatus");
		priority = jObj.getInt("priority");
		msgType = jObj.getInt("msgType");
	}

}
