/*
 * Keeps one mutable record of the current player's identity and login state, which the Android
 * host and the game share through getInstance. A login path sets the fields and isLoggedIn, then
 * signals the game, which reads the record back. Logout drops the whole instance with
 * clearInstance, so every field returns to its default. A fresh instance has empty strings and
 * zero numbers, which describes a player who is not logged in.
 */
package com.bralanor.platform.libgdxlibrary.utils.login;

import com.badlogic.gdx.utils.ObjectMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for the logged-in user. The Android side fills it after a Facebook or guest
 * login, before it answers LOGGED_IN_USER_DATA; the login flow then sends these details to the
 * server and stores the player id the server gives back.
 */
public class LoggedInUserData {
    /**
     * Created lazily by getInstance and set back to null by clearInstance.
     */
    private static LoggedInUserData myInstance = null;

    /**
     * Stays 0 until the reply to login stores the server's id; the host sends the push token only
     * when this is greater than 0.
     */
    private long playerID = 0;
    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private String gender = "";
    private String link = "";
    private String locale = "";
    /**
     * Stays 0 for guests and is set from the Facebook id field on a Facebook login.
     */
    private long appScopedFbUserID = 0;
    /**
     * The host writes 0 here for a guest login and 1 for a Facebook login.
     */
    private int loginChannel = 0;
    private List<Long> requestedUsers = new ArrayList<Long>();
    private double timezone = 0;
    private boolean isFBLogin = false;
    private boolean isLoggedIn = false;

    private LoggedInUserData() {

    }

    public static LoggedInUserData getInstance() {
        if (myInstance == null) {
            myInstance = new LoggedInUserData();
        }
        return myInstance;
    }

    /**
     * After this, the next getInstance call builds a fresh, logged-out instance.
     */
    public static void clearInstance() {
        myInstance = null;
    }

    public long getPlayerID() {
        return playerID;
    }

    public void setPlayerID(long playerID) {
        this.playerID = playerID;
    }

    /**
     * Never null; an empty name makes the login flow send a generated guest name.
     */
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName == null ? "" : firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        // Unlike setFirstName, this setter and the other string setters keep a null argument as
        // null.
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public long getAppScopedFbUserID() {
        return appScopedFbUserID;
    }

    public void setAppScopedFbUserID(long appScopedFbUserID) {
        this.appScopedFbUserID = appScopedFbUserID;
    }

    public int getLoginChannel() {
        return loginChannel;
    }

    public void setLoginChannel(int loginChannel) {
        this.loginChannel = loginChannel;
    }

    /**
     * Never null: the Facebook ids of the users whose requests brought this player in.
     */
    public List<Long> getRequestedUsers() {
        return requestedUsers;
    }

    public void setRequestedUsers(List<Long> requestedUsers) {
        // The given list itself is kept, not copied, so later changes the caller makes to it show
        // here; null becomes a new empty list.
        this.requestedUsers = requestedUsers == null ? new ArrayList<Long>() : requestedUsers;
    }

    /**
     * Offset from UTC in hours; it may be NaN, which the login flow sends as 0.
     */
    public double getTimezone() {
        return timezone;
    }

    public void setTimezone(double timezone) {
        this.timezone = timezone;
    }

    public boolean isFBLogin() {
        return isFBLogin;
    }

    public void setFBLogin(boolean isFBLogin) {
        this.isFBLogin = isFBLogin;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public void setLoggedIn(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    @Override
    public String toString() {
        // ObjectMap keeps no insertion order, so the keys may print in any order; requestedUsers
        // prints through the list's own toString.
        ObjectMap<String, Object> userObject = new ObjectMap<String, Object>();
        userObject.put("playerID", playerID);
        userObject.put("firstName", firstName);
        userObject.put("lastName", lastName);
        userObject.put("email", email);
        userObject.put("gender", gender);
        userObject.put("link", link);
        userObject.put("locale", locale);
        userObject.put("appScopedFbUserID", appScopedFbUserID);
        userObject.put("loginChannel", loginChannel);
        userObject.put("requestedUsers", requestedUsers);
        userObject.put("timezone", timezone);
        userObject.put("isFBLogin", isFBLogin);
        userObject.put("isLoggedIn", isLoggedIn);
        // The result is key=value text in braces, not JSON, because strings appear without quotes.
        return userObject.toString();
    }
}
