/*
 * Describes one shop offer as a message of type PAYMENTSHOPDETAILS, carrying chip type, chip
 * amount, price, offer type, offer price, product id, game id and payment skin type. The
 * constructors fill the base type and ids together with these eight fields. toJSON appends all
 * eight to the base class's JSON object. fromJSON reads the base part from the text, then parses
 * it again and fills each field with the getter that matches its Java type. The two methods must
 * keep the same key names and types, or a message will not round-trip.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PaymentShopDetails extends AbstractMessage {
	
	private int chipType;
	/**
	 * A long, read back with getLong, while the other numeric ids are ints read with getInt.
	 */
	private long chips;
	private float price;
	private int offerType;
	/**
	 * Both prices are floats, written by put and read by getFloat, so a value such as 9.99f keeps
	 * only float precision.
	 */
	private float offerPrice;
	private int productId;
	private int gameId;
	private int paymentSkinType;

	/**
	 * Ids of 0 and zeroed fields give an empty message for fromJSON or the setters.
	 */
	public PaymentShopDetails() {
		super(MessageConstants.PAYMENTSHOPDETAILS, 0, 0);
	}
		
	/**
	 * The parameters follow the field order. The receiver and player ids go to the base class
	 * together with the PAYMENTSHOPDETAILS constant.
	 */
	public PaymentShopDetails(long receiverID, long playerID, int chipType, long chips, float price, int offerType, float offerPrice, int productId, int gameId, int paymentSkinType) {
		super(MessageConstants.PAYMENTSHOPDETAILS, receiverID, playerID);
		this.chipType = chipType;
		this.chips = chips;
		this.price = price;
		this.offerType = offerType;
		this.offerPrice = offerPrice;
		this.productId = productId;
		this.gameId = gameId;
		this.paymentSkinType = paymentSkinType;
	}

	public int getChipType() {
	    return chipType;
	}

	public void setChipType(int chipType) {
	    this.chipType = chipType;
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

	public int getOfferType() {
	    return offerType;
	}

	public void setOfferType(int offerType) {
	    this.offerType = offerType;
	}

	public float getOfferPrice() {
	    return offerPrice;
	}

	public void setOfferPrice(float offerPrice) {
	    this.offerPrice = offerPrice;
	}

	public int getProductId() {
	    return productId;
	}

	public void setProductId(int productId) {
	    this.productId = productId;
	}

	public int getGameId() {
	    return gameId;
	}

	public void setGameId(int gameId) {
	    this.gameId = gameId;
	}

	public int getPaymentSkinType() {
	    return paymentSkinType;
	}

	public void setPaymentSkinType(int paymentSkinType) {
	    this.paymentSkinType = paymentSkinType;
	}

	@Override
	public String toString() {
		// The fields are printed in declaration order right after the base string, with no
		// separator before chipType.
		return "PaymentShopDetails{" + super.toString()
		+ "chipType=" + chipType + ",chips="
		+ chips + ",price=" + price
		+ ",offerType=" + offerType + ",offerPrice="
		+ offerPrice + ",productId=" + productId
		+ ",gameId=" + gameId
		+ ",paymentSkinType=" + paymentSkinType
		+ "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		// For example, chips 10000, price 1.99f and gameId 3 add "chips": 10000, "price": 1.99 and
		// "gameId": 3 to the base object.
		JSONObject jsonObj = super.toJSON();
		jsonObj.put("chipType", chipType);
		jsonObj.put("chips", chips);
		jsonObj.put("price", price);
		jsonObj.put("offerType", offerType);
		jsonObj.put("offerPrice", offerPrice);
		jsonObj.put("productId", productId);
		jsonObj.put("gameId", gameId);
		jsonObj.put("paymentSkinType", paymentSkinType);
		return jsonObj;
	}

	@Override
	public void fromJSON(String jsonEncodedMsg) throws IOException {
		// The base class consumes its own keys from the raw text before this method parses it
		// again.
		super.fromJSON(jsonEncodedMsg);
		JSONObject json = new JSONObject(jsonEncodedMsg);
		// All eight keys are read with no fallback. A key that is missing or has the wrong type is
		// handled however the framework JSONObject's getters handle it, and fields assigned before
		// that point keep their new values.
		chipType = json.getInt("chipType");
		chips = json.getLong("chips");
		price = json.getFloat("price");
		offerType = json.getInt("offerType");
		offerPrice = json.getFloat("offerPrice");
		productId = json.getInt("productId");
		gameId = json.getInt("gameId");
		paymentSkinType = json.getInt("paymentSkinType");
	}
	
}
