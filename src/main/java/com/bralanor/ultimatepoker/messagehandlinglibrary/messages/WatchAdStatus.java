/*
 * Carries the provider name, ad length, watch length and an integer gid of an ad view. toJSON adds
 * these four keys to the base object, and fromJSON reads them back, the lengths as longs through
 * getLong and gid through getInt. Nothing here compares the two lengths, so a watch length greater
 * than the ad length passes through unchanged.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

public class WatchAdStatus extends AbstractMessage {

    private String providerName;

    /**
     * This class does not fix a unit; the value is passed through as given. Both lengths share the
     * long type, so they can be compared directly.
     */
    private long adLength;

    private long watchLength;

    /**
     * Written and read under the key "gid" as an int.
     */
    private int gid;

    public WatchAdStatus() {

        super(MessageConstants.WATCHADSTATUS, 0L, 0L);
    }

    public WatchAdStatus(final long receiverID, final long playerID, final String providerName, final long adLength, final long watchLength,
                         final int gid) {

        super(MessageConstants.WATCHADSTATUS, receiverID, playerID);

        this.providerName = providerName;

        this.adLength = adLength;

        this.watchLength = watchLength;

        this.gid = gid;
    }

    public String getProviderName() {

        return providerName;
    }

    public void setProviderName(final String providerName) {

        this.providerName = providerName;
    }

    public long getAdLength() {

        return adLength;
    }

    public void setAdLength(final long adLength) {

        this.adLength = adLength;
    }

    public long getWatchLength() {

        return watchLength;
    }

    public void setWatchLength(final long watchLength) {

        this.watchLength = watchLength;
    }

    public int getGid() {

        return gid;
    }

    public void setGid(final int gid) {

        this.gid = gid;
    }

    public String toString() {

        return "WatchAdStatus{" + super.toString() + "providerName=" + this.providerName + "," + "adLength=" + this.adLength + "," +
                "watchLength=" + this.watchLength + "," + "gid=" + this.gid + "}";
    }

    public JSONObject toJSON() throws java.io.IOException {

        JSONObject jsonData = super.toJSON();

        jsonData.put("providerName", this.providerName);
        jsonData.put("adLength", this.adLength);
        jsonData.put("watchLength", this.watchLength);
        jsonData.put("gid", this.gid);

        return jsonData;
    }

    @Override
    public void fromJSON(final String jsonData) throws java.io.IOException {

        super.fromJSON(jsonData);

        JSONObject jsonObj = new JSONObject(jsonData);

        this.providerName = jsonObj.getString("providerName");
        this.adLength = jsonObj.getLong("adLength");
        this.watchLength = jsonObj.getLong("watchLength");
        this.gid = jsonObj.getInt("gid");
    }
}
