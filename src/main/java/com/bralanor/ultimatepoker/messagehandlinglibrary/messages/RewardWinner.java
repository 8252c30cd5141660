/*
 * Announces a reward meter win as a message: the meter level reached, a reward points figure, the
 * next meter level and the points earned. Points are longs and levels are ints. toJSON and
 * fromJSON keep that split, putting each field by its type and reading with getInt or getLong. The
 * AbstractMessage base writes and reads the shared part, and this class adds its four keys after
 * it.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class RewardWinner extends AbstractMessage
{
    private int rewardMeterLevel;
    /**
     * rewardPoints and earnedRewardPoints are separate values; nothing here derives one from the
     * other or checks that they agree.
     */
    private long rewardPoints;
    /**
     * Held apart from rewardMeterLevel; no relation between the two levels is enforced here.
     */
    private int nextRewardMeter;
    private long earnedRewardPoints;

    public RewardWinner()
    {
        super(MessageConstants.REWARDWINNER, 0L, 0L);
    }

    public RewardWinner(long receiverID, long playerID, int rewardMeterLevel, long rewardPoints, int nextRewardMeter, long earnedRewardPoints)
    {
        super(MessageConstants.REWARDWINNER, receiverID, playerID);
        this.rewardMeterLevel = rewardMeterLevel;
        this.rewardPoints = rewardPoints;
        this.nextRewardMeter = nextRewardMeter;
        this.earnedRewardPoints = earnedRewardPoints;
    }

    public int getRewardMeterLevel() {
        return rewardMeterLevel;
    }

    public void setRewardMeterLevel(int rewardMeterLevel) {
        this.rewardMeterLevel = rewardMeterLevel;
    }

    public long getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(long rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public int getNextRewardMeter() {
        return nextRewardMeter;
    }

    public void setNextRewardMeter(int nextRewardMeter) {
        this.nextRewardMeter = nextRewardMeter;
    }

    public long getEarnedRewardPoints() {
        return earnedRewardPoints;
    }

    public void setEarnedRewardPoints(long earnedRewardPoints) {
        this.earnedRewardPoints = earnedRewardPoints;
    }

    @Override
    public String toString()
    {
        // For example, level 2, 500 points, next meter 3 and 50 earned give
        // ...rewardMeterLevel=2,rewardPoints=500,nextRewardMeter=3,earnedRewardPoints=50} after
        // the base text.
        return "RewardWinner{" +
            super.toString() +
            "rewardMeterLevel=" + rewardMeterLevel +
            ",rewardPoints=" + rewardPoints +
            ",nextRewardMeter=" + nextRewardMeter +
            ",earnedRewardPoints=" + earnedRewardPoints +
            "}";
    }

    @Override
    public JSONObject toJSON() throws IOException
    {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("rewardMeterLevel", this.rewardMeterLevel);
        jsonObject.put("rewardPoints", this.rewardPoints);
        jsonObject.put("nextRewardMeter", this.nextRewardMeter);
        jsonObject.put("earnedRewardPoints", this.earnedRewardPoints);
        return jsonObject;
    }

    @Override
    public void fromJSON(String json) throws IOException
    {
        // The base part is read first, and the string is then parsed again for the four keys.
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        this.rewardMeterLevel= jsonObject.getInt("rewardMeterLevel");
        this.rewardPoints= jsonObject.getLong("rewardPoints");
        this.nextRewardMeter= jsonObject.getInt("nextRewardMeter");
        this.earnedRewardPoints= jsonObject.getLong("earnedRewardPoints");
    }

}
