// Stand-in for the Nanigans SDK (com.nanigans.android.sdk.NanigansEventManager): nothing is sent
// anywhere. Each call is written to the log and recorded, so a run or a test can read what would
// have been tracked (getRecorded).
package com.nanigans.android.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NanigansEventManager {
    private static final String TAG = "NanigansEventManager";
    private static NanigansEventManager instance = null;

    private final List<String> recorded = new ArrayList<String>();

    public enum TYPE {
        USER
    }

    private NanigansEventManager() {
    }

    public static synchronized NanigansEventManager getInstance() {
        if (instance == null) {
            instance = new NanigansEventManager();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        record("setDebug " + debug);
    }

    public void onActivityCreate(Context context, String fbAppId, int nanAppId) {
        record("onActivityCreate " + fbAppId + " " + nanAppId);
    }

    public void setUserId(String userId) {
        record("setUserId " + userId);
    }

    public void onDestroy() {
        record("onDestroy");
    }

    public void trackAppLaunch(String deepLink) {
        record("trackAppLaunch " + deepLink);
    }

    public void trackNanigansEvent(TYPE type, String name, NanigansEventParameter... parameters) {
        record("trackNanigansEvent " + type + " " + name + " " + Arrays.toString(parameters));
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
