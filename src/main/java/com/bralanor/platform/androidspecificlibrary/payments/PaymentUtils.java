/*
 * Base for payment backends: it holds the shared purchase state and a single static instance slot,
 * and its lifecycle methods do nothing until a subclass overrides them. clearInstance lets the
 * current instance release its service through clearService, then drops it so the next getInstance
 * call builds a fresh one. logThis prefixes every message with the runtime subclass name under the
 * shared log tag.
 */
package com.bralanor.platform.androidspecificlibrary.payments;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bralanor.platform.androidspecificlibrary.utils.AndroidSpecificDataHolder;

public class PaymentUtils {
    protected static PaymentUtils instance = null;
    /**
     * getClass() resolves to the concrete subclass, so logs from PaymentUtilsGP show
     * "PaymentUtilsGP".
     */
    protected final String CLASSNAME = getClass().getSimpleName();
    protected Activity baseActivity = null;
    protected int paymentRequestID = 0;
    protected String purchaseData = "";
    protected String purchaseSignature = "";
    protected String currentDeveloperPayload = "";
    protected int currentProductID = 0;
    protected PaymentCallback paymentCallback = null;

    protected PaymentUtils() {

    }

    public static void clearInstance() {
        if (instance != null) {
            instance.clearService();
        }
        instance = null;
    }

    public void initializePayment(PaymentCallback pCallback) {
    }

    public void makePayment(String productID, String developerPayload, float price) {
    }

    public void checkAnyIncompletePurchase() {
    }

    public void consumePurchase() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void clearService() {
    }

    protected void logThis(String textContent) {
        Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : " + textContent);
    }
}
