/*
 * Runs Google Play in-app billing (API version 3) through the bound IInAppBillingService.
 * initializePayment binds the service, but mService is set only later, when onServiceConnected
 * fires. makePayment asks the service for a buy intent and launches it with request code 1001. The
 * host activity must forward its onActivityResult here, which stores the purchase JSON and
 * signature and reports through sendPaymentSuccessRequest to the PaymentCallback.
 * checkAnyIncompletePurchase replays the first item still owned, and consumePurchase consumes
 * whatever purchaseData holds at that moment, so these methods share purchaseData and
 * purchaseSignature.
 */
package com.bralanor.platform.androidspecificlibrary.payments;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.bralanor.platform.androidspecificlibrary.utils.AndroidSpecificDataHolder;

import java.util.ArrayList;

public class PaymentUtilsGP extends PaymentUtils {

    private final int IN_APP_BILLING_API_VERSION = 3;
    private final String RESPONSE_CODE = "RESPONSE_CODE";
    private final String IN_APP = "inapp";
    private final String BUY_INTENT = "BUY_INTENT";
    private final String INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    private final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
    private final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private final int BILLING_RESPONSE_RESULT_OK = 0;
    /**
     * These keys include the opening quote of the JSON value, so getValueString returns the text
     * up to the next quote.
     */
    private final String PURCHASE_TOKEN = "\"purchaseToken\":\"";
    private final String PRODUCT_ID = "\"productId\":\"";
    private final String DEVELOPER_PAYLOAD = "\"developerPayload\":\"";
    private IInAppBillingService mService = null;
    /**
     * Binding is asynchronous: until onServiceConnected runs, mService stays null and makePayment
     * does nothing.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            logThis("ServiceConnection Initialized");
        }
    };

    //To Get Instance
    public static PaymentUtils getInstance() {
        // Created lazily on the first call and reused until clearInstance resets the shared slot.
        if (instance == null)
            instance = new PaymentUtilsGP();
        return instance;
    }

    protected PaymentUtilsGP() {
        super();
    }

    @Override
    public void initializePayment(PaymentCallback pCallback) {
        paymentCallback = pCallback;
        baseActivity = AndroidSpecificDataHolder.callerActivity;
        // Fixed request code that onActivityResult compares against to pick out the purchase
        // flow's result.
        paymentRequestID = 1001;
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        baseActivity.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        logThis("Bind service done");
    }

    @Override
    public void makePayment(String productID, String developerPayload, float price) {
        try {
            // productID must be a decimal string; anything else throws NumberFormatException,
            // which neither catch clause handles.
            currentProductID = Integer.parseInt(productID);
            currentDeveloperPayload = developerPayload;
            logThis("Payment request with " + "Product ID = " + productID + " & Developer Payload = " + developerPayload);
            // With the service not yet connected, no purchase starts and the callback is never
            // invoked.
            if (mService != null) {
                Bundle buyIntentBundle = mService.getBuyIntent(IN_APP_BILLING_API_VERSION, baseActivity.getPackageName(),
                        productID, IN_APP, developerPayload);
                int responseCode = buyIntentBundle.getInt(RESPONSE_CODE);
                logThis("getBuyIntent response code = " + responseCode);
                if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                    PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable(BUY_INTENT);
                    baseActivity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                            paymentRequestID, new Intent(), 0, 0, 0);
                    logThis("startIntentSenderForResult success");
                } else {
                    // Any non-zero billing response code becomes the error code, so the callback
                    // receives result 2.
                    sendPaymentSuccessRequest(responseCode, "Purchase failed.");
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            logThis("makePayment : RemoteException : " + e.getMessage());
            // The exception's hash code is passed as the error code, and its message as errMsg.
            sendPaymentSuccessRequest(e.hashCode(), e.getMessage());
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            logThis("makePayment : SendIntentException : " + e.getMessage());
            sendPaymentSuccessRequest(e.hashCode(), e.getMessage());
        }
    }

    @Override
    public void checkAnyIncompletePurchase() {
        Bundle ownedItems;
        try {
            // If the service is not connected, mService is null; the resulting exception lands in
            // the generic catch below and is only logged.
            ownedItems = mService.getPurchases(IN_APP_BILLING_API_VERSION, baseActivity.getPackageName(), IN_APP, null);
            logThis("Incomplete Purchase Result code = " + ownedItems.getInt(RESPONSE_CODE));
            if (ownedItems.getInt(RESPONSE_CODE) == BILLING_RESPONSE_RESULT_OK) {

                ArrayList<String> ownedSKUs = ownedItems.getStringArrayList(INAPP_PURCHASE_ITEM_LIST);
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(INAPP_PURCHASE_DATA_LIST);
                ArrayList<String> purchaseSignatureList = ownedItems.getStringArrayList(INAPP_DATA_SIGNATURE_LIST);
                // Only the first owned item is reported; any others stay owned until later calls
                // find them.
                if (ownedSKUs.size() > 0) {
                    logThis("Incomplete purchase ProductID = " + ownedSKUs.get(0));
                    purchaseData = purchaseDataList.get(0);
                    purchaseSignature = purchaseSignatureList.get(0);
                    sendPaymentSuccessRequest();
                } else {
                    logThis("No Incomplete Products available");
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            logThis("checkAnyIncompletePurchase : RemoteException : " + e.getMessage());

        } catch (Exception e) {
            e.printStackTrace();
            logThis("checkAnyIncompletePurchase : Exception : " + e.getMessage());
        }
    }

    @Override
    public void consumePurchase() {
        logThis("Consuming product of purchase data = " + purchaseData);
        // The remote consume call runs on its own thread so the caller does not wait on it;
        // purchaseData is read when the thread runs, not when this method is called.
        Thread consumeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = getValueString(purchaseData, PURCHASE_TOKEN);
                    logThis("Parsed Purchase Token = " + token);
                    int response;
                    response = mService.consumePurchase(IN_APP_BILLING_API_VERSION,
                            baseActivity.getPackageName(), token);
                    logThis("Consume purchase response = " + response);
                } catch (Exception e) {
                    e.printStackTrace();
                    logThis("consumePurchase : RemoveException : " + e.getMessage());
                }
            }
        });
        consumeThread.start();
    }

    /*Come from onActivityResult() of base-activity*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes belong to the host activity and are ignored here.
        if (requestCode == paymentRequestID) {
            if (resultCode == Activity.RESULT_OK) {

                logThis("Activity Result success");
                purchaseData = data.getStringExtra(INAPP_PURCHASE_DATA);
                purchaseSignature = data.getStringExtra(INAPP_DATA_SIGNATURE);

                sendPaymentSuccessRequest();
            } else {
                // Every non-OK result code is reported as a user cancel with error code 100, which
                // maps to result 2.
                logThis("Activity Result failure");
                //purchase failed
                sendPaymentSuccessRequest(100, "User Cancelled the purchase.");
            }
        }
    }

    @Override
    public void clearService() {
        // Unbinding happens only when the service is connected; otherwise the connection is left
        // as it is.
        if (mService != null) {
            baseActivity.unbindService(mServiceConn);
            mService = null;
            mServiceConn = null;
        }
    }

    /**
     * Error code 0 signals success, so this reports the stored purchaseData and purchaseSignature.
     */
    private void sendPaymentSuccessRequest() {
        sendPaymentSuccessRequest(0, "");
    }

