/*
 * Carries a payment shop request with three int values (game id, chip type and payment skin type)
 * on top of the base message's receiver and player ids, and converts it to and from JSON. toJSON
 * adds the three fields to the object built by the base class. fromJSON lets the base class read
 * its part first, then parses the same string again for these keys. The key strings in both
 * methods must stay identical for a round trip to work.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PaymentShopRequest extends AbstractMessage {

	private int gameId;
	private int chipType;
	private int paymentSkinType;

	public PaymentShopRequest() {
		// No-argument form with zero receiver and player ids and zeroed fields, so an instance can
		// be created empty and then filled by fromJSON.
		super(MessageConstants.PAYMENTSHOPREQUEST, 0, 0);
	}

	public PaymentShopRequest(long receiverID, long playerID, int gameId, int chipType, int paymentSkinType) {
		super(MessageConstants.PAYMENTSHOPREQUEST, receiverID, playerID);
		this.gameId = gameId;
		this.chipType = chipType;
		this.paymentSkinType = paymentSkinType;
	}

	public int getGameId() {
		return this.gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getChipType() {
		return this.chipType;
	}

	public void setChipType(int chipType) {
		this.chipType = chipType;
	}

	public int getPaymentSkinType() {
		return this.paymentSkinType;
	}

	public void setPaymentSkinType(int paymentSkinType) {
		this.paymentSkinType = paymentSkinType;
	}

	public String toString() {
		return "PaymentShopRequest{" + super.toString() + "gameId=" + gameId +
				",chipType=" + chipType +
				",paymentSkinType=" + paymentSkinType + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jsonObject = super.toJSON();
		jsonObject.put("gameId", this.gameId);
		jsonObject.put("chipType", this.chipType);
		jsonObject.put("paymentSkinType", this.paymentSkinType);
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
		this.gameId = jsonObject.getInt("gameId");
		this.chipType = jsonObject.getInt("chipType");
		this.paymentSkinType = jsonObject.getInt("paymentSkinType");
	}
}
