/*
 * Answers a payment start as a message of type PAYMENTINITRESPONSE, carrying an order id, a chip
 * amount, a price and a product id. toJSON puts these four values into the base class's JSON
 * object. fromJSON gives the text to the base class, then reparses it to read the same keys. Each
 * key name and value type has to match between the two methods.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PaymentInitResponse extends AbstractMessage {
	
	private String orderId;
	private long chips;
	/**
	 * Kept as a float. It is written by put and read back by getFloat, so its precision is
	 * whatever a float holds.
	 */
	private float price;
	private int productId;

	/**
	 * Creates a blank response with ids of 0 for fromJSON or the setters to fill in.
	 */
	public PaymentInitResponse() {
		super(MessageConstants.PAYMENTINITRESPONSE, 0, 0);
	}

	public PaymentInitResponse(long receiverID, long playerID, String orderId, long chips, float price, int productId) {
		super(MessageConstants.PAYMENTINITRESPONSE, receiverID, playerID);
		this.orderId = orderId;
		this.chips = chips;
		this.price = price;
		this.productId = productId;
	}
	
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public long getChips() {
		return chips;
	}

	public void setChips(long chips) {
		this.chips = chips;
	}

	public float getPrice() {
	    return price;
	}

	public void setPrice(float price) {
	    this.price = price;
	}

	public int getProductId() {
	    return productId;
	}

	public void setProductId(int productId) {
	    this.productId = productId;
	}

	@Override
	public String toString() {
		// The base string is followed directly by orderId, chips, price and productId in that
		// order.
		return "PaymentInitResponse{" + super.toString()
		+ "orderId=" + orderId + ",chips="
		+ chips + ",price=" + price
		+ ",productId=" + productId
		+ "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jsonObj = super.toJSON();
		jsonObj.put("orderId", orderId);
		jsonObj.put("chips", chips);
		// For example, price 4.99f is written under "price" and read back through getFloat in
		// fromJSON.
		jsonObj.put("price", price);
		jsonObj.put("productId", productId);
		return jsonObj;
	}

	@Override
	public void fromJSON(String jsonEncodedMsg) throws IOException {
		super.fromJSON(jsonEncodedMsg);
		JSONObject json = new JSONObject(jsonEncodedMsg);
		// The four keys are read in the order toJSON wrote them, and none has a default.
		orderId = json.getString("orderId");
		chips = json.getLong("chips");
		price = json.getFloat("price");
		productId = json.getInt("productId");
	}
}