    // result is 1 on success and 2 on failure
    private void sendPaymentSuccessRequest(int isSuccess, String errMsg) {
        if (paymentCallback != null) {
            String transactionID = "na";
            String paymentType = "na";
            // Maps the error code to a result: 0 gives 1 (success), and anything else, for example
            // 100 or a billing code of 7, gives 2.
            int result = (isSuccess == 0) ? 1 : 2;
            String purchaseDataD = "na";
            String purchaseSignatureD = "na";

            String developerPayload = currentDeveloperPayload;
            int productID = currentProductID;

            if (result == 1) {
                purchaseDataD = purchaseData;
                purchaseSignatureD = purchaseSignature;
                // On success the payload and product ID come from the purchase JSON rather than
                // the current request, so a replayed incomplete purchase reports its own product;
                // a missing or non-numeric productId makes parseInt throw.
                developerPayload = getValueString(purchaseData, DEVELOPER_PAYLOAD);
                productID = Integer.parseInt(getValueString(purchaseData, PRODUCT_ID));
            }

            paymentCallback.paymentComplete(result, isSuccess, developerPayload, purchaseDataD, purchaseSignatureD, productID,
                    paymentType, transactionID, errMsg);
        }
    }

    /**
     * Example: for {"productId":"42",...} and the key "productId":", the key sits at index 1 and
     * is 13 characters long, so index1 is 14; the next quote after 15 is at 16, and
     * substring(14,16) gives "42".
     */
    private String getValueString(String mainString, String keyString) {
        int index1 = mainString.indexOf(keyString) + keyString.length();
        int index2 = mainString.indexOf("\"", index1 + 1);
        // Returns "" when no closing quote is found, because index2 is then -1.
        return ((index1 > -1 && index1 < index2 && index2 < mainString.length()) ? mainString.substring(index1, index2) : "");
    }

}
