/*
 * Broadcast receiver that forwards every received broadcast to the callback stored in
 * AndroidSpecificDataHolder, doing nothing while none is registered.
 */
package com.bralanor.platform.androidspecificlibrary.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InternetConnectivityReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The callback is read at each broadcast, so replacing or clearing the static field takes
		// effect immediately.
		if (AndroidSpecificDataHolder.networkChangeCallback != null) {
			AndroidSpecificDataHolder.networkChangeCallback
					.onNetworkChange();
		}
	}

	public interface NetworkChange {
		public void onNetworkChange();
	}
}
