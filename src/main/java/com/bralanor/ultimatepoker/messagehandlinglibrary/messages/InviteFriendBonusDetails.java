/*
 * Wraps a list of BonusDetails under the INVITEFRIENDBONUSDETAILS constant. The list passes
 * through WrapperJSONType both ways under the key "bonusDetails". getJSONObject is used when
 * writing onto the base object from AbstractMessage, and readList when reading back after the base
 * class has parsed the same text.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class InviteFriendBonusDetails extends AbstractMessage{

	private List<BonusDetails> bonusDetails;

	/**
	 * The list stays null and both IDs stay zero until setBonusDetails or fromJSON fills them.
	 */
	public InviteFriendBonusDetails() {
		super(MessageConstants.INVITEFRIENDBONUSDETAILS,0L,0L);
	}

	/**
	 * The list is stored by reference, not copied.
	 */
	public InviteFriendBonusDetails(long receiverID,long playerID,List<BonusDetails> bonusDetails) {
		super(MessageConstants.INVITEFRIENDBONUSDETAILS,receiverID,playerID);
		this.bonusDetails = bonusDetails;
	}

	public List<BonusDetails> getBonusDetails() {
		return bonusDetails;
	}

	public void setBonusDetails(List<BonusDetails> bonusDetails) {
		this.bonusDetails = bonusDetails;
	}

	public String toString() {
		return "InviteFriendBonusDetails{" + super.toString() + "bonusDetails=" + bonusDetails + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("bonusDetails", new WrapperJSONType().getJSONObject(bonusDetails));
		return jObj;
	}

	/**
	 * Base fields are read first; the text is then parsed again to reach "bonusDetails".
	 */
	public void fromJSON(String jsonText) throws IOException {
		super.fromJSON(jsonText);
		JSONObject jObj = new JSONObject(jsonText);
		bonusDetails = new WrapperJSONType().readList(jObj.getJSONObject("bonusDetails"));
	}

}
