/*
 * Asks to start a payment for one product as a message of type PAYMENTINITIATIONREQUEST. Its
 * single productId field and its handling are the same as in PaymentInitRequest; only the message
 * constant differs. toJSON adds "productId" to the base class's object. fromJSON reads the text
 * through the base class and then reads productId from a second parse.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PaymentInitiationRequest extends AbstractMessage {
	
	private int productId;

	/**
	 * Ids of 0 and productId 0 give an empty message, ready for fromJSON.
	 */
	public PaymentInitiationRequest() {
		super(MessageConstants.PAYMENTINITIATIONREQUEST, 0, 0);
	}
		
	public PaymentInitiationRequest(long receiverID, long playerID, int productId) {
		super(MessageConstants.PAYMENTINITIATIONREQUEST, receiverID, playerID);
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
		return "PaymentInitiationRequest{" + super.toString()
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
		// The key name must match the one used in toJSON, because it is read with no fallback.
		productId = json.getInt("productId");
	}
	
}
