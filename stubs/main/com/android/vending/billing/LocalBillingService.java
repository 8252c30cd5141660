// Stand-in for the Play Store's in-app billing service: the binder a bound
// "com.android.vending.billing.InAppBillingService.BIND" connection gets. It answers unpaid: it
// sells nothing (getBuyIntent answers ITEM_UNAVAILABLE) and nothing is owned, unless a test puts a
// purchase there itself with addOwnedPurchase (app code never calls that). A consumed purchase is
// no longer owned.
package com.android.vending.billing;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class LocalBillingService extends IInAppBillingService.Stub {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static final String TAG = "LocalBillingService";

    /**
     * These lists hold each owned purchase at the same index in all three, and they are shared by
     * every binder in the process until a test clears them.
     */
    private static final ArrayList<String> ownedSkus = new ArrayList<String>();
    private static final ArrayList<String> ownedPurchaseData = new ArrayList<String>();
    private static final ArrayList<String> ownedSignatures = new ArrayList<String>();

    /**
     * For tests only: makes a purchase owned, as if it had been bought and not yet consumed.
     * purchaseData is the purchase's JSON, e.g. {"productId":"7","purchaseToken":"t1",
     * "developerPayload":"p"}.
     */
    public static synchronized void addOwnedPurchase(String sku, String purchaseData, String signature) {
        ownedSkus.add(sku);
        ownedPurchaseData.add(purchaseData);
        ownedSignatures.add(signature);
    }

    /**
     * For tests only: nothing is owned any more.
     */
    public static synchronized void clearOwnedPurchases() {
        ownedSkus.clear();
        ownedPurchaseData.clear();
        ownedSignatures.clear();
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Log.d(TAG, "getBuyIntent " + sku + " for " + packageName + ": nothing is for sale");
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE);
        return result;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle result = new Bundle();
        synchronized (LocalBillingService.class) {
            result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(ownedSkus));
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(ownedPurchaseData));
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(ownedSignatures));
        }
        return result;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        synchronized (LocalBillingService.class) {
            for (int i = 0; i < ownedPurchaseData.size(); i++) {
                if (purchaseToken != null && purchaseToken.equals(tokenOf(ownedPurchaseData.get(i)))) {
                    ownedSkus.remove(i);
                    ownedPurchaseData.remove(i);
                    ownedSignatures.remove(i);
                    Log.d(TAG, "consumed " + purchaseToken);
                    return BILLING_RESPONSE_RESULT_OK;
                }
            }
        }
        Log.d(TAG, "consumePurchase " + purchaseToken + ": not owned");
        return BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
    }

    private static String tokenOf(String purchaseData) {
        try {
            return new JSONObject(purchaseData).optString("purchaseToken", null);
        } catch (JSONException e) {
            return null;
        }
    }
}
