/*
 * Carries one reward meter level's figures as a message: meter level, game count, reward points,
 * time required, time card count and time card value. The full constructor fills every field at
 * once. The no-argument constructor leaves the fields at Java defaults until fromJSON or the
 * setters fill them. toJSON and fromJSON mirror each other key for key, adding to whatever the
 * AbstractMessage base writes and reads. A value written by one is therefore read back by the
 * other, and renaming a key on only one side breaks that round trip.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class RewardDetails extends AbstractMessage
{
    private int rewardMeterLevel;
    private int gameCount;
    private long rewardPoints;
    private long timeRequired;
    private int timeCards;
    private long timeCardValue;

    /**
     * Used before fromJSON: the receiver and player IDs start at 0L and every numeric field at 0
     * until they are parsed or set.
     */
    public RewardDetails()
    {
        super(MessageConstants.REWARDDETAILS, 0L, 0L);
    }

    public RewardDetails(long receiverID, long playerID, int rewardMeterLevel, int gameCount, long rewardPoints, long timeRequired, int timeCards, long timeCardValue)
    {
        super(MessageConstants.REWARDDETAILS, receiverID, playerID);
        this.rewardMeterLevel = rewardMeterLevel;
        this.gameCount = gameCount;
        this.rewardPoints = rewardPoints;
        this.timeRequired = timeRequired;
        this.timeCards = timeCards;
        this.timeCardValue = timeCardValue;
    }

    public int getRewardMeterLevel() {
        return rewardMeterLevel;
    }

    public void setRewardMeterLevel(int rewardMeterLevel) {
        this.rewardMeterLevel = rewardMeterLevel;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public long getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(long rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public long getTimeRequired() {
        return timeRequired;
    }

    public void setTimeRequired(long timeRequired) {
        this.timeRequired = timeRequired;
    }

    public int getTimeCards() {
        return timeCards;
    }

    public void setTimeCards(int timeCards) {
        this.timeCards = timeCards;
    }

    public long getTimeCardValue() {
        return timeCardValue;
    }

    public void setTimeCardValue(long timeCardValue) {
        this.timeCardValue = timeCardValue;
    }

    @Override
    public String toString()
    {
        // The base text comes first and is followed directly by rewardMeterLevel, with no comma
        // inserted here. For example, level 2 with 10 games reads
        // ...rewardMeterLevel=2,gameCount=10,... after the base part.
        return "RewardDetails{" +
            super.toString() +
            "rewardMeterLevel=" + rewardMeterLevel +
            ",gameCount=" + gameCount +
            ",rewardPoints=" + rewardPoints +
            ",timeRequired=" + timeRequired +
            ",timeCards=" + timeCards +
            ",timeCardValue=" + timeCardValue +
            "}";
    }

    @Override
    public JSONObject toJSON() throws IOException
    {
        // Starts from the base object, so the base keys and these six keys share one JSON object.
        // The ints are put as ints and the longs as longs, matching the getInt and getLong reads
        // in fromJSON.
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("rewardMeterLevel", this.rewardMeterLevel);
        jsonObject.put("gameCount", this.gameCount);
        jsonObject.put("rewardPoints", this.rewardPoints);
        jsonObject.put("timeRequired", this.timeRequired);
        jsonObject.put("timeCards", this.timeCards);
        jsonObject.put("timeCardValue", this.timeCardValue);
        return jsonObject;
    }

    @Override
    public void fromJSON(String json) throws IOException
    {
        // The base reads its own part from the raw string, and then the same string is parsed
        // again here for the subclass keys. fromJSON therefore needs the full message text, not
        // just this class's part.
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        this.rewardMeterLevel= jsonObject.getInt("rewardMeterLevel");
        this.gameCount= jsonObject.getInt("gameCount");
        this.rewardPoints= jsonObject.getLong("rewardPoints");
        this.timeRequired= jsonObject.getLong("timeRequired");
        this.timeCards= jsonObject.getInt("timeCards");
        this.timeCardValue= jsonObject.getLong("timeCardValue");
    }

}
