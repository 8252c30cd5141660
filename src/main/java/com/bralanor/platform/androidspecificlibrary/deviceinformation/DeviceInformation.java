/*
 * Gathers device facts for an Activity: e-mail-shaped account names, a details map, the active
 * connection class and the advertising ID. The details map holds model, OS release, manufacturer,
 * carrier and a device identifier. getDeviceDetails prefers the Android ID, converted by
 * ConsistentDeviceID into a 20-digit zero-padded decimal string. Only on releases below 6 does it
 * fall back to getIMEIorMAC, which tries telephony IDs before the Wi-Fi MAC. Map keys and ID-type
 * codes come from DeviceInfoConstants.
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

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class DeviceInformation {
	/**
	 * These keys link getIMEIorMAC's result map to getDeviceDetails, so both methods must read and
	 * write the same names.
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
			// Only names that match Patterns.EMAIL_ADDRESS are kept; the contains check drops
			// duplicates and keeps first-seen order.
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
		// A hex Android ID becomes zero-padded decimal: "ff" turns into "00000000000000000255",
		// and a 16-digit all-f ID is 18446744073709551615, exactly 20 digits. A null or empty ID
		// gives null, and a NumberFormatException from a non-hex value is not caught here.
		deviceDetails.put(DeviceInfoConstants.ANDROID_ID_MODIFIDED, ConsistentDeviceID.ConsistentAndroidID(androidIdRawVal));
		
		String deviceID = null;
		int deviceIDType = 0;
		// major version number, e.g. "10" for "10" and "8" for "8.1.0"
		String androidVersion = deviceDetails.get(DeviceInfoConstants.VERSION).split("\\.")[0];
		
		// From release 6 up there is no IMEI or MAC fallback; if either call throws, the type
		// stays 0 and deviceID is left null or as the raw hex string.
		if (Long.parseLong(androidVersion) >= 6) 
		{
			try 
			{
				deviceID = Secure.getString(mMainAct.getContentResolver(), Secure.ANDROID_ID);
				deviceID = ConsistentDeviceID.ConsistentAndroidID(deviceID);
				deviceIDType = DeviceInfoConstants.ANDROID_ID;				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		else 
		{
			deviceID = ConsistentDeviceID.ConsistentAndroidID(Secure.getString(mMainAct.getContentResolver(), Secure.ANDROID_ID));
			deviceIDType = DeviceInfoConstants.ANDROID_ID;
			// Below 6, a null or empty Android ID falls through to the telephony/MAC lookup, and
			// its type code replaces ANDROID_ID.
			if (deviceID == null || deviceID.isEmpty()) 
			{
				HashMap<String, Object> deviceDetailsMap = getIMEIorMAC(mMainAct);
				if(deviceDetailsMap != null)
				{
					deviceID = String.valueOf(deviceDetailsMap.get(DEVICE_ID_VAL));
					deviceIDType = (Integer)deviceDetailsMap.get(DEVICE_ID_TYPE);
				}
			}
		}

		// The secondary ID slots are always written as "" and "0", so callers find both keys
		// present.
		String deviceID1 = "";
		int deviceIDType1 = 0;
		
		deviceDetails.put(DeviceInfoConstants.DEVICE_ID, deviceID);
		deviceDetails.put(DeviceInfoConstants.DEVICE_ID_TYPE, "" + deviceIDType);

		deviceDetails.put(DeviceInfoConstants.DEVICE_ID1, deviceID1);
		deviceDetails.put(DeviceInfoConstants.DEVICE_ID_TYPE1, "" + deviceIDType1);
		
		return deviceDetails;
	}
	
	/** Fetches the imei or the mac address of the device
	 */
	public static HashMap getIMEIorMAC(Activity activity)
	{
		HashMap<String, Object> deviceDetailsMap = new HashMap<String, Object>();
		String deviceID = null;
		int deviceIDType = 0;
		try 
		{
			TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

			// API 26 and later use getImei and then getMeid, while older levels use getDeviceId. A
			// SecurityException, for instance without phone-state permission, is caught below and
			// leaves deviceID null, so the MAC path runs.
			if(Build.VERSION.SDK_INT > 25){
				deviceID = telephonyManager.getImei();
				// If IMEI is not present
				if(deviceID == null || deviceID.isEmpty())
				{
					// getting MEID
					String meid = telephonyManager.getMeid();
					if(meid == null || meid.isEmpty()) {
						deviceID = null;
					}
					else
					{
						deviceID = meid;
					}
				}
			}else {
				deviceID = telephonyManager.getDeviceId();
			}
			// format IMEI or MEID
			deviceID = ConsistentDeviceID.getConsistentIMEIorMEID(deviceID);
			// By this point a 14-character value has been read as a hex MEID, the first 8 digits
			// times 10^8 plus the last 6. For example "A0000000000001" gives 268435456000000001,
			// padded to "00268435456000000001".
			deviceIDType = DeviceInfoConstants.IMEI;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		// Fetch the Mac address if IMEI is not present
		if (deviceID == null || deviceID.isEmpty())
		{
			WifiManager manager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// ConsistentMAC keeps up to 12 hex digits and skips separators: "00:00:00:00:01:0F" is
			// 0x10F = 271, padded to "00000000000000000271". A null or empty address yields null.
			deviceID = ConsistentDeviceID.ConsistentMAC(manager.getConnectionInfo().getMacAddress());
			deviceIDType = DeviceInfoConstants.WIFI_MAC_ADDRESS;
		}
		
		deviceDetailsMap.put(DEVICE_ID_VAL, deviceID);
		deviceDetailsMap.put(DEVICE_ID_TYPE, deviceIDType);
		
		return deviceDetailsMap;
	}

	/**Checking the connection is of which type e.g. WifiManager or mobile data
	 * given by subtype
	 */

	public static String getConnectionType(Activity mMainAct)
	{
		String connectionType = DeviceInfoConstants.NO_CONNECTION;
		ConnectivityManager connectorManager = (ConnectivityManager)mMainAct.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectorManager.getActiveNetworkInfo();
		// A null active network and a network that isn't connected both leave the No-Connection
		// result.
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
				// Non-Wi-Fi networks are classed by subtype; any subtype not listed, including
				// NETWORK_TYPE_UNKNOWN (0) and NETWORK_TYPE_NR, yields "?".
				switch (activeNetwork.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					connectionType =  DeviceInfoConstants.MOBILE_2G;
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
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
			// getAdvertisingIdInfo blocks and throws IllegalStateException on the main thread; any
			// exception is printed and the empty string is returned.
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
