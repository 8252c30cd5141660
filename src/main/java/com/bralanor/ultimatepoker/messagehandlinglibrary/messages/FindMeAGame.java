/*
 * Holds a game-finding request made of a template id, a fixed-limit flag, a chip balance, a
 * real-player flag, a game id and a premium flag, as a message of type FINDMEAGAME. toJSON writes
 * each field under a key equal to its field name on the base class's object. fromJSON reads the
 * same six keys, each with the getter that matches its Java type, after the base class has read
 * its part. The key here is "templateID", while FindMePrivateTable uses "templateId".
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class FindMeAGame extends AbstractMessage {
    private int templateID;
    private boolean fixedLimit;
    /**
     * The balance is a long, so values above the int maximum of 2147483647 fit, and fromJSON reads
     * it with getLong.
     */
    private long chipsBal;
    private boolean isRealPlayer;
    private int gameId;
    private boolean isPremium;

    public FindMeAGame() {
        super(MessageConstants.FINDMEAGAME, 0, 0);
    }

    /**
     * All six request values are stored as passed; receiver and sender go to the base class.
     */
    public FindMeAGame(long receiverId, long senderId, int templateID, boolean fixedLimit, long chipsBal,
        boolean isRealPlayer, int gameId, boolean isPremium) {
        super(MessageConstants.FINDMEAGAME, receiverId, senderId);
        this.templateID = templateID;
        this.fixedLimit = fixedLimit;
        this.chipsBal = chipsBal;
        this.isRealPlayer = isRealPlayer;
        this.gameId = gameId;
        this.isPremium = isPremium;
    }

    public int getTemplateID() {
        return templateID;
    }

    public void setTemplateID(int value) {
        this.templateID = value;
    }

    public boolean isFixedLimit() {
        return fixedLimit;
    }

    public void setFixedLimit(boolean value) {
        this.fixedLimit = value;
    }

    public long getChipsBal() {
        return chipsBal;
    }

    public void setChipsBal(long value) {
        this.chipsBal = value;
    }

    public boolean isIsRealPlayer() {
        return isRealPlayer;
    }

    public void setIsRealPlayer(boolean value) {
        this.isRealPlayer = value;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int value) {
        this.gameId = value;
    }

    public boolean isIsPremium() {
        return isPremium;
    }

    public void setIsPremium(boolean value) {
        this.isPremium = value;
    }

	@Override
	public String toString() {
		return "FindMeAGame{" + "templateID=" + templateID + ",fixedLimit=" + fixedLimit + ",chipsBal=" + chipsBal + ",isRealPlayer=" + isRealPlayer + ",gameId=" + gameId + ",isPremium=" + isPremium
				+ "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject message = super.toJSON();
		// With templateID 7, fixedLimit true and chipsBal 5000, the object gains "templateID":7,
		// "fixedLimit":true and "chipsBal":5000 next to the base fields.
		message.put("templateID", templateID);
		message.put("fixedLimit", fixedLimit);
		message.put("chipsBal", chipsBal);
		message.put("isRealPlayer", isRealPlayer);
		message.put("gameId", gameId);
		message.put("isPremium", isPremium);
		return message;
	}

	@Override
	public void fromJSON(String obj) throws IOException {
		super.fromJSON(obj);
		// The string is parsed again after the base class has read its fields; each getter must
		// match the type put in toJSON, with getInt for the two ints, getLong for the balance and
		// getBoolean for the three flags.
		JSONObject message = new JSONObject(obj);
		this.templateID = message.getInt("templateID");
		this.fixedLimit = message.getBoolean("fixedLimit");
		this.chipsBal = message.getLong("chipsBal");
		this.isRealPlayer = message.getBoolean("isRealPlayer");
		this.gameId = message.getInt("gameId");
		this.isPremium = message.getBoolean("isPremium");
	}
}
