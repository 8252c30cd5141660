/*
 * Carries the details of one product as a message tagged with
 * MessageConstants.PRODUCTDETAILSPOPUP: an int id, a name, an image string, a long fbuid, an int
 * price and an fbname string. These six fields sit on top of whatever AbstractMessage holds.
 * toJSON starts from the parent's JSONObject and adds one key per field. fromJSON gives the same
 * string to the parent before reading the six keys back, so both methods depend on the key names
 * staying identical.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class ProductDetailsPopup extends AbstractMessage {

    private int productId;
    private String productName;
    private String productImage;
    private long fbuid;
    private int price;
    private String fbname;

    /**
     * Builds an empty message to be filled by fromJSON or the setters; receiver and player ids are
     * 0, the ints and fbuid are 0, and the strings stay null until then.
     */
    public ProductDetailsPopup() {
        super(MessageConstants.PRODUCTDETAILSPOPUP, 0, 0);
    }

    public ProductDetailsPopup(long receiverID, long playerID,
            int productId, String productName, String productImage, long fbuid,
            int price, String fbname) {
        super(MessageConstants.PRODUCTDETAILSPOPUP, receiverID, playerID);
        this.productId = productId;
        this.productName = productName;
        this.productImage = productImage;
        this.fbuid = fbuid;
        this.price = price;
        this.fbname = fbname;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public long getFbuid() {
        return fbuid;
    }

    public void setFbuid(long fbuid) {
        this.fbuid = fbuid;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getFbname() {
        return fbname;
    }

    public void setFbname(String fbname) {
        this.fbname = fbname;
    }

    @Override
	public String toString() {
        // The parent's text comes right after the opening brace with no separator before
        // "productId=", and any null string field prints as the word null.
        return "ProductDetailsPopup{"+super.toString()+"productId="+this.productId+",productName="+this.productName+",productImage="+this.productImage+",fbuid="+this.fbuid+",price="+this.price+",fbname="+this.fbname+"}";
    }

    @Override
    public JSONObject toJSON()
    throws IOException {
        // Starting from the parent's object keeps its keys in the same JSON. Each key added here
        // must match the one read in fromJSON, e.g. "fbuid" carries the long and "fbname" the
        // string.
        JSONObject jobj = super.toJSON();
        jobj.put("productId", this.productId);
        jobj.put("productName", this.productName);
        jobj.put("productImage", this.productImage);
        jobj.put("fbuid", this.fbuid);
        jobj.put("price", this.price);
        jobj.put("fbname", this.fbname);
        return jobj;
    }

    @Override
    public void fromJSON(String jsonString)
    throws IOException {
        // The string is parsed twice, once by the parent for its own keys and once below for this
        // class's six keys. How a missing or mistyped key is handled depends on the framework
        // JSONObject's getters.
        super.fromJSON(jsonString);
        JSONObject jobj = new JSONObject(jsonString);
        this.productId = jobj.getInt("productId");
        this.productName = jobj.getString("productName");
        this.productImage = jobj.getString("productImage");
        this.fbuid = jobj.getLong("fbuid");
        this.price = jobj.getInt("price");
        this.fbname = jobj.getString("fbname");
    }
}
