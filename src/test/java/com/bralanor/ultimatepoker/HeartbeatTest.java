/*
 * Tests the heartbeat in two layers. SignalStrengthLogic is checked as a pure mapping from a
 * window of answer flags to a state. DisconnectionHandler runs with a real one-second timer and
 * reports through a SocketConnection callback, which records each state and releases a latch on
 * connectionLost. Both singletons are cleared after every test, so the next test registers a fresh
 * callback and handler.
 */
package com.bralanor.ultimatepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bralanor.platform.libgdxlibrary.utils.socket.SocketConnection;
import com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler.DisconnectionHandler;
import com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler.SignalStrengthLogic;
import com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler.SignalStrengthLogic.SignalStrengthStates;
import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.Frame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * The heartbeat's rule, as plain unit tests: each tick records whether any answer came since the
 * last; five ticks without one make the signal DISCONNECTED and report the connection lost.
 */
public class HeartbeatTest {

    /**
     * A thread-safe list, because the callback may run off the test's thread while the test reads
     * the list.
     */
    private final List<SignalStrengthStates> signals = new CopyOnWriteArrayList<>();
    /**
     * Opened only by connectionLost, so a count of 1 later means the loss was never reported.
     */
    private final CountDownLatch lost = new CountDownLatch(1);

    @After
    public void clear() {
        // Resets both singletons, so the state of one test's handler and callback never carries
        // into the next.
        DisconnectionHandler.clearInstance();
        SocketConnection.clearInstance();
    }

    @Test
    public void signalFollowsTheLastFiveAnswers() {
        // All five answered gives GOOD. new boolean[5] is all false, which gives DISCONNECTED.
        assertEquals(SignalStrengthStates.GOOD, SignalStrengthLogic.getSignalStrength(new boolean[] {true, true, true, true, true}));
        assertEquals(SignalStrengthStates.DISCONNECTED, SignalStrengthLogic.getSignalStrength(new boolean[5]));
        // One answer in the window, however old, keeps the connection.
        for (int i = 0; i < 5; i++) {
            boolean[] one = new boolean[5];
            one[i] = true;
            assertNotEquals(SignalStrengthStates.DISCONNECTED, SignalStrengthLogic.getSignalStrength(one));
        }
    }

    @Test
    public void fiveMissedAnswersTurnTheSignalToDisconnected() throws Exception {
        startHeartbeat();
        // About six one-second ticks are expected, so ten seconds bounds the wait.
        assertTrue(lost.await(10, TimeUnit.SECONDS));
        // With no gotResponse calls the states step down and report DISCONNECTED twice before the
        // loss is reported. The list must match exactly, so a change in thresholds or timing shows
        // up here.
        assertEquals(List.of(SignalStrengthStates.MODERATE, SignalStrengthStates.MODERATE, SignalStrengthStates.POOR,
                SignalStrengthStates.POOR, SignalStrengthStates.DISCONNECTED, SignalStrengthStates.DISCONNECTED), signals);
    }

    @Test
    public void answersKeepTheSignalGood() throws Exception {
        startHeartbeat();
        // Answers every 100 ms for 3.5 seconds put at least one answer into every tick. That
        // yields at least two reports, all GOOD, and the latch stays closed.
        long end = System.currentTimeMillis() + 3500;
        while (System.currentTimeMillis() < end) {
            DisconnectionHandler.getInstance().gotResponse();
            Thread.sleep(100);
        }
        assertEquals(1, lost.getCount());
        assertTrue(signals.size() >= 2);
        for (SignalStrengthStates signal : signals) {
            assertEquals(SignalStrengthStates.GOOD, signal);
        }
    }

    /** A heartbeat every second, judged over five answers, reporting to this test. */
    private void startHeartbeat() throws Exception {
        SocketConnection.getInstance().setCallback(new SocketConnection.SocketCallback() {
            @Override
            public void socketConnected() {
            }

            @Override
            public void messageReceived(Frame frame) {
            }

            @Override
            public void connectionLost() {
                lost.countDown();
            }

            @Override
            public void outOfMemoryCrash(String previousMessage, String currentMessage, Throwable e) {
            }

            @Override
            public void setSignalStrength(SignalStrengthStates currentStrength) {
                signals.add(currentStrength);
            }
        });
        // Ticks every second and judges over five answers. The frame has an empty JSON body.
        DisconnectionHandler.getInstance().initialize((short) 1, (short) 5, new Frame(1048583, -1, "{}".getBytes()));
        // Must come after initialize and after the callback is set, because the ticks report
        // through that callback.
        DisconnectionHandler.getInstance().startInternetChecker();
    }
}
