/*
 * Carries a single int, gid, alongside the base message's receiver and player IDs and a type
 * constant that identifies the message. toJSON adds gid to the base object and fromJSON reads it
 * back under the same key, so the two methods must change together.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class CloseBuyTimePopup extends AbstractMessage {
    
    private int gid;
    
    /**
     * Leaves both IDs at 0 and gid at 0 until the setters or fromJSON fill them.
     */
    public CloseBuyTimePopup() {
        super(MessageConstants.CLOSEBUYTIMEPOPUP, 0L, 0L);
        
    }
    
    public CloseBuyTimePopup(long receiverID, long playerID,int gid) {
        super(MessageConstants.CLOSEBUYTIMEPOPUP,receiverID,playerID);
        this.gid= gid;
    }
    
    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }
    
    @Override
    public String toString() {
        return "CloseBuyTimePopup{" + super.toString()+"gid="+gid+'}';
    }
    
    
    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject json = super.toJSON();
        json.put("gid", gid);
        return json;
    }
    
    @Override
    public void fromJSON(String json) throws IOException {
        // The base class reads its own fields from the string first, and the string is then parsed
        // again here just to pull out gid.
        super.fromJSON(json);
        JSONObject dataObject = new JSONObject(json);
        this.gid = dataObject.getInt("gid");
    }
};
