/*
 * Wraps a list of RummyHSCondDet messages in a single message. The list is serialized through
 * WrapperJSONType under the key "getAllTemplate" and read back with readList from that same key.
 * The base message's keys sit in the same JSON object.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class RummyHSCondList extends AbstractMessage {

    private List<RummyHSCondDet> getAllTemplate;

    public RummyHSCondList() {
        super(MessageConstants.RUMMYHSCONDLIST, 0, 0);
    }

    public RummyHSCondList(long receiverID, long playerID, List<RummyHSCondDet> getAllTemplate) {
        super(MessageConstants.RUMMYHSCONDLIST, receiverID, playerID);
        // The list reference is stored as passed, not copied here.
        this.getAllTemplate = getAllTemplate;
    }

    public List<RummyHSCondDet> getGetAllTemplate() {
        return getAllTemplate;
    }

    public void setGetAllTemplate(List<RummyHSCondDet> getAllTemplate) {
        this.getAllTemplate = getAllTemplate;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString and leaves out super.toString().
        return "RummyHSCondList{" + "getAllTemplate=" + getAllTemplate + '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("getAllTemplate", new WrapperJSONType().getJSONObject(getAllTemplate));
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonStr) throws IOException {
        super.fromJSON(jsonStr);
        JSONObject object = new JSONObject(jsonStr);
        // The key must match the one toJSON writes; readList rebuilds the list from the wrapped
        // object.
        getAllTemplate = new WrapperJSONType().readList(object.getJSONObject("getAllTemplate"));
    }

}
