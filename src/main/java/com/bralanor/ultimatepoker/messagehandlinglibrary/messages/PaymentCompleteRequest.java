/*
 * Holds the outcome of a payment as a message of type PAYMENTCOMPLETEREQUEST: status and error
 * numbers, order and transaction ids, payload, signature, product, payment type and skin type, and
 * an error text. The constructors set the base type and ids, and the getters and setters expose
 * each field. toJSON adds ten keys to the base class's JSON object. fromJSON lets the base class
 * read the same text first, then parses it again and reads those ten keys back into the fields.
 * The key names in the two methods must match for a message to survive the round trip.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PaymentCompleteRequest extends AbstractMessage {
	
	private int status;
	private int errorCode;
	private String orderId;
	private String payload;
	private String signature;
	private int productId;
	private String paymentType;
	private int paymentSkinType;
	private String transactionId;
	private String errMsg;	

	/**
	 * Leaves every field at its Java default (0 or null) under ids of 0, ready for fromJSON or the
	 * setters.
	 */
	public PaymentCompleteRequest() {
		super(MessageConstants.PAYMENTCOMPLETEREQUEST, 0, 0);
	}

	/**
	 * Stores all ten values as passed. Null strings are kept as null until toJSON writes them.
	 */
	public PaymentCompleteRequest(long receiverID, long playerID, int status, int errorCode, String orderId, String payload, String signature, int productId, String paymentType, int paymentSkinType, String transactionId, String errMsg) {
		super(MessageConstants.PAYMENTCOMPLETEREQUEST, receiverID, playerID);
		this.status = status;
		this.errorCode = errorCode;
		this.orderId = orderId;
		this.payload = payload;
		this.signature = signature;
		this.productId = productId;
		this.paymentType = paymentType;
		this.paymentSkinType = paymentSkinType;
		this.transactionId = transactionId;
		this.errMsg = errMsg;
	}
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public int getPaymentSkinType() {
		return paymentSkinType;
	}

	public void setPaymentSkinType(int paymentSkinType) {
		this.paymentSkinType = paymentSkinType;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	
	@Override
	public String toString() {
		// Appends each field straight after the base class's string. Strings are printed in full,
		// so payload and signature show up unshortened wherever this text is logged.
		return "PaymentCompleteRequest{" + super.toString() + "status=" + status+ ",errorCode=" + errorCode+ ",orderId=" + orderId+ ",payload=" + payload+ ",signature=" + signature+ ",productId=" + productId+ ",paymentType=" + paymentType+ ",paymentSkinType=" + paymentSkinType+ ",transactionId=" + transactionId+ ",errMsg=" + errMsg+ "}";
	}
	
	@Override
	public JSONObject toJSON() throws IOException {
		// Starting from the base object keeps the message type and ids beside the ten payment
		// keys. For example, productId 7 and status 1 become "productId": 7 and "status": 1 next
		// to the base keys.
		JSONObject jsonObj = super.toJSON();
		jsonObj.put("status", status);
		jsonObj.put("errorCode", errorCode);
		jsonObj.put("orderId", orderId);
		jsonObj.put("payload", payload);
		jsonObj.put("signature", signature);
		jsonObj.put("productId", productId);
		jsonObj.put("paymentType", paymentType);
		jsonObj.put("paymentSkinType", paymentSkinType);
		jsonObj.put("transactionId", transactionId);
		jsonObj.put("errMsg", errMsg);
		return jsonObj;
	}

	@Override
	public void fromJSON(String jsonEncodedMsg) throws IOException {
		// The base class reads its own part of the text first. A second parse here is used only
		// for this class's keys, so both objects come from the same string.
		super.fromJSON(jsonEncodedMsg);
		JSONObject json = new JSONObject(jsonEncodedMsg);
		// All ten keys are read unconditionally and with no defaults. A missing key or a value of
		// the wrong type is reported in whatever way the framework JSONObject's getters report it,
		// and fields that were already assigned stay changed.
		status = json.getInt("status");
		errorCode = json.getInt("errorCode");
		orderId = json.getString("orderId");
		payload = json.getString("payload");
		signature = json.getString("signature");
		productId = json.getInt("productId");
		paymentType = json.getString("paymentType");
		paymentSkinType = json.getInt("paymentSkinType");
		transactionId = json.getString("transactionId");
		errMsg = json.getString("errMsg");
	}
}
