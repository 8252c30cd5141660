/*
 * Describes one product offer as a message tagged with MessageConstants.PRODUCTVALUE: an id, a
 * float price and a float priceToStrike, a bestBuy flag, an int quantity, a url string and a
 * powerChipQuantity. toJSON extends the parent's JSONObject with seven keys. fromJSON lets the
 * parent read its part of the same string and then pulls those seven keys back into the fields.
 * Key names and value types must match on both sides, so changing a field from float to int means
 * changing the put, the getter call and the field together.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class ProductValue extends AbstractMessage {

    private int productId;
    /**
     * Binary floats cannot hold most decimal prices exactly, so comparisons against a decimal
     * amount should allow for rounding.
     */
    private float price;
    private float priceToStrike;
    private boolean bestBuy;
    private int quantity;
    private String url;
    private int powerChipQuantity;

    /**
     * Receiver and player ids start at 0, bestBuy at false and url at null until fromJSON or a
     * setter fills them.
     */
    public ProductValue() {
        super(MessageConstants.PRODUCTVALUE, 0, 0);
    }

    public ProductValue(long receiverID, long playerID, int productId,
            float price, float priceToStrike, boolean bestBuy, int quantity,
            String url, int powerChipQuantity) {
        super(MessageConstants.PRODUCTVALUE, receiverID, playerID);
        this.productId = productId;
        this.price = price;
        this.priceToStrike = priceToStrike;
        this.bestBuy = bestBuy;
        this.quantity = quantity;
        this.url = url;
        this.powerChipQuantity = powerChipQuantity;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getPriceToStrike() {
        return priceToStrike;
    }

    public void setPriceToStrike(float priceToStrike) {
        this.priceToStrike = priceToStrike;
    }

    public boolean isBestBuy() {
        return bestBuy;
    }

    public void setBestBuy(boolean bestBuy) {
        this.bestBuy = bestBuy;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPowerChipQuantity() {
        return powerChipQuantity;
    }

    public void setPowerChipQuantity(int powerChipQuantity) {
        this.powerChipQuantity = powerChipQuantity;
    }

    @Override
	public String toString() {
        // Fields print in declaration order after the parent's text. A null url prints as the word
        // null, and floats print in Java's default float form.
        return "ProductValue{"+super.toString()+"productId="+this.productId+",price="+this.price+",priceToStrike="+this.priceToStrike+",bestBuy="+this.bestBuy+",quantity="+this.quantity+",url="+this.url+",powerChipQuantity="+this.powerChipQuantity+"}";
    }

    @Override
    public JSONObject toJSON()
    throws IOException {
        // The seven keys added here are the same seven that fromJSON reads; adding a field means
        // adding it in both places, or a round trip drops it.
        JSONObject jobj = super.toJSON();
        jobj.put("productId", this.productId);
        jobj.put("price", this.price);
        jobj.put("priceToStrike", this.priceToStrike);
        jobj.put("bestBuy", this.bestBuy);
        jobj.put("quantity", this.quantity);
        jobj.put("url", this.url);
        jobj.put("powerChipQuantity", this.powerChipQuantity);
        return jobj;
    }

    @Override
    public void fromJSON(String jsonString)
    throws IOException {
        // The parent reads its fields first from the same string. The two prices then come back
        // through getFloat to match the float fields, and bestBuy through getBoolean.
        super.fromJSON(jsonString);
        JSONObject jobj = new JSONObject(jsonString);
        this.productId = jobj.getInt("productId");
        this.price = jobj.getFloat("price");
        this.priceToStrike = jobj.getFloat("priceToStrike");
        this.bestBuy = jobj.getBoolean("bestBuy");
        this.quantity = jobj.getInt("quantity");
        this.url = jobj.getString("url");
        this.powerChipQuantity = jobj.getInt("powerChipQuantity");
    }
}
