/*
 * Popup message that adds an integer type and a float priority to the base ids; both are zero
 * until set. Its toJSON and fromJSON delegate to the base class first, then handle the two extra
 * keys.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;

import java.io.IOException;

/**
 * Base message for popups, adding a type and a priority.
 **/
public class AbstractPopup extends AbstractMessage {
    protected int type;
    protected float priority;

    protected AbstractPopup(int classID, long receiverID, long playerID) {
        super(classID, receiverID, playerID);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getPriority() {
        return priority;
    }

    public void setPriority(float priority) {
        this.priority = priority;
    }

    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();

        jsonObject.put("type", this.type);
        jsonObject.put("priority", this.priority);

        return jsonObject;
    }

    /**
     * The text is parsed a second time because the base method keeps its parsed object local, so
     * each level of the hierarchy parses the same string once.
     */
    public void fromJSON(String jsonData) throws IOException {
        super.fromJSON(jsonData);

        JSONObject jsonObject = new JSONObject(jsonData);

        type = jsonObject.getInt("type");
        priority = jsonObject.getFloat("priority");
    }
}
