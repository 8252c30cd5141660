/*
 * Carries a reconnect flag and a game id. Both become JSON keys alongside the base message's keys,
 * and fromJSON lets the base class read the string before it reads these two keys back under the
 * same names.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class Setup extends AbstractMessage {

    private boolean recon;
    private int gameId;


    /**
     * recon starts as false and gameId as 0 until they are set.
     */
    public Setup() {
        super(MessageConstants.SETUP, 0, 0);
    }

    public Setup(long receiverID, long playerID, boolean recon, int gameId) {
        super(MessageConstants.SETUP, receiverID, playerID);
        this.recon = recon;
        this.gameId = gameId;
    }

    public boolean isRecon() {
        return recon;
    }

    public void setRecon(boolean recon) {
        this.recon = recon;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        // Only the two fields appear here; super.toString() is not called.
        return "Setup{" + "recon=" + recon + ",gameId=" + gameId + '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        // The keys "recon" and "gameId" must match the ones fromJSON reads.
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("recon", recon);
        jsonObject.put("gameId", gameId);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonStr) throws IOException {
        super.fromJSON(jsonStr);
        // Parsed a second time after super.fromJSON; recon is read with getBoolean, gameId with
        // getInt.
        JSONObject object = new JSONObject(jsonStr);
        recon = object.getBoolean("recon");
        gameId = object.getInt("gameId");
    }

}
