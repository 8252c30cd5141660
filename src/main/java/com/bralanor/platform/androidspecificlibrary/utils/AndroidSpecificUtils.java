/*
 * Static Android helpers for sharing text or an image through a chooser, checking connectivity,
 * reading the installer package, hashing the app's own package file, and deciding whether the
 * device counts as a testing device. Several methods read
 * AndroidSpecificDataHolder.callerActivity, so that field must be set first. The two-argument-less
 * shareInfo overload delegates with a null callback. The image route is only taken when a path is
 * given and a fixed messaging package is installed and enabled. A single push-registration object
 * is held in a static field for other code to fetch.
 */
package com.bralanor.platform.androidspecificlibrary.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.bralanor.platform.androidspecificlibrary.deviceinformation.DeviceInformation;
import com.bralanor.platform.androidspecificlibrary.pushnotifications.RegisterPushNotification;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

public class AndroidSpecificUtils {

	/**
	 * Needs callerActivity to be set; with it still null this call throws a NullPointerException.
	 */
	public static boolean hasNetwork() {
		ConnectivityManager cm = (ConnectivityManager) AndroidSpecificDataHolder.callerActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		// should check null because in airplane mode it will be null
		return (netInfo != null && netInfo.isConnected());
	}

	public static void shareInfo(Activity activity, String popupHeader,
			String messageBody, String messageSubject, String imagePath) {
		shareInfo(activity, popupHeader, messageBody, messageSubject,
				imagePath, null);
	}

