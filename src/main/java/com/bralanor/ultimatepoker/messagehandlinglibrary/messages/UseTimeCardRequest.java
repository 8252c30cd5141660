/*
 * Carries one int, gid, beside the base message fields; toJSON writes it and fromJSON reads it
 * back under the key "gid".
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class UseTimeCardRequest extends AbstractMessage {
    private int gid;

    public UseTimeCardRequest(){
        // gid starts at 0 here until setGid or fromJSON sets it.
        super(MessageConstants.USETIMECARDREQUEST,0L ,0L);
    }

    public UseTimeCardRequest(long receiverID,long playerID,int gid){
        super(MessageConstants.USETIMECARDREQUEST,receiverID,playerID);
        this.gid = gid;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String toString(){
        return "UseTimeCardRequest{"
                +super.toString()
                +"gid="+gid
                +"}";
    }

    /**
     * For gid 7 the result is the base object plus "gid":7; fromJSON on that text sets gid back to
     * 7 after the base class reads its part.
     */
    public JSONObject toJSON() throws IOException{
        JSONObject json = super.toJSON();
        json.put("gid", this.gid);
        return json;
    }

    public void fromJSON(String obj) throws IOException{
        super.fromJSON(obj);
        JSONObject json = new JSONObject(obj);
        this.gid = json.getInt("gid");
    }
}
