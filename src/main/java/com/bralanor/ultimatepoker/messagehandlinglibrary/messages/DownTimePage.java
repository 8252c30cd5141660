/*
 * Tells its receiver a start time and a duration, both longs, alongside the base IDs. toJSON puts
 * them under startTime and duration after the base fields, and fromJSON reads the same keys back
 * with getLong, so the two methods must agree on the names.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class DownTimePage extends AbstractMessage {

    private long startTime;
    private long duration;

    /**
     * Leaves startTime and duration at 0 until fromJSON or the setters set them.
     */
    public DownTimePage() {
        super(MessageConstants.DOWNTIMEPAGE, 0L, 0L);
    }

    public DownTimePage(long receiverID, long playerID, long startTime, long duration) {
        super(MessageConstants.DOWNTIMEPAGE, receiverID, playerID);
        this.startTime = startTime;
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "DownTimePage{" + super.toString() + "startTime=" + startTime + ",duration=" + duration + "}";
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject json = super.toJSON();
        json.put("startTime", startTime);
        json.put("duration", duration);
        return json;
    }

    @Override
    public void fromJSON(String json) throws IOException {
        // Base fields are restored first, and the payload then comes from a second parse of the
        // same string.
        super.fromJSON(json);
        JSONObject dataObject = new JSONObject(json);
        this.startTime = dataObject.getLong("startTime");
        this.duration = dataObject.getLong("duration");

    }
};
