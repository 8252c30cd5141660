/*
 * Holds one process-wide record of device and session details: hardware model, OS version, device
 * identifiers and their types, network operator and connection type, push token, location, city
 * and advertising id. Code fills it through the setters and reads it through the getters on the
 * single object from getInstance. toString renders most fields as a key/value map.
 */
package com.bralanor.platform.libgdxlibrary.utils;

import com.badlogic.gdx.utils.ObjectMap;

public class DeviceData {
	/**
	 * The shared object, created lazily by getInstance and dropped by clearInstance.
	 */
	private static DeviceData myInstance = null;
	
	private String model = "";
	private String osVersion = "";
	private String manufacturer = "";
	private String androidID = "";
	private String androidIDModified = "";
	private String deviceID = "";
	/**
	 * The id type fields start as "0" rather than empty. Every other text field starts empty.
	 */
	private String deviceIDType = "0";
	private String deviceID1 = "";
	private String deviceIDType1 = "0";
	private String networkOperator = "";
	private String platform = "";
	private String pushToken = "";
	private String connectionType = "";
	/**
	 * Boxed, so a setter can store null; the getter then returns null instead of 0.0.
	 */
	private Double longitude = 0.0;
	private Double latitude = 0.0;
	private String cityName="";
	private String adID = "";
	
	/**
	 * Protected, so outside this package only subclasses can construct directly; other callers go
	 * through getInstance.
	 */
	protected DeviceData(){
		
	}
	
	/**
	 * Returns the same object on every call until clearInstance runs. The first call creates it
	 * with the field defaults.
	 */
	public static DeviceData getInstance() {
		if(myInstance == null) {
			myInstance = new DeviceData();
		}
		
		return myInstance;
	}
	
	/**
	 * After this, the next getInstance builds a fresh object with defaults. References already
	 * handed out keep the old values.
	 */
	public static void clearInstance() {
		if(myInstance != null) 
			myInstance = null;
	}
	
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getOSVersion() {
		return osVersion;
	}
	
	/**
	 * Reads the leading digits, so "10.0" gives 10. An empty or non-numeric version logs the
	 * error and returns 0.
	 */
	public int getOSVersionInt(){
		int i = 0;
		try{
			// A version with a leading non-digit, such as "v9", splits into an empty first piece,
			// so it also returns 0.
			i = Integer.parseInt(getOSVersion().split("\\D")[0]);
		}catch(Exception e){
			e.printStackTrace();
		}
		return i;
	}
	
	public void setOSVersion(String osVersion) {
		this.osVersion = osVersion;
	}
	public String getManufacturer() {
		return manufacturer;
	}
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
	public String getAndroidID() {
		return androidID;
	}
	public void setAndroidID(String androidID) {
		this.androidID = androidID;
	}
	public String getAndroidIDModified() {
		return androidIDModified;
	}

	public void setAndroidIDModified(String androidIDModified) {
		this.androidIDModified = androidIDModified;
	}

	public String getDeviceID() {
		return deviceID;
	}
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}
	public String getDeviceIDType() {
		return deviceIDType;
	}
	public void setDeviceIDType(String deviceIDType) {
		this.deviceIDType = deviceIDType;
	}
	public String getDeviceID1() {
		return deviceID1;
	}
	public void setDeviceID1(String deviceID) {
		this.deviceID1 = deviceID;
	}
	public String getDeviceIDType1() {
		return deviceIDType1;
	}
	public void setDeviceIDType1(String deviceIDType) {
		this.deviceIDType1 = deviceIDType;
	}
	
	public String getNetworkOperator() {
		return networkOperator;
	}
	public void setNetworkOperator(String networkOperator) {
		this.networkOperator = networkOperator;
	}
	
	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
	
	public void setPushToken(String token) {
		this.pushToken = token;
	}
	
	public String getPushToken() {
		return this.pushToken;
	}
	
	public void setConnectionType(String connType) {
		this.connectionType = connType;
	}
	
	public String getConnectionType() {
		return this.connectionType;
	}
	
	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	
	public String getCityName() {
		return this.cityName;
	}
	
	public void setCityName(String city) {
		this.cityName = city;
	}
	
	public String getAdID() {
		return this.adID;
	}
	
	public void setAdID(String adID) {
		this.adID = adID;
	}
	
	@Override
	public String toString(){
		// ObjectMap is unordered, so the keys need not appear in put order. androidIDModified,
		// deviceID1 and deviceIDType1 are not included.
		ObjectMap<String, Object> deviceObject = new ObjectMap<String, Object>();
		deviceObject.put("model", this.model);
		deviceObject.put("osVersion", this.osVersion);
		deviceObject.put("manufacturer", this.manufacturer);
		deviceObject.put("androidID", this.androidID);
		deviceObject.put("deviceID", this.deviceID);
		deviceObject.put("deviceIDType", this.deviceIDType);
		deviceObject.put("networkOperator", this.networkOperator);
		deviceObject.put("platform", getPlatform());
		deviceObject.put("pushToken", this.pushToken);
		deviceObject.put("connectionType", this.connectionType);
		deviceObject.put("longitude",longitude);
		deviceObject.put("latitude",latitude);
		deviceObject.put("cityName",cityName);
		deviceObject.put("adID",adID);
		return deviceObject.toString();	
	}
}
