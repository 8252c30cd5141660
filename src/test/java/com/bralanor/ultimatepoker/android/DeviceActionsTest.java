/*
 * Drives the running game and checks what device messages do on the Android side: vibration,
 * opening the store page, reading the connection type into DeviceData, and the popup shown when
 * the network is lost. Each test sends a MessageCallbackTags message or a system broadcast. It
 * then reads the result from Robolectric's shadows of the system services, or from the intent the
 * activity started. visibleButton walks the popup's actor tree to find what to tap.
 */
package com.bralanor.ultimatepoker.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.bralanor.platform.androidspecificlibrary.deviceinformation.DeviceInfoConstants;
import com.bralanor.platform.libgdxlibrary.utils.DeviceData;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.ultimatepoker.screens.SigninScreen;
import com.bralanor.ultimatepoker.screens.components.popups.DisconnectedPopup;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class DeviceActionsTest extends AndroidJobTestCase {

    @Before
    public void signInScreen() {
        // Every test needs the game past its splash screen, so each waits until the sign-in screen
        // is showing before sending anything.
        waitForScreen(SigninScreen.class);
    }

    @Test
    public void vibrationVibrates() {
        send(MessageCallbackTags.VIBRATION, null);
        Vibrator vibrator = (Vibrator) display.activity().getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow records the vibrate call, so isVibrating being true means the VIBRATION
        // handler asked the system vibrator to run.
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void rateUsOpensTheStorePage() {
        send(MessageCallbackTags.RATE_US, null);
        Intent store = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the activity's own package name, so the expected value
        // follows whatever package the test runs under.
        assertEquals("market://details?id=" + display.activity().getPackageName(), store.getDataString());
    }

    @Test
    public void rateUsWithoutAStoreAppOpensTheStoreWebPage() {
        Uri webPage = Uri.parse("https://play.google.com/store/apps/details?id=" + display.activity().getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(display.activity().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, webPage), browser);
        // With checkActivities on, Robolectric refuses to start an intent that no registered app
        // resolves. Only the browser above is registered, for the web page, so the market intent
        // cannot start and RATE_US has to fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        send(MessageCallbackTags.RATE_US, null);
        assertEquals(webPage, nextStartedActivity().getData());
    }


    @Test
    public void theConnectionTypeIsReadIntoTheDeviceData() {
        // An LTE mobile network is made the active one, which the handler must map to MOBILE_4G in
        // DeviceData.
        connectivity().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        send(MessageCallbackTags.GET_CONNECTION_TYPE, null);
        assertEquals(DeviceInfoConstants.MOBILE_4G, DeviceData.getInstance().getConnectionType());
    }

    @Test
    public void aLostNetworkShowsTheDisconnectedPopupWhoseSettingsButtonOpensTheSettings() {
        connectivity().setActiveNetworkInfo(null);
        display.activity().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // No active network plus the connectivity broadcast makes the game see the network as
        // gone. The popup must also be on a stage, not only in the NETWORK_OFF state, before its
        // button can be tapped.
        waitFor(() -> DisconnectedPopup.getInstance().getState() == DisconnectedPopup.DisconnectionStates.NETWORK_OFF
                && DisconnectedPopup.getInstance().getStage() != null);

        // visibleButton takes the first visible button; in the NETWORK_OFF state the test relies
        // on that being the one that opens the wireless settings.
        display.tap(visibleButton(DisconnectedPopup.getInstance()));
        Intent settings = nextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
    }

    /**
     * The shadow of the activity's connectivity service, through which each test sets the active
     * network the game will read.
     */
    private org.robolectric.shadows.ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) display.activity().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** The one button of the popup that is showing. */
    private static Button visibleButton(Group group) {
        // Depth-first in child order. A hidden group is skipped whole, the first visible Button
        // found wins even if more follow, and the result is null when there is none.
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Button && actor.isVisible()) {
                return (Button) actor;
            }
            if (actor instanceof Group && actor.isVisible()) {
                Button button = visibleButton((Group) actor);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
