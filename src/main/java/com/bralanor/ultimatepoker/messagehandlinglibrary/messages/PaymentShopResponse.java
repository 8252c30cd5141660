/*
 * Carries a list of PaymentShopDetails and an int status as a message, and converts both to and
 * from JSON. The list is not written as a plain value: toJSON wraps it with
 * WrapperJSONType.getJSONObject under "shopDetails", and fromJSON hands that same sub-object back
 * to WrapperJSONType.readList, so both directions must go through the wrapper.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class PaymentShopResponse extends AbstractMessage {

	private List<PaymentShopDetails> shopDetails;
	private int status;

	public PaymentShopResponse() {
		super(MessageConstants.PAYMENTSHOPRESPONSE, 0, 0);
	}

	public PaymentShopResponse(long receiverID, long playerID, List<PaymentShopDetails> shopDetails, int status) {
		super(MessageConstants.PAYMENTSHOPRESPONSE, receiverID, playerID);
		// Stores the caller's list reference as given, so later changes to that list show up in
		// this message and in its JSON.
		this.shopDetails = shopDetails;
		this.status = status;
	}

	public List<PaymentShopDetails> getShopDetails() {
		return this.shopDetails;
	}

	public void setShopDetails(List<PaymentShopDetails> shopDetails) {
		this.shopDetails = shopDetails;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String toString() {
		return "PaymentShopResponse{" + super.toString() + "shopDetails=" + shopDetails +
				",status=" + status + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jsonObject = super.toJSON();
		jsonObject.put("shopDetails", new WrapperJSONType().getJSONObject(this.shopDetails));
		jsonObject.put("status", this.status);
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
		// The list is rebuilt from the wrapper object and replaces any list that was set before.
		this.shopDetails = new WrapperJSONType().readList(jsonObject.getJSONObject("shopDetails"));
		this.status = jsonObject.getInt("status");
	}
}
