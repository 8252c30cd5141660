/*
 * Covers buying from the store and using a scratch card. The store is opened from the lobby, from
 * the table header and from the table menu. Each opening is checked by the PAYMENT_SHOP_REQUEST
 * the server receives and by the store popup appearing. buyFirstPackageUnpaid follows a purchase
 * through PAYMENT_INIT_REQUEST and PAYMENT_COMPLETE_REQUEST to the failure popup, and checks that
 * the chips did not change. The scratch-card test switches the static SKIN_ID to 2 and always
 * restores it to 1.
 */
package com.bralanor.ultimatepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.bralanor.ultimatepoker.screens.GamePlayScreen;
import com.bralanor.ultimatepoker.screens.components.popups.InformationPopup;
import com.bralanor.ultimatepoker.screens.components.popups.MenuView;
import com.bralanor.ultimatepoker.screens.components.popups.store.ScratchCardPopup;
import com.bralanor.ultimatepoker.screens.components.popups.store.StoreItem;
import com.bralanor.ultimatepoker.screens.components.popups.store.StorePopup;
import com.bralanor.ultimatepoker.utils.constants.ValuesConstants;

import org.junit.Test;

/** The store from the lobby, the table header and the table menu; a purchase; the scratch card. */
public class StoreTest extends LobbyJobTestCase {

    /** Taps the first package: the order goes to the device's billing, which answers unpaid. */
    private void buyFirstPackageUnpaid(int initRequests) {
        // Read before the purchase, so an unchanged balance afterwards proves the unpaid order
        // gave no chips.
        long chips = server.getChips(playerId);
        tapStill(waitShown(StoreItem.class));
        // initRequests is the total expected once this purchase is done; the init and complete
        // counts must both reach it.
        awaitReceived(PAYMENT_INIT_REQUEST, initRequests);
        awaitReceived(PAYMENT_COMPLETE_REQUEST, initRequests);
        String complete = server.getLastReceived(PAYMENT_COMPLETE_REQUEST);
        // The complete request must not carry status 1 for an order that was not paid.
        assertFalse(complete, complete.contains("\"status\":1"));
        waitShown(InformationPopup.class);
        assertEquals("no chips for an unpaid order", chips, server.getChips(playerId));
    }

    @Test
    public void storeInTheLobbySellsAPackageAndShowsTheFailedPayment() throws Exception {
        startFastServer();
        guestLogin();
        tap("buyText");
        awaitReceived(PAYMENT_SHOP_REQUEST, 1);
        // From the lobby the shop request carries receiverID -100; from the table header it
        // carries -200, as the next test checks.
        assertTrue(server.getLastReceived(PAYMENT_SHOP_REQUEST).contains("\"receiverID\":-100"));
        waitShown(StorePopup.class);
        buyFirstPackageUnpaid(1);
        // its button tries the same package again
        tap("Button_information_popup");
        // The retry sends a second init and complete pair.
        awaitReceived(PAYMENT_INIT_REQUEST, 2);
        awaitReceived(PAYMENT_COMPLETE_REQUEST, 2);
        // The balance is still 10000 chips, which the guest has at the start (the scratch card
        // test reaches 15000 from it), because the retry is unpaid too.
        assertEquals(10000, server.getChips(playerId));
    }

    @Test
    public void storeOpensFromTheTableHeaderAndTheTableMenu() throws Exception {
        startFastServer();
        guestLogin();
        tap("Button_play_now");
        waitForScreen(GamePlayScreen.class);
        waitFor(() -> server.getTableId(playerId) > 0);
        tap("buyText");
        awaitReceived(PAYMENT_SHOP_REQUEST, 1);
        assertTrue(server.getLastReceived(PAYMENT_SHOP_REQUEST).contains("\"receiverID\":-200"));
        waitShown(StorePopup.class);
        // The device's back key closes the store without buying.
        display.back();
        waitGone(StorePopup.class);
        // At the table, Button_back opens the menu, from which menuStore opens the store a second
        // time.
        tap("Button_back");
        waitShown(MenuView.class);
        tap("menuStore");
        awaitReceived(PAYMENT_SHOP_REQUEST, 2);
        waitShown(StorePopup.class);
        // 1 because this is the first purchase made in this test.
        buyFirstPackageUnpaid(1);
    }

    @Test
    public void scratchCardChecksTheCodeThenShowsTheServersAnswer() throws Exception {
        // the store with the scratch card is the one of the other skin
        ValuesConstants.SKIN_ID = 2;
        // SKIN_ID is static, so finally resets it to 1 even if an assert fails, and later tests
        // get the usual skin.
        try {
            startFastServer();
            guestLogin();
            tap("buyText");
            tap("scratchCardLabel");
            waitShown(ScratchCardPopup.class);
            // an empty code is refused on the device
            tap("enterCodeButton");
            // The error image shows on the device; after a short run, no SCRATCH_CODE_REQUEST may
            // have reached the server.
            waitFor(() -> shownImage("failureErrorMsg") != null);
            display.runFor(300);
            assertEquals(0, server.countReceived(SCRATCH_CODE_REQUEST));
            // The code field is tapped first so that the typed text goes into it.
            tapStill(shown(TextField.class));
            type("CARD123456");
            tap("enterCodeButton");
            awaitReceived(SCRATCH_CODE_REQUEST, 1);
            assertTrue(server.getLastReceived(SCRATCH_CODE_REQUEST).contains("CARD123456"));
            // not a code the server knows
            waitShown("tryAgainButton");
            // Now the server knows the code, worth 5000 chips, so trying again succeeds.
            server.addScratchCode("CARD123456", 5000);
            tap("tryAgainButton");
            awaitReceived(SCRATCH_CODE_REQUEST, 2);
            waitFor(() -> shownImage("congratsLabel") != null);
            // 10000 starting chips plus the card's 5000 gives 15000.
            assertEquals(15000, server.getChips(playerId));
            tap("okayButton");
            waitGone(ScratchCardPopup.class);
        } finally {
            ValuesConstants.SKIN_ID = 1;
        }
    }
}
