/*
 * Describes one past redemption as a message tagged with MessageConstants.REDEEMHISTORYDETAILS: a
 * long id, an image string, a product name, an int rpCost and a claimedDate string.
 * RedeemHistoryResponse holds a List of these objects. toJSON adds the five fields to the parent's
 * JSONObject, and fromJSON reads the same five keys after the parent has read its part of the
 * string.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class RedeemHistoryDetails extends AbstractMessage {

    /**
     * Stored as a long and read back through getLong, so ids beyond the int range keep their
     * value.
     */
    private long id;
    private String image;
    private String productName;
    private int rpCost;
    /**
     * Kept as a plain string: this class neither parses nor formats the date and passes it through
     * unchanged.
     */
    private String claimedDate;

    /**
     * Ids, id and rpCost start at 0 and the strings at null until fromJSON or the setters fill
     * them.
     */
    public RedeemHistoryDetails() {
        super(MessageConstants.REDEEMHISTORYDETAILS, 0, 0);
    }

    public RedeemHistoryDetails(long receiverID, long playerID, long id,
            String image, String productName, int rpCost, String claimedDate) {
        super(MessageConstants.REDEEMHISTORYDETAILS, receiverID, playerID);
        this.id = id;
        this.image = image;
        this.productName = productName;
        this.rpCost = rpCost;
        this.claimedDate = claimedDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getRpCost() {
        return rpCost;
    }

    public void setRpCost(int rpCost) {
        this.rpCost = rpCost;
    }

    public String getClaimedDate() {
        return claimedDate;
    }

    public void setClaimedDate(String claimedDate) {
        this.claimedDate = claimedDate;
    }

    @Override
	public String toString() {
        // The parent's text comes first, then the five fields in declaration order.
        return "RedeemHistoryDetails{"+super.toString()+"id="+this.id+",image="+this.image+",productName="+this.productName+",rpCost="+this.rpCost+",claimedDate="+this.claimedDate+"}";
    }

    @Override
    public JSONObject toJSON()
    throws IOException {
        // The key names written here, such as "rpCost" and "claimedDate", are the ones fromJSON
        // expects.
        JSONObject jobj = super.toJSON();
        jobj.put("id", this.id);
        jobj.put("image", this.image);
        jobj.put("productName", this.productName);
        jobj.put("rpCost", this.rpCost);
        jobj.put("claimedDate", this.claimedDate);
        return jobj;
    }

    @Override
    public void fromJSON(String jsonString)
    throws IOException {
        // The parent reads the string first. The five keys then come back with getters that match
        // the types written by toJSON.
        super.fromJSON(jsonString);
        JSONObject jobj = new JSONObject(jsonString);
        this.id = jobj.getLong("id");
        this.image = jobj.getString("image");
        this.productName = jobj.getString("productName");
        this.rpCost = jobj.getInt("rpCost");
        this.claimedDate = jobj.getString("claimedDate");
    }
}