	public static void shareInfo(Activity activity, String popupHeader,
			String messageBody, String messageSubject,String imagePath,InvitePlatformCallback callback) {
		// Becomes true only when an image path is non-empty and the fixed messaging package is
		// installed and enabled; the callback then reports that route instead of the generic
		// share.
		boolean isWhatsapp = false;
		if (imagePath != null && !imagePath.isEmpty()) {
			boolean isAppInstalled = appInstalledOrNot(activity,
					"com.whatsapp");
			if (isAppInstalled) {
				isWhatsapp=true;
				shareImageOnWhatsapp(activity, messageSubject, imagePath,
						messageBody);
			} else {
				shareInfoWithOther(activity, popupHeader, messageBody,messageSubject);
			}
		} else {
			shareInfoWithOther(activity, popupHeader, messageBody,messageSubject);
		}
		if(callback!=null){
			if(isWhatsapp){
				callback.invitedThroughWhatsapp();
			}else{
				callback.invitedThroughAndroidShare();
			}
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, giving
	 * false; an installed package counts only if its ApplicationInfo is enabled.
	 */
	private static boolean appInstalledOrNot(Activity activity, String uri) {
		PackageManager pm = activity.getPackageManager();
		boolean appInstalled = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			ApplicationInfo ai = pm.getApplicationInfo(uri, 0);
			appInstalled = ai.enabled;
		} catch (PackageManager.NameNotFoundException e) {
			appInstalled = false;
		}
		return appInstalled;
	}

	// with other apps
	public static void shareInfoWithOther(Activity activity, String popupHeader,
			String messageBody, String messageSubject) {

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				messageSubject);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageBody);
		activity.startActivity(Intent.createChooser(sharingIntent, popupHeader));

	}

	private static void shareImageOnWhatsapp(Activity activity,
			String header, String path, String text) {
		// The path is taken relative to the external storage root, e.g. "img/a.png" becomes
		// "<root>/img/a.png".
		String filePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + path;
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		if (!filePath.isEmpty()) {
			shareIntent.setType("image/*");
			// A content URI that the receiving app may read; a file URI would stop startActivity.
			shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
					activity.getPackageName() + ".fileprovider", new File(filePath)));
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			shareIntent.setType("text/plain");
		}
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		// Limits the chooser to that single package.
		shareIntent.setPackage("com.whatsapp");
		activity.startActivity(Intent.createChooser(shareIntent, header));
	}

	/**
	 * Offers only apps whose package name contains one of the appsList entries; the first match
	 * becomes the chooser's main intent and later ones go into EXTRA_INITIAL_INTENTS so they
	 * appear ahead of other targets. A package matching several entries yields one intent per
	 * entry.
	 */
	public static void shareInfo(Activity activity, String popupHeader,
			String messageBody, String messageSubject, String[] appsList) {
		Intent sendIntentType = new Intent(android.content.Intent.ACTION_SEND);
		sendIntentType.setType("text/plain");
		
		PackageManager pManager = activity.getPackageManager();
		List<ResolveInfo> resInfoList = pManager.queryIntentActivities(
				sendIntentType, 0);

		// An empty query result means nothing is launched at all.
		if (resInfoList.size() > 0) {

			List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();

			Intent firstIntent = null;

			for (int i = 0; i < resInfoList.size(); i++) {
				ResolveInfo resInfo = resInfoList.get(i);

				String packageName = resInfo.activityInfo.packageName;
				for (String appPackage : appsList) {
					if (packageName.contains(appPackage)) {

						Intent sendingIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						sendingIntent.putExtra(Intent.EXTRA_TEXT, messageBody);

						// An entry of "android.email" gets a message/rfc822 intent bound to its
						// package by name, while other entries get a plain-text intent bound to
						// the exact resolved activity.
						if (appPackage.equalsIgnoreCase("android.email")) {

							sendingIntent.putExtra(Intent.EXTRA_SUBJECT,
									messageSubject);
							sendingIntent.setType("message/rfc822");
							sendingIntent.setPackage(packageName);

							if (firstIntent != null) {
								intentList
										.add(new LabeledIntent(firstIntent,
												firstIntent.getPackage(),
												resInfo.loadLabel(pManager),
												resInfo.icon));
							}
							firstIntent = sendingIntent;
						} else {
							// Only the "android.gm" entry also receives the subject; other
							// plain-text targets get just the body.
							if (appPackage.equalsIgnoreCase("android.gm")) {
								sendingIntent.putExtra(Intent.EXTRA_SUBJECT,
										messageSubject);
							}
							sendingIntent.setType("text/plain");
							sendingIntent.setComponent(new ComponentName(
									packageName, resInfo.activityInfo.name));
						}

						if (firstIntent == null) {
							firstIntent = sendingIntent;
						} else {
							intentList.add(new LabeledIntent(sendingIntent,
									packageName, resInfo.loadLabel(pManager),
									resInfo.icon));
						}
					}
				}
			}
			// If no package matched, nothing is started.
			if (firstIntent == null) {
				return;
			}
			Intent openInChooser = Intent.createChooser(firstIntent,
					popupHeader);
			LabeledIntent[] extraIntents = intentList
					.toArray(new LabeledIntent[intentList.size()]);
			openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
			activity.startActivity(openInChooser);
		}
	}
	
	/**
	 * One shared instance for the whole process; null until setRegisterPushNotification is called.
	 */
	private static RegisterPushNotification registerPushNotification = null;
	public static RegisterPushNotification getRegisterPushNotification() {
		return registerPushNotification;
	}

	public static void setRegisterPushNotification(
			RegisterPushNotification registerNotification) {
		registerPushNotification = registerNotification;
	}
	
	/**
	 * Lets shareInfo tell the caller which route it used after starting the share.
	 */
	public interface InvitePlatformCallback{
		void invitedThroughWhatsapp();
		void invitedThroughAndroidShare();
	}
	
	/**
	 * Returns null when the installer is unknown or when any exception occurs, such as
	 * callerActivity still being null; the stack trace is printed.
	 */
	public static String getInstallPackage() {
		String installerPackageName = null;
		try {
			installerPackageName = AndroidSpecificDataHolder.callerActivity
					.getPackageManager().getInstallerPackageName(
							AndroidSpecificDataHolder.callerActivity
									.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return installerPackageName;
	}

	/**
	 * Same lookup on the given activity, but exceptions are dropped silently and give null.
	 */
	static public String getInstallPackage(Activity activity) {
		String installerPackageName = null;
		try {
			installerPackageName = activity.getPackageManager()
					.getInstallerPackageName(activity.getPackageName());
		} catch (Exception e) {

		}
		return installerPackageName;
	}

	/**
	 * Finds the app's own package among the installed packages, hashes its source file with SHA-1
	 * and returns 40 lowercase hex characters (20 bytes at two digits each). Any failure,
	 * including the package not being found so filename stays null, returns null.
	 */
	public static String getAppSignature() {
		String res = null;
		String filename = null;
		try {
			boolean getSysPackages = false;
			List<PackageInfo> packs = AndroidSpecificDataHolder.callerActivity
					.getPackageManager().getInstalledPackages(0);
			for (int i = 0; i < packs.size(); i++) {
				PackageInfo p = packs.get(i);
				ApplicationInfo appinfo = p.applicationInfo;
				// skip system modules if desired
				if (getSysPackages
						|| (appinfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1) {
					if (p.packageName
							.equalsIgnoreCase(AndroidSpecificDataHolder.callerActivity
									.getApplicationContext()
									.getPackageName())) {
						filename = p.applicationInfo.sourceDir;
					}
				}
			}

			MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
			InputStream inputStream = new BufferedInputStream(
					new FileInputStream(filename));
			byte[] buffer = new byte[1024];
			int read;
			// Reads in 1024-byte blocks and feeds only the bytes actually read into the digest, so
			// a short final block is hashed correctly.
			while ((read = inputStream.read(buffer)) != -1) {
				messageDigest.update(buffer, 0, read);
			}
			inputStream.close();
			Formatter formatter = new Formatter();
			for (byte b : messageDigest.digest()) {
				formatter.format("%02x", b);
			}
			res = formatter.toString();
			formatter.close();
		} catch (Exception e) {
		}

		return res;

	}

	
	/**
	 * True when configAppPackage is installed and a package context can be created for it;
	 * otherwise true only if some device email account contains a fixed substring, and an empty
	 * account list gives false.
	 */
	public static boolean isTestingDevice(Activity activity,String configAppPackage){
		PackageManager packageManager = activity.getPackageManager();
		boolean synteced = false;
		try {
			packageManager.getPackageInfo(configAppPackage, PackageManager.GET_ACTIVITIES);
			activity.createPackageContext(configAppPackage, 0);
			synteced = true;
		} catch (Exception e) {
			
		}
		
		if(!synteced){
			List<String> emailAccounts = DeviceInformation.getEmailAccounts(activity);	
			for (String email : emailAccounts) {
				if(email.contains("bralanor")){
					synteced = true;
					break;
				}
			}
		}
		return synteced;
	}
	
}
