/*
 * Carries one game-play notification as a GAMEPLAYNOTIF message. Its fields are a notifType, the
 * playingUser, bet and total-bet amounts, a list of pot sizes, a play timeout, a recon flag and a
 * jackpot value. toJSON adds every field after the header that AbstractMessage writes. All fields
 * are flat keys except potSize, which WrapperJSONType wraps into a nested JSON object. fromJSON
 * reads the header through the superclass, then parses the string again and overwrites all eight
 * fields. Each field is read with the getter type that matches how it was written.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class GamePlayNotif extends AbstractMessage {
    private int notifType;
    private long playingUser;
    private long betAmount;
    /**
     * The getter returns this same list and the setter keeps the caller's list, so no copy is made
     * in either direction. A change made through one reference is seen by the other.
     */
    private List<Long> potSize;
    private long playTimeout;
    private boolean recon;
    private long jackpotValue;
    private long totalBetAmount;

    /**
     * Starts with IDs of 0, a null potSize, a false recon and all numeric fields at 0.
     */
    public GamePlayNotif() {
        super(MessageConstants.GAMEPLAYNOTIF, 0L, 0L);
    }

    public GamePlayNotif(long receiverID, long playerID, int notifType, long playingUser, long betAmount, List<Long> potSize, long playTimeout, boolean recon, long jackpotValue, long totalBetAmount)  {
        super(MessageConstants.GAMEPLAYNOTIF, receiverID, playerID);
        this.notifType = notifType;
        this.playingUser = playingUser;
        this.betAmount = betAmount;
        this.potSize = potSize;
        this.playTimeout = playTimeout;
        this.recon = recon;
        this.jackpotValue = jackpotValue;
        this.totalBetAmount = totalBetAmount;
    }

    public int getNotifType() {
        return notifType;
    }

    public void setNotifType(int notifType) {
        this.notifType = notifType;
    }

    public long getPlayingUser() {
        return playingUser;
    }

    public void setPlayingUser(long playingUser) {
        this.playingUser = playingUser;
    }

    public long getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(long betAmount) {
        this.betAmount = betAmount;
    }

    public List<Long> getPotSize() {
        return potSize;
    }

    public void setPotSize(List<Long> potSize) {
        this.potSize = potSize;
    }

    public long getPlayTimeout() {
        return playTimeout;
    }

    public void setPlayTimeout(long playTimeout) {
        this.playTimeout = playTimeout;
    }

    public boolean isRecon() {
        return recon;
    }

    public void setRecon(boolean recon) {
        this.recon = recon;
    }

    public long getJackpotValue() {
        return jackpotValue;
    }

    public void setJackpotValue(long jackpotValue) {
        this.jackpotValue = jackpotValue;
    }

    public long getTotalBetAmount() {
        return totalBetAmount;
    }

    public void setTotalBetAmount(long totalBetAmount) {
        this.totalBetAmount = totalBetAmount;
    }

    @Override
    public String toString() {
        // Leaves out super.toString(), so the header IDs do not appear in this text.
        return "GamePlayNotif{" +
                "notifType=" + notifType +
                ",playingUser=" + playingUser +
                ",betAmount=" + betAmount +
                ",potSize=" + potSize +
                ",playTimeout=" + playTimeout +
                ",recon=" + recon +
                ",jackpotValue=" + jackpotValue +
                ",totalBetAmount=" + totalBetAmount +
                '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("notifType", this.notifType);
        jsonObject.put("playingUser", this.playingUser);
        jsonObject.put("betAmount", this.betAmount);
        // A new WrapperJSONType turns the list into a JSON object. fromJSON reads it back with
        // getJSONObject under the same "potSize" key.
        jsonObject.put("potSize", new WrapperJSONType().getJSONObject(this.potSize));
        jsonObject.put("playTimeout", this.playTimeout);
        jsonObject.put("recon", this.recon);
        jsonObject.put("jackpotValue", this.jackpotValue);
        jsonObject.put("totalBetAmount", this.totalBetAmount);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        // Parsed again because super.fromJSON returns nothing.
        JSONObject jsonObject = new JSONObject(jsonString);
        this.notifType = jsonObject.getInt("notifType");
        this.playingUser = jsonObject.getLong("playingUser");
        this.betAmount = jsonObject.getLong("betAmount");
        // readList rebuilds the list from the nested object that toJSON stored, so both methods
        // must keep the key "potSize".
        this.potSize = new WrapperJSONType().readList(jsonObject.getJSONObject("potSize"));
        this.playTimeout = jsonObject.getLong("playTimeout");
        // recon goes in as a JSON boolean and must be read with getBoolean, not as a number.
        this.recon = jsonObject.getBoolean("recon");
        this.jackpotValue = jsonObject.getLong("jackpotValue");
        this.totalBetAmount = jsonObject.getLong("totalBetAmount");
    }
}
