/*
 * Handles incoming GCM push messages on the IntentService worker thread. onHandleIntent copies the
 * message extras into fields and into PushNotificationData, then calls the projectVariables hook.
 * For regular messages, sendNotification posts a notification unless the app is marked running or
 * the message is discarded. CreateNotification builds it in either the big-text or the big-picture
 * form, downloading images synchronously, and posts it through RegisterPushNotification.onChannel.
 * In inbox mode it also schedules a Timer that reposts a plain version after five seconds;
 * killTimer cancels that before each new message is processed.
 */
package com.bralanor.platform.androidspecificlibrary.pushnotifications;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bralanor.platform.androidspecificlibrary.utils.AndroidSpecificDataHolder;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class GcmIntentService extends IntentService {
	public static final int NOTIFICATION_ID = 1;
	NotificationCompat.Builder builder;
	/**
	 * When true, notifications use the big-text builder with a full-screen intent and are reposted
	 * by the timer; false by default.
	 */
	public boolean inbox = false;
	/**
	 * These fields persist between intents; notifid and sysnotif are reset for each message, but
	 * url_link, ref and inviteeFbid keep the previous message's values when the new message lacks
	 * those keys.
	 */
	String msg, url_link="", ref="", notifid, inviteeFbid = "", sysnotif;
	Timer t;
	TimerTask tk;
	
	/**
	 * While this static flag is true, sendNotification drops every message.
	 */
	public static boolean isAPPRUNNING = false;
	public static final String TAG = "GCM Demo";
	public static final String PUSH_NOTIFICATION_DATA = "Notification";
	/**
	 * Reset to false for each intent; a subclass may set it in projectVariables to suppress that
	 * message.
	 */
	protected boolean discardThisNotif = false;

	public GcmIntentService() {
		super("GcmIntentService");
	}
	
	protected Context context = this;
	public GcmIntentService(String name) {
		super(name); 
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

@Override
protected void onHandleIntent(Intent intent) {
	 System.out.println("NOTIFICATION rejected STARTTT");
	 // Cancels any pending five-second repost from the previous message, which would otherwise
	 // call cancelAll and replace the new notification.
	 killTimer();
	 discardThisNotif = false;
	 notifid = null;
	 sysnotif = null;
	Bundle extras = intent.getExtras();
	GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
	// The getMessageType() intent parameter must be the intent you received
	// in your BroadcastReceiver.
	String messageType = gcm.getMessageType(intent);
	 
	// With empty extras nothing is shown, but the wake lock is still released below.
	if (!extras.isEmpty()) { // has effect of unparcelling Bundle

		// msg is cleared here because a message without "alert" must not reuse the previous text.
		msg = "";
		if (extras.getString("alert")!=null)
			msg = extras.getString("alert");
		if (extras.getString("url")!=null) 
			url_link = extras.getString("url");
		if (extras.getString("ref")!=null)    
			ref = extras.getString("ref");
		if (extras.containsKey("notifid"))  
			notifid = extras.getString("notifid");
		if (extras.containsKey("sysnotif"))  
			sysnotif = extras.getString("sysnotif");
		if(url_link.equals(""))
			PushNotificationData.setUrlLink("");
		else			
			PushNotificationData.setUrlLink("http://" + AndroidSpecificDataHolder.IMAGE_LOAD_URL + "/images/notification/" + url_link);
		if (extras.getString("inviteeFbid") != null) {
			inviteeFbid = extras.getString("inviteeFbid");
			// Graph API profile picture of the invitee, requested at 90x90 pixels.
			String fbProfilePicUrl = "https://graph.facebook.com/" + inviteeFbid + "/picture?height=90&width=90";
			PushNotificationData.setFbProfilePicUrl(fbProfilePicUrl);
		}
		
		String inviteeName = extras.getString("inviteeName");
		// Example: inviteeName "Ann" with alert "joined" gives the text "Ann: joined".
		if (inviteeName != null) msg = inviteeName + ": " + msg;
		
		// Runs before sending, so a subclass can read extras and set discardThisNotif.
		projectVariables(extras);	
		// Notification case
		if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
			// Only regular data messages produce a notification; other GCM message types fall
			// through to the wake-lock release.
			sendNotification(msg);
			Log.i(TAG, "Received: " + extras.toString());
		}
	}
	// Release the wake lock provided by the WakefulBroadcastReceiver.
	GcmBroadcastReceiver.completeWakefulIntent(intent); 
}

/**
 * Extension hook; empty in this class.
 */
protected void projectVariables(Bundle extras) {
	
}

private void sendNotification(String msg) {
	if (isAPPRUNNING || discardThisNotif){
		System.out.println(notifid + "NOTIFICATION rejected" + sysnotif + isAPPRUNNING + discardThisNotif);

	} else {
		PushNotificationData.setNotification_id(NOTIFICATION_ID);
		PushNotificationData.setMessage(msg);
		// doInBackground is called directly, so building, downloading and posting all run
		// synchronously on this worker thread rather than through the AsyncTask executor.
		new CreateNotification().doInBackground();
	}
}

/**
 * mNotificationManager is assigned inside the two builder methods, so one of them must run before
 * notify is called.
 */
class CreateNotification extends AsyncTask<Void, Void, Void> {

	NotificationManager mNotificationManager;

	@Override
    protected Void doInBackground(Void... params) {
		Notification noti = new Notification();
		if (inbox) noti = setBigTextStyleNotification(inbox);
		else {
			noti = setBigPictureStyleNotification();
			// The big-picture version alerts only once, even if posted again under the same ID.
			noti.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		}
		// Add lights to the notification defaults
        noti.defaults |= Notification.DEFAULT_LIGHTS;     
        // The sound comes from the raw resource named push_notification in this package.
        noti.sound = Uri.parse("android.resource://" + getPackageName() + "/raw/push_notification");
        mNotificationManager.notify(NOTIFICATION_ID, RegisterPushNotification.onChannel(context, noti));
		if (inbox) {
			// After 5000 ms the notification is cleared and reposted as the non-inbox big-text
			// version, which has no full-screen intent; any error in the task is swallowed.
			t = new Timer();
			tk = new TimerTask() {
				public void run() {
					try {
						mNotificationManager.cancelAll();
						mNotificationManager.notify(NOTIFICATION_ID, RegisterPushNotification.onChannel(context, setBigTextStyleNotification(false)));
					} catch (Exception E) {
					}
				}};
			t.schedule(tk, 5000);
		}
 		
		return null;

	}

private Notification setBigTextStyleNotification(boolean inbox) {

		// Sets the shared manager that doInBackground and the timer task use.
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		String packageName = GcmIntentService.this.getPackageName();
		Intent launchIntent = getPackageManager()
				.getLaunchIntentForPackage(packageName);
		// Targets the package's launcher activity; getLaunchIntentForPackage returns null when
		// there is none, and the next call then fails.
		String className = launchIntent.getComponent().getClassName();
		Intent in = new Intent();
		in.setClassName(context, className);
		String icon_name = "noti_icon";
		Bitmap remote_picture = null,fbProfilePic=null;

		NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
		notiStyle.setBigContentTitle(getString(getApplicationInfo().labelRes));
		notiStyle.setSummaryText(msg);

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
			Resources.getResourseIdByName(GcmIntentService.this.getPackageName(), "drawable", "noti_icon"));
		
		if (!url_link.equals("")) {
			try {
					// Blocking network download on the current thread; on IOException the picture
					// stays null.
					remote_picture = BitmapFactory
							.decodeStream((InputStream) new URL(PushNotificationData.getUrlLink())
									.getContent());
			} catch (IOException e) {
				e.printStackTrace();
			}
			notiStyle.bigPicture(remote_picture);
		} else if (!inviteeFbid.equals("")) {
			try {
				bitmap = BitmapFactory.decodeStream((InputStream) new URL(PushNotificationData.getFbProfilePicUrl())
								.getContent());
			} catch (IOException e) {
				e.printStackTrace();
			}
			notiStyle.bigLargeIcon(fbProfilePic);
		}
		// From API 21 the small icon is taken from the drawable "noti_icon1" instead of
		// "noti_icon".
		if (Build.VERSION.SDK_INT >= 21)
			icon_name = "noti_icon1";
		
		in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (!url_link.equals(""))
			in.putExtra("ref", ref);
		in.putExtra("data", msg);
		if (notifid != null) 
			in.putExtra("notifid", notifid);  
		if (sysnotif != null) 
			in.putExtra("sysnotif", sysnotif); 
		//here we have added an extra into GOODLAUNCH flag
		in.putExtra("GOODLAUNCH", "FALSE");
		// contentIntent1 wraps a separate package-only intent; the "FALSE" value put into `in` is
		// overwritten before `in` is used, so contentIntent carries GOODLAUNCH "TRUE".
		PendingIntent contentIntent1 = PendingIntent.getActivity(context, 0,
					new Intent().setPackage(packageName), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);	
		//and here is the other flag
		in.putExtra("GOODLAUNCH", "TRUE");
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				in, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context)
				.setSmallIcon(Resources.getResourseIdByName(GcmIntentService.this.getPackageName(), "drawable", icon_name))
				.setLargeIcon(bitmap)
				.setContentTitle(
						getString(getApplicationInfo().labelRes))
				.setAutoCancel(true)
				.setContentText(msg)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
		// In inbox mode the full-screen intent is added with high priority off, and tapping still
		// opens contentIntent.
		if (inbox){
			mBuilder.setFullScreenIntent(contentIntent1, false);
			mBuilder.setContentIntent(contentIntent);
		}else {
			mBuilder.setContentIntent(contentIntent);
		}
		Notification noti = mBuilder.build();

		

		return noti;

	}

