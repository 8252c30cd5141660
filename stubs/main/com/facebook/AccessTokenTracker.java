// Stand-in for the Facebook SDK (com.facebook.AccessTokenTracker): tracking starts when it is
// created; each change of the current token is reported on the main looper until stopTracking.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> trackers = new CopyOnWriteArrayList<AccessTokenTracker>();

    public AccessTokenTracker() {
        trackers.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        trackers.remove(this);
    }

    static void postChange(final AccessToken oldAccessToken, final AccessToken currentAccessToken) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AccessTokenTracker tracker : trackers) {
                    tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
                }
            }
        });
    }
}
