/*
 * Request with no fields of its own: its JSON form and its parsing are entirely the base
 * message's, and toString only wraps the base string in the class name.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class ClaimInviteFriendBonusRequest
extends AbstractMessage {
    public ClaimInviteFriendBonusRequest() {
        // A request built this way has receiver and player IDs of 0.
        super(MessageConstants.CLAIMINVITEFRIENDBONUSREQUEST, 0L, 0L);
    }

    public ClaimInviteFriendBonusRequest(long receiverID, long playerID) {
        super(MessageConstants.CLAIMINVITEFRIENDBONUSREQUEST, receiverID, playerID);
    }

    public String toString() {
        String parentString = super.toString();
        return "ClaimInviteFriendBonusRequest{" + parentString + "}";
    }

    public JSONObject toJSON() throws IOException {
        // Returns the base object unchanged, since this class has no extra keys to add.
        return super.toJSON();
    }

    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
    }
}
