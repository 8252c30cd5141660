/*
 * Sends a scratch code together with device strings, a game id, a code type, an app signature and
 * an app version as one message. Each field becomes a key of the same name in the JSON object that
 * super.toJSON returns. fromJSON lets the base class read the string first, then parses it again
 * and reads every key back. The keys, including "andrioidId" as it is spelled, must match in both
 * methods.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class ScratchCodeRequest extends AbstractMessage {

    /**
     * Seven fields make up the payload, all strings except the two ints gameId and codeType.
     */
    private String imei;
    private String andrioidId;
    private String scratchCode;
    private int gameId;
    private int codeType;
    private String appSignature;
    private String appVersion;

    /**
     * Leaves every string null and both ints at 0 until the setters or fromJSON assign them.
     */
    public ScratchCodeRequest() {
        super(MessageConstants.SCRATCHCODEREQUEST, 0, 0);
    }

    /**
     * Arguments are stored as given; nothing here checks the string formats or rejects null.
     */
    public ScratchCodeRequest(long receiverID, long playerID, String imei, String andrioidId, String scratchCode, int gameId, int codeType, String appSignature, String appVersion) {
        super(MessageConstants.SCRATCHCODEREQUEST, receiverID, playerID);
        this.imei = imei;
        this.andrioidId = andrioidId;
        this.scratchCode = scratchCode;
        this.gameId = gameId;
        this.codeType = codeType;
        this.appSignature = appSignature;
        this.appVersion = appVersion;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndrioidId() {
        return andrioidId;
    }

    public void setAndrioidId(String andrioidId) {
        this.andrioidId = andrioidId;
    }

    public String getScratchCode() {
        return scratchCode;
    }

    public void setScratchCode(String scratchCode) {
        this.scratchCode = scratchCode;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public String getAppSignature() {
        return appSignature;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public String toString() {
        // super.toString() is printed before the fields, and null strings print as "null".
        return "ScratchCodeRequest{" + super.toString() + "imei=" + imei + ",andrioidId=" + andrioidId + ",scratchCode=" + scratchCode + ",gameId=" + gameId + ",codeType=" + codeType + ",appSignature=" + appSignature + ",appVersion=" + appVersion + '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        // The five string keys and the two int keys below extend the base message's object;
        // renaming any of them breaks the matching read in fromJSON.
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("imei", imei);
        jsonObject.put("andrioidId", andrioidId);
        jsonObject.put("scratchCode", scratchCode);
        jsonObject.put("gameId", gameId);
        jsonObject.put("codeType", codeType);
        jsonObject.put("appSignature", appSignature);
        jsonObject.put("appVersion", appVersion);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonStr) throws IOException {
        super.fromJSON(jsonStr);
        // The base class has already read jsonStr; the second parse here reads the keys in the
        // same order toJSON wrote them.
        JSONObject object = new JSONObject(jsonStr);
        imei = object.getString("imei");
        andrioidId = object.getString("andrioidId");
        scratchCode = object.getString("scratchCode");
        gameId = object.getInt("gameId");
        codeType = object.getInt("codeType");
        appSignature = object.getString("appSignature");
        appVersion = object.getString("appVersion");
    }

}
