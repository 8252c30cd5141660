/*
 * Answers a payment initiation as a message of type PAYMENTINITIATIONRESPONSE, carrying a request
 * id, a chip type, a product id and a url. The constructors set the base type and ids. toJSON adds
 * the four values to the base class's JSON object. fromJSON lets the base class parse the text and
 * then reads the same four keys from its own parse, so a key renamed in one method must be renamed
 * in the other.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PaymentInitiationResponse extends AbstractMessage {
	
	private String requestId;
	private int chipType;
	private int productId;
	private String url;

	/**
	 * A blank response with ids of 0 and null strings, meant to be filled by fromJSON or the
	 * setters.
	 */
	public PaymentInitiationResponse() {
		super(MessageConstants.PAYMENTINITIATIONRESPONSE, 0, 0);
	}

	/**
	 * The strings are stored as given. A null url or requestId stays null and is passed on as-is
	 * to put in toJSON.
	 */
	public PaymentInitiationResponse(long receiverID, long playerID, String requestId, int chipType, int productId, String url) {
		super(MessageConstants.PAYMENTINITIATIONRESPONSE, receiverID, playerID);
		this.requestId = requestId;
		this.chipType = chipType;
		this.productId = productId;
		this.url = url;
	}
	
	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public int getChipType() {
		return chipType;
	}

	public void setChipType(int chipType) {
		this.chipType = chipType;
	}

	public int getProductId() {
	    return productId;
	}

	public void setProductId(int productId) {
	    this.productId = productId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// The base string is followed directly by requestId, then chipType, productId and url,
		// separated by commas.
		return "PaymentInitiationResponse{" + super.toString()
		+ "requestId=" + requestId + ",chipType="
		+ chipType + ",productId=" + productId
		+ ",url=" + url
		+ "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		// For example, productId 12 and chipType 1 add "productId": 12 and "chipType": 1 beside
		// the base keys.
		JSONObject jsonObj = super.toJSON();
		jsonObj.put("requestId", requestId);
		jsonObj.put("chipType", chipType);
		jsonObj.put("productId", productId);
		jsonObj.put("url", url);
		return jsonObj;
	}

	@Override
	public void fromJSON(String jsonEncodedMsg) throws IOException {
		super.fromJSON(jsonEncodedMsg);
		JSONObject json = new JSONObject(jsonEncodedMsg);
		// The two strings are read with getString and the two numbers with getInt, all without
		// defaults. Each key must be present under the name toJSON writes.
		requestId = json.getString("requestId");
		chipType = json.getInt("chipType");
		productId = json.getInt("productId");
		url = json.getString("url");
	}

}
