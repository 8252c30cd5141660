/*
 * Exercises the settings popup and the information popups after a guest login, either in the lobby
 * or at a table. Sound and vibration are checked in LocalStorageUtility. Notifications are checked
 * in GlobalData. Messages the server received (USER_PREFERENCE, AUTO_REFILL, GET_USER_ID_REQUEST)
 * prove what each toggle told the server. Links and the support mail are checked as the intents
 * the app starts. The Facebook test runs login and logout in order, then signs in as a guest
 * again.
 */
package com.bralanor.ultimatepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bralanor.platform.libgdxlibrary.utils.DeviceData;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.ultimatepoker.screens.GamePlayScreen;
import com.bralanor.ultimatepoker.screens.SigninScreen;
import com.bralanor.ultimatepoker.screens.components.AutoRefillButton;
import com.bralanor.ultimatepoker.screens.components.popups.AboutUsPopup;
import com.bralanor.ultimatepoker.screens.components.popups.HelpPopup;
import com.bralanor.ultimatepoker.screens.components.popups.SettingsPopup;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import org.junit.Test;

/** Settings and the information popups, in the lobby and at the table. */
public class SettingsTest extends LobbyJobTestCase {

    /**
     * Waits until the popup shows, so the taps that follow find its buttons and not the lobby's.
     */
    private void openSettings() {
        tap("Button_settings");
        waitShown(SettingsPopup.class);
    }

    @Test
    public void togglesKeepSoundAndVibrationAndTellTheServerNotificationsAndAutoRefill() throws Exception {
        startFastServer();
        guestLogin();
        openSettings();
        // The toggles keep their state under the preferenceGroup keys; these reads are what the
        // asserts compare against.
        boolean sound = LocalStorageUtility.getBooleanValue("preferenceGroup", "soundPrefValue");
        boolean vibration = LocalStorageUtility.getBooleanValue("preferenceGroup", "vibrationPrefValue");
        // Both must start true, so each tap below is known to turn its value off.
        assertTrue("the login's preferences turn sound and vibration on", sound && vibration);
        tap("Button_sound");
        assertEquals(!sound, LocalStorageUtility.getBooleanValue("preferenceGroup", "soundPrefValue"));
        tap("Button_vibration");
        assertEquals(!vibration, LocalStorageUtility.getBooleanValue("preferenceGroup", "vibrationPrefValue"));
        // Notifications are kept in GlobalData, not local storage; the toggle instead sends
        // USER_PREFERENCE with the flipped value.
        boolean notifications = GlobalData.getInstance().isNotifPreference();
        tap("Button_notification");
        awaitReceived(USER_PREFERENCE, 1);
        assertTrue(server.getLastReceived(USER_PREFERENCE).contains("\"preferenceStatus\":" + !notifications));
        // auto refill is on from the login; the toggle turns it off and tells the server
        int refills = server.countReceived(AUTO_REFILL);
        tap("Button_autofill");
        // The wait counts from the total already received, since the login may itself have sent
        // AUTO_REFILL messages.
        awaitReceived(AUTO_REFILL, refills + 1);
        assertTrue(server.getLastReceived(AUTO_REFILL).contains("\"autoRefill\":false"));
        // The off state is also kept on the device, under miscellaneousGroup.
        assertFalse(LocalStorageUtility.getBooleanValue("miscellaneousGroup", "AutoRefill"));
        tap("Button_close");
        waitGone(SettingsPopup.class);
        // shown again, the popup reads back what was kept
        openSettings();
        // Tapping sound again flips it back to its first value, which holds only if the reopened
        // popup read the stored off state rather than a default.
        tap("Button_sound");
        assertEquals(sound, LocalStorageUtility.getBooleanValue("preferenceGroup", "soundPrefValue"));
    }

