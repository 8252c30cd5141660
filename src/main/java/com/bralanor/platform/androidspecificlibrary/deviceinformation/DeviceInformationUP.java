/*
 * Collects the same device facts as the other device-information class, but getDeviceDetails
 * always routes the identifier through updateDeviceDetails. That method tries the Android ID
 * first; if it is missing, it shows a Toast and calls getIMEIorMAC. getIMEIorMAC tries IMEI, then
 * MEID, then the Wi-Fi MAC, and records which of them supplied the value. ConsistentDeviceID
 * normalises every identifier to a 20-digit decimal string. The two advertising-ID getters differ
 * on failure: getAdId returns null, while getAdvertisementID returns "".
 */
package com.bralanor.platform.androidspecificlibrary.deviceinformation;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class DeviceInformationUP {
	/**
	 * These keys are shared between getIMEIorMAC's result map and updateDeviceDetails, which reads
	 * them back.
	 */
	private static String DEVICE_ID_VAL = "device_id_value";
	private static String DEVICE_ID_TYPE = "device_id_type";

	/** Fetch user Email IDs from device
	 */
	public static List<String> getEmailAccounts(Activity applicationContext) {
		Account[] accounts = AccountManager.get(applicationContext).getAccounts();
		int totalAccounts = accounts.length;
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		List<String> accountsList = new ArrayList<String>();
		String emailID;
		for (int i = 0; i < totalAccounts; i++) {
			emailID = accounts[i].name;
			// Only names shaped like e-mail addresses are kept, each once, in first-seen order.
			if (emailPattern.matcher(emailID).matches()) {
				if (!accountsList.contains(emailID)) {
					accountsList.add(emailID);
				}
			}
		}
		return accountsList;
	}

	/** Fetch the device details 
	 */
	public static Map<String, String> getDeviceDetails(Activity mMainAct){
		WifiManager man = (WifiManager) mMainAct.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		TelephonyManager manager = (TelephonyManager)mMainAct.getSystemService(Context.TELEPHONY_SERVICE);
		Map<String, String> deviceDetails = new HashMap<String, String>();

		deviceDetails.put(DeviceInfoConstants.MODEL, android.os.Build.MODEL);							//Model info
		deviceDetails.put(DeviceInfoConstants.VERSION, android.os.Build.VERSION.RELEASE);				//Version info
		deviceDetails.put(DeviceInfoConstants.MANUFACTURER, android.os.Build.MANUFACTURER);				//Manufacturer
		deviceDetails.put(DeviceInfoConstants.NETWORK_OPERATOR, manager.getNetworkOperatorName());		//Network Operator

		deviceDetails.put(DeviceInfoConstants.PLATFORM, DeviceInfoConstants.ANDROID);					//Platform
		String androidIdRawVal = Secure.getString(mMainAct.getContentResolver(), Secure.ANDROID_ID); 
		deviceDetails.put(DeviceInfoConstants.ANDROID_ID_VALUE, androidIdRawVal);
		// ConsistentAndroidID turns hex into decimal padded to 20 digits: "1a" becomes
		// "00000000000000000026". A non-hex value throws NumberFormatException, which this method
		// does not catch.
		deviceDetails.put(DeviceInfoConstants.ANDROID_ID_MODIFIDED, ConsistentDeviceID.ConsistentAndroidID(androidIdRawVal));
		// The leading digits are read, so release "10.0" is parsed as 10. Both branches call the
		// same method anyway.
		String androidVersion = deviceDetails.get(DeviceInfoConstants.VERSION).split("\\D")[0];
		
		if (Long.parseLong(androidVersion) >= 6) 
			deviceDetails = updateDeviceDetails(mMainAct, deviceDetails);
		else 
			deviceDetails = updateDeviceDetails(mMainAct, deviceDetails);

		// The secondary ID slots are always filled with "" and "0" after the primary ID is set.
		String deviceID1 = "";
		int deviceIDType1 = 0;
		
		deviceDetails.put(DeviceInfoConstants.DEVICE_ID1, deviceID1);
		deviceDetails.put(DeviceInfoConstants.DEVICE_ID_TYPE1, "" + deviceIDType1);
		
		return deviceDetails;
	}
	
	/** Function to update the device details
	 */
	private static Map<String, String> updateDeviceDetails(Activity mMainAct, Map<String, String> deviceDetails)
	{
		String deviceID = null;
		int deviceIDType = 0;
		
		try 
		{
			// If either call throws, the stack trace is printed and deviceID keeps its last value:
			// null if reading failed, or the raw hex string if conversion failed, with the type
			// still 0.
			deviceID = Secure.getString(mMainAct.getContentResolver(), Secure.ANDROID_ID);
			deviceID = ConsistentDeviceID.ConsistentAndroidID(deviceID);
			deviceIDType = DeviceInfoConstants.ANDROID_ID;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// showLog has an empty body, but the message string is still built on each call.
		showLog("TTTT : MainGameActivity : updateDeviceDetails : deviceID = "+deviceID);

		if (deviceID == null || deviceID.isEmpty()) 
		{
			// Toast.makeText needs a thread with a Looper, so this method must run on such a
			// thread, normally the main one, whenever the Android ID is empty.
			Toast.makeText(mMainAct.getApplicationContext(), "We need your device details to save guest account information.", Toast.LENGTH_LONG).show();
			HashMap<String, Object> deviceDetailsMap = getIMEIorMAC(mMainAct);
			if(deviceDetailsMap != null)
			{
				deviceID = String.valueOf(deviceDetailsMap.get(DEVICE_ID_VAL));
				deviceIDType = (Integer)deviceDetailsMap.get(DEVICE_ID_TYPE);
			}
		}

		showLog("TTTT : MainGameActivity : updateDeviceDetails : deviceID 0 = "+deviceID+" : deviceIDType = "+deviceIDType);
		deviceDetails.put(DeviceInfoConstants.DEVICE_ID, deviceID);
		deviceDetails.put(DeviceInfoConstants.DEVICE_ID_TYPE, "" + deviceIDType);
		
		return deviceDetails;
	}

	/**  Fetch the advertising id
	 */
	public static String getAdId(Context mContextRef){
		// Returns null rather than "" when Play services cannot supply an ID, and returns the ID
		// whether or not limit-ad-tracking is enabled.
		AdvertisingIdClient.Info adInfo = null;
		try 
		{
			// This call blocks; on the main thread it throws IllegalStateException, which is
			// caught below and leaves adInfo null.
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContextRef);
		} 
		catch (IOException e) 
		{
			// Unrecoverable error connecting to Google Play services (e.g.,
			// the old version of the service doesn't support getting AdvertisingId).
		} 
		catch (GooglePlayServicesNotAvailableException e) 
		{
			// Google Play services is not available entirely.
		} 
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		} 
		catch (GooglePlayServicesRepairableException e) 
		{
			e.printStackTrace();
		}

		if (adInfo == null) {
			return null;
		}

		final String id = adInfo.getId();
		final boolean isLAT = adInfo.isLimitAdTrackingEnabled();

		return id;
	}

	/** Fetch the Imei or MAC address of the device
	 */
	private static HashMap getIMEIorMAC(Activity activity)
	{
		HashMap<String, Object> deviceDetailsMap = new HashMap<String, Object>();

		String deviceID = null;
		int deviceIDType = 0;

		try 
		{
			final TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

			// From API 26 the IMEI is tried first and the MEID only if the IMEI is null or empty;
			// the type code is set to match before formatting.
			if(Build.VERSION.SDK_INT > 25){
				deviceID = telephonyManager.getImei();
				showLog("TTTT : DeviceInformationUP : getIMEIorMAC : imei = "+deviceID);

				// If IMEI is not present
				if(deviceID == null || deviceID.isEmpty())
				{
					// getting MEID
					String meid = telephonyManager.getMeid();
					showLog("TTTT : DeviceInformationUP : getIMEIorMAC : meid = "+meid);

					if(meid == null || meid.isEmpty()) {
						deviceID = null;
					}
					else
					{
						deviceID = meid;
						deviceIDType = DeviceInfoConstants.MEID;

					}
				}
				else
				{
					deviceIDType = DeviceInfoConstants.IMEI;
				}
			}else {
				deviceID = telephonyManager.getDeviceId();
				deviceIDType = DeviceInfoConstants.IMEI;
				showLog("TTTT : DeviceInformationUP : getIMEIorMAC : deviceID 1 = "+deviceID);
			}

			// format IMEI or MEID
			deviceID = ConsistentDeviceID.getConsistentIMEIorMEID(deviceID);
			// getConsistentIMEIorMEID has just run: a 14-character value is read as hex (first 8
			// digits times 10^8 plus the last 6), other lengths are zero-padded to 20, and null or
			// empty input gives null, which triggers the MAC fallback.
			showLog("TTTT : DeviceInformationUP : getIMEIorMAC : deviceID 2 = "+deviceID);

		}
		catch (Exception e) 
		{
			// After a caught exception, deviceID may be null or the unformatted raw value, and the
			// type may already be set.
			e.printStackTrace();
		}

		// Fetch the Mac address if IMEI is not present
		if (deviceID == null || deviceID.isEmpty())
		{
			WifiManager manager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// For example "00:00:00:00:00:FF" gives 255, padded to "00000000000000000255". The
			// type becomes WIFI_MAC_ADDRESS even when a null address makes deviceID null.
			deviceID = ConsistentDeviceID.ConsistentMAC(manager.getConnectionInfo().getMacAddress());
			deviceIDType = DeviceInfoConstants.WIFI_MAC_ADDRESS;

			showLog("TTTT : DeviceInformationUP : getIMEIorMAC : deviceID 3 = "+deviceID);
		}

		deviceDetailsMap.put(DEVICE_ID_VAL, deviceID);
		deviceDetailsMap.put(DEVICE_ID_TYPE, deviceIDType);

		return deviceDetailsMap;
	}

	// Logging is disabled.
	private static void showLog(String msg){
	}

	/**Checking the connection is of which type e.g. WifiManager or mobile data
	 * given by subtype
	 */
	public static String getConnectionType(Activity mMainAct)
	{
		String connectionType = DeviceInfoConstants.NO_CONNECTION;
		ConnectivityManager connectorManager = (ConnectivityManager)mMainAct.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectorManager.getActiveNetworkInfo();
		// No active network, or a network that isn't connected, leaves the No-Connection result.
		boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

		//Check for data connectivity
		if(isConnected)
		{
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
			{
				connectionType =  DeviceInfoConstants.WIFI;
				return connectionType;
			}
			else
			{
				// Mobile subtypes map to 2G, 3G or 4G; any subtype not listed, such as
				// NETWORK_TYPE_UNKNOWN (0), yields "?".
				switch (activeNetwork.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					connectionType =  DeviceInfoConstants.MOBILE_2G;
					break;
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_UMTS:
					connectionType = DeviceInfoConstants.MOBILE_3G;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					connectionType =  DeviceInfoConstants.MOBILE_4G;
					break;
				default:
					connectionType =  "?";
					break;
				}
			}
		}

		return connectionType;
	}

	public static String getAdvertisementID(Activity activity)
	{
		String advertisementID = "";

		try 
		{
			// This call blocks and must run off the main thread; any exception is printed and ""
			// is returned.
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
			advertisementID = adInfo.getId();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return advertisementID;
	}
}
