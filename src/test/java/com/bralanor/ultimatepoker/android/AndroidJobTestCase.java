/*
 * Base for tests of the Android side's jobs, reached the way the program reaches them. The game
 * sends a MessageCallbackTags tag on the render thread, or the activity is paused and resumed
 * through Instrumentation. Sent messages are recovered from ShadowLog by their handler's log
 * prefix and class name. Time-based work is driven by idling the main looper, and a pause is
 * awaited by polling ViewUtils.isGamePaused. Notifications are read from the NotificationManager's
 * Robolectric shadow.
 */
package com.bralanor.ultimatepoker.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.ultimatepoker.PokerTestCase;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.controllers.BaseController;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/**
 * The Android side's jobs, reached as the program reaches them: the game sending a tag, or Android
 * delivering an intent. What goes to the server is read from the message handler's log of each
 * message it sends (there is no socket in these tests, so the frame goes nowhere).
 */
public abstract class AndroidJobTestCase extends PokerTestCase {
    /**
     * The log line then continues with the message class name and "{", which sent() matches on.
     */
    private static final String SENT = "MessageHandler : sendingSocketMessage = ";

    /** The game sends a tag to the activity, on this (the render) thread, as its senders do. */
    protected void send(MessageCallbackTags tag, Object payload) {
        UltimatePoker.getInstance().sendGdxMessage(tag, payload);
    }

    protected BaseController controller() {
        return GlobalData.getInstance().getCurrController();
    }

    /** The messages of that class sent to the server so far, as the message handler logged them. */
    protected List<String> sent(String messageClass) {
        List<String> sent = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Requiring "{" right after the class name keeps a class such as Foo from matching
            // FooBar's messages.
            if (item.msg != null && item.msg.startsWith(SENT + messageClass + "{")) {
                // Only the prefix is cut, leaving the class name and its fields, e.g. "Foo{...}".
                sent.add(item.msg.substring(SENT.length()));
            }
        }
        return sent;
    }

    /** The first message of that class sent to the server, waiting for it. */
    protected String waitForSent(final String messageClass) {
        // The log is read again after the wait; the first match is returned even if more were
        // sent.
        waitFor(() -> !sent(messageClass).isEmpty());
        return sent(messageClass).get(0);
    }

    protected boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Android's main looper runs what is due within that much of its time. */
    protected void idleMainLooper(long millis) {
        // Robolectric's paused main looper runs the tasks due within the next millis of its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The user leaves the app: the activity pauses, and the game pauses on the surface's GL
     * thread (no frames are drawn meanwhile).
     */
    protected void moveToBackground() throws InterruptedException {
        // The pause reaches the game on the GL thread and not through frames, so the loop below
        // polls the flag with sleeps instead of calling runUntil.
        new Instrumentation().callActivityOnPause(display.activity());
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!ViewUtils.isGamePaused() && System.currentTimeMillis() < end) {
            // Checks every 5 ms until the game reports paused or TIMEOUT passes; the assert then
            // fails if the game never paused.
            Thread.sleep(5);
        }
        assertTrue("the game did not pause", ViewUtils.isGamePaused());
    }

    protected void bringToForeground() {
        new Instrumentation().callActivityOnResume(display.activity());
        // One frame lets the game act on the resume before the test goes on.
        display.frame();
    }

    protected NotificationManager notificationManager() {
        return (NotificationManager) display.activity().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    protected Notification waitForNotification(final int id) {
        // The shadow returns null for an ID that has not been posted yet, so this waits until the
        // notification exists.
        waitFor(() -> shadowOf(notificationManager()).getNotification(id) != null);
        return shadowOf(notificationManager()).getNotification(id);
    }
}
