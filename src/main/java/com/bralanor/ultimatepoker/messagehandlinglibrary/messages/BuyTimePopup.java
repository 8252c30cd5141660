/*
 * Message with no fields of its own, whose content is only the base message header; toJSON and
 * fromJSON defer entirely to the base class, and toString wraps the base string in the class name.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class BuyTimePopup
extends AbstractMessage {
    public BuyTimePopup() {
        // A popup created this way carries receiver and player IDs of 0.
        super(MessageConstants.BUYTIMEPOPUP, 0L, 0L);
    }

    public BuyTimePopup(long receiverID, long playerID) {
        super(MessageConstants.BUYTIMEPOPUP, receiverID, playerID);
    }

    public String toString() {
        String parentString = super.toString();
        return "BuyTimePopup{" + parentString + "}";
    }

    public JSONObject toJSON() throws IOException {
        return super.toJSON();
    }

    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
    }
}
