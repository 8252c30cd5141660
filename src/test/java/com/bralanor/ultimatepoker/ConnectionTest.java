/*
 * Runs one full disconnect and reconnect through the real screens, against the server that the
 * test starts and stops, with waitFor polling until each expected state appears.
 */
package com.bralanor.ultimatepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.bralanor.ultimatepoker.screens.LobbyScreen;
import com.bralanor.ultimatepoker.screens.components.popups.DisconnectedPopup;
import com.bralanor.ultimatepoker.screens.components.popups.DisconnectedPopup.DisconnectionStates;

import org.junit.Test;

/**
 * The server going away: the heartbeat notices, the disconnected popup shows, and once the server
 * is back the popup's retry connects and logs in again.
 */
public class ConnectionTest extends FlowTestCase {

    /**
     * The request type the server counts: once at the first login and once more after the retry.
     */
    private static final int GET_USER_ID_REQUEST = 2097178;

    @Test
    public void lostConnectionShowsThePopupAndRetryLogsInAgain() throws Exception {
        startFastServer();
        loginAsGuest();
        // Kept to prove that the retry builds a new LobbyScreen instead of returning to this one.
        final Screen lobby = screen();
        final long player = me();

        server.stop();
        // About 10 s of heartbeats without an answer; then it keeps trying to reconnect.
        waitFor(() -> popupShows(DisconnectionStates.RECONNECTING) && shown("cancelBtn"));

        // Cancel stops the attempts and offers "try again".
        tapShown("cancelBtn");
        waitFor(() -> popupShows(DisconnectionStates.TRY_AGAIN) && shown("tryAgainButton"));

        server.start();
        tapShown("tryAgainButton");
        waitFor(() -> screen() instanceof LobbyScreen && screen() != lobby);
        // Exactly two: the first login and the one after "try again".
        assertEquals(2, server.countReceived(GET_USER_ID_REQUEST));
        // The comma after the id stops a prefix match, so for player 12 the text "playerID":123
        // would not pass.
        assertTrue(server.getLastReceived(GET_USER_ID_REQUEST).contains("\"playerID\":" + player + ","));
        assertEquals(player, me());
        assertFalse(shown(DisconnectedPopup.getInstance()));
    }

    /**
     * Both the state and the visibility must hold, so a state set on a hidden popup doesn't end
     * the wait.
     */
    private static boolean popupShows(DisconnectionStates state) {
        return DisconnectedPopup.getInstance().getState() == state && shown(DisconnectedPopup.getInstance());
    }
}
