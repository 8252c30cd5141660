// Stand-in for the AppsFlyer SDK 4.x (com.appsflyer.AppsFlyerLib): nothing is sent anywhere. Each
// call is written to the log and recorded, so a run or a test can read what would have been
// tracked (getRecorded).
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static AppsFlyerLib instance = null;

    private final List<String> recorded = new ArrayList<String>();

    private AppsFlyerLib() {
    }

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    /**
     * conversionListener is ignored, so none of its callbacks ever runs; the SDK reports install
     * conversion data to it.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener) {
        record("init " + devKey);
        return this;
    }

    public void startTracking(Application application) {
        record("startTracking " + application.getPackageName());
    }

    public void setCurrencyCode(String currencyCode) {
        record("setCurrencyCode " + currencyCode);
    }

    public void setCustomerUserId(String id) {
        record("setCustomerUserId " + id);
    }

    public void setDebugLog(boolean debugLog) {
        record("setDebugLog " + debugLog);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        record("trackEvent " + eventName + " " + eventValues);
    }

    /**
     * What was tracked so far, one line per call, oldest first.
     */
    public synchronized List<String> getRecorded() {
        return new ArrayList<String>(recorded);
    }

    private synchronized void record(String call) {
        recorded.add(call);
        Log.d(TAG, call);
    }
}
