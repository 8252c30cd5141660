/*
 * Holds push-notification settings in static fields, so one set of values is shared across the
 * process and each setter overwrites it for every reader. RegisterPushNotification reads the
 * sender ID and main activity from here when it registers and writes the icon id during
 * registration. It also writes the notification id, message, URL link and receiver ID each time it
 * posts an in-game notification. Setters do no checking; unset strings read back as null, except
 * the profile picture URL, which starts as an empty string.
 */
package com.bralanor.platform.androidspecificlibrary.pushnotifications;

import android.app.Activity;

public class PushNotificationData {
	
	  private static long recieverID;
	  
	  public static long getRecieverID() {
		return recieverID;
	   }

	public static void setRecieverID(long recieverID) {
		PushNotificationData.recieverID = recieverID;
	}

	private static String _notificationContentText;
	private static String _notificationTitle;
	private static String _notificationContent;
	private static String message;
	private static Activity _redirectActivity;
	private static int notification_id;
	/**
	 * Read by initGCMRegistration and passed to GoogleCloudMessaging.register when no cached
	 * registration ID is valid.
	 */
	private static String _senderId;
	private static String urlLink;
	/**
	 * Overwritten by initGCMRegistration with the small-icon drawable id chosen for the device's
	 * API level; reads 0 until then.
	 */
	private static int _iconId;
	private static String fbProfilePicUrl = "";
	/**
	 * Must be set before initGCMRegistration: it is the context for Play Services checks,
	 * resources and preferences. It is also cast to PushNotificationCallBack, so the activity must
	 * implement that interface.
	 */
	private static Activity _mainActivity;
	
	public static String getNotificationContentText() {
		return _notificationContentText;
	}

	public static void setNotificationContentText(
			String _notificationContentText) {
		PushNotificationData._notificationContentText = _notificationContentText;
	}

	public static String getNotificationTitle() {
		return _notificationTitle;
	}

	public static void setNotificationTitle(String _notificationTitle) {
		PushNotificationData._notificationTitle = _notificationTitle;
	}

	public static String getNotificationContent() {
		return _notificationContent;
	}

	public static void setNotificationContent(String _notificationCotnent) {
		PushNotificationData._notificationContent = _notificationCotnent;
	}

	public static void setRedirectActivity(Activity activity){
		_redirectActivity = activity;
	}
	
	public static Activity getRedirectActivity(){
		return _redirectActivity;
	}
	
	
	public static void setSenderId(String id){
		_senderId = id;
	}
	
	public static String getSenderId(){
		return _senderId;
	}

	public static void setMainActivity(Activity activity)
	{
		_mainActivity=activity;
	}
	
	public static Activity getMainActivity()
	{
		return _mainActivity;
	}
	
	public static void setNotificationIcon(int iconId)
	{
		_iconId = iconId;
	}
	
	public static int getNotificationIcon()
	{
		return _iconId;
	}
    
	
	public static int getNotification_id() {
		return notification_id;
	}

	public static void setNotification_id(int notification_id) {
		PushNotificationData.notification_id = notification_id;
	}

	public static String getMessage() {
		return message;
	}

	public static void setMessage(String message) {
		PushNotificationData.message = message;
	}
	
	public static String getUrlLink() {
		return urlLink;
	}

	public static void setUrlLink(String urlLink) {
		PushNotificationData.urlLink = urlLink;
	}
	
	public static String getFbProfilePicUrl() {
		return fbProfilePicUrl;
	}

	public static void setFbProfilePicUrl(String fbProfilePicUrl) {
		PushNotificationData.fbProfilePicUrl = fbProfilePicUrl;
	}
	
}