    @Test
    public void supportMailAndAboutWithItsLinks() throws Exception {
        startFastServer();
        guestLogin();
        openSettings();
        tap("Button_support");
        Intent chooser = awaitStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT; the body is read from that inner
        // intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The support mail's body must carry the player ID, the device model and the device ID.
        assertTrue(body, body.contains("Player ID: " + playerId) && body.contains(Build.MODEL)
                && body.contains("Device ID: " + DeviceData.getInstance().getDeviceID()));

        openSettings();
        tap("Button_about");
        waitShown(AboutUsPopup.class);
        // The version is the topmost Label whose text starts with "v".
        Actor version = topmost(a -> a instanceof Label && ((Label) a).getText().toString().startsWith("v"));
        assertNotNull("the version is shown", version);
        assertEquals("the manifest's version", "v1.0", ((Label) version).getText().toString());
        tap("Button_terms");
        assertEquals("http://www.cardgame.example/html/terms-of-service.html", awaitStartedActivity().getDataString());
        // each link closes the popup
        waitGone(AboutUsPopup.class);
        openSettings();
        tap("Button_about");
        tap("Button_privacy");
        assertEquals("http://www.cardgame.example/html/privacy-policy.html", awaitStartedActivity().getDataString());
    }

    @Test
    public void facebookLoginThenLogoutFromSettings() throws Exception {
        startFastServer();
        guestLogin();
        openSettings();
        assertNotNull("a guest is offered the Facebook login", shownImage("fLoginSmall"));
        tap("Button_fb");
        waitFor(() -> LoggedInUserData.getInstance().isFBLogin());
        // Two requests by now: the guest login, then the Facebook login, whose request must carry
        // a nonzero fbUid.
        awaitReceived(GET_USER_ID_REQUEST, 2);
        assertFalse(server.getLastReceived(GET_USER_ID_REQUEST).contains("\"fbUid\":0"));
        // The Facebook login lands in the lobby again, which must finish loading before settings
        // can be opened.
        waitForLobby();
        openSettings();
        assertNotNull("a Facebook user is offered the logout", shownImage("fLogoutSmall"));
        tap("Button_fb");
        waitForScreen(SigninScreen.class);
        assertFalse(LoggedInUserData.getInstance().isFBLogin());
        // the guest login that follows is a guest, not the Facebook user
        loginAsGuest();
        // The third request is the guest login made after the logout.
        awaitReceived(GET_USER_ID_REQUEST, 3);
        String request = server.getLastReceived(GET_USER_ID_REQUEST);
        // A Guest_ name and fbUid 0 show that nothing of the Facebook user was carried into the
        // new login.
        assertTrue(request, request.contains("\"name\":\"Guest_") && request.contains("\"fbUid\":0"));
    }

    @Test
    public void helpAndAutoRefillAtTheTable() throws Exception {
        startFastServer();
        guestLogin();
        tap("Button_play_now");
        waitForScreen(GamePlayScreen.class);
        // The server must have seated the player before the table's buttons are used.
        waitFor(() -> server.getTableId(playerId) > 0);
        tap("Button_info");
        waitShown(HelpPopup.class);
        assertNotNull("the hand rankings", shownImage("hand_ranking"));
        tap("Button_close");
        waitGone(HelpPopup.class);

        // Counted just before the tap, so the check below allows exactly one more message.
        int refills = server.countReceived(AUTO_REFILL);
        AutoRefillButton autoRefill = waitShown(AutoRefillButton.class);
        tapStill(autoRefill);
        awaitReceived(AUTO_REFILL, refills + 1);
        assertTrue(server.getLastReceived(AUTO_REFILL).contains("\"autoRefill\":false"));
        // At the table the message is addressed to the player's table ID as receiverID.
        assertTrue(server.getLastReceived(AUTO_REFILL).contains("\"receiverID\":" + server.getTableId(playerId)));
        // it then slides aside and takes no more taps
        display.runFor(2500);
        // A tap where the button was, after 2500 of run time, must add no AUTO_REFILL message and
        // leave the table screen current.
        display.tap(autoRefill);
        display.runFor(300);
        assertEquals(refills + 1, server.countReceived(AUTO_REFILL));
        assertTrue(screen() instanceof GamePlayScreen);
    }
}
