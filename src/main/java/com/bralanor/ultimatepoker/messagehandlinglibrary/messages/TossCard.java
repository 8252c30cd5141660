/*
 * Carries a list of TossCardObj entries and a tossWinnerId. toJSON turns the list into a nested
 * object through WrapperJSONType and adds the winner id beside it. fromJSON, after the base class
 * has read its part, rebuilds the list with readList from the same key and reads the id as a long.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class TossCard extends AbstractMessage {

    private List<TossCardObj> tossCardArr;
    private long tossWinnerId;

    public TossCard(){
        super(MessageConstants.TOSSCARD,0L ,0L);
    }

    public TossCard(long receiverID,long playerID,List<TossCardObj> tossCardArr,long tossWinnerId){
        super(MessageConstants.TOSSCARD,receiverID,playerID);
        // The list reference is kept as passed, not copied.
        this.tossCardArr = tossCardArr;
        this.tossWinnerId = tossWinnerId;
    }

    public List<TossCardObj> getTossCardArr() {
        return tossCardArr;
    }

    public void setTossCardArr(List<TossCardObj> tossCardArr) {
        this.tossCardArr = tossCardArr;
    }

    public long getTossWinnerId() {
        return tossWinnerId;
    }

    public void setTossWinnerId(long tossWinnerId) {
        this.tossWinnerId = tossWinnerId;
    }

    public String toString(){
        return "TossCard{"
                +super.toString()
                +"tossCardArr="+tossCardArr
                +",tossWinnerId="+tossWinnerId
                +"}";
    }

    public JSONObject toJSON() throws IOException{
        JSONObject json = super.toJSON();
        // The list goes through WrapperJSONType rather than being put directly, and fromJSON
        // relies on readList to undo exactly that wrapping.
        json.put("tossCardArr",new WrapperJSONType().getJSONObject((tossCardArr)));
        json.put("tossWinnerId",this.tossWinnerId);
        return json;
    }

    public void fromJSON(String obj) throws IOException{
        super.fromJSON(obj);
        JSONObject json = new JSONObject(obj);
        this.tossCardArr = new WrapperJSONType().readList(json.getJSONObject("tossCardArr"));
        this.tossWinnerId = json.getLong("tossWinnerId");
    }
}
