/*
 * Bundles a list of RewardDetails with two list-wide values, a per-user time card cap and a
 * watch-ad time value, into one message. The list is serialized through WrapperJSONType: it
 * becomes a JSON object on the way out and a list again on the way in. The two scalars travel as
 * plain keys next to the base keys.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class RewardDetailsList extends AbstractMessage
{
    /**
     * Holds the caller's list reference as given. Changes the caller makes to that list after the
     * constructor or setRewardDetailsList runs show up in later toJSON and toString output.
     */
    private List<RewardDetails> rewardDetailsList;
    private int maxTimeCardsPerUser;
    private long watchAdTimeValue;

    public RewardDetailsList()
    {
        super(MessageConstants.REWARDDETAILSLIST, 0L, 0L);
    }

    public RewardDetailsList(long receiverID, long playerID, List<RewardDetails> rewardDetailsList, int maxTimeCardsPerUser, long watchAdTimeValue)
    {
        super(MessageConstants.REWARDDETAILSLIST, receiverID, playerID);
        this.rewardDetailsList = rewardDetailsList;
        this.maxTimeCardsPerUser = maxTimeCardsPerUser;
        this.watchAdTimeValue = watchAdTimeValue;
    }

    public List<RewardDetails> getRewardDetailsList() {
        return rewardDetailsList;
    }

    public void setRewardDetailsList(List<RewardDetails> rewardDetailsList) {
        this.rewardDetailsList = rewardDetailsList;
    }

    public int getMaxTimeCardsPerUser() {
        return maxTimeCardsPerUser;
    }

    public void setMaxTimeCardsPerUser(int maxTimeCardsPerUser) {
        this.maxTimeCardsPerUser = maxTimeCardsPerUser;
    }

    public long getWatchAdTimeValue() {
        return watchAdTimeValue;
    }

    public void setWatchAdTimeValue(long watchAdTimeValue) {
        this.watchAdTimeValue = watchAdTimeValue;
    }

    @Override
    public String toString()
    {
        // List.toString renders each element with RewardDetails.toString, so two entries print as
        // rewardDetailsList=[RewardDetails{...}, RewardDetails{...}]. A null list prints as null.
        return "RewardDetailsList{" +
            super.toString() +
            "rewardDetailsList=" + rewardDetailsList +
            ",maxTimeCardsPerUser=" + maxTimeCardsPerUser +
            ",watchAdTimeValue=" + watchAdTimeValue +
            "}";
    }

    @Override
    public JSONObject toJSON() throws IOException
    {
        JSONObject jsonObject = super.toJSON();
        // The list is stored as the JSON object that WrapperJSONType builds, not as a bare array.
        // fromJSON reads it back with getJSONObject under the same key.
        jsonObject.put("rewardDetailsList", new WrapperJSONType().getJSONObject(this.rewardDetailsList));
        jsonObject.put("maxTimeCardsPerUser", this.maxTimeCardsPerUser);
        jsonObject.put("watchAdTimeValue", this.watchAdTimeValue);
        return jsonObject;
    }

    @Override
    public void fromJSON(String json) throws IOException
    {
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        // A fresh WrapperJSONType rebuilds the list from the wrapped object, and the result
        // replaces any list held before.
        this.rewardDetailsList= new WrapperJSONType().readList(jsonObject.getJSONObject("rewardDetailsList"));
        this.maxTimeCardsPerUser= jsonObject.getInt("maxTimeCardsPerUser");
        this.watchAdTimeValue= jsonObject.getLong("watchAdTimeValue");
    }

}
