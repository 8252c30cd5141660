/*
 * Carries a gplayerID, an integer type and a boolean bootout flag alongside the base message
 * fields. toJSON adds all three to the base object. fromJSON, after the base class reads its part,
 * parses the string again and reads them back by the same keys.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class TakeToLobby extends AbstractMessage{

    /**
     * Kept apart from the playerID passed to the base constructor; both are sent.
     */
    private long gplayerID;
    private int type;
    private boolean bootout;

    /**
     * Empty Constructor
     */
    public TakeToLobby(){
        // gplayerID, type and bootout start as 0, 0 and false here.
        super(MessageConstants.TAKETOLOBBY,0L,0L);
    }

    /**
     * Parameterized Constructor
     * @param receiverID - message receiver's id
     * @param playerID - player's id
     */
    public TakeToLobby(long receiverID, long playerID, long gplayerID, int type, boolean bootout){
        super(MessageConstants.TAKETOLOBBY,receiverID,playerID);
        this.gplayerID = gplayerID;
        this.type = type;
        this.bootout = bootout;
    }

    public long getGplayerID(){
        return gplayerID;
    }

    public void setGplayerID(long gplayerID){
        this.gplayerID = gplayerID;
    }

    public int getType(){
        return type;
    }

    public void setType(int type){
        this.type = type;
    }

    public boolean isBootout(){
        return bootout;
    }

    public void setBootout(boolean bootout){
        this.bootout = bootout;
    }

    /**
     * Lists only this class's three fields; unlike TakeSeat's toString, the base message text is
     * not included.
     */
    public String toString(){
        return "TakeToLobby{"
                +"gplayerID="+gplayerID
                +",type="+type
                +",bootout="+bootout
                +"}";
    }

    public JSONObject toJSON() throws IOException{
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("gplayerID",gplayerID);
        jsonObject.put("type",type);
        jsonObject.put("bootout",bootout);
        return jsonObject;
    }

    public void fromJSON(String json) throws IOException{
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        this.gplayerID = jsonObject.getLong("gplayerID");
        this.type = jsonObject.getInt("type");
        // Read as a boolean, so the value toJSON writes under "bootout" must stay a boolean.
        this.bootout = jsonObject.getBoolean("bootout");
    }
}
