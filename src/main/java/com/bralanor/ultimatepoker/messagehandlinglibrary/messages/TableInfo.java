/*
 * Message describing a table's setup: maxPlayer, the buy-in range, tableID, ante, noOfCards,
 * gameNo, potLimit, chaalLimit, the private table code and short URL, premium and jackpot
 * settings, and templateId. toJSON adds all fifteen fields to the base object under keys equal to
 * their names. fromJSON reads them back in the same order after the base class has parsed the same
 * string. The long fields tableID, privateTableCode and jackpotValue are read with getLong, so
 * each getter in fromJSON must stay in step with its field's type.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

/**
 * Class representing the message that is meant to communicate the TableInfo
 *
 */
public class TableInfo extends AbstractMessage {
	
	//MessageID - 8388617
	
	private int maxPlayer;
	/**
	 * minBuyin and maxBuyin are independent ints; this class does not enforce minBuyin <=
	 * maxBuyin.
	 */
	private int minBuyin;
	private int maxBuyin;
	/**
	 * Held and serialized as a long, and read back with getLong.
	 */
	private long tableID;
	private int ante;
	private int noOfCards;
	private int gameNo;
	private int potLimit;
	private int chaalLimit;
	private long privateTableCode;
	/**
	 * The only reference-typed field; it is null after the no-argument constructor and is read
	 * back with getString.
	 */
	private String privateTableShortUrl;
    /**
     * Serialized under the key "ispremium", spelled exactly like the field.
     */
    private boolean ispremium;
    private boolean jackpotEnabled;
    /**
     * Written to JSON whether or not jackpotEnabled is set, so a receiver gets both values side by
     * side.
     */
    private long jackpotValue;
    private int templateId;
	
	/**
	 * Leaves every field at its Java default (0, false or null) and both player IDs at 0 until
	 * fromJSON or the setters fill them.
	 */
	public TableInfo() {
		super(MessageConstants.TABLEINFO, 0, 0);
	}
	
	/**
	 * Takes the two player IDs, then the fifteen table fields in the order they are serialized.
	 * Many neighbours share a type, for example several ints in a row, so swapped arguments still
	 * compile and callers must match the order exactly.
	 */
	public TableInfo(long receiverPlayerID,long contextPlayerID,int maxPlayer,int minBuyin, int maxBuyin,long tableID, int ante,int noOfCards,int gameNo, int potLimit,int chaalLimit, long privateTableCode,String privateTableShortUrl, boolean ispremium, boolean jackpotEnabled, long jackpotValue, int templateId){
		super(MessageConstants.TABLEINFO,receiverPlayerID,contextPlayerID);
		this.maxPlayer = maxPlayer;
		this.minBuyin  = minBuyin;
		this.maxBuyin = maxBuyin;
		this.tableID = tableID;
		this.ante = ante;
		this.noOfCards = noOfCards;
		this.gameNo = gameNo;
		this.potLimit = potLimit;
		this.chaalLimit = chaalLimit;
		this.privateTableCode = privateTableCode;
		this.privateTableShortUrl = privateTableShortUrl;
		this.ispremium = ispremium;
		this.jackpotEnabled = jackpotEnabled;
		this.jackpotValue = jackpotValue;
		this.templateId = templateId;
		
	}

	/**
	 * @return the maxPlayer
	 */
	public int getMaxPlayer() {
		return maxPlayer;
	}

	/**
	 * @param maxPlayer the maxPlayer to set
	 */
	public void setMaxPlayer(int maxPlayer) {
		this.maxPlayer = maxPlayer;
	}

	/**
	 * @return the minBuyin
	 */
	public int getMinBuyin() {
		return minBuyin;
	}

	/**
	 * @param minBuyin the minBuyin to set
	 */
	public void setMinBuyin(int minBuyin) {
		this.minBuyin = minBuyin;
	}

	/**
	 * @return the maxBuyin
	 */
	public int getMaxBuyin() {
		return maxBuyin;
	}

	/**
	 * @param maxBuyin the maxBuyin to set
	 */
	public void setMaxBuyin(int maxBuyin) {
		this.maxBuyin = maxBuyin;
	}

	/**
	 * @return the tableID
	 */
	public long getTableID() {
		return tableID;
	}

	/**
	 * @param tableID the tableID to set
	 */
	public void setTableID(long tableID) {
		this.tableID = tableID;
	}

	/**
	 * @return the ante
	 */
	public int getAnte() {
		return ante;
	}

	/**
	 * @param ante the ante to set
	 */
	public void setAnte(int ante) {
		this.ante = ante;
	}

	/**
	 * @return the noOfCards
	 */
	public int getNoOfCards() {
		return noOfCards;
	}

	/**
	 * @param noOfCards the noOfCards to set
	 */
	public void setNoOfCards(int noOfCards) {
		this.noOfCards = noOfCards;
	}

	/**
	 * @return the gameNo
	 */
	public int getGameNo() {
		return gameNo;
	}

