/*
 * Carries a list of friend ids and one fbUID as a message of type FBINVITE. The list does not go
 * into JSON as is: toJSON nests it through WrapperJSONType, and fromJSON turns that nested object
 * back into a list through the same helper, after the base class has handled its own fields.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class FBInvite extends AbstractMessage {

	private List<Long> friends;
	private long fbUID;

	public FBInvite() {
		super(MessageConstants.FBINVITE, 0, 0);
	}

	/**
	 * The list reference is stored as given, so later changes to the caller's list show up in this
	 * message.
	 */
	public FBInvite(long receiverId, long senderId, List<Long> friends, long fbUID) {
		super(MessageConstants.FBINVITE, receiverId, senderId);
		this.friends = friends;
		this.fbUID = fbUID;
	}

	public List<Long> getFriends() {
		return friends;
	}

	public void setFriends(List<Long> friends) {
		this.friends = friends;
	}

	public long getFbUID() {
		return fbUID;
	}

	public void setFbUID(long value) {
		this.fbUID = value;
	}

        @Override
        public String toString() {
            return "FBInvite{" + super.toString() + "friends=" + friends + ",fbUID=" + fbUID + "}";
        }

        @Override
        public JSONObject toJSON() throws IOException {
            JSONObject message = super.toJSON();
            // A new WrapperJSONType is made for this call; the list ends up as a JSON object under
            // "friends", which is why fromJSON reads it with getJSONObject.
            message.put("friends", new WrapperJSONType().getJSONObject(friends));
            message.put("fbUID", fbUID);

            return message;
        }

        @Override
        public void fromJSON(String jsonStr) throws IOException {
            super.fromJSON(jsonStr);

            JSONObject json = new JSONObject(jsonStr);
            // readList rebuilds the friends list from the nested object, and fbUID is read with
            // getLong to keep the full 64-bit value.
            this.friends = new WrapperJSONType().readList(json.getJSONObject("friends"));
            this.fbUID = json.getLong("fbUID");
        }
}
