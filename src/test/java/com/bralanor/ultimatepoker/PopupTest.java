/*
 * Each test starts a fast GameServer and gives it the popup or notice to send, through addPopup
 * before login, loginNotice, or sendTo once in the lobby. The test then signs in as a guest and
 * checks the popup's behavior: what it shows, which activity it starts and what it sends back.
 * Popups are awaited by class. Server-side counts such as POPUP_UPDATE, ACCOUNT_DETAIL and
 * HAND_SHAKE show whether the login went on, stopped or ran again.
 */
package com.bralanor.ultimatepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.bralanor.platform.libgdxlibrary.utils.animation.TimeTicker;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.DisconnectPlayer;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.DownTimePage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.RatePopup;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.VersionUpdateResponse;
import com.bralanor.ultimatepoker.screens.LobbyScreen;
import com.bralanor.ultimatepoker.screens.SigninScreen;
import com.bralanor.ultimatepoker.screens.components.popups.DowntimePopup;
import com.bralanor.ultimatepoker.screens.components.popups.MandatoryUpdatePopup;
import com.bralanor.ultimatepoker.screens.components.popups.RateUsPopup;

import org.junit.Test;

/** Popups the server drives: its popup list, rate-us, version update, downtime, a second login. */
public class PopupTest extends LobbyJobTestCase {
    /**
     * The store URL both version notices carry; the update button must open exactly this string.
     */
    private static final String STORE_URL = "http://store.example/apps/ultimatepoker";

    @Test
    public void popupListOnEnteringTheLobbyShowsRateUsAndTheStarsRate() throws Exception {
        // Queued before the login, so it comes with the popup list sent on entering the lobby
        // rather than as a live message.
        startFastServer().addPopup(new RatePopup(0, 0, 7, 1f));
        guestLogin();
        waitShown(RateUsPopup.class);
        tapStill(shownImage("rateus_stars"));
        Intent store = awaitStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the details path of the store link is checked, not the whole URL.
        assertTrue(store.getDataString(), store.getDataString().contains("details?id="));
        awaitReceived(POPUP_UPDATE, 1);
        // The reply names popuptype 7, the same value given to the RatePopup above.
        assertTrue(server.getLastReceived(POPUP_UPDATE), server.getLastReceived(POPUP_UPDATE).contains("\"popuptype\":7"));
        waitGone(RateUsPopup.class);
    }

    @Test
    public void rateUsSentWhileInTheLobbyCanBePutOff() throws Exception {
        startFastServer();
        guestLogin();
        server.sendTo(playerId, new RatePopup(2, playerId, 9, 1f), 2);
        waitShown(RateUsPopup.class);
        tap("rateUsLaterButton");
        waitGone(RateUsPopup.class);
        // Gives any delayed action time to happen before checking that "later" opened nothing and
        // sent no POPUP_UPDATE.
        display.runFor(300);
        assertNull("later rates nothing", nextStartedActivity());
        assertEquals(0, server.countReceived(POPUP_UPDATE));
    }

    @Test
    public void versionUpdateThatCannotBeClosedStopsTheLoginAndOpensTheStore() throws Exception {
        // The last argument is false here and true in the next test; that flag alone decides
        // whether a tap beside the popup can close it.
        startFastServer().loginNotice = new VersionUpdateResponse(0, 0, true, "Update", "A new version is out", "Update to play on",
                "Update", STORE_URL, false);
        waitForScreen(SigninScreen.class);
        tap("guestLogin");
        MandatoryUpdatePopup popup = waitShown(MandatoryUpdatePopup.class);
        // a tap beside it does not close it
        display.tap(5, 5);
        // Time for the outside tap to take effect before the popup is checked as still shown.
        display.runFor(300);
        assertTrue(isShown(popup));
        // The popup's TextButton is its update button.
        tapStill(shown(TextButton.class));
        Intent store = awaitStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_URL, store.getDataString());
        // The store opens while the popup stays up and the login stays stopped: no ACCOUNT_DETAIL
        // reached the server and the screen is still sign-in.
        assertTrue(isShown(popup));
        assertEquals(0, server.countReceived(ACCOUNT_DETAIL));
        assertTrue(screen() instanceof SigninScreen);
    }

    @Test
    public void versionUpdateThatCanBeClosedLetsThePlayerSignInAgain() throws Exception {
        startFastServer().loginNotice = new VersionUpdateResponse(0, 0, true, "Update", "A new version is out", "Update when you like",
                "Update", STORE_URL, true);
        waitForScreen(SigninScreen.class);
        tap("guestLogin");
        waitShown(MandatoryUpdatePopup.class);
        // With the flag true, the same tap at the corner closes the popup and the player can tap
        // the guest login again.
        display.tap(5, 5);
        waitGone(MandatoryUpdatePopup.class);
        tap("guestLogin");
        waitForScreen(LobbyScreen.class);
    }

    @Test
    public void downtimeCountsDownThenLogsInAgain() throws Exception {
        // A downtime that starts now with a length of 3000; after its countdown the app logs in
        // without another tap.
        startFastServer().loginNotice = new DownTimePage(0, 0, System.currentTimeMillis(), 3000);
        waitForScreen(SigninScreen.class);
        tap("guestLogin");
        waitShown(DowntimePopup.class);
        assertTrue("its countdown runs", shown(TimeTicker.class).isRunningNow());
        assertEquals(0, server.countReceived(ACCOUNT_DETAIL));
        waitForScreen(LobbyScreen.class);
        // Two handshakes: the login that met the downtime and the one the app made after the
        // countdown.
        assertEquals(2, server.countReceived(HAND_SHAKE));
    }

    @Test
    public void aSecondLoginElsewhereSignsThePlayerOut() throws Exception {
        startFastServer();
        guestLogin();
        // The server sends DisconnectPlayer for this player's own ID, as it would when the account
        // logs in on another device.
        server.sendTo(playerId, new DisconnectPlayer(0, playerId), 0);
        waitForScreen(SigninScreen.class);
        assertNotNull(waitShown("guestLogin"));
        // The multipleLogin image on the sign-in screen tells the player why they were signed out.
        assertNotNull(shownImage("multipleLogin"));
    }
}
