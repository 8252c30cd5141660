package com.bralanor.platform.androidspecificlibrary.tracking;

import android.content.Context;

import com.nanigans.android.sdk.NanigansEventManager;
import com.nanigans.android.sdk.NanigansEventParameter;

/**
 * Lazily created singleton wrapping the Nanigans SDK; getInstance is not synchronized.
 */
public class NanigansTracking {
   private static NanigansTracking instance = null;
   private String deviceID = "";

   /**
    * A private Constructor prevents any other class from instantiating.
    */
   private NanigansTracking() {
   }

   /**
    * Get singleton instance of the NanigansTracking class
    * 
    * @return singleton instance
    */
   public static NanigansTracking getInstance() {
      if (instance == null) {
         instance = new NanigansTracking();
      }
      return instance;
   }

   /**
    * Initializes the continuous tracking with Nanigans SDK. After this method is called, Nanigans
    * SDK will start capturing the app event.
    * 
    * @param context
    * @param applicationID
    * @param in_deviceID
    * @param isProduction
    */
   public void initialize(Context context, int applicationID, String in_deviceID, boolean isProduction) {
      // The device ID is reused as the Nanigans user ID and as the user_id parameter on every
      // custom event.
      deviceID = in_deviceID;
      // Debug logging is on for any build not flagged as production.
      boolean DEBUG_MODE = true;
      if (isProduction) {
         DEBUG_MODE = false;
      }
      NanigansEventManager.getInstance().setDebug(DEBUG_MODE);
      NanigansEventManager.getInstance().onActivityCreate(context, null, applicationID);
      NanigansEventManager.getInstance().setUserId(deviceID);
   }


   /**
    * Stops tracking the app event with Nanigans SDK
    */
   public void destroy() {
      NanigansEventManager.getInstance().onDestroy();
   }

   /**
    * Tracks the application launch
    * 
    * @param deepLink
    */
   public void trackAppLaunch(String deepLink) {
      NanigansEventManager.getInstance().trackAppLaunch(deepLink);
   }

   /**
    * Tracks a custom event with the eventName
    * 
    * @param eventName
    */
   public void trackEvent(String eventName) {
      // trackEvent before initialize sends an empty user_id, since deviceID starts as "".
      NanigansEventManager.getInstance().trackNanigansEvent(NanigansEventManager.TYPE.USER, eventName,
                   new NanigansEventParameter("user_id", deviceID));
   }
}
