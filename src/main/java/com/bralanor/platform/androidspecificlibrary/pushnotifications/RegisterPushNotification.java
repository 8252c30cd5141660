/*
 * Registers the device for Google Cloud Messaging and posts a local in-game notification.
 * initGCMRegistration must run first, once PushNotificationData holds the sender ID and a main
 * activity implementing PushNotificationCallBack. It checks Play Services, then reuses a
 * registration ID cached in SharedPreferences for the current app version or obtains a new one on
 * a background task, and hands the ID to the activity's callback. postNotificationFromGame copies
 * its arguments into fields and PushNotificationData, then runs CreateNotification, which builds
 * the notification, routes it through onChannel and posts it under id 2.
 */
package com.bralanor.platform.androidspecificlibrary.pushnotifications;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class RegisterPushNotification {

    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    /**
     * Tag used on log messages.
     */
    static final String TAG = "GCM Library";
    /**
     * GCM sender ID, taken from {@link PushNotificationData#getSenderId()}.
     */
    private String SENDER_ID;
    // constants for Intent extras
    public static String RECIEVERIDNOTIF = "RECIEVERIDNOTIF";
    /**
     * Copies of the last postNotificationFromGame arguments, read by CreateNotification on its
     * worker thread.
     */
    long recieverID;
    String notif_title = null;
    String notif_msg = null;
    /**
     * Kept so clearInGameNotification can reach the manager of the most recently started task;
     * null before the first post.
     */
    private CreateNotification createNotification = null;
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Channel used on API 26 and above; every in-game notification shares it.
     */
    private static final String CHANNEL_ID = "game_notifications";
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private GoogleCloudMessaging gcm;
    private String regId;
    private Context context;


    public interface PushNotificationCallBack {
        public void sendGCMIdToServer(String gcmId);
    }

    @SuppressLint("NewApi")
    public void initGCMRegistration() {

        // noti_icon1 is used on API 21 and above and noti_icon below; the resolved id is stored
        // for later readers.
        String icon_name = "noti_icon1";
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        if (SDK_INT < 21)
            icon_name = "noti_icon";
        SENDER_ID = PushNotificationData.getSenderId();
        context = PushNotificationData.getMainActivity();
        PushNotificationData.setNotificationIcon(Resources.getResourseIdByName(context.getPackageName(), "drawable", icon_name));
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(PushNotificationData.getMainActivity());
            regId = getRegistrationId(context);
            // An empty result means either nothing is cached or the cache belongs to another app
            // version, so both cases re-register.
            if (regId.isEmpty()) {
                registerInBackground();
            } else {
                // With a valid cached ID the callback fires synchronously on the calling thread.
                sendRegistrationIdToMainThread();
            }
        } else {
            Log.i(TAG, "No valid Google Play Services APK found.");
        }
    }

    /**
     * @return true - if device supports google play services else false
     */
    private boolean checkPlayServices() {

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(PushNotificationData.getMainActivity());
        // Any result other than SUCCESS returns false. A user-recoverable error also shows
        // Google's resolution dialog; otherwise only a log line is written.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, PushNotificationData.getMainActivity(),
                PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context           application's context.
     * @param registrationId registration ID
     */
    private void storeRegistrationId(Context context, String registrationId) {
        SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, registrationId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    @SuppressLint("NewApi")
    private String getRegistrationId(Context context) {
        SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");

        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, the stored registration ID is
        // discarded.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(context);
                    }
                    // register blocks on the network, which is why this runs inside an AsyncTask.
                    // An IOException skips both the callback and the cache write, so the next
                    // initGCMRegistration tries again.
                    regId = gcm.register(SENDER_ID);
                    msg = "Device registered, registration ID=" + regId;
                    // The callback is invoked here on the worker thread, before the ID is cached.
                    sendRegistrationIdToMainThread();

                    storeRegistrationId(context, regId);
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }
        }.execute(null, null, null);
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getGcmPreferences(Context context) {
    	
        // The preferences file comes from the main activity and is named after its class's simple
        // name, whatever context is passed in, so renaming that class loses the cached ID.
        SharedPreferences prefs = PushNotificationData.getMainActivity()
                .getSharedPreferences(
                		PushNotificationData.getMainActivity().getClass().getSimpleName(),
                    Context.MODE_PRIVATE);
        
        return prefs;
    }

    /*
       * Send regID as string
       */
    private void sendRegistrationIdToMainThread() {
        // Throws ClassCastException if the main activity does not implement
        // PushNotificationCallBack.
        PushNotificationCallBack main = (PushNotificationCallBack) PushNotificationData.getMainActivity();
        main.sendGCMIdToServer(regId);

    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is the value compared in getRegistrationId; a NameNotFoundException for
            // the app's own package is rethrown unchecked.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * From API 26 a notification posts only on a channel: this creates the app's channel, with the
     * notification's sound, and puts the notification on it.
     */
    static Notification onChannel(Context context, Notification notification) {
        // Below API 26 channels do not exist, so the notification is returned unchanged.
        if (Build.VERSION.SDK_INT < 26)
            return notification;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(context.getApplicationInfo().labelRes),
                NotificationManager.IMPORTANCE_DEFAULT);
        // The channel takes its sound from the notification, so callers must set
        // notification.sound before calling this.
        channel.setSound(notification.sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        // recoverBuilder rebuilds the notification from its fields so the channel ID can be
        // attached.
        return Notification.Builder.recoverBuilder(context, notification).setChannelId(CHANNEL_ID).build();
    }

    public void postNotificationFromGame(String notif_title, String notif_msg,
    		long _recieverID) {
        this.notif_title = notif_title;
        this.notif_msg = notif_msg;
        this.recieverID = _recieverID;
        // Id 2 matches the id passed to notify, so each new post replaces the previous in-game
        // notification rather than adding another.
        PushNotificationData.setNotification_id(2);
        PushNotificationData.setMessage(notif_msg);
        PushNotificationData.setUrlLink("");
        PushNotificationData.setRecieverID(_recieverID);
        createNotification = new CreateNotification();
        // Building and posting happen off the calling thread; this method returns before the
        // notification is shown.
        createNotification.execute();
    }

    public void clearInGameNotification() {
        if (createNotification != null && createNotification.mNotificationManager != null) {
            // cancelAll removes every notification this app has posted, not only id 2. It does
            // nothing until a task has assigned its manager.
            createNotification.mNotificationManager.cancelAll();
        }
    }

    /**
     * Builds and posts the in-game notification in the status bar.
     */
    class CreateNotification extends AsyncTask<Void, Void, Void> {

        NotificationManager mNotificationManager;

        @Override
        protected Void doInBackground(Void... params) {
            final Notification noti = new Notification();
            Notification notification = setBigPictureStyleNotification();
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            // Sound and flags are set before onChannel because the channel copies the sound.
            // FLAG_ONLY_ALERT_ONCE keeps an update from replaying the sound while the notification
            // is still showing.
            notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/push_notification");
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            // mNotificationManager is assigned inside setBigPictureStyleNotification, so that call
            // must come first.
            mNotificationManager.notify(2, onChannel(context, notification));
            return null;
        }

        private Notification setBigPictureStyleNotification() {
            context = PushNotificationData.getMainActivity();
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String packageName = context.getPackageName();
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // The package must declare a launch activity; its class becomes the explicit target,
            // so a tap opens that activity with the receiver ID extra.
            String className = launchIntent.getComponent().getClassName();
            Intent in = new Intent();
            in.setClassName(context, className);
            in.putExtra(RECIEVERIDNOTIF, recieverID);
            NotificationCompat.BigPictureStyle bigPictureNotificationStyle = null;
            bigPictureNotificationStyle = new NotificationCompat.BigPictureStyle();
            NotificationCompat.BigPictureStyle notiStyle = bigPictureNotificationStyle;
            notiStyle.setBigContentTitle(context.getString(context.getApplicationInfo().labelRes));
            notiStyle.setSummaryText(notif_msg);
            // The large icon always uses noti_icon, while the small icon below follows the same
            // API 21 choice as initGCMRegistration.
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), Resources.getResourseIdByName(context.getPackageName(), "drawable", "noti_icon"));
            String icon_name = "noti_icon1";
            int SDK_INT = android.os.Build.VERSION.SDK_INT;
            if (SDK_INT < 21)
                icon_name = "noti_icon";

            notiStyle = null;
            // SINGLE_TOP delivers the intent to an existing top instance of the activity instead
            // of stacking a new one.
            in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending intent, so the
            // extra always carries the latest receiver ID.
            PendingIntent intent = PendingIntent.getActivity(context, 0, in, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(Resources.getResourseIdByName(context.getPackageName(), "drawable", icon_name))
                    .setLargeIcon(icon)
                    .setContentTitle(context.getString(context.getApplicationInfo().labelRes))
                    .setAutoCancel(true)
                    .setContentText(notif_msg)
                    .setStyle(notiStyle);
            mBuilder.setContentIntent(intent);
            return mBuilder.build();
        }
    }
}
