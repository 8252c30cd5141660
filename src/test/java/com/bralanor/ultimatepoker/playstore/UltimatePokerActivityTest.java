package com.bralanor.ultimatepoker.playstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralanor.device.Display;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.screens.SigninScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UltimatePokerActivityTest {
    private Display display;

    @Before
    public void start() {
        display = Display.start(UltimatePokerActivity.class);
    }

    @After
    public void finish() throws Exception {
        display.finish();
    }

    @Test
    public void startShowsTheGameInItsLayoutAndReachesTheSigninScreen() {
        View gameCore = display.activity().findViewById(R.id.gameCore);
        assertEquals(gameCore, display.gameView().getParent());
        // The splash screen loads, asks CHECK_FB_LOGIN, and the answer for a user who is not
        // logged in brings the sign-in screen.
        assertTrue(display.runUntil(() -> UltimatePoker.getInstance().getScreen() instanceof SigninScreen, 30000));
        assertFalse(LoggedInUserData.getInstance().isLoggedIn());
    }

    @Test
    public void guestButtonLogsInAsGuest() {
        assertTrue(display.runUntil(() -> UltimatePoker.getInstance().getScreen() instanceof SigninScreen, 30000));
        display.tap(GameStage.getInstance().getRoot().findActor("guestLogin"));
        display.frame();
        assertTrue(LoggedInUserData.getInstance().isLoggedIn());
        assertFalse(LoggedInUserData.getInstance().isFBLogin());
    }
}
