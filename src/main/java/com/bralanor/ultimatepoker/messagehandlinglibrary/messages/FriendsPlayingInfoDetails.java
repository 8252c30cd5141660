/*
 * Holds one friend's name, title, level, games-played count, balance and powerChips as a
 * FRIENDSPLAYINGINFODETAILS message. The full constructor or the setters fill the fields. toJSON
 * adds the fields after the header that AbstractMessage writes, using keys equal to the field
 * names. fromJSON first lets the superclass read the header from the string, then parses the same
 * string again to take out the six fields. Both methods share these key strings, so renaming a key
 * on only one side breaks the round trip.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class FriendsPlayingInfoDetails extends AbstractMessage {
    private String name;
    private String title;
    private int level;
    private int noOfGamePlayed;
    private long balance;
    private long powerChips;

    /**
     * Leaves the IDs at 0, the strings null and the numbers 0 until fromJSON or the setters assign
     * them.
     */
    public FriendsPlayingInfoDetails() {
        super(MessageConstants.FRIENDSPLAYINGINFODETAILS, 0L, 0L);
    }

    public FriendsPlayingInfoDetails(long receiverID, long playerID, String name, String title, int level, int noOfGamePlayed, long balance, long powerChips)  {
        super(MessageConstants.FRIENDSPLAYINGINFODETAILS, receiverID, playerID);
        this.name = name;
        this.title = title;
        this.level = level;
        this.noOfGamePlayed = noOfGamePlayed;
        this.balance = balance;
        this.powerChips = powerChips;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNoOfGamePlayed() {
        return noOfGamePlayed;
    }

    public void setNoOfGamePlayed(int noOfGamePlayed) {
        this.noOfGamePlayed = noOfGamePlayed;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getPowerChips() {
        return powerChips;
    }

    public void setPowerChips(long powerChips) {
        this.powerChips = powerChips;
    }

    @Override
    public String toString() {
        // The superclass text comes first, so the header IDs appear before the six fields, in
        // declaration order.
        return "FriendsPlayingInfoDetails{" + super.toString() +
                "name=" + name +
                ",title=" + title +
                ",level=" + level +
                ",noOfGamePlayed=" + noOfGamePlayed +
                ",balance=" + balance +
                ",powerChips=" + powerChips +
                '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("name", this.name);
        jsonObject.put("title", this.title);
        jsonObject.put("level", this.level);
        jsonObject.put("noOfGamePlayed", this.noOfGamePlayed);
        jsonObject.put("balance", this.balance);
        jsonObject.put("powerChips", this.powerChips);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        // The string is parsed a second time here because super.fromJSON returns nothing and does
        // not pass back the object it parsed.
        JSONObject jsonObject = new JSONObject(jsonString);
        this.name = jsonObject.getString("name");
        this.title = jsonObject.getString("title");
        // level and noOfGamePlayed are read as int, and balance and powerChips as long, matching
        // the types that toJSON wrote for each key.
        this.level = jsonObject.getInt("level");
        this.noOfGamePlayed = jsonObject.getInt("noOfGamePlayed");
        this.balance = jsonObject.getLong("balance");
        this.powerChips = jsonObject.getLong("powerChips");
    }
}
