/*
 * Sends tracking events as HTTP GET requests to baseURL followed by a path such as ACTION. The
 * payload is built from an ObjectMap or a TrackingData, and the session id and logged-in player id
 * are appended to it. baseURL and sessionID are shared static state that setBaseURL and
 * setSessionID must fill before sending; otherwise the URL is only the path and sid is empty.
 * Exceptions while building are printed, and the request goes out with no response listener.
 */
package com.bralanor.platform.libgdxlibrary.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.ObjectMap;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;

import java.net.URLEncoder;
import java.util.Iterator;

/**
 * Class for tracking apis over the webservice layer
 */
public class TrackingUtility {

    //Commonly used path
    public static String ACTION = "/a";
    public static String LAUNCH = "/l";

    private static String baseURL = "";
    private static String sessionID = "";

    public static void setBaseURL(String url) {
        baseURL = url;
    }

    public static boolean hasSessionID() {
        return !sessionID.isEmpty();
    }

    private static String getSessionID() {
        return "sid=" + sessionID;
    }

    public static void setSessionID(String sessionID) {
        TrackingUtility.sessionID = sessionID;
    }

    private static String getPlayerID() {
        return "uid=" + LoggedInUserData.getInstance().getPlayerID();
    }

    /**
     * Send tracking data to Tracking API server, using TrackingData
     */
    public static void trackAction(TrackingData trackingData) {

        trackData(trackingData, ACTION);
    }

    /**
     * Send tracking data to Tracking API server using Key-Value Pairs
     *
     * @param dataToBeTracked - contains key-value pairs
     */
    public static void trackData(ObjectMap<String, String> dataToBeTracked, String type) {

        try {

            String dataToBeSentToTrackingAPI = "";
            Iterator<String> iterator = dataToBeTracked.keys().iterator();

            while (iterator.hasNext()) {

                String key = iterator.next();
                String value = dataToBeTracked.get(key);

                // A null or empty value becomes "na", so each key still carries a value; only
                // values are encoded, keys are used as given.
                if (value == null || value.isEmpty()) {
                    value = "na";
                }

                dataToBeSentToTrackingAPI += key + "=" + URLEncoder.encode(value, "UTF-8") + "&";
            }

            // Trims the trailing "&"; an empty map gives an empty string, so substring throws, the
            // catch prints it and nothing is sent.
            sendRequest(dataToBeSentToTrackingAPI.substring(0, dataToBeSentToTrackingAPI.length() - 1), type);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Send tracking data to Tracking API server using TrackingData
     *
     * @param data - contains Tracking Data
     */
    public static void trackData(TrackingData data, String type) {
        try {
            sendRequest(data.getData(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void sendRequest(String data, String type) {

        // For example, n=x&v=y becomes n=x&v=y&sid=abc&uid=42 when the session id is abc and the
        // player id is 42.
        data = data + "&" + getSessionID() + "&" + getPlayerID();

        final Net.HttpRequest request = new Net.HttpRequest();
        request.setUrl(baseURL + type);
        request.setMethod("GET");
        request.setContent(data);

        // With a null listener, no callback runs when the request completes or fails.
        Gdx.net.sendHttpRequest(request, null);
    }
}
