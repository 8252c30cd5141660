/*
 * Heartbeat monitor. A timer fires at a fixed interval, pushes the result of the last interval
 * into a sliding window of booleans, maps the window to a strength through SignalStrengthLogic,
 * and pushes that strength to SocketConnection. gotResponse marks the current interval as
 * answered; each tick clears the flag before the next heartbeat frame is sent. When the window
 * maps to DISCONNECTED, the checker stops itself and reports a lost connection. initialize must
 * run before startInternetChecker, because it allocates the window and sets the heartbeat frame.
 */
package com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler;

import com.bralanor.platform.libgdxlibrary.utils.socket.SocketConnection;
import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.Frame;

import java.util.Timer;
import java.util.TimerTask;

public class DisconnectionHandler {

    /**
     * Interval between heartbeat pings
     */
    private int intervalInSeconds = 2;

    /**
     * Number of latest responses taken into consideration
     */
    private short responseCount = 5;

    /**
     * If internet checker call is running
     */
    private Boolean runningDisconnectionCheker = false;

    /**
     * Heartbeat Request Data
     */
    private Frame heartbeatRequest = null;
    /**
     * If response from server is received
     */
    private boolean gotResponseFromServer = false;
    /**
     * array holding disconnection ping
     */
    private boolean[] pingList;
    /**
     * Timer to check disconnection
     */
    private Timer checkTimer = null;
    /**
     * singleton instance
     */
    private static DisconnectionHandler instance = null;

    private DisconnectionHandler() {
    }

    public static synchronized DisconnectionHandler getInstance() {
        if (instance == null) {
            instance = new DisconnectionHandler();
        }
        return instance;
    }

    public static void clearInstance() {
        if (instance != null) {
            instance.stopInternetChecker();
        }
        instance = null;
    }

    public void initialize(short intervalInSeconds, short responseCount, Frame heartBeatData) {
        // The value is stored in milliseconds from here on, for example 2 becomes 2000, which is
        // the unit Timer.schedule takes.
        this.intervalInSeconds = (intervalInSeconds * 1000);
        this.responseCount = responseCount;
        pingList = new boolean[responseCount];
        // The window is filled with true, so a new run starts from "all answered" instead of
        // looking disconnected.
        resetHeartbeat();
        heartbeatRequest = heartBeatData;
    }

    /**
     * Start disconnection checker timer
     * call this method to start the ping sent to the server
     */
    public void startInternetChecker() {
        // Returns early if a timer is already running, so repeated calls never start a second
        // timer.
        synchronized (runningDisconnectionCheker) {
            if (runningDisconnectionCheker) {
                return;
            }
            runningDisconnectionCheker = true;
        }

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                // Order matters here: the outcome of the interval that just ended is recorded, the
                // flag is cleared, and then a new heartbeat is sent. A reply that arrives before
                // the next tick counts for this interval.
                setPingList();
                gotResponseFromServer = false;
                checkConnectionType();
            }
        };
        // First check after one interval, then one every interval, on a non-daemon timer thread.
        checkTimer = new Timer("heartbeatTimer", false);
        //schedule the connection check every interval
        checkTimer.schedule(timerTask, intervalInSeconds, intervalInSeconds);

    }

    public void stopInternetChecker() {
        resetHeartbeat();
        runningDisconnectionCheker = false;
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    public void gotResponse() {
        gotResponseFromServer = true;
    }

    /**
     * Keeps updating the ping array
     */
    private void setPingList() {
        // backup or simply shift preceeding values by one
        for (int i = 0, lastPos = responseCount - 1; i < lastPos; i++) {
            pingList[i] = pingList[i + 1];
        }
        //set latest ping value
        pingList[responseCount - 1] = gotResponseFromServer;

    }

    private void checkConnectionType() {
        SignalStrengthLogic.SignalStrengthStates currentState = SignalStrengthLogic.getSignalStrength(pingList);
        SocketConnection.getInstance().setSignalStrength(currentState);
        if (currentState == SignalStrengthLogic.SignalStrengthStates.DISCONNECTED) {
            stopInternetChecker();
            //notify the connection loss
            SocketConnection.getInstance().connectionLost();
        } else {
            // The heartbeat is sent only while the connection is not judged disconnected.
            SocketConnection.getInstance().sendMessage(heartbeatRequest);
        }
    }

    /**
     * Clears the reply flag and marks every slot as answered; it does nothing to the window before
     * initialize has allocated it.
     */
    private void resetHeartbeat() {
        gotResponseFromServer = false;
        if (pingList != null) {
            for (int i = 0; i < pingList.length; i++) {
                pingList[i] = true;
            }
        }
    }
}
