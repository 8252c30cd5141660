/*
 * A request with no fields of its own; the type constant and the base IDs make up the whole
 * message. toJSON, fromJSON and toString all delegate to the base class, so adding a field means
 * extending all three.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class EarnChipsRequest extends AbstractMessage {
    
    public EarnChipsRequest() {
        super(MessageConstants.EARNCHIPSREQUEST, 0L, 0L);    
        
    }
    
    /**
     * The receiver and player IDs are all that is needed to build a complete request.
     */
    public EarnChipsRequest(long receiverID, long playerID) {
        super(MessageConstants.EARNCHIPSREQUEST,receiverID,playerID);    
    }
    
    
    @Override
    public String toString() {
        return "EarnChipsRequest{" + super.toString()+"}";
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
