/*
 * Contract between a payment backend and its caller: getters and savers for transaction, order,
 * payment-type and product identifiers, plus paymentComplete, which receives a purchase's final
 * outcome.
 */
package com.bralanor.platform.androidspecificlibrary.payments;

public interface PaymentCallback {
	
	public String getTransactionID();
	
	public void saveTransactionID(String transactionID);
	
	public String getOrderID();
	
	public String getPaymentType();
	
	public void savePaymentType(String paymentType);
	
	public int getProductID();
	
	public void paymentComplete(int result, int errorCode, String developerPayload, String purchaseData, String purchaseSignature, int productID,
								String paymentType, String transactionID, String errMsg);
	
}
