/*
 * Names an employer by ID and name and sends them with the base message fields. toJSON adds
 * "workemployerid" as a long and "workemployername" as a string. fromJSON reads them back in the
 * same order after the base class has read its share of the same string.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

public class Work extends AbstractMessage {

    /**
     * A long ID, read back with getLong so it is not cut down to the int range.
     */
    private long workemployerid;

    /**
     * Stays null on a blank instance until the setter or fromJSON fills it.
     */
    private String workemployername;

    public Work() {

        super(MessageConstants.WORK, 0L, 0L);
    }

    public Work(final long receiverID, final long playerID, final long workemployerid, final String workemployername) {

        super(MessageConstants.WORK, receiverID, playerID);

        this.workemployerid = workemployerid;

        this.workemployername = workemployername;
    }

    public long getWorkemployerid() {

        return workemployerid;
    }

    public void setWorkemployerid(final long workemployerid) {

        this.workemployerid = workemployerid;
    }

    public String getWorkemployername() {

        return workemployername;
    }

    public void setWorkemployername(final String workemployername) {

        this.workemployername = workemployername;
    }

    public String toString() {

        // Puts the base class's text inside the braces, before this class's two fields.
        return "Work{" + super.toString() + "workemployerid=" + this.workemployerid + "," + "workemployername=" + this.workemployername + "}";
    }

    public JSONObject toJSON() throws java.io.IOException {

        JSONObject jsonData = super.toJSON();

        // The all-lower-case key names must be matched exactly by fromJSON and by any other reader
        // of this JSON.
        jsonData.put("workemployerid", this.workemployerid);
        jsonData.put("workemployername", this.workemployername);

        return jsonData;
    }

    @Override
    public void fromJSON(final String jsonData) throws java.io.IOException {

        super.fromJSON(jsonData);

        JSONObject jsonObj = new JSONObject(jsonData);

        this.workemployerid = jsonObj.getLong("workemployerid");
        this.workemployername = jsonObj.getString("workemployername");
    }
}
