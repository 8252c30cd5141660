/*
 * Checks the two invite paths from the sign-in screen. Friends picked in the Facebook request
 * dialog must reach the server in an FBInvite message. The Android share chooser must carry the
 * invite link.
 */
package com.bralanor.ultimatepoker.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.ultimatepoker.screens.SigninScreen;
import com.facebook.share.widget.GameRequestDialog;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class InvitesTest extends AndroidJobTestCase {

    @Before
    public void signInScreen() {
        waitForScreen(SigninScreen.class);
    }

    @Test
    public void theFriendsInvitedOnFacebookGoToTheServer() {
        LoggedInUserData.getInstance().setPlayerID(42);
        // The dialog's picked friends are set before the message, so the ids in the request can
        // only come from the dialog's answer and not from the empty list sent with
        // INVITE_FB_FRIENDS.
        GameRequestDialog.pickFriends("100000000000002", "100000000000003");
        // As the invite popup sends it: an empty list.
        send(MessageCallbackTags.INVITE_FB_FRIENDS, new ArrayList<Long>());
        String sent = waitForSent("FBInvite");
        assertTrue(sent, sent.contains("friends=[100000000000002, 100000000000003]"));
    }

    @Test
    public void theInviteChannelsOpenTheShareChooserWithTheInviteLink() {
        send(MessageCallbackTags.OPEN_ANDROID_INVITE_CHANNELS, null);
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, so the SEND action and the link
        // text are read from that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://localhost:9934/invite"));
    }
}
