/*
 * Broadcast text with a list of string parameters and a nested BroadcastCriteria, sent over the
 * base message. Serialising nests two sub-objects: WrapperJSONType wraps the list into a JSON
 * object, and the criteria writes its own JSON. Reading reverses this, unwrapping the list with
 * the same helper and rebuilding the criteria through MessageFactory from the classID found inside
 * its nested object.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.BroadcastCriteria;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class BroadcastMessage
extends AbstractMessage {
    private String message;
    private List<String> params;
    /**
     * Must be set before toJSON is called, because toJSON calls its toJSON method directly and a
     * null here throws NullPointerException.
     */
    private BroadcastCriteria broadcastCriteria;

    public BroadcastMessage() {
        super(MessageConstants.BROADCASTMESSAGE, 0L, 0L);
    }

    public BroadcastMessage(long receiverID, long playerID, String message, List<String> params, BroadcastCriteria broadcastCriteria) {
        super(MessageConstants.BROADCASTMESSAGE, receiverID, playerID);
        this.message = message;
        // The list reference is stored as given, so later changes the caller makes to that list
        // show through getParams and toJSON.
        this.params = params;
        this.broadcastCriteria = broadcastCriteria;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getParams() {
        return this.params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public BroadcastCriteria getBroadcastCriteria() {
        return this.broadcastCriteria;
    }

    public void setBroadcastCriteria(BroadcastCriteria broadcastCriteria) {
        this.broadcastCriteria = broadcastCriteria;
    }

    public String toString() {
        String parentString = super.toString();
        return "BroadcastMessage{" + parentString + "message=" + this.message + ",params=" + this.params + ",broadcastCriteria=" + this.broadcastCriteria + "}";
    }

    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("message", this.message);
        jsonObject.put("params", new WrapperJSONType().getJSONObject(this.params));
        jsonObject.put("broadcastCriteria", this.broadcastCriteria.toJSON());
        return jsonObject;
    }

    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
        this.message = jsonObject.getString("message");
        this.params = new WrapperJSONType().readList(jsonObject.getJSONObject("params"));
        // The factory picks the concrete type from the nested classID, and the cast then requires
        // that type to be a BroadcastCriteria, otherwise a ClassCastException is thrown.
        this.broadcastCriteria = (BroadcastCriteria)MessageFactory.createMessage(jsonObject.getJSONObject("broadcastCriteria").getInt("classID"), jsonObject.getJSONObject("broadcastCriteria").toString());
    }
}
