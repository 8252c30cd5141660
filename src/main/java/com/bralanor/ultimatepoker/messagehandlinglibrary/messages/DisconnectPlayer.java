/*
 * Carries no payload of its own; the type constant and the base receiver and player IDs are the
 * whole message. toJSON and fromJSON hand all the work to the base class, and toString wraps the
 * base text in the class name. Adding a field would mean extending all three methods.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class DisconnectPlayer extends AbstractMessage {

    public DisconnectPlayer() {
        super(MessageConstants.DISCONNECTPLAYER, 0L, 0L);

    }

    public DisconnectPlayer(long receiverID, long playerID) {
        super(MessageConstants.DISCONNECTPLAYER, receiverID, playerID);
    }

    @Override
    public String toString() {
        return "DisconnectPlayer{" + super.toString() + "}";
    }

    @Override
    public JSONObject toJSON() throws IOException {
        return super.toJSON();
    }

    @Override
    public void fromJSON(String json) throws IOException {
        super.fromJSON(json);
        new JSONObject(json);
    }
};
