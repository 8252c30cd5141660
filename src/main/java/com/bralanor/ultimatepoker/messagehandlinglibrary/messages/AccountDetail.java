/*
 * Carries a client's account and session values, together with nested DeviceDetails and
 * FacebookDetails objects, as a message of type MessageConstants.ACCOUNTDETAIL. toJSON adds twelve
 * scalar fields to the base object and then embeds the JSON produced by each nested object.
 * fromJSON reverses this: it reads the scalars by type and rebuilds each nested object from its
 * own sub-object. The nested objects follow one ownership rule: both must be set before toJSON,
 * and fromJSON replaces them with new instances.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class AccountDetail extends AbstractMessage {

    private String sessionId;
    private int acqGame;
    private int skinId;
    private String name;
    private String email;
    /**
     * Stored as a double, so a value with a fraction, such as 5.5, passes through toJSON and
     * getDouble without being cut to 5.
     */
    private double timeZone;
    private String locale;
    private int loginChannel;
    private String appVersion;
    private boolean isNewSession;
    private String installerPackage;
    private String cityName;
    /**
     * These nested objects are held by reference. The no-argument constructor leaves both null,
     * and toJSON calls toJSON on each one directly, so both need a value before the message is
     * serialized.
     */
    private DeviceDetails deviceDetails;
    private FacebookDetails facebookDetails;

    /**
     * Empty form used for receiving: destination and source are 0, strings and nested objects are
     * null, and numbers are 0 until fromJSON or the setters fill them.
     */
    public AccountDetail() {
        super(MessageConstants.ACCOUNTDETAIL, 0, 0);
    }

    /**
     * Takes the destination and source, then every field in declaration order. The two nested
     * objects are stored as references, so later changes made to them through other references
     * appear when this message is serialized.
     */
    public AccountDetail(long messageDestination, long messageSource, String sessionId, int acqGame, int skinId, String name, String email, double timeZone, String locale, int loginChannel, String appVersion, boolean isNewSession, String installerPackage, String cityName, DeviceDetails deviceDetails, FacebookDetails facebookDetails) {
        super(MessageConstants.ACCOUNTDETAIL, messageDestination, messageSource);
        this.sessionId = sessionId;
        this.acqGame = acqGame;
        this.skinId = skinId;
        this.name = name;
        this.email = email;
        this.timeZone = timeZone;
        this.locale = locale;
        this.loginChannel = loginChannel;
        this.appVersion = appVersion;
        this.isNewSession = isNewSession;
        this.installerPackage = installerPackage;
        this.cityName = cityName;
        this.deviceDetails = deviceDetails;
        this.facebookDetails = facebookDetails;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getAcqGame() {
        return acqGame;
    }

    public void setAcqGame(int acqGame) {
        this.acqGame = acqGame;
    }

    public int getSkinId() {
        return skinId;
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public double getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(double timeZone) {
        this.timeZone = timeZone;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public int getLoginChannel() {
        return loginChannel;
    }

    public void setLoginChannel(int loginChannel) {
        this.loginChannel = loginChannel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean isIsNewSession() {
        return isNewSession;
    }

    public void setIsNewSession(boolean isNewSession) {
        this.isNewSession = isNewSession;
    }

    public String getInstallerPackage() {
        return installerPackage;
    }

    public void setInstallerPackage(String installerPackage) {
        this.installerPackage = installerPackage;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public FacebookDetails getFacebookDetails() {
        return facebookDetails;
    }

    public void setFacebookDetails(FacebookDetails facebookDetails) {
        this.facebookDetails = facebookDetails;
    }

    /**
     * Leaves out super.toString(), so the base part is not in this text. The nested objects appear
     * through their own toString, and a null one prints as "null".
     */
    @Override
    public String toString() {
        return "AccountDetail{" + "sessionId=" + sessionId + ",acqGame=" + acqGame + ",skinId=" + skinId + ",name=" + name + ",email=" + email + ",timeZone=" + timeZone + ",locale=" + locale + ",loginChannel=" + loginChannel + ",appVersion=" + appVersion + ",isNewSession=" + isNewSession + ",installerPackage=" + installerPackage + ",cityName=" + cityName + ",deviceDetails=" + deviceDetails + ",facebookDetails=" + facebookDetails + "}";
    }

    /**
     * Base keys come from super.toJSON, followed by the twelve scalars. The two nested values are
     * the JSONObjects returned by their own toJSON, stored as sub-objects rather than as strings.
     */
    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject object = super.toJSON();
        object.put("sessionId", sessionId);
        object.put("acqGame", acqGame);
        object.put("skinId", skinId);
        object.put("name", name);
        object.put("email", email);
        object.put("timeZone", timeZone);
        object.put("locale", locale);
        object.put("loginChannel", loginChannel);
        object.put("appVersion", appVersion);
        object.put("isNewSession", isNewSession);
        object.put("installerPackage", installerPackage);
        object.put("cityName", cityName);
        // If deviceDetails or facebookDetails is null, this line or the next throws
        // NullPointerException, and no object is returned.
        object.put("deviceDetails", deviceDetails.toJSON());
        object.put("facebookDetails", facebookDetails.toJSON());
        return object;
    }

    /**
     * The scalars are read with getString, getInt, getDouble or getBoolean to match each field's
     * type. The two nested objects are read last, as sub-objects under their own keys.
     */
    @Override
    public void fromJSON(String json) throws IOException {
        super.fromJSON(json);
        JSONObject object = new JSONObject(json);

        sessionId = object.getString("sessionId");
        acqGame = object.getInt("acqGame");
        skinId = object.getInt("skinId");
        name = object.getString("name");
        email = object.getString("email");
        timeZone = object.getDouble("timeZone");
        locale = object.getString("locale");
        loginChannel = object.getInt("loginChannel");
        appVersion = object.getString("appVersion");
        isNewSession = object.getBoolean("isNewSession");
        installerPackage = object.getString("installerPackage");
        cityName = object.getString("cityName");

        // Each nested object is rebuilt by turning its sub-object back into text and passing that
        // to the nested class's own fromJSON, so each class keeps its own parsing. Any earlier
        // instances are replaced, not updated.
        deviceDetails = new DeviceDetails();
        deviceDetails.fromJSON(object.getJSONObject("deviceDetails").toString());
        facebookDetails = new FacebookDetails();
        facebookDetails.fromJSON(object.getJSONObject("facebookDetails").toString());
    }

}
