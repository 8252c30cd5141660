/*
 * A popup message tagged with MessageConstants.RATEPOPUP that declares no fields of its own. Its
 * data are the type and priority fields it inherits through AbstractPopup, which it assigns
 * directly and exposes through overridden getters and setters. toJSON writes both under "type" and
 * "priority" on top of the parent's JSON, and fromJSON reads them back under the same keys.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractPopup;

import java.io.IOException;

public class RatePopup extends AbstractPopup {

    public RatePopup() {
        super(MessageConstants.RATEPOPUP, 0, 0);
    }

    /**
     * The inherited fields are set after the super call, which receives only the message constant
     * and the two ids.
     */
    public RatePopup(long receiverID, long playerID, int type, float priority) {
        super(MessageConstants.RATEPOPUP, receiverID, playerID);
        this.type = type;
        this.priority = priority;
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

    @Override
	public String toString() {
        return "RatePopup{"+super.toString()+"type="+this.type+",priority="+this.priority+"}";
    }

    @Override
    public JSONObject toJSON()
    throws IOException {
        // type goes in as an int and priority as a float, matching the getInt and getFloat calls
        // in fromJSON.
        JSONObject jobj = super.toJSON();
        jobj.put("type", this.type);
        jobj.put("priority", this.priority);
        return jobj;
    }

    @Override
    public void fromJSON(String jsonString)
    throws IOException {
        // Both values are read after the parent has parsed the same string.
        super.fromJSON(jsonString);
        JSONObject jobj = new JSONObject(jsonString);
        this.type = jobj.getInt("type");
        this.priority = jobj.getFloat("priority");
    }
}
