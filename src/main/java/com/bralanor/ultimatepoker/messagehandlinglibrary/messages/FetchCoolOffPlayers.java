/*
 * Carries a list of player ids as a message of type FETCHCOOLOFFPLAYERS. toJSON nests that list
 * through WrapperJSONType on the base object, and fromJSON rebuilds it with the same helper after
 * the base class reads its own fields.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class FetchCoolOffPlayers extends AbstractMessage {

	private List<Long> coolOffPlayers;
	
	public FetchCoolOffPlayers() {
		super(MessageConstants.FETCHCOOLOFFPLAYERS, 0, 0);
	}

	/**
	 * The list reference is kept as given; later changes to it by the caller show up in this
	 * message.
	 */
	public FetchCoolOffPlayers(long receiverId, long senderId, List<Long> coolOffPlayers) {
		super(MessageConstants.FETCHCOOLOFFPLAYERS, receiverId, senderId);
		this.coolOffPlayers = coolOffPlayers;
	}

	public List<Long> getCoolOffPlayers() {
		return coolOffPlayers;
	}

	public void setCoolOffPlayers(List<Long> coolOffPlayers) {
		this.coolOffPlayers = coolOffPlayers;
	}

	@Override
	public String toString() {
		return "FetchCoolOffPlayers{" + super.toString() + "coolOffPlayers=" + coolOffPlayers + "}";
	}
	
	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject message = super.toJSON();
		// The list is stored as a JSON object under "coolOffPlayers", not as a plain value, so it
		// must be read back with getJSONObject.
		message.put("coolOffPlayers", new WrapperJSONType().getJSONObject(coolOffPlayers));
		
		return message;
	}
	
	@Override
	public void fromJSON(String obj) throws IOException {
		super.fromJSON(obj);
		JSONObject message = new JSONObject(obj);
		// readList turns the nested object back into the list of ids.
		this.coolOffPlayers = new WrapperJSONType().readList(message.getJSONObject("coolOffPlayers"));
	}
}