/**
 * Builds the same tap intents as the big-text builder, but its style shows the remote picture when
 * url_link is set, the invitee's profile picture as large icon when inviteeFbid is set, and no
 * expanded style otherwise.
 */
private Notification setBigPictureStyleNotification() {

		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		String packageName = GcmIntentService.this.getPackageName();
		Intent launchIntent = getPackageManager()
				.getLaunchIntentForPackage(packageName);
		String className = launchIntent.getComponent().getClassName();
		Intent in = new Intent();
		in.setClassName(context, className);
		String icon_name = "noti_icon";
		Bitmap remote_picture = null,fbProfilePic=null;

		NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
		notiStyle.setBigContentTitle(getString(getApplicationInfo().labelRes));
		notiStyle.setSummaryText(msg);

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
			Resources.getResourseIdByName(GcmIntentService.this.getPackageName(), "drawable", "noti_icon"));
		
		if (!url_link.equals("")) {
			try {
					remote_picture = BitmapFactory
							.decodeStream((InputStream) new URL(PushNotificationData.getUrlLink())
									.getContent());
			} catch (IOException e) {
				e.printStackTrace();
			}
			notiStyle.bigPicture(remote_picture);
		} else if (!inviteeFbid.equals("")) {
			try {
				fbProfilePic = BitmapFactory.decodeStream((InputStream) new URL(PushNotificationData.getFbProfilePicUrl())
								.getContent());
			} catch (IOException e) {
				e.printStackTrace();
			}
			notiStyle.bigLargeIcon(fbProfilePic);
		} else {
			// A null style leaves the builder with the plain title and text layout.
			notiStyle = null;
		}
		if (Build.VERSION.SDK_INT >= 21)
			icon_name = "noti_icon1";
	
		in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (!url_link.equals(""))
			in.putExtra("ref", ref);
		in.putExtra("data", msg);
		if (notifid != null) 
			in.putExtra("notifid", notifid);  
		if (sysnotif != null) 
			in.putExtra("sysnotif", sysnotif);  
		//here we have added an extra into GOODLAUNCH flag
		in.putExtra("GOODLAUNCH", "FALSE");
		PendingIntent contentIntent1 = PendingIntent.getActivity(context, 0,
					new Intent().setPackage(packageName), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);	
		//and here is the other flag
		in.putExtra("GOODLAUNCH", "TRUE");
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				in, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context)
				.setSmallIcon(Resources.getResourseIdByName(GcmIntentService.this.getPackageName(), "drawable", icon_name))
				.setLargeIcon(bitmap)
				.setContentTitle(
						getString(getApplicationInfo().labelRes))
				.setAutoCancel(true)
				.setContentText(msg)
				.setStyle(notiStyle);
		if (inbox){
			mBuilder.setFullScreenIntent(contentIntent1, false);
			mBuilder.setContentIntent(contentIntent);
		}else {
			mBuilder.setContentIntent(contentIntent);
		}
		Notification noti = mBuilder.build();

		

		return noti;

	}

}
/**
 * The null checks let this run before any timer has been created.
 */
public void killTimer()
{
	if(tk!=null)
		tk.cancel();
	if(t!=null)
		t.cancel();
}

}
