/*
 * Sends a player's cards grouped as a list of lists of card strings, with no payload beyond that
 * and the base IDs. The nested list goes out through WrapperJSONType's getJSONObject and comes
 * back through readList, so that helper fixes the shape of the inner lists on the wire.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class Declare extends AbstractMessage {
    
    /**
     * Each inner list is one group, and the field keeps the caller's list reference as given.
     */
    private List<List<String>> groupCards;
    
    public Declare() {
        super(MessageConstants.DECLARE, 0L, 0L);    
    }
    
    
    public Declare(long receiverID, long playerID,List<List<String>> groupCards) {
        super(MessageConstants.DECLARE,receiverID,playerID);  
        this.groupCards= groupCards;
    }
    
    public List<List<String>> getGroupCards() {
        return groupCards;
    }

    public void setGroupCards(List<List<String>> groupCards) {
        this.groupCards = groupCards;
    }
    
    @Override
    public String toString() {
        return "Declare{"+super.toString()+"groupCards="+groupCards+"}";
    }
    
    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject json = super.toJSON();
        
        json.put("groupCards", new WrapperJSONType().getJSONObject(groupCards));
        return json;
    }

    @Override
    public void fromJSON(String json) throws IOException {
        super.fromJSON(json);
        JSONObject dataObject = new JSONObject(json);
        // The groupCards key read here must match the one written by toJSON.
        this.groupCards = new WrapperJSONType().readList(dataObject.getJSONObject("groupCards"));
    }
};
