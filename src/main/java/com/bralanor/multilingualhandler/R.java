package com.bralanor.multilingualhandler;

/**
 * 
 * Substitute class for Android's R class.
 * 
 **/

public final class R {

	/**
	 * 
	 * Constant references of the setings in for resource of the android app.
	 * It currently has reference to app name that might be needed to refer
	 * other files that resides in the android folder.
	 **/
	public static final class string {
		public static final int app_name = 2131099721;
	}
}
