package com.bralanor.ultimatepoker.playstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.ultimatepoker.PokerTestCase;
import com.bralanor.ultimatepoker.screens.SigninScreen;

import org.junit.Test;

public class UltimatePokerActivityTest extends PokerTestCase {

    @Test
    public void startShowsTheGameInItsLayoutAndReachesTheSigninScreen() {
        assertEquals(display.activity().findViewById(R.id.gameCore), display.gameView().getParent());
        // The splash screen loads and sends CHECK_FB_LOGIN; the answer for a user who is not
        // logged in, over the channel SET_CALL_BACK handed over, brings the sign-in screen.
        waitForScreen(SigninScreen.class);
        assertFalse(LoggedInUserData.getInstance().isLoggedIn());
    }

    @Test
    public void guestButtonLogsInAsGuest() {
        waitForScreen(SigninScreen.class);
        tap("guestLogin");
        display.frame();
        assertTrue(LoggedInUserData.getInstance().isLoggedIn());
        assertFalse(LoggedInUserData.getInstance().isFBLogin());
    }
}
