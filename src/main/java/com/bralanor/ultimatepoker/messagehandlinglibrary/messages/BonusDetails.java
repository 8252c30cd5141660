/*
 * Bonus payload holding a 64-bit fbUid, two int chip counts and a name, serialised over the base
 * message. Each field is written by toJSON and read back by fromJSON under an identical key, after
 * the base part has been handled. Adding a field therefore means changing the constructor, toJSON,
 * fromJSON and toString together.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class BonusDetails
extends AbstractMessage {
    private long fbUid;
    private int chips;
    private int pchips;
    private String name;

    public BonusDetails() {
        super(MessageConstants.BONUSDETAILS, 0L, 0L);
    }

    public BonusDetails(long receiverID, long playerID, long fbUid, int chips, int pchips, String name) {
        super(MessageConstants.BONUSDETAILS, receiverID, playerID);
        this.fbUid = fbUid;
        this.chips = chips;
        this.pchips = pchips;
        this.name = name;
    }

    public long getFbUid() {
        return this.fbUid;
    }

    public void setFbUid(long fbUid) {
        this.fbUid = fbUid;
    }

    public int getChips() {
        return this.chips;
    }

    public void setChips(int chips) {
        this.chips = chips;
    }

    public int getPchips() {
        return this.pchips;
    }

    public void setPchips(int pchips) {
        this.pchips = pchips;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String toString() {
        String parentString = super.toString();
        // The parent string is joined straight before fbUid with no separator; for example, chips
        // 500, pchips 20 and a null name end the string with chips=500,pchips=20,name=null}.
        return "BonusDetails{" + parentString + "fbUid=" + this.fbUid + ",chips=" + this.chips + ",pchips=" + this.pchips + ",name=" + this.name + "}";
    }

    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("fbUid", this.fbUid);
        jsonObject.put("chips", this.chips);
        jsonObject.put("pchips", this.pchips);
        // name may be null here; what JSONObject stores for a null value is decided by that class.
        jsonObject.put("name", this.name);
        return jsonObject;
    }

    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
        this.fbUid = jsonObject.getLong("fbUid");
        this.chips = jsonObject.getInt("chips");
        this.pchips = jsonObject.getInt("pchips");
        this.name = jsonObject.getString("name");
    }
}
