/*
 * Message asking for a stake change with a single integer stakeVal. It is written to JSON under
 * "stakeVal" after the base message fields and read back from the same key.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

/**
 * Class representing the message that is meant to request a stake update
 *
 */
public class StakeUpdateReq extends AbstractMessage {
    
    //MessageID - 6291502
    
    private int stakeVal;
    
    /**
     * Creates an empty request with zero player IDs and stakeVal 0, for fromJSON or setStakeVal to
     * fill.
     */
    public StakeUpdateReq() {
        super(MessageConstants.STAKEUPDATEREQ, 0, 0);
    }
    
    /**
     * stakeVal is stored as given, with no range applied; any int, including zero or a negative,
     * passes through to the JSON unchanged.
     */
    public StakeUpdateReq(long receiverPlayerID,long contextPlayerID,int stakeVal){
        super(MessageConstants.STAKEUPDATEREQ,receiverPlayerID,contextPlayerID);
        this.stakeVal = stakeVal;
    }

    public int getStakeVal() {
        return stakeVal;
    }

    public void setStakeVal(int stakeVal) {
        this.stakeVal = stakeVal;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StakeUpdateReq{");
        sb.append(super.toString());
        sb.append("stakeVal=").append(stakeVal);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jObj = super.toJSON();
        jObj.put("stakeVal", stakeVal);
        return jObj;
    }

    @Override
    public void fromJSON(String json) throws IOException {
        // The super call comes first, so base fields are filled from the same JSON text before
        // stakeVal is read.
        super.fromJSON(json);
        JSONObject jObj = new JSONObject(json);
        this.stakeVal = jObj.getInt("stakeVal");
    }


}
