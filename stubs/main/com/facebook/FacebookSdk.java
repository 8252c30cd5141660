// Stand-in for the Facebook SDK (com.facebook.FacebookSdk): there is nothing to set up, since the
// stand-in reads no app id from the manifest and uses no network.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        Log.d("FacebookSdk", "local stand-in initialized for " + context.getPackageName());
    }
}