	/**
	 * @param gameNo the gameNo to set
	 */
	public void setGameNo(int gameNo) {
		this.gameNo = gameNo;
	}

	/**
	 * @return the potLimit
	 */
	public int getPotLimit() {
		return potLimit;
	}

	/**
	 * @param potLimit the potLimit to set
	 */
	public void setPotLimit(int potLimit) {
		this.potLimit = potLimit;
	}

	/**
	 * @return the chaalLimit
	 */
	public int getChaalLimit() {
		return chaalLimit;
	}

	/**
	 * @param chaalLimit the chaalLimit to set
	 */
	public void setChaalLimit(int chaalLimit) {
		this.chaalLimit = chaalLimit;
	}

	public long getPrivateTableCode() {
		return privateTableCode;
	}

	public void setPrivateTableCode(long privateTableCode) {
		this.privateTableCode = privateTableCode;
	}

	public String getPrivateTableShortUrl() {
		return privateTableShortUrl;
	}

	public void setPrivateTableShortUrl(String privateTableShortUrl) {
		this.privateTableShortUrl = privateTableShortUrl;
	}
	
    public boolean isIspremium() {
        return ispremium;
    }

    public void setIspremium(boolean ispremium) {
        this.ispremium = ispremium;
    }
    
    public boolean isJackpotEnabled() {
        return jackpotEnabled;
    }

    public void setJackpotEnabled(boolean jackpotEnabled) {
        this.jackpotEnabled = jackpotEnabled;
    }
    
    public long getJackpotValue() {
        return jackpotValue;
    }

    public void setJackpotValue(long jackpotValue) {
        this.jackpotValue = jackpotValue;
    }

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	@Override
	public String toString() {
		 // Lists the fifteen table fields in declaration order inside TableInfo{...}.
		 StringBuilder sb = new StringBuilder();
	        sb.append("TableInfo{");
	        sb.append("maxPlayer=").append(maxPlayer);
	        sb.append(",minBuyin=").append(minBuyin);
	        sb.append(",maxBuyin=").append(maxBuyin);
	        sb.append(",tableID=").append(tableID);
	        sb.append(",ante=").append(ante);
	        sb.append(",noOfCards=").append(noOfCards);
	        sb.append(",gameNo=").append(gameNo);
	        sb.append(",potLimit=").append(potLimit);
	        sb.append(",chaalLimit=").append(chaalLimit);
	        sb.append(",privateTableCode=").append(privateTableCode);
	        sb.append(",privateTableShortUrl=").append(privateTableShortUrl);
	        sb.append(",ispremium=").append(ispremium);
	        sb.append(",jackpotEnabled=").append(jackpotEnabled);
	        sb.append(",jackpotValue=").append(jackpotValue);
	        sb.append(",templateId=").append(templateId);
	        sb.append("}");
	        return sb.toString();

	}

	@Override
	public JSONObject toJSON() throws IOException {
		// Starts from the object built by the base class, so its entries sit beside the table
		// fields in one JSON object.
		JSONObject jObj = super.toJSON();
        jObj.put("maxPlayer", maxPlayer);
        jObj.put("minBuyin", minBuyin);
        jObj.put("maxBuyin", maxBuyin);
        jObj.put("tableID", tableID);
        jObj.put("ante", ante);
        jObj.put("noOfCards", noOfCards);
        jObj.put("gameNo", gameNo);
        jObj.put("potLimit", potLimit);
        jObj.put("chaalLimit", chaalLimit);
        jObj.put("privateTableCode", privateTableCode);
        jObj.put("privateTableShortUrl", privateTableShortUrl);
        jObj.put("ispremium", ispremium);
        jObj.put("jackpotEnabled", jackpotEnabled);
        jObj.put("jackpotValue", jackpotValue);
        jObj.put("templateId", templateId);
        return jObj;

	}

	@Override
	public void fromJSON(String json) throws IOException {
		super.fromJSON(json);
		// The JSON text is parsed a second time here, after the base class has taken its own
		// fields from it.
		JSONObject jObj = new JSONObject(json);
        this.maxPlayer = jObj.getInt("maxPlayer");
        this.minBuyin = jObj.getInt("minBuyin");
        this.maxBuyin = jObj.getInt("maxBuyin");
        this.tableID = jObj.getLong("tableID");
        this.ante = jObj.getInt("ante");
        this.noOfCards = jObj.getInt("noOfCards");
        this.gameNo = jObj.getInt("gameNo");
        this.potLimit = jObj.getInt("potLimit");
        this.chaalLimit = jObj.getInt("chaalLimit");
        // privateTableCode and jackpotValue, like tableID, use getLong to keep their full 64-bit
        // range.
        this.privateTableCode = jObj.getLong("privateTableCode");
        this.privateTableShortUrl = jObj.getString("privateTableShortUrl");
        this.ispremium = jObj.getBoolean("ispremium");
        this.jackpotEnabled = jObj.getBoolean("jackpotEnabled");
        this.jackpotValue = jObj.getLong("jackpotValue");
        this.templateId = jObj.getInt("templateId");
		
	}

}
