/*
 * Covers push notifications end to end. The GCM registration ID must become DeviceData's push
 * token and then a PushNotificationReq. Pushes delivered while the game is in the background and
 * the in-game your-turn notification must be posted. deliverPush plays GCM's part: it registers
 * the manifest's receiver, sends it an ordered broadcast and then runs GcmIntentService on the
 * intent the receiver started. serveImages starts a local HTTP server for notification pictures
 * and points the static IMAGE_LOAD_URL at it, so stopImageServer restores the saved host and stops
 * the server after every test. Tests that move the game to the background bring it back to the
 * foreground at the end.
 */
package com.bralanor.ultimatepoker.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.bralanor.platform.androidspecificlibrary.pushnotifications.GcmIntentService;
import com.bralanor.platform.androidspecificlibrary.pushnotifications.RegisterPushNotification;
import com.bralanor.platform.androidspecificlibrary.utils.AndroidSpecificDataHolder;
import com.bralanor.platform.androidspecificlibrary.utils.AndroidSpecificUtils;
import com.bralanor.platform.libgdxlibrary.utils.DeviceData;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.ultimatepoker.screens.SigninScreen;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AndroidJobTestCase {
    /**
     * The GCM receive action; pushes are built on it so that the manifest's receiver filter
     * matches them.
     */
    private static final String PUSH = "com.google.android.c2dm.intent.RECEIVE";

    /**
     * Read when the test instance is made, before any test changes the static host, so that it can
     * be put back afterwards.
     */
    private final String imageHost = AndroidSpecificDataHolder.IMAGE_LOAD_URL;
    private HttpServer imageServer;

    @Before
    public void signInScreen() {
        waitForScreen(SigninScreen.class);
    }

    @After
    public void stopImageServer() {
        AndroidSpecificDataHolder.IMAGE_LOAD_URL = imageHost;
        if (imageServer != null) {
            imageServer.stop(0);
        }
    }

    @Test
    public void theRegistrationIdBecomesThePushTokenAndReachesTheServerOnceThePlayerIsKnown() throws Exception {
        // Registration goes through GoogleCloudMessaging as the app's own code would, and the
        // returned ID is what the push token must equal.
        final String registrationId = GoogleCloudMessaging.getInstance(display.activity()).register("ultimatepoker");
        waitFor(() -> registrationId.equals(DeviceData.getInstance().getPushToken()));
        // No player ID is set yet, so the token is stored but no request goes to the server.
        assertTrue(sent("PushNotificationReq").isEmpty());

        // A registration that completes after the login also goes to the server itself.
        LoggedInUserData.getInstance().setPlayerID(42);
        // Once the player ID is known, registering again must send the token, as regkey, to the
        // server.
        AndroidSpecificUtils.getRegisterPushNotification().initGCMRegistration();
        String sent = waitForSent("PushNotificationReq");
        assertTrue(sent, sent.contains("regkey=" + registrationId));
    }

    @Test
    public void aPushInTheBackgroundPostsItsNotificationWithItsImage() throws Exception {
        serveImages();
        moveToBackground();
        // The url extra is a file name looked up on the image host; chips.png is the only image
        // the local server has.
        deliverPush(new Intent(PUSH).putExtra("alert", "Your daily chips are waiting").putExtra("url", "chips.png"));

        Notification notification = waitForNotification(GcmIntentService.NOTIFICATION_ID);
        assertEquals("Your daily chips are waiting", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A picture in the extras means the downloaded image was attached. The channel must exist
        // on the manager, and the tap intent must be immutable.
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertNotNull(notificationManager().getNotificationChannel(notification.getChannelId()));
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        bringToForeground();
    }

    @Test
    public void aPushWhoseImageIsMissingStillPostsItsText() throws Exception {
        serveImages();
        moveToBackground();
        deliverPush(new Intent(PUSH).putExtra("alert", "A new table is open").putExtra("url", "missing.png"));

        Notification notification = waitForNotification(GcmIntentService.NOTIFICATION_ID);
        assertEquals("A new table is open", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The server answers 404 for this image, so the picture is left out, but the notification
        // is still posted with its text.
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        bringToForeground();
    }

    @Test
    public void aPushOfAnotherMessageTypePostsNothing() throws Exception {
        moveToBackground();
        deliverPush(new Intent(PUSH).putExtra("alert", "deleted").putExtra("message_type", "deleted_messages"));
        // A message_type other than a normal message must post nothing. The 500 ms run gives the
        // service time to post if it were going to.
        display.runFor(500);
        assertEquals(0, shadowOf(notificationManager()).size());
        bringToForeground();
    }

    @Test
    public void yourTurnWhileInTheBackgroundPostsTheNotification() throws Exception {
        moveToBackground();
        // As SocketMessageParser sends it for the player's turn while the game is paused.
        send(MessageCallbackTags.IN_GAME_NOTIFICATION, new Object[]{"Local it's your turn to play!", Long.valueOf(77)});

        // Waits for the notification with ID 2, the one IN_GAME_NOTIFICATION posts.
        Notification notification = waitForNotification(2);
        assertEquals("Local it's your turn to play!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notificationManager().getNotificationChannel(notification.getChannelId()));
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The Long sent with the message, 77, must come back as the RECIEVERIDNOTIF extra of the
        // intent the notification opens.
        assertEquals(77, tap.getLongExtra(RegisterPushNotification.RECIEVERIDNOTIF, 0));

        // Back in the game, the notification is taken away.
        bringToForeground();
        waitFor(() -> shadowOf(notificationManager()).size() == 0);
    }

    /**
     * GCM delivers the push as an ordered broadcast to the receiver the manifest declares.
     * Robolectric takes the manifest from the packaged resources, where it resolves receivers but
     * does not register them for broadcasts, so the declared receiver is registered here with its
     * declared filter and permission. The receiver starts the intent service; Robolectric records
     * the start, and the service then handles the intent.
     */
    private void deliverPush(Intent push) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The receiver's filter is matched with the package name as category, so the category is
        // added before the query.
        push.addCategory(application.getPackageName());
        List<ResolveInfo> declared = application.getPackageManager().queryBroadcastReceivers(push, PackageManager.GET_RESOLVED_FILTER);
        // Exactly one declared receiver must match, so the test cannot pick the wrong one.
        assertEquals(1, declared.size());
        ActivityInfo receiver = declared.get(0).activityInfo;
        // The receiver is created by reflection from its declared class name, so the test follows
        // whatever the manifest declares.
        application.registerReceiver((BroadcastReceiver) Class.forName(receiver.name).getDeclaredConstructor().newInstance(),
                declared.get(0).filter, receiver.permission, null, Context.RECEIVER_EXPORTED);
        // GCM, the sender, holds the permission the receiver asks for.
        shadowOf(application).grantPermissions(receiver.permission);

        application.sendOrderedBroadcast(push, null);
        // One frame lets the broadcast be delivered before the started services are read.
        display.frame();
        Intent started = shadowOf(application).getNextStartedService();
        // Service starts with no component are skipped until the first one that names a class
        // turns up.
        while (started != null && started.getComponent() == null) {
            started = shadowOf(application).getNextStartedService();
        }
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start, so the service is built with that intent and
        // handleIntent runs it on this thread.
        Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
    }

    /** The image host on localhost: it has the notification image chips.png and nothing else. */
    private void serveImages() throws Exception {
        // The app's own notification icon is served as the picture, so the service downloads real
        // PNG bytes.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/noti_icon.png"));
        // Port 0 lets the system pick a free port, which is read back below to build
        // IMAGE_LOAD_URL.
        imageServer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        imageServer.createContext("/images/notification/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().endsWith("/chips.png");
            // A plain byte stream: the JVM's URL.getContent would turn an image type into an
            // image producer, where Android gives the stream GcmIntentService reads.
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            // A length of -1 sends no body for the 404; for 200 the length is the PNG's size.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            try (OutputStream body = exchange.getResponseBody()) {
                if (found) {
                    body.write(png);
                }
            }
        });
        imageServer.start();
        // The static host now points at this server until stopImageServer puts the saved value
        // back.
        AndroidSpecificDataHolder.IMAGE_LOAD_URL = "localhost:" + imageServer.getAddress().getPort();
    }
}
