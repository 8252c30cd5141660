/*
 * Answers a scratch code request with a status, the code itself, an error string, a game id, a
 * chip amount held in a long and a chip type. Every field is a scalar or string added under its
 * own name to the base message's JSON object. fromJSON lets the base class parse the string first,
 * then parses it again to read the same keys. A change to any key name has to be made in both
 * toJSON and fromJSON.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

/**
 * The class name and its type constant are spelled "Reponse" and are used as they stand.
 */
public class ScratchCodeReponse extends AbstractMessage {

    private int status;
    private String scratchCode;
    private String error;
    private int gameId;
    private long chips;
    private int chipType;

    /**
     * Every field keeps its default (0 or null) until the setters or fromJSON assign it.
     */
    public ScratchCodeReponse() {
        super(MessageConstants.SCRATCHCODEREPONSE, 0, 0);
    }

    /**
     * Arguments are stored as given; status, error and chipType are not checked against each other
     * here.
     */
    public ScratchCodeReponse(long receiverID, long playerID, int status, String scratchCode, String error, int gameId, long chips, int chipType) {
        super(MessageConstants.SCRATCHCODEREPONSE, receiverID, playerID);
        this.status = status;
        this.scratchCode = scratchCode;
        this.error = error;
        this.gameId = gameId;
        this.chips = chips;
        this.chipType = chipType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getScratchCode() {
        return scratchCode;
    }

    public void setScratchCode(String scratchCode) {
        this.scratchCode = scratchCode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public long getChips() {
        return chips;
    }

    public void setChips(long chips) {
        this.chips = chips;
    }

    public int getChipType() {
        return chipType;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }

    @Override
    public String toString() {
        // super.toString() is printed first, followed by this class's fields; null strings print
        // as "null".
        return "ScratchCodeReponse{" + super.toString() + "status=" + status + ",scratchCode=" + scratchCode + ",error=" + error + ",gameId=" + gameId + ",chips=" + chips + ",chipType=" + chipType + '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        // The base message keys come first; each key added below is read back in fromJSON under
        // the same name.
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("status", status);
        jsonObject.put("scratchCode", scratchCode);
        jsonObject.put("error", error);
        jsonObject.put("gameId", gameId);
        jsonObject.put("chips", chips);
        jsonObject.put("chipType", chipType);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonStr) throws IOException {
        super.fromJSON(jsonStr);
        // Parsed again after super.fromJSON, which receives the same string first. chips is read
        // with getLong into a long field, so an amount such as 3000000000, beyond the int range,
        // fits.
        JSONObject object = new JSONObject(jsonStr);
        status = object.getInt("status");
        scratchCode = object.getString("scratchCode");
        error = object.getString("error");
        gameId = object.getInt("gameId");
        chips = object.getLong("chips");
        chipType = object.getInt("chipType");
    }

}
