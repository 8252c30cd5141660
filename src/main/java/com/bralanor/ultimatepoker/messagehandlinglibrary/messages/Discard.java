/*
 * Carries a player's grouped cards as a list of lists of strings, together with the single card
 * being discarded. The groups go through WrapperJSONType in both directions, while the discarded
 * card is a plain string key. Only the groups depend on that helper's encoding.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class Discard extends AbstractMessage {
    
    private List<List<String>> groupCards;
    private String discardCard;
    
    public Discard() {
        super(MessageConstants.DISCARD, 0L, 0L);
    }
    /**
     * groupCards keeps the caller's list reference, not a copy.
     */
    public Discard(long receiverID, long playerID, List<List<String>> groupCards,String discardCard) {
        super(MessageConstants.DISCARD,receiverID,playerID);
        this.groupCards= groupCards;
        this.discardCard = discardCard;
    }
    
    public List<List<String>> getGroupCards() {
        return groupCards;
    }

    public void setGroupCards(List<List<String>> groupCards) {
        this.groupCards = groupCards;
    }

    public String getDiscardCard() {
        return discardCard;
    }

    public void setDiscardCard(String discardCard) {
        this.discardCard = discardCard;
    }
    
    @Override
    public String toString() {
        return "Discard{"+super.toString()+"groupCards="+groupCards+",discardCard="+discardCard+"}";
    }
    
    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject json = super.toJSON();
        json.put("groupCards", new WrapperJSONType().getJSONObject(groupCards));
        json.put("discardCard", discardCard);
        return json;
    }

    @Override
    public void fromJSON(String json) throws IOException {
        super.fromJSON(json);
        JSONObject dataObject = new JSONObject(json);
        // Groups are rebuilt from the wrapper object first, then discardCard is read as a string,
        // and both keys must match the ones toJSON writes.
        this.groupCards = new WrapperJSONType().readList(dataObject.getJSONObject("groupCards"));
        this.discardCard= dataObject.getString("discardCard");
    }
};
