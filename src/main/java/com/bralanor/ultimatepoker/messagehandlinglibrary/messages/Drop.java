/*
 * Carries no payload; its meaning lies only in its type constant. Serialization in both directions
 * is handed to the base class, along with the receiver and player IDs.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class Drop extends AbstractMessage {
    
    public Drop() {
        super(MessageConstants.DROP, 0L, 0L);
    }
    
    /**
     * Takes only the two IDs, because there is nothing else to set.
     */
    public Drop(long receiverID, long playerID) {
        super(MessageConstants.DROP,receiverID,playerID);
    }
    
    @Override
    public String toString() {
        return "Drop{"+super.toString()+"}";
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
