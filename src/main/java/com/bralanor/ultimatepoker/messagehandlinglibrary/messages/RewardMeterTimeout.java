/*
 * Reports a reward meter timeout as a message holding the meter level and the number of games
 * played, both ints. The AbstractMessage base handles the message type and the receiver and player
 * IDs. This class adds its two keys after the base's in toJSON and reads them back by the same
 * names in fromJSON.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class RewardMeterTimeout extends AbstractMessage
{
    private int rewardMeterLevel;
    private int noOfGamesPlayed;

    public RewardMeterTimeout()
    {
        super(MessageConstants.REWARDMETERTIMEOUT, 0L, 0L);
    }

    public RewardMeterTimeout(long receiverID, long playerID, int rewardMeterLevel, int noOfGamesPlayed)
    {
        super(MessageConstants.REWARDMETERTIMEOUT, receiverID, playerID);
        this.rewardMeterLevel = rewardMeterLevel;
        this.noOfGamesPlayed = noOfGamesPlayed;
    }

    public int getRewardMeterLevel() {
        return rewardMeterLevel;
    }

    public void setRewardMeterLevel(int rewardMeterLevel) {
        this.rewardMeterLevel = rewardMeterLevel;
    }

    public int getNoOfGamesPlayed() {
        return noOfGamesPlayed;
    }

    public void setNoOfGamesPlayed(int noOfGamesPlayed) {
        this.noOfGamesPlayed = noOfGamesPlayed;
    }

    @Override
    public String toString()
    {
        // With level 3 and 5 games, the tail reads rewardMeterLevel=3,noOfGamesPlayed=5} directly
        // after the base text.
        return "RewardMeterTimeout{" +
            super.toString() +
            "rewardMeterLevel=" + rewardMeterLevel +
            ",noOfGamesPlayed=" + noOfGamesPlayed +
            "}";
    }

    @Override
    public JSONObject toJSON() throws IOException
    {
        // These key names must stay identical to the ones fromJSON looks up below, or the values
        // will not round-trip.
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("rewardMeterLevel", this.rewardMeterLevel);
        jsonObject.put("noOfGamesPlayed", this.noOfGamesPlayed);
        return jsonObject;
    }

    @Override
    public void fromJSON(String json) throws IOException
    {
        // The base fields are read first. The same string is then parsed a second time for the two
        // int keys.
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        this.rewardMeterLevel= jsonObject.getInt("rewardMeterLevel");
        this.noOfGamesPlayed= jsonObject.getInt("noOfGamesPlayed");
    }

}
