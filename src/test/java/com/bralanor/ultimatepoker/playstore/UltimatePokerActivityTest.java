/*
 * Runs the activity through PokerTestCase and follows the login flow from the sign-in screen. It
 * covers reaching that screen on start, guest login, Facebook login as LocalUser, and the forced
 * logout when the server reports a login elsewhere. Login state is read from the LoggedInUserData
 * singleton and from Facebook's current access token. shows searches the stage's actor tree for a
 * visible image with a given drawable, which is how the multiple-login notice is found.
 */
package com.bralanor.ultimatepoker.playstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.PokerTestCase;
import com.bralanor.ultimatepoker.screens.SigninScreen;
import com.bralanor.ultimatepoker.utils.SocketMessageParser;
import com.facebook.AccessToken;
import com.facebook.LocalUser;

import org.junit.Test;

public class UltimatePokerActivityTest extends PokerTestCase {

    @Test
    public void startShowsTheGameInItsLayoutAndReachesTheSigninScreen() {
        // The libGDX view must sit inside the layout's gameCore container, not be the whole
        // content view.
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
        // One frame lets the guest login finish before the state is read.
        display.frame();
        assertTrue(LoggedInUserData.getInstance().isLoggedIn());
        assertFalse(LoggedInUserData.getInstance().isFBLogin());
    }

    @Test
    public void facebookButtonLogsInTheLocalFacebookUser() {
        waitForScreen(SigninScreen.class);
        // The access token is static, so one left over from an earlier test would let the checks
        // below pass without this login.
        assertNull("a Facebook login is left from before", AccessToken.getCurrentAccessToken());
        logInWithFacebook();
        LoggedInUserData user = LoggedInUserData.getInstance();
        assertTrue(user.isFBLogin());
        assertEquals(LocalUser.FIRST_NAME, user.getFirstName());
        // LocalUser.ID is a numeric string, parsed so it can be compared with the stored
        // app-scoped ID.
        assertEquals(Long.parseLong(LocalUser.ID), user.getAppScopedFbUserID());
        assertNotNull(AccessToken.getCurrentAccessToken());
    }


    @Test
    public void multipleLoginLogsOutOfFacebookAndShowsTheSigninScreenWithItsNotice() {
        waitForScreen(SigninScreen.class);
        logInWithFacebook();
        // Kept so that the wait below can tell a newly made sign-in screen from the one already
        // shown.
        final Object loggedInScreen = screen();
        // What the game does when the server reports a login elsewhere: FB_LOGOUT with MultipleLogin.
        SocketMessageParser.getInstance().multipleLogin();
        assertTrue("FB_LOGOUT brought no new sign-in screen",
                display.runUntil(() -> screen() instanceof SigninScreen && screen() != loggedInScreen, TIMEOUT));
        assertFalse(LoggedInUserData.getInstance().isLoggedIn());
        assertFalse(LoggedInUserData.getInstance().isFBLogin());
        assertNull(AccessToken.getCurrentAccessToken());
        // The notice is recognised by the identity of the skin's multipleLogin drawable among the
        // visible images on the stage.
        assertTrue("no multiple-login notice", shows(GameStage.getInstance().getRoot(),
                Assets.getLanguageSkin().getDrawable("multipleLogin")));
    }

    /** Taps the Facebook button, which sends LOGIN_WITH_FB from a 200 ms timer, and waits for the answer. */
    private void logInWithFacebook() {
        tap("facebookLogin");
        waitFor(() -> LoggedInUserData.getInstance().isLoggedIn());
    }

    private static boolean shows(Group group, Drawable drawable) {
        // Depth-first. An Image counts only when it is visible and its drawable is the same
        // object, while a Group is searched regardless of its own visibility.
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Image && ((Image) actor).getDrawable() == drawable && actor.isVisible()
                    || actor instanceof Group && shows((Group) actor, drawable)) {
                return true;
            }
        }
        return false;
    }
}
