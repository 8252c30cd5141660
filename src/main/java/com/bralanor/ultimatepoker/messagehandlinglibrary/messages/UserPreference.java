/*
 * Holds one preference entry: an integer preference code, a true or false flag and a game ID. It
 * is a message type, so it can travel inside the UserPrefResponse list. toJSON adds the three
 * fields to the base object, and fromJSON reads them back after the base class has read its part
 * of the same string.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

public class UserPreference extends AbstractMessage {

    private int preference;

    /**
     * Stays false on an instance built with the no-argument constructor until a setter or fromJSON
     * sets it.
     */
    private boolean preferenceStatus;

    private int gameId;

    public UserPreference() {

        super(MessageConstants.USERPREFERENCE, 0L, 0L);
    }

    /**
     * Takes receiver and player IDs like any other message, even when the entry sits in a
     * UserPrefResponse list whose parent message carries its own IDs.
     */
    public UserPreference(final long receiverID, final long playerID, final int preference, final boolean preferenceStatus, final int gameId) {

        super(MessageConstants.USERPREFERENCE, receiverID, playerID);

        this.preference = preference;

        this.preferenceStatus = preferenceStatus;

        this.gameId = gameId;
    }

    public int getPreference() {

        return preference;
    }

    public void setPreference(final int preference) {

        this.preference = preference;
    }

    public boolean isPreferenceStatus() {

        return preferenceStatus;
    }

    public void setPreferenceStatus(final boolean preferenceStatus) {

        this.preferenceStatus = preferenceStatus;
    }

    public int getGameId() {

        return gameId;
    }

    public void setGameId(final int gameId) {

        this.gameId = gameId;
    }

    public String toString() {

        return "UserPreference{" + super.toString() + "preference=" + this.preference + "," + "preferenceStatus=" + this.preferenceStatus +
                "," + "gameId=" + this.gameId + "}";
    }

    public JSONObject toJSON() throws java.io.IOException {

        JSONObject jsonData = super.toJSON();

        jsonData.put("preference", this.preference);
        jsonData.put("preferenceStatus", this.preferenceStatus);
        jsonData.put("gameId", this.gameId);

        return jsonData;
    }

    @Override
    public void fromJSON(final String jsonData) throws java.io.IOException {

        super.fromJSON(jsonData);

        JSONObject jsonObj = new JSONObject(jsonData);

        // Reads the fields in the order toJSON writes them, using getInt and getBoolean to match
        // the types that toJSON stored.
        this.preference = jsonObj.getInt("preference");

        this.preferenceStatus = jsonObj.getBoolean("preferenceStatus");

        this.gameId = jsonObj.getInt("gameId");
    }
}
