/*
 * Message tagged GETCOOLOFFDETAILS that has no payload of its own. It carries only the base
 * message's target and sender IDs. toJSON returns the base class JSON unchanged, and fromJSON
 * reads nothing beyond what the base class reads.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class GetCoolOffDetails extends AbstractMessage {

	public GetCoolOffDetails() {
		super(MessageConstants.GETCOOLOFFDETAILS, 0, 0);

	}

	public GetCoolOffDetails(long targetID, long fromID) {
		super(MessageConstants.GETCOOLOFFDETAILS, targetID, fromID);

	}

	@Override
	public String toString() {
		// Wraps the base text in GetCoolOffDetails{...} with no fields added.
		return "GetCoolOffDetails{" + super.toString() + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {

		JSONObject json = super.toJSON();

		return json;
	}

	@Override
	public void fromJSON(String str) throws IOException {
		super.fromJSON(str);
		JSONObject json = new JSONObject(str);

	}

}
