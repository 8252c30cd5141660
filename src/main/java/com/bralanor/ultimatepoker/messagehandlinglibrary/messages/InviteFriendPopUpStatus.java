/*
 * A popup message under the INVITEFRIENDPOPUPSTATUS constant that extends AbstractPopup rather
 * than AbstractMessage. It sets the inherited type and priority fields and adds its own
 * popUpStatus and bonusAmount. toJSON writes all four onto the object returned by AbstractPopup's
 * toJSON. fromJSON reads them back with matching getters after the parent has parsed the text.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractPopup;

import java.io.IOException;

public class InviteFriendPopUpStatus extends AbstractPopup {

	private int popUpStatus;
	private long bonusAmount;

	/**
	 * type, priority and the two local fields keep their Java defaults until set or read by
	 * fromJSON.
	 */
	public InviteFriendPopUpStatus() {
		super(MessageConstants.INVITEFRIENDPOPUPSTATUS,0L,0L);
	}

	/**
	 * type and priority are not declared in this class; they are inherited from AbstractPopup and
	 * assigned directly after the super call.
	 */
	public InviteFriendPopUpStatus(long receiverID,long playerID,int type,float priority,int popUpStatus,long bonusAmount) {
		super(MessageConstants.INVITEFRIENDPOPUPSTATUS,receiverID,playerID);
		this.type = type;
		this.priority = priority;
		this.popUpStatus = popUpStatus;
		this.bonusAmount = bonusAmount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public float getPriority() {
		return priority;
	}

	public void setPriority(float priority) {
		this.priority = priority;
	}

	public int getPopUpStatus() {
		return popUpStatus;
	}

	public void setPopUpStatus(int popUpStatus) {
		this.popUpStatus = popUpStatus;
	}

	public long getBonusAmount() {
		return bonusAmount;
	}

	public void setBonusAmount(long bonusAmount) {
		this.bonusAmount = bonusAmount;
	}

	public String toString() {
		return "InviteFriendPopUpStatus{" + super.toString() + "type=" + type + "," + "priority=" + priority + "," + "popUpStatus=" + popUpStatus + "," + "bonusAmount=" + bonusAmount + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("type", type);
		// priority is a float, so fromJSON must read it with getFloat rather than getInt.
		jObj.put("priority", priority);
		jObj.put("popUpStatus", popUpStatus);
		jObj.put("bonusAmount", bonusAmount);
		return jObj;
	}

	/**
	 * The four reads here must keep the same key names and types as the four puts in toJSON.
	 */
	public void fromJSON(String jsonText) throws IOException {
		super.fromJSON(jsonText);
		JSONObject jObj = new JSONObject(jsonText);
		type = jObj.getInt("type");
		priority = jObj.getFloat("priority");
		popUpStatus = jObj.getInt("popUpStatus");
		bonusAmount = jObj.getLong("bonusAmount");
	}

}
