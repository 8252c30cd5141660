/*
 * Popup message built on AbstractPopup whose payload is the player's own MultiplierDetails, a list
 * of MultiplierDetails used as configuration, and an int count. The inherited type and priority
 * are set here and serialized alongside the new fields. The nested values need their own encoding.
 * The single MultiplierDetails is written with its own toJSON and rebuilt through MessageFactory
 * from its class ID. The list goes through WrapperJSONType in both directions.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractPopup;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class DailyReturnBonusPopup extends AbstractPopup {
    
    /**
     * Serialized as a nested object, so it must be non-null before toJSON, which calls its toJSON
     * directly.
     */
    private MultiplierDetails playerMultiplierDetails;
    /**
     * Written and read through WrapperJSONType's getJSONObject and readList pair, so the list's
     * wire form is whatever that helper defines.
     */
    private List<MultiplierDetails> multiplierConfig;
    private int multiplierGCount;
    
    public DailyReturnBonusPopup() {
        super(MessageConstants.DAILYRETURNBONUSPOPUP, 0L, 0L);
        
    }
    
    /**
     * type and priority are inherited fields of AbstractPopup, assigned directly once the base
     * constructor has run.
     */
    public DailyReturnBonusPopup(long receiverID, long playerID, int type, float priority, MultiplierDetails playerMultiplierDetails, List<MultiplierDetails> multiplierConfig, int multiplierGCount) {
        super(MessageConstants.DAILYRETURNBONUSPOPUP,receiverID,playerID);
        this.type = type;
        this.priority = priority;
        this.playerMultiplierDetails = playerMultiplierDetails;
        this.multiplierConfig = multiplierConfig;
        this.multiplierGCount = multiplierGCount;
    }
    
    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }
     
    @Override
    public float getPriority() {
        return priority;
    }

    @Override
    public void setPriority(float priority) {
        this.priority = priority;
    }
    
    public MultiplierDetails getPlayerMultiplierDetails() {
        return playerMultiplierDetails;
    }

    public void setPlayerMultiplierDetails(MultiplierDetails playerMultiplierDetails) {
        this.playerMultiplierDetails = playerMultiplierDetails;
    }

    public List<MultiplierDetails> getMultiplierConfig() {
        return multiplierConfig;
    }

    public void setMultiplierConfig(List<MultiplierDetails> multiplierConfig) {
        this.multiplierConfig = multiplierConfig;
    }

    public int getMultiplierGCount() {
        return multiplierGCount;
    }

    public void setMultiplierGCount(int multiplierGCount) {
        this.multiplierGCount = multiplierGCount;
    }

    @Override
    public String toString() {
        return "DailyReturnBonusPopup{" + super.toString() +"type="+type+",priority="+priority+",playerMultiplierDetails="+playerMultiplierDetails+",multiplierConfig="+multiplierConfig+",multiplierGCount="+multiplierGCount+'}';
    }
    
    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject json = super.toJSON();
        json.put("type", type);
        json.put("priority", priority);
        // A null playerMultiplierDetails throws NullPointerException here.
        json.put("playerMultiplierDetails", playerMultiplierDetails.toJSON());
        json.put("multiplierConfig", new WrapperJSONType().getJSONObject(multiplierConfig));
        json.put("multiplierGCount", multiplierGCount);
        return json;
    }
    
    @Override
    public void fromJSON(String json) throws IOException {
        super.fromJSON(json);
        JSONObject dataObject = new JSONObject(json);
        this.type = dataObject.getInt("type");
        this.priority = dataObject.getFloat("priority");
        // The nested object must carry an int classID. MessageFactory chooses the class from that
        // ID and parses the nested text. The cast throws ClassCastException if the ID maps to
        // anything other than MultiplierDetails.
        this.playerMultiplierDetails = (MultiplierDetails) MessageFactory.createMessage(dataObject.getJSONObject("playerMultiplierDetails").getInt("classID"), dataObject.getJSONObject("playerMultiplierDetails").toString());
        this.multiplierConfig = new WrapperJSONType().readList(dataObject.getJSONObject("multiplierConfig"));
        this.multiplierGCount = dataObject.getInt("multiplierGCount");
    }
};
