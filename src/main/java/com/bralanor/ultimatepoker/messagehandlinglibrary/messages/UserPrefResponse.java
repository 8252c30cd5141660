/*
 * Carries a user's list of preferences and a preferred language as a message. Each entry is a
 * UserPreference, which is itself a message with its own toJSON and fromJSON. On the way out the
 * list is packed into one JSON object through WrapperJSONType, and on the way in it is unpacked
 * with readList. The base fields come from AbstractMessage, and the two keys added here must be
 * spelled the same in both directions.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.util.List;

public class UserPrefResponse extends AbstractMessage {

    private List<UserPreference> userPreferences;

    /**
     * Held as a plain integer code; nothing in this class maps it to a language.
     */
    private int preferredLanguage;

    public UserPrefResponse() {

        super(MessageConstants.USERPREFRESPONSE, 0L, 0L);
    }

    public UserPrefResponse(final long receiverID, final long playerID, final List<UserPreference> userPreferences, final int
            preferredLanguage) {

        super(MessageConstants.USERPREFRESPONSE, receiverID, playerID);

        this.userPreferences = userPreferences;

        this.preferredLanguage = preferredLanguage;
    }

    public List<UserPreference> getUserPreferences() {

        return userPreferences;
    }

    public void setUserPreferences(final List<UserPreference> userPreferences) {

        this.userPreferences = userPreferences;
    }

    public int getPreferredLanguage() {

        return preferredLanguage;
    }

    public void setPreferredLanguage(final int preferredLanguage) {

        this.preferredLanguage = preferredLanguage;
    }

    public String toString() {

        return "UserPrefResponse{" + super.toString() + "userPreferences=" + this.userPreferences + "," + "preferredLanguage=" + this
                .preferredLanguage + "}";
    }

    public JSONObject toJSON() throws java.io.IOException {

        JSONObject jsonData = super.toJSON();

        // The wrapped list goes under "userPreferences", and fromJSON expects an object at that
        // key, not a bare array.
        jsonData.put("userPreferences", new WrapperJSONType().getJSONObject(this.userPreferences));
        jsonData.put("preferredLanguage", this.preferredLanguage);

        return jsonData;
    }

    @Override
    public void fromJSON(final String jsonData) throws java.io.IOException {

        super.fromJSON(jsonData);

        JSONObject jsonObj = new JSONObject(jsonData);

        // Each fromJSON call builds a new list and replaces any list set earlier, rather than
        // merging into it.
        this.userPreferences = new WrapperJSONType().readList(jsonObj.getJSONObject("userPreferences"));

        this.preferredLanguage = jsonObj.getInt("preferredLanguage");
    }
}
