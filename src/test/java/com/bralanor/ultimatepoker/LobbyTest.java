/*
 * Runs the lobby jobs from sign-in onward. Each test sets the server's timings, signs in as a
 * guest (or through the Facebook button), taps what the player sees, and then checks both the
 * server's counts and payloads and the client's screens and popups. collectBonusWindow is shared
 * by the two bonus tests. lobbyChips reads the account message the client holds, so the chip count
 * on screen can be compared with the server's.
 */
package com.bralanor.ultimatepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.bralanor.ultimatepoker.screens.SigninScreen;
import com.bralanor.ultimatepoker.screens.components.popups.InviteFriendsLoginPopup;
import com.facebook.share.widget.GameRequestDialog;
import com.bralanor.platform.libgdxlibrary.utils.animation.TimeTicker;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetailResponse;
import com.bralanor.ultimatepoker.screens.GamePlayScreen;
import com.bralanor.ultimatepoker.screens.LobbyScreen;
import com.bralanor.ultimatepoker.screens.components.ConfirmationWindow;
import com.bralanor.ultimatepoker.screens.components.LabelTick;
import com.bralanor.ultimatepoker.screens.components.popups.BonusWindow;
import com.bralanor.ultimatepoker.screens.components.popups.ChangeStakesPopup;
import com.bralanor.ultimatepoker.screens.components.popups.SettingsPopup;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import org.junit.Test;

/** The lobby's jobs: the bonus, choosing stakes, free chips and invites, and the back key. */
public class LobbyTest extends LobbyJobTestCase {
    private static final int FB_INVITE = 5242888;

    private long lobbyChips() {
        AccountDetailResponse account = (AccountDetailResponse) GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class);
        // -1 when no account message is held, so it never equals an expected count.
        return account == null ? -1 : account.getChipsStck();
    }

    private void collectBonusWindow() {
        waitShown(BonusWindow.class);
        tap("okayButton");
        waitGone(BonusWindow.class);
        // closing the last bonus window asks for the popup list again
        awaitReceived(POPUP_REQUEST, 1);
        // The server's chips are checked first, then the client's stored account, then the
        // formatted label, 11000 shown as "11,000".
        assertEquals(11000, server.getChips(playerId));
        waitFor(() -> lobbyChips() == 11000);
        waitFor(() -> "11,000".contentEquals(shown(LabelTick.class).getText()));
    }

    @Test
    public void bonusIsClaimedOnEnteringTheLobbyWhenDue() throws Exception {
        // An interval of 0 makes the bonus due at login, so the claim goes out without a tap.
        startFastServer().bonusInterval = 0;
        guestLogin();
        awaitReceived(CLAIM, 1);
        collectBonusWindow();
    }

    @Test
    public void bonusButtonClaimsOnceItsTimerHasRunOut() throws Exception {
        // A 3000 interval starts the countdown, so the first tap must send no claim.
        startFastServer().bonusInterval = 3000;
        guestLogin();
        // while the countdown runs the button does nothing
        tap("Button_bonus");
        // 300 ms leaves time for any wrong claim to reach the server before the count is checked.
        display.runFor(300);
        assertEquals(0, server.countReceived(CLAIM));
        // Waits until the ticker is gone or has stopped, and only then taps again.
        waitFor(() -> shown(TimeTicker.class) == null || !shown(TimeTicker.class).isRunningNow());
        tap("Button_bonus");
        awaitReceived(CLAIM, 1);
        collectBonusWindow();
    }

    @Test
    public void chooseStakesTakesTheChosenStakeToATable() throws Exception {
        startFastServer();
        guestLogin();
        tap("Button_Choose_Stakes");
        awaitReceived(NL_BOOT_REQUEST, 1);
        waitShown(ChangeStakesPopup.class);
        // 1000/5000, 2000/10000, 10000/50000, 50000/250000 with 10000 chips: the last is too dear
        tap("Button_plus");
        tap("Button_plus");
        tap("Button_plus");
        // On the fourth stake the play button is absent and buy is offered instead.
        assertNull("no play at a stake above the chips", shown("Button_play"));
        assertTrue(shown("Button_buy") != null);
        // Back to the third stake with the button. The tap at one third of the track then picks
        // the stake that the message must carry as templateID 2.
        tap("Button_minus");
        // a tap on the slider's second stop
        Actor track = shown("dragerBg");
        tapAt(track, track.getWidth() / 3, track.getHeight() / 2);
        tap("Button_play");
        waitForScreen(GamePlayScreen.class);
        awaitReceived(FIND_ME_A_GAME, 1);
        assertTrue(server.getLastReceived(FIND_ME_A_GAME), server.getLastReceived(FIND_ME_A_GAME).contains("\"templateID\":2"));
        // The server must also have seated the player at a table.
        waitFor(() -> server.getTableId(playerId) > 0);
    }

    @Test
    public void backKeyClosesTheTopPopupElseAsksToLeave() throws Exception {
        startFastServer();
        guestLogin();
        tap("Button_settings");
        waitShown(SettingsPopup.class);
        // Back closes the top popup without asking. Only with nothing open does it show the
        // confirmation, and a second back closes that too.
        display.back();
        waitGone(SettingsPopup.class);
        assertNull(shown(ConfirmationWindow.class));
        display.back();
        waitShown(ConfirmationWindow.class);
        display.back();
        waitGone(ConfirmationWindow.class);
        display.back();
        waitShown(ConfirmationWindow.class);
        tap("noButton");
        waitGone(ConfirmationWindow.class);
        assertTrue(screen() instanceof LobbyScreen);
        assertFalse(display.activity().isFinishing());
        display.back();
        tap("yesButton");
        waitFor(() -> display.activity().isFinishing());
    }

    /** The shown button drawn from the named skin region. */
    private static Actor shownButton(String upDrawable) {
        // Matches buttons by the name of their up drawable, because these buttons are found by
        // their skin.
        return topmost(a -> a instanceof Button && upDrawable.equals(((BaseDrawable) ((Button) a).getStyle().up).getName()));
    }

    @Test
    public void freeChipsAndInviteFriendsHandTheInviteToTheAndroidSide() throws Exception {
        startFastServer();
        // This test signs in through the Facebook button, not as a guest, because the invite
        // button needs it.
        waitForScreen(SigninScreen.class);
        tap("facebookLogin");
        waitForLobby();
        tap("Button_free_chips");
        waitShown(InviteFriendsLoginPopup.class);
        // The other-invite button must start an Android chooser intent and close the popup.
        tapStill(shownButton("invt_other_btn_normal"));
        assertEquals(Intent.ACTION_CHOOSER, awaitStartedActivity().getAction());
        waitGone(InviteFriendsLoginPopup.class);
        tap("Button_invite_friends");
        waitShown(InviteFriendsLoginPopup.class);
        // The friend id picked here must appear in the FB_INVITE message the server receives.
        GameRequestDialog.pickFriends("100000000000002");
        tapStill(shownButton("fbinvitefriendsnew"));
        awaitReceived(FB_INVITE, 1);
        assertTrue(server.getLastReceived(FB_INVITE).contains("100000000000002"));
    }
}
