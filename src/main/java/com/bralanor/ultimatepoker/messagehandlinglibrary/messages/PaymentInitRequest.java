/*
 * Asks for a payment of one product as a message of type PAYMENTINITREQUEST, with productId as its
 * only field of its own. toJSON adds "productId" to the base class's JSON object. fromJSON lets
 * the base class read the text, then parses it again for that key.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PaymentInitRequest extends AbstractMessage {
	
	private int productId;

	/**
	 * Ids of 0 and productId 0 make an empty request to be filled by fromJSON or setProductId.
	 */
	public PaymentInitRequest() {
		super(MessageConstants.PAYMENTINITREQUEST, 0, 0);
	}
	
	/**
	 * The receiver and player ids go to the base class, and this class keeps only the product id.
	 */
	public PaymentInitRequest(long receiverID, long playerID, int productId) {
		super(MessageConstants.PAYMENTINITREQUEST, receiverID, playerID);
		this.productId = productId;
	}

	public int getProductId() {
	    return productId;
	}

	public void setProductId(int productId) {
	    this.productId = productId;
	}

	@Override
	public String toString() {
		return "PaymentInitRequest{" + super.toString()
		+ "productId=" + productId
		+ "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jsonObj = super.toJSON();
		jsonObj.put("productId", productId);
		return jsonObj;
	}

	@Override
	public void fromJSON(String jsonEncodedMsg) throws IOException {
		super.fromJSON(jsonEncodedMsg);
		JSONObject json = new JSONObject(jsonEncodedMsg);
		// The key is read with no default, so it must be present under the name toJSON writes.
		productId = json.getInt("productId");
	}
}
