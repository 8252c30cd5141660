/*
 * Pairs a gPlayerID with a cardId string as one entry of the list carried by TossCard. It extends
 * AbstractMessage like the top-level messages, so each entry has its own base fields. It writes
 * them through super.toJSON before adding gPlayerID and cardId.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class TossCardObj extends AbstractMessage {
    private long gPlayerID;
    private String cardId;

    public TossCardObj(){
        // Both base ids are 0 for entries built this way.
        super(MessageConstants.TOSSCARDOBJ,0L ,0L);
    }

    public TossCardObj(long receiverID,long playerID,long gPlayerID,String cardId){
        super(MessageConstants.TOSSCARDOBJ,receiverID,playerID);
        this.gPlayerID = gPlayerID;
        this.cardId = cardId;
    }

    public long getGPlayerID() {
        return gPlayerID;
    }

    public void setGPlayerID(long gPlayerID) {
        this.gPlayerID = gPlayerID;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String toString(){
        return "TossCardObj{"
                +super.toString()
                +"gPlayerID="+gPlayerID
                +",cardId="+cardId
                +"}";
    }

    public JSONObject toJSON() throws IOException{
        JSONObject json = super.toJSON();
        json.put("gPlayerID", this.gPlayerID);
        json.put("cardId", this.cardId);
        return json;
    }

    public void fromJSON(String obj) throws IOException{
        super.fromJSON(obj);
        JSONObject json = new JSONObject(obj);
        // Reads gPlayerID as a long and cardId as a string, the same types toJSON writes.
        this.gPlayerID = json.getLong("gPlayerID");
        this.cardId = json.getString("cardId");
    }
}
