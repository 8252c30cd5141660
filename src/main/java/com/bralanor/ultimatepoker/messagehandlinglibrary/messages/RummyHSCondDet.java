/*
 * Carries one set of bounds and flags as a message: a chip range held in longs, a games-played
 * range held in ints, plus a table type, a path and an override flag. toJSON starts from the base
 * message's JSON object and adds each field under a key equal to its field name. fromJSON gives
 * the same string to the base class first, then reads those keys back, so the key names in the two
 * methods must stay identical. Instances of this class also travel as list elements inside
 * RummyHSCondList.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class RummyHSCondDet extends AbstractMessage {

    private int tableType;
    private int path;
    private long minChips;
    private long maxChips;
    private int minGamePlayed;
    private int maxGamePlayed;
    private boolean override;

    /**
     * Passes 0 for both ids and leaves every field at its Java default (0 or false) until the
     * setters or fromJSON assign them.
     */
    public RummyHSCondDet() {
        super(MessageConstants.RUMMYHSCONDDET, 0, 0);
    }

    /**
     * The first two arguments go to the base class along with the RUMMYHSCONDDET type constant;
     * the rest are stored as given, with no check that a minimum is at most its maximum.
     */
    public RummyHSCondDet(long receiverID, long playerID, int tableType, int path, long minChips, long maxChips, int minGamePlayed, int maxGamePlayed, boolean override) {
        super(MessageConstants.RUMMYHSCONDDET, receiverID, playerID);
        this.tableType = tableType;
        this.path = path;
        this.minChips = minChips;
        this.maxChips = maxChips;
        this.minGamePlayed = minGamePlayed;
        this.maxGamePlayed = maxGamePlayed;
        this.override = override;
    }

    public int getTableType() {
        return tableType;
    }

    public void setTableType(int tableType) {
        this.tableType = tableType;
    }

    public int getPath() {
        return path;
    }

    public void setPath(int path) {
        this.path = path;
    }

    public long getMinChips() {
        return minChips;
    }

    public void setMinChips(long minChips) {
        this.minChips = minChips;
    }

    public long getMaxChips() {
        return maxChips;
    }

    public void setMaxChips(long maxChips) {
        this.maxChips = maxChips;
    }

    public int getMinGamePlayed() {
        return minGamePlayed;
    }

    public void setMinGamePlayed(int minGamePlayed) {
        this.minGamePlayed = minGamePlayed;
    }

    public int getMaxGamePlayed() {
        return maxGamePlayed;
    }

    public void setMaxGamePlayed(int maxGamePlayed) {
        this.maxGamePlayed = maxGamePlayed;
    }

    public boolean isOverride() {
        return override;
    }

    public void setOverride(boolean override) {
        this.override = override;
    }

    @Override
    public String toString() {
        // super.toString() is not included, so values handed to the base constructor do not appear
        // in this text.
        return "RummyHSCondDet{" + "tableType=" + tableType + ",path=" + path + ",minChips=" + minChips + ",maxChips=" + maxChips + ",minGamePlayed=" + minGamePlayed + ",maxGamePlayed=" + maxGamePlayed + ",override=" + override + '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        // Each key added below must match the key fromJSON reads, or a round trip loses that
        // field.
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("tableType", tableType);
        jsonObject.put("path", path);
        jsonObject.put("minChips", minChips);
        jsonObject.put("maxChips", maxChips);
        jsonObject.put("minGamePlayed", minGamePlayed);
        jsonObject.put("maxGamePlayed", maxGamePlayed);
        jsonObject.put("override", override);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonStr) throws IOException {
        super.fromJSON(jsonStr);
        // The base class has already consumed jsonStr; it is parsed again here to read this
        // class's own keys. The chip bounds go through getLong into long fields, so a value such
        // as 5000000000, beyond the int range, fits.
        JSONObject object = new JSONObject(jsonStr);
        tableType = object.getInt("tableType");
        path = object.getInt("path");
        minChips = object.getLong("minChips");
        maxChips = object.getLong("maxChips");
        minGamePlayed = object.getInt("minGamePlayed");
        maxGamePlayed = object.getInt("maxGamePlayed");
        override = object.getBoolean("override");
    }

}
