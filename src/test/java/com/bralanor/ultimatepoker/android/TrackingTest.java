/*
 * Checks the two tracking channels. The first is plain HTTP requests to the web collector named in
 * the production poker config. The second is AppsFlyer events, which the library records in a list
 * the tests read. WebCollector is a JUnit rule, so its socket opens before each test starts the
 * program and closes after it. The AppsFlyer tests note the list's size first and look only at
 * what was added after it, since events from start-up stay in the same list.
 */
package com.bralanor.ultimatepoker.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.bralanor.configuration.ConfigConstants;
import com.bralanor.configuration.DataFetcher;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentCompleteResponse;
import com.bralanor.ultimatepoker.screens.SigninScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

public class TrackingTest extends AndroidJobTestCase {

    /** The config's web collector on localhost, listening before the program starts. */
    @Rule
    public final WebCollector webCollector = new WebCollector();

    @Test
    public void trackingRequestsGoToTheConfiguredWebCollector() {
        // The sign-in screen tracks that it was reached.
        waitForScreen(SigninScreen.class);
        // Matches on the request line, which carries the tracked name in its n query parameter.
        waitFor(() -> webCollector.received("n=ReachedSignIn"));
    }

    @Test
    public void aPurchaseIsTrackedWithAppsFlyer() {
        waitForScreen(SigninScreen.class);
        // The recorded list grows across the whole run, so only entries after this index belong to
        // this test.
        int before = AppsFlyerLib.getInstance().getRecorded().size();
        // The server's verdict on a first purchase of slab 2 makes the controller send
        // APPSFLYER_TRACKING with the purchase.
        controller().paymentCompleteResponse(new PaymentCompleteResponse(-1, 0, "request-1", 1, 5000, 0, 0, "", 1, 1, true, 2));
        // The single response must add three events, in this order: first purchase of slab 2,
        // af_purchase, then the slab-2 purchase.
        waitFor(() -> AppsFlyerLib.getInstance().getRecorded().size() >= before + 3);
        List<String> tracked = AppsFlyerLib.getInstance().getRecorded().subList(before, before + 3);
        assertTrue(tracked.toString(), tracked.get(0).startsWith("trackEvent ut_first_purchase_slab_2 "));
        assertTrue(tracked.toString(), tracked.get(1).startsWith("trackEvent af_purchase "));
        assertTrue(tracked.toString(), tracked.get(2).startsWith("trackEvent ut_purchase_slab_2 "));
    }

    @Test
    public void aLoginIsTrackedOncePerSession() {
        waitForScreen(SigninScreen.class);
        int before = AppsFlyerLib.getInstance().getRecorded().size();
        HashMap<String, Object> login = new HashMap<String, Object>();
        // trackingType 3 with loginCount 1 is sent twice, so the second send in the same session
        // must add nothing.
        login.put("trackingType", 3);
        login.put("loginCount", 1);
        send(MessageCallbackTags.APPSFLYER_TRACKING, login);
        send(MessageCallbackTags.APPSFLYER_TRACKING, login);
        // The sends run synchronously, so the tail of the list now holds exactly what both of them
        // added: af_login and ut_first_login from the first send, none from the second.
        List<String> tracked = AppsFlyerLib.getInstance().getRecorded().subList(before, AppsFlyerLib.getInstance().getRecorded().size());
        assertEquals(tracked.toString(), 2, tracked.size());
        assertTrue(tracked.get(0).startsWith("trackEvent af_login "));
        assertTrue(tracked.get(1).startsWith("trackEvent ut_first_login "));
    }

    /**
     * A web collector at the config's webCollectorURL, recording each request line. It takes the
     * request target as sent ("//a?..." after the config's trailing slash), which the JDK's
     * HttpServer would refuse.
     */
    public static class WebCollector extends ExternalResource {
        /**
         * Written by the collector thread and read by received on the test thread, hence a
         * synchronized list whose iteration takes its lock.
         */
        private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        private ServerSocket server;

        @Override
        protected void before() throws Exception {
            // Host and port come from the configured collector URL, so the app's requests reach
            // this socket without any change to the config.
            URI url = URI.create(DataFetcher.getConfig(ConfigConstants.POKER, ConfigConstants.PRODUCTION).get(ConfigConstants.WEB_COLLECTOR));
            server = new ServerSocket(url.getPort(), 50, InetAddress.getByName(url.getHost()));
            Thread collector = new Thread(() -> {
                while (!server.isClosed()) {
                    // One request per connection: only the first line is read, then a 200 with
                    // Connection: close ends it, so the client never waits for more.
                    try (Socket client = server.accept()) {
                        requests.add(new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine());
                        client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                    } catch (IOException e) {
                        // Closed.
                    }
                }
            }, "web-collector");
            // A daemon thread, so a collector still blocked in accept cannot keep the JVM alive.
            collector.setDaemon(true);
            collector.start();
        }

        @Override
        protected void after() {
            try {
                server.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        boolean received(String text) {
            // Iterating a synchronized list needs its lock held, or a request added meanwhile
            // could throw ConcurrentModificationException.
            synchronized (requests) {
                for (String request : requests) {
                    // readLine gives null for a connection closed before sending a line, so such
                    // entries are skipped.
                    if (request != null && request.contains(text)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
