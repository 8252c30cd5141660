/*
 * Pairs an fbuid with a cool-off period, both longs, alongside the base receiver and player IDs.
 * Both values travel as JSON keys named like the fields. toJSON writes them after the base fields
 * and fromJSON reads them back by the same names, so a rename must be made in both places.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class CoolOffPlayers extends AbstractMessage {
    private long fbuid;
    private long coolOffPeriod;
    
    public CoolOffPlayers() {
        super(MessageConstants.COOLOFFPLAYERS, 0L, 0L);    
    }
    
    /**
     * The two trailing longs are positional, so swapping fbuid and coolOffPeriod still compiles
     * and sends the wrong values.
     */
    public CoolOffPlayers(long receiverID, long playerID,long fbuid,long coolOffPeriod) {
        super(MessageConstants.COOLOFFPLAYERS,receiverID,playerID);    
        this.fbuid = fbuid;
        this.coolOffPeriod = coolOffPeriod;
    }
    
    public long getFbuid() {
        return fbuid;
    }

    public void setFbuid(long fbuid) {
        this.fbuid = fbuid;
    }

    public long getCoolOffPeriod() {
        return coolOffPeriod;
    }

    public void setCoolOffPeriod(long coolOffPeriod) {
        this.coolOffPeriod = coolOffPeriod;
    }

    @Override
    public String toString() {
        return "CoolOffPlayers{" + super.toString() +"fbuid="+fbuid+",coolOffPeriod="+coolOffPeriod+'}';
    }

    
    

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject json = super.toJSON();
        json.put("fbuid", fbuid);
        json.put("coolOffPeriod", coolOffPeriod);
        return json;
    }

    @Override
    public void fromJSON(String json) throws IOException {
        // Base fields are restored first from the string, then the payload is read from a second
        // parse of the same string.
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        this.fbuid = jsonObject.getLong("fbuid");
        this.coolOffPeriod = jsonObject.getLong("coolOffPeriod");
    }
};
