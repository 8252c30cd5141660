/*
 * Process-wide mutable statics shared by the library; callerActivity and networkChangeCallback
 * start null and must be assigned before the utilities and receiver that read them can act.
 */
package com.bralanor.platform.androidspecificlibrary.utils;

import android.app.Activity;

public class AndroidSpecificDataHolder { 

	public static String TAG = "System.out";
	public static Activity callerActivity = null;
	public static final int GP_PAYMENT_ACTIVITY_ID = 1001;
	public static String IMAGE_LOAD_URL = "assets.cdn.example";
	public static InternetConnectivityReceiver.NetworkChange networkChangeCallback = null;
	public static int SKIN_ID_GP = 1;
	public static int SKIN_ID_AD = 2;
	/**
	 * Starts equal to SKIN_ID_GP, so code comparing against the two skin constants sees the first
	 * skin until this is reassigned.
	 */
	public static int SKIN_ID = 1;
	public static String SOCKET_SERVER = "";
	public static String VERSION_ID = "";
	public static int AD_APP_ID = 0;
	public static int AD_PARTNER_ID = 0;
}
