/*
 * Holds the map keys under which the device-information classes store their results, the numeric
 * codes for which source supplied the device ID, and one process-wide mutable device-ID type.
 */
package com.bralanor.platform.androidspecificlibrary.deviceinformation;

public class DeviceInfoConstants {
	public static final String MODEL = "Model";
	public static final String VERSION = "Version";
	public static final String MANUFACTURER = "Manufacturer";
	public static final String NETWORK_OPERATOR = "Network-Operator";
	public static final String PLATFORM = "Platform";
	public static final String DEVICE_ID = "Device-ID";
	public static final String ANDROID_ID_VALUE = "Android-ID";
	public static final String ANDROID_ID_MODIFIDED = "Android-ID-Modified";
	public static final String DEVICE_ID_TYPE = "Device-ID Type";
	public static final String ANDROID = "Android";

	public static final String EMAIL_ID_M = "emailIdM";
	public static final String MOBILE_2G = "2G";
	public static final String MOBILE_3G = "3G";
	public static final String MOBILE_4G = "4G";
	public static final String WIFI = "WiFi";
	public static final String NO_CONNECTION = "No-Connection";
	/**
	 * ID-source codes are stored as decimal strings under the Device-ID Type keys; 0, which is not
	 * listed here, means no source was recorded.
	 */
	public static final int IMEI = 1;
	public static final int MEID = 2;
	public static final int WIFI_MAC_ADDRESS = 5;
	public static final int BLUETOOTH_MAC_ADDRESS = 6;
	public static final int ANDROID_ID = 7;

	public static final int ADVERTISING_ID_TYPE = 11;
	public static final int SESSION_ID = 12;

	public static final String ADVERTISEMENT_ID = "AdvertisementID";

	public static final String DEVICE_ID1 = "Device-ID1";
	public static final String DEVICE_ID_TYPE1 = "Device-ID Type1";

	/**
	 * Static and unsynchronised, so every caller in the process shares it; it stays 0 until
	 * setCurrentDeviceIDType is called.
	 */
	private static int currentDeviceIDType = 0 ;

	public static int getCurrentDeviceIDType() {
		return currentDeviceIDType;
	}

	public static void setCurrentDeviceIDType(int currentDeviceID) {
		DeviceInfoConstants.currentDeviceIDType = currentDeviceID;
	}
}
