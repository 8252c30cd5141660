/*
 * Reports the result of a completed payment as a message of type PAYMENTCOMPLETERESPONSE. It
 * carries a request id, status, the chip and power-chip amounts, error code and text, payment and
 * chip types, a first-purchase flag and a purchase day slab. toJSON writes these ten values on top
 * of the base message's JSON object. fromJSON passes the text to the base class, then reparses it
 * and reads the same ten keys. A change to a field's name or type needs the same change in both
 * methods and in the matching getter or setter.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PaymentCompleteResponse extends AbstractMessage {
	
	private String requestId;
	private int status;
	/**
	 * Held as a long, unlike powerchip, which is an int. The two are written and read with
	 * different JSON getters.
	 */
	private long chips;
	private int powerchip;
	private int errorCode;
	private String errorMsg;
	private int paymentType;
	private int chipType;
	/**
	 * The JSON key is "isFirstPurchase". Its getter is named isIsFirstPurchase, and that name must
	 * be used as written.
	 */
	private boolean isFirstPurchase;
	private int purchaseDaySlab;
	
	/**
	 * Ids of 0 and default field values give a blank message for fromJSON or the setters to fill
	 * in.
	 */
	public PaymentCompleteResponse() {
		super(MessageConstants.PAYMENTCOMPLETERESPONSE, 0, 0);
	}

	/**
	 * The parameters follow the field order, with paymentType an int here, while
	 * PaymentCompleteRequest carries it as a String.
	 */
	public PaymentCompleteResponse(long receiverID, long playerID, String requestId, int status, long chips, int powerchip, int errorCode, String errorMsg, int paymentType, int chipType, boolean isFirstPurchase, int purchaseDaySlab) {
		super(MessageConstants.PAYMENTCOMPLETERESPONSE, receiverID, playerID);
		this.requestId = requestId;
		this.status = status;
		this.chips = chips;
		this.powerchip = powerchip;
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
		this.paymentType = paymentType;
		this.chipType = chipType;
		this.isFirstPurchase = isFirstPurchase;
		this.purchaseDaySlab = purchaseDaySlab;
	}
	
	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getChips() {
		return chips;
	}

	public void setChips(long chips) {
		this.chips = chips;
	}

	public int getPowerchip() {
		return powerchip;
	}

	public void setPowerchip(int powerchip) {
		this.powerchip = powerchip;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public int getChipType() {
		return chipType;
	}

	public void setChipType(int chipType) {
		this.chipType = chipType;
	}

	public boolean isIsFirstPurchase() {
		return isFirstPurchase;
	}

	public void setIsFirstPurchase(boolean isFirstPurchase) {
		this.isFirstPurchase = isFirstPurchase;
	}

	public int getPurchaseDaySlab() {
		return purchaseDaySlab;
	}

	public void setPurchaseDaySlab(int purchaseDaySlab) {
		this.purchaseDaySlab = purchaseDaySlab;
	}
	
	@Override
	public String toString() {
		// Each field follows the base class's string directly, with no separator before requestId.
		return "PaymentCompleteResponse{" + super.toString() + "requestId=" + requestId+ ",status=" + status+ ",chips=" + chips+ ",powerchip=" + powerchip+ ",errorCode=" + errorCode+ ",errorMsg=" + errorMsg+ ",paymentType=" + paymentType+ ",chipType=" + chipType+ ",isFirstPurchase=" + isFirstPurchase+ ",purchaseDaySlab=" + purchaseDaySlab+ "}";
	}
	
	@Override
	public JSONObject toJSON() throws IOException {
		// The base object supplies the type and ids. For example, chips 5000 and isFirstPurchase
		// true add "chips": 5000 and "isFirstPurchase": true to it.
		JSONObject jsonObj = super.toJSON();
		jsonObj.put("requestId", requestId);
		jsonObj.put("status", status);
		jsonObj.put("chips", chips);
		jsonObj.put("powerchip", powerchip);
		jsonObj.put("errorCode", errorCode);
		jsonObj.put("errorMsg", errorMsg);
		jsonObj.put("paymentType", paymentType);
		jsonObj.put("chipType", chipType);
		jsonObj.put("isFirstPurchase", isFirstPurchase);
		jsonObj.put("purchaseDaySlab", purchaseDaySlab);
		return jsonObj;
	}

	@Override
	public void fromJSON(String jsonEncodedMsg) throws IOException {
		// The base class handles its own keys from the raw text, and this method parses the text
		// again for the ten response keys.
		super.fromJSON(jsonEncodedMsg);
		JSONObject json = new JSONObject(jsonEncodedMsg);
		requestId = json.getString("requestId");
		status = json.getInt("status");
		// getLong matches the long field, so chip amounts beyond the int range come back unchanged
		// when the sending side wrote them as longs.
		chips = json.getLong("chips");
		powerchip = json.getInt("powerchip");
		errorCode = json.getInt("errorCode");
		errorMsg = json.getString("errorMsg");
		paymentType = json.getInt("paymentType");
		chipType = json.getInt("chipType");
		// Every key is read with no fallback value. What happens when one is absent depends on the
		// framework JSONObject.
		isFirstPurchase = json.getBoolean("isFirstPurchase");
		purchaseDaySlab = json.getInt("purchaseDaySlab");
	}
}
