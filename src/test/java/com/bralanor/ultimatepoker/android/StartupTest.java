/*
 * Checks what app start-up does before and while the sign-in screen comes up. It covers Facebook
 * SDK initialisation, the binding to the billing service, reading the advertising ID into
 * DeviceData, and crash reporting being left off at the API level the tests run at. Most checks
 * read the log or Robolectric's record of bound services instead of driving the UI.
 */
package com.bralanor.ultimatepoker.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ServiceConnection;

import com.bralanor.platform.libgdxlibrary.utils.DeviceData;
import com.bralanor.ultimatepoker.playstore.MyApplicationPoker;
import com.bralanor.ultimatepoker.screens.SigninScreen;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.List;
import java.util.concurrent.Executors;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartupTest extends AndroidJobTestCase {

    @Test
    public void facebookIsInitialized() {
        assertTrue(logged("FacebookConnection : onCreate : SDK Initialize"));
        assertTrue(logged("local stand-in initialized for " + display.activity().getPackageName()));
    }

    @Test
    public void paymentsAreBoundToTheBillingService() {
        List<ServiceConnection> bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections();
        // Exactly one service connection is bound at start-up; the log line then shows that the
        // billing connection finished initialising.
        assertEquals(1, bound.size());
        waitFor(() -> logged("PaymentUtilsGP : ServiceConnection Initialized"));
    }

    @Test
    public void theAdvertisingIdIsReadOffTheMainThreadIntoTheDeviceData() throws Exception {
        // The stand-in, as the real call, refuses the main thread.
        final String advertisingId = Executors.newSingleThreadExecutor()
                .submit(() -> AdvertisingIdClient.getAdvertisingIdInfo(display.activity()).getId()).get();
        waitFor(() -> advertisingId.equals(DeviceData.getInstance().getAdID()));
    }

    @Test
    public void crashReportingStartsOnlyBelowApi26() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplicationPoker);
        // Had ACRA started, its ErrorReporter would be the default uncaught-exception handler;
        // here it must not be.
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter);
        try {
            // The test counts on getErrorReporter throwing IllegalStateException when ACRA was
            // never initialised, so reaching the next line means that it was.
            ACRA.getErrorReporter();
            throw new AssertionError("ACRA was initialised on API 35");
        } catch (IllegalStateException expected) {
            // Not initialised.
        }
        // The game must still reach the sign-in screen with crash reporting off.
        waitForScreen(SigninScreen.class);
    }
}
