/*
 * Serializable base message carrying a class id, a receiver id and a player id; subclasses extend
 * it by overriding toJSON and fromJSON and calling the base method first. toJSON writes all three
 * ids into a new JSONObject. fromJSON parses the text and reads back only playerID, so classID and
 * receiverID keep the values given to the constructor.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONException;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;

import java.io.IOException;
import java.io.Serializable;

/**
 * Base class of all messages, holding the class, receiver and player ids.
 **/
public class AbstractMessage implements Serializable{

    private static final long serialVersionUID = 6283096105086446380L;
    protected int classID;
    protected long receiverID;
    protected long playerID;

    public AbstractMessage(int classId, long receiverID, long pID) {
        this.classID = classId;
        this.receiverID = receiverID;
        playerID = pID;
    }

    public int getClassID() {
        return classID;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public long getReceiverID() {
        return receiverID;
    }

    public void setReceiverID(long receiverID) {
        this.receiverID = receiverID;
    }

    public long getPlayerID() {
        return playerID;
    }

    public void setPlayerID(long playerID) {
        this.playerID = playerID;
    }

    /**
     * A failing put is printed, and the object is returned with whatever keys were added before
     * the failure.
     */
    public JSONObject toJSON() throws IOException {
        JSONObject jsObj = new JSONObject();

        try {
            jsObj.put("classID", classID);
            jsObj.put("receiverID", receiverID);
            jsObj.put("playerID", playerID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsObj;
    }

    public void fromJSON(String jsonData) throws IOException {
        JSONObject jsonObject = new JSONObject(jsonData);

        playerID = jsonObject.getLong("playerID");
    }

    /**
     * The output ends with a comma, so playerID 7 gives "playerID=7,".
     */
    public String toString() {
        return "playerID=" + playerID + ",";
    }
}
