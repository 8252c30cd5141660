// Stands in for the device's display and touch screen under Robolectric, which has neither: it
// creates the GL surface, draws frames on the main thread (as the GL thread would), lets the main
// looper and its clock run between frames, and delivers touches as MotionEvents to the game view,
// so input goes through the backend's AndroidInput as on a device. Nothing is drawn.
package com.bralanor.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.android.vending.billing.LocalBillingService;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class Display {
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;
    private static final GL10 GL = EGLContext.STAND_IN_GL;
    private static final long FRAME_MILLIS = 16;

    private final ActivityController<? extends AndroidApplication> controller;
    private final AndroidGraphics graphics;

    private Display(ActivityController<? extends AndroidApplication> controller) {
        this.controller = controller;
        this.graphics = (AndroidGraphics) controller.get().getGraphics();
    }

    /** Creates and resumes the activity, then the surface, which creates the game. */
    public static Display start(Class<? extends AndroidApplication> activityClass) {
        // The device's store app answers the billing service's bind.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), new LocalBillingService());
        Display display = new Display(Robolectric.buildActivity(activityClass).setup());
        display.graphics.onSurfaceCreated(GL, null);
        display.graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
        return display;
    }

    public Activity activity() {
        return controller.get();
    }

    public View gameView() {
        return graphics.getView();
    }

    /** One frame: the main looper runs what was posted to it, then the game renders. */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
        graphics.onDrawFrame(GL);
        try {
            Thread.sleep(FRAME_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Draws frames until the condition holds; false when the time ran out first. */
    public boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            frame();
        }
        return true;
    }

    public void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            frame();
        }
    }

    /** Touches the screen at (x, y), in screen pixels with y down, and lifts the finger. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** Touches the middle of the actor as it stands on the screen. */
    public void tap(Actor actor) {
        Vector2 point = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(point.x, point.y);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        gameView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses and releases the device's back key on the game view. */
    public void back() {
        gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /**
     * Finishes the activity. Its pause waits for the GL thread to draw one last frame, which
     * disposes the game; a helper thread plays that part once the main thread waits for it.
     */
    public void finish() throws InterruptedException {
        controller.get().finish();
        final Thread main = Thread.currentThread();
        final AtomicBoolean stop = new AtomicBoolean();
        Thread glThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!stop.get()) {
                    if (main.getState() == Thread.State.WAITING && waitsForDestroy(main)) {
                        graphics.onDrawFrame(null);
                        return;
                    }
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "display-gl");
        glThread.start();
        try {
            controller.pause();
        } finally {
            stop.set(true);
            glThread.join();
        }
        controller.stop().destroy();
    }

    private static boolean waitsForDestroy(Thread main) {
        for (StackTraceElement element : main.getStackTrace()) {
            if (element.getMethodName().equals("destroy") && element.getClassName().equals(AndroidGraphics.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
