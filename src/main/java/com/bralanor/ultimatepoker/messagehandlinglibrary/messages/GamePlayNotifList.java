/*
 * Bundles a list of GamePlayNotif messages into one GAMEPLAYNOTIFLIST message. The whole list goes
 * through WrapperJSONType under the key "notificationList": toJSON writes it and fromJSON reads it
 * back. Each element is itself an AbstractMessage subclass.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class GamePlayNotifList extends AbstractMessage {
    private List<GamePlayNotif> notificationList;

    /**
     * Starts with IDs of 0 and a null list.
     */
    public GamePlayNotifList() {
        super(MessageConstants.GAMEPLAYNOTIFLIST, 0L, 0L);
    }

    public GamePlayNotifList(long receiverID, long playerID, List<GamePlayNotif> notificationList)  {
        super(MessageConstants.GAMEPLAYNOTIFLIST, receiverID, playerID);
        this.notificationList = notificationList;
    }

    public List<GamePlayNotif> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<GamePlayNotif> notificationList) {
        this.notificationList = notificationList;
    }

    @Override
    public String toString() {
        return "GamePlayNotifList{" + super.toString() +
                "notificationList=" + notificationList +
                '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        // The list is written as a single nested JSON object produced by WrapperJSONType, and it
        // follows the header fields written by super.toJSON.
        jsonObject.put("notificationList", new WrapperJSONType().getJSONObject(this.notificationList));
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
        // Replaces the whole list with the elements that readList rebuilds from the stored object.
        this.notificationList = new WrapperJSONType().readList(jsonObject.getJSONObject("notificationList"));
    }
}
