/*
 * Runs the in-app purchase recovery path against LocalBillingService. CHECK_INCOMPLETE_PURCHASE
 * reads the owned purchases and sends each one with a numeric product ID to the server as a
 * PaymentCompleteRequest. The purchase is consumed once the server's PaymentCompleteResponse has
 * come back. Owned purchases are static state on LocalBillingService, so they are cleared before
 * and after each test to keep tests from seeing each other's purchases.
 */
package com.bralanor.ultimatepoker.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.LocalBillingService;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentCompleteResponse;
import com.bralanor.ultimatepoker.screens.SigninScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PaymentsTest extends AndroidJobTestCase {

    @Before
    public void nothingOwned() {
        LocalBillingService.clearOwnedPurchases();
        waitForScreen(SigninScreen.class);
    }

    @After
    public void clearOwned() {
        LocalBillingService.clearOwnedPurchases();
    }

    @Test
    public void checkIncompletePurchaseWithNothingOwnedCompletesNothing() {
        send(MessageCallbackTags.CHECK_INCOMPLETE_PURCHASE, null);
        waitFor(() -> logged("No Incomplete Products available"));
        // The log line alone does not prove that nothing went out, so the captured requests are
        // checked to be empty too.
        assertTrue(sent("PaymentCompleteRequest").isEmpty());
    }

    @Test
    public void anOwnedPurchaseIsSentToTheServerAndConsumedAfterPaymentComplete() {
        String purchase = "{\"orderId\":\"gp-1\",\"productId\":\"7\",\"purchaseToken\":\"token-1\",\"developerPayload\":\"order-1\"}";
        LocalBillingService.addOwnedPurchase("7", purchase, "signature-1");
        send(MessageCallbackTags.CHECK_INCOMPLETE_PURCHASE, null);
        String sent = waitForSent("PaymentCompleteRequest");
        // The request carries the whole purchase JSON as payload and its developerPayload,
        // order-1, as orderId, with the product ID 7 from the owned entry.
        assertTrue(sent, sent.contains("status=1,errorCode=0,orderId=order-1,payload=" + purchase + ",signature=signature-1,productId=7"));

        // The server's verdict makes the controller send PAYMENT_COMPLETE, which consumes it.
        controller().paymentCompleteResponse(new PaymentCompleteResponse(-1, 0, "request-1", 1, 5000, 0, 0, "", 1, 1, false, 1));
        waitFor(() -> logged("consumed token-1"));
        // API version 3 with type inapp asks the billing service for what is still owned. An empty
        // item list shows that the token was really consumed, not only logged.
        assertEquals(0, new LocalBillingService().getPurchases(3, display.activity().getPackageName(), "inapp", null)
                .getStringArrayList("INAPP_PURCHASE_ITEM_LIST").size());
    }

    @Test
    public void anOwnedPurchaseWithANonNumericProductIdIsNotSent() {
        LocalBillingService.addOwnedPurchase("gold", "{\"productId\":\"gold\",\"purchaseToken\":\"token-2\"}", "signature-2");
        send(MessageCallbackTags.CHECK_INCOMPLETE_PURCHASE, null);
        // A product ID that is not a number makes the check throw; that is logged and no request
        // is sent.
        waitFor(() -> logged("checkAnyIncompletePurchase : Exception"));
        assertTrue(sent("PaymentCompleteRequest").isEmpty());
    }
}
