/*
 * Hosts the libGDX poker game inside an Android activity. onCreate loads config, app and device
 * details into shared holders, starts the game in the subclass's layout, and then brings up login,
 * payments, push registration, tracking and a connectivity watcher. The game talks back through
 * callbackMessage with a tag and a payload; a few tags are handled on the calling thread, and the
 * rest move to the UI thread through handleOnUiThread. Replies travel through sendToGame, while
 * purchase, invite and push token results go straight to the server through MessageHandler.
 * onDestroy undoes the shared registrations.
 */
package com.bralanor.ultimatepoker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.bralanor.configuration.ConfigConstants;
import com.bralanor.configuration.DataFetcher;
import com.bralanor.multilingualhandler.multilingual.Constants;
import com.bralanor.multilingualhandler.multilingual.ImageCallback;
import com.bralanor.multilingualhandler.multilingual.LoadTextData;
import com.bralanor.platform.androidspecificlibrary.deviceinformation.DeviceInfoConstants;
import com.bralanor.platform.androidspecificlibrary.deviceinformation.DeviceInformationUP;
import com.bralanor.platform.androidspecificlibrary.facebook.FacebookConnection;
import com.bralanor.platform.androidspecificlibrary.payments.PaymentCallback;
import com.bralanor.platform.androidspecificlibrary.payments.PaymentUtils;
import com.bralanor.platform.androidspecificlibrary.payments.PaymentUtilsGP;
import com.bralanor.platform.androidspecificlibrary.pushnotifications.GcmIntentService;
import com.bralanor.platform.androidspecificlibrary.pushnotifications.PushNotificationData;
import com.bralanor.platform.androidspecificlibrary.pushnotifications.RegisterPushNotification;
import com.bralanor.platform.androidspecificlibrary.tracking.NanigansTracking;
import com.bralanor.platform.androidspecificlibrary.utils.AndroidSpecificDataHolder;
import com.bralanor.platform.androidspecificlibrary.utils.AndroidSpecificUtils;
import com.bralanor.platform.androidspecificlibrary.utils.InternetConnectivityReceiver;
import com.bralanor.platform.libgdxlibrary.utils.DataCallback;
import com.bralanor.platform.libgdxlibrary.utils.DeviceData;
import com.bralanor.platform.libgdxlibrary.utils.IGdxCallbacks;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.ultimatepoker.messagehandlinglibrary.MessageHandler;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.FBInvite;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentCompleteRequest;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PushNotificationReq;
import com.bralanor.ultimatepoker.utils.constants.ValuesConstants;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Android host of the game: it fills what the game reads before it starts, puts the game's
 * view into the layout that the subclass supplies, and answers every tag the game sends through
 * {@link IGdxCallbacks}. The game's only way back is the callback it hands over with
 * SET_CALL_BACK; tags arrive on the sender's thread, so Android work goes to the UI thread.
 **/
public abstract class MainGameActivity extends AndroidApplication implements IGdxCallbacks,
        RegisterPushNotification.PushNotificationCallBack, PaymentCallback, InternetConnectivityReceiver.NetworkChange {

    private static final String TAG = "MainGameActivity";
    private static final String SENDER_ID = "ultimatepoker";
    private static final String AF_DEV_KEY = "ultimatepoker";
    private static final int NAN_APP_ID = 1;
    /**
     * Written into LoggedInUserData as the login channel: 0 for a guest login, 1 for a Facebook
     * login.
     */
    private static final int GUEST_LOGIN_CHANNEL = 0;
    private static final int FB_LOGIN_CHANNEL = 1;
    /**
     * Key names in the payments group of local storage; the order id and product id are read from
     * the misc group instead.
     */
    private static final String PAYMENT_TRANSACTION_ID = "transactionID";
    private static final String PAYMENT_TYPE = "paymentType";

    /** The reply channel into the game, handed over with SET_CALL_BACK. */
    private IGdxCallbacks gameCallback;
    /**
     * Renders text into images for SCREENSHOT_TEXT; it is built in onCreate.
     */
    private LoadTextData textMaker;
    /**
     * Registered in onCreate and unregistered in onDestroy; it stays null if onCreate never
     * reached the registration.
     */
    private InternetConnectivityReceiver connectivityReceiver;

    /**
     * onCreate calls this after setSkin and before it uses any of the view getters below.
     */
    protected abstract void setInitialView();

    protected abstract void setSkin();

    /**
     * onCreate adds the game's view into this layout once.
     */
    protected abstract RelativeLayout getGameCore();

    protected abstract LinearLayout getScreenshotView();

    protected abstract View getTopLayer();

    /**
     * getPreloader and getTopLayer may return null, because hideView skips a null view.
     */
    protected abstract View getPreloader();

    protected abstract int getYoutubeFragmentID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else in onCreate and cleared in onDestroy, so the shared holder
        // points at this activity only while it lives.
        AndroidSpecificDataHolder.callerActivity = this;
        setSkin();
        setInitialView();
        // Order matters here: loadConfig fills SOCKET_SERVER and IS_PRODUCTION, and
        // loadDeviceDetails fills the Android and device ids, and the tracking setup below reads
        // all of them.
        loadConfig();
        loadAppInfo();
        loadDeviceDetails();

        UltimatePoker game = UltimatePoker.getInstance();
        // The listener is set before initializeForView starts the game, so the game has a listener
        // as soon as it runs.
        game.setCallbackListener(this);
        // initializeForView returns the game's render view, which is then placed inside the
        // subclass's game layout.
        getGameCore().addView(initializeForView(game, new AndroidApplicationConfiguration()));

        FacebookConnection.getInstance().initializeSDK();
        PaymentUtilsGP.getInstance().initializePayment(this);
        PushNotificationData.setMainActivity(this);
        // PushNotificationData gets the activity and the sender id before initGCMRegistration
        // runs. The register object is stored in AndroidSpecificUtils first, so onResume and
        // IN_GAME_NOTIFICATION can reach it.
        PushNotificationData.setSenderId(SENDER_ID);
        RegisterPushNotification registerPushNotification = new RegisterPushNotification();
        AndroidSpecificUtils.setRegisterPushNotification(registerPushNotification);
        registerPushNotification.initGCMRegistration();
        AppsFlyerTracking.getInstance().initialize(this, AF_DEV_KEY, "USD", DeviceData.getInstance().getAndroidID(),
                AndroidSpecificDataHolder.SKIN_ID, AndroidSpecificDataHolder.SOCKET_SERVER);
        NanigansTracking.getInstance().initialize(this, NAN_APP_ID, DeviceData.getInstance().getDeviceID(), LibraryData.IS_PRODUCTION);
        // getDataString is null when the launching intent carries no data URI, so a plain launch
        // is tracked with null.
        NanigansTracking.getInstance().trackAppLaunch(getIntent().getDataString());

        // The captured text views are taken off the holder again, so it does not grow.
        Constants.DISPLAY_IMAGES = false;
        textMaker = new LoadTextData(this, getScreenshotView(), Constants.POKER_FOLDER, Constants.POKER_GAME);

        // The callback is in place before the receiver is registered; CONNECTIVITY_ACTION is a
        // sticky broadcast, so a delivery may come right after registration.
        AndroidSpecificDataHolder.networkChangeCallback = this;
        connectivityReceiver = new InternetConnectivityReceiver();
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Testing devices read the config that the config app saved; every other device reads the
     * production entry of the shipped config.
     */
    private void loadConfig() {
        Map<String, String> config;
        if (AndroidSpecificUtils.isTestingDevice(this, ConfigConstants.CONFIG_APP_PACKAGE)) {
            config = DataFetcher.getCurrentlySavedConfig(this, ConfigConstants.POKER,
                    DataFetcher.getConfigFileName(ConfigConstants.POKER, ConfigConstants.GOOGLE_PLAY_CONFIG_NAME));
        } else {
            config = DataFetcher.getConfig(ConfigConstants.POKER, ConfigConstants.PRODUCTION);
        }
        // setConfig must run before isProductionServer, which reads from GlobalData two lines
        // down; a key missing from the map gives null to the next setters.
        GlobalData.getInstance().setConfig(config);
        AndroidSpecificDataHolder.SOCKET_SERVER = config.get(ConfigConstants.SOCKET_SERVER);
        LibraryData.IS_PRODUCTION = GlobalData.getInstance().isProductionServer();
        TrackingUtility.setBaseURL(config.get(ConfigConstants.WEB_COLLECTOR));
    }

    private void loadAppInfo() {
        try {
            // A NameNotFoundException leaves the app version unset in both holders, and the rest
            // of the method still runs.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            GlobalData.getInstance().setAppVersion(versionName);
            AndroidSpecificDataHolder.VERSION_ID = versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        GlobalData.getInstance().setInstallPackage(AndroidSpecificUtils.getInstallPackage());
        // Reading the whole package for its signature is slow, so it runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Until this thread finishes, readers of the app signature see whatever GlobalData
                // held before.
                GlobalData.getInstance().setAppSignature(AndroidSpecificUtils.getAppSignature());
            }
        }).start();
    }

    private void loadDeviceDetails() {
        // A key that is absent from the details map hands null to its setter.
        Map<String, String> details = DeviceInformationUP.getDeviceDetails(this);
        DeviceData deviceData = DeviceData.getInstance();
        deviceData.setModel(details.get(DeviceInfoConstants.MODEL));
        deviceData.setOSVersion(details.get(DeviceInfoConstants.VERSION));
        deviceData.setManufacturer(details.get(DeviceInfoConstants.MANUFACTURER));
        deviceData.setNetworkOperator(details.get(DeviceInfoConstants.NETWORK_OPERATOR));
        deviceData.setPlatform(details.get(DeviceInfoConstants.PLATFORM));
        deviceData.setAndroidID(details.get(DeviceInfoConstants.ANDROID_ID_VALUE));
        deviceData.setAndroidIDModified(details.get(DeviceInfoConstants.ANDROID_ID_MODIFIDED));
        deviceData.setDeviceID(details.get(DeviceInfoConstants.DEVICE_ID));
        deviceData.setDeviceIDType(details.get(DeviceInfoConstants.DEVICE_ID_TYPE));
        deviceData.setDeviceID1(details.get(DeviceInfoConstants.DEVICE_ID1));
        deviceData.setDeviceIDType1(details.get(DeviceInfoConstants.DEVICE_ID_TYPE1));
        // The advertising id is a blocking call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The ad id is filled in some time after onCreate returns, so early readers of
                // DeviceData may find it unset.
                DeviceData.getInstance().setAdID(DeviceInformationUP.getAdvertisementID(MainGameActivity.this));
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true only between onResume and onPause, so it tells whether the activity is
        // in the foreground.
        GcmIntentService.isAPPRUNNING = true;
        if (AndroidSpecificUtils.getRegisterPushNotification() != null) {
            AndroidSpecificUtils.getRegisterPushNotification().clearInGameNotification();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GcmIntentService.isAPPRUNNING = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the Facebook handler and the payment handler; nothing here
        // filters by requestCode.
        FacebookConnection.getInstance().onActivityResult(requestCode, resultCode, data);
        PaymentUtilsGP.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Shared singletons are torn down before super.onDestroy, and the FacebookConnection and
        // PaymentUtils instances are cleared as well.
        FacebookConnection.getInstance().onDestroy();
        FacebookConnection.clearInstance();
        PaymentUtilsGP.getInstance().clearService();
        PaymentUtils.clearInstance();
        NanigansTracking.getInstance().destroy();
        // The null check covers an onCreate that stopped before the receiver was registered;
        // unregistering a receiver that was never registered throws.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        AndroidSpecificDataHolder.networkChangeCallback = null;
        AndroidSpecificDataHolder.callerActivity = null;
        super.onDestroy();
    }

    /* The game's tags */

    @Override
    public void callbackMessage(final MessageCallbackTags tag, final Object data) {
        Log.d(TAG, "callbackMessage : " + tag);
        switch (tag) {
            // Stores the game's reply channel; until this tag arrives, sendToGame drops every
            // message.
            case SET_CALL_BACK:
                gameCallback = (IGdxCallbacks) data;
                break;
            case GET_CONNECTION_TYPE:
                // Read at once: the account request that follows sends it.
                DeviceData.getInstance().setConnectionType(DeviceInformationUP.getConnectionType(this));
                break;
            case HAS_NETWORK:
                // Answers at once, on the caller's thread, through sendToGame.
                onNetworkChange();
                break;
            case CHECK_INCOMPLETE_PURCHASE:
                // The check for unfinished purchases runs on a thread of its own, so the caller
                // does not wait on it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PaymentUtilsGP.getInstance().checkAnyIncompletePurchase();
                    }
                }).start();
                break;
            case APPSFLYER_TRACKING:
                // Runs on the caller's thread; the payload is a map whose trackingType entry picks
                // the event.
                trackAppsFlyer((Map<String, Object>) data);
                break;
            default:
                // tag and data are final so this Runnable can capture them; every tag not listed
                // above ends up in handleOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleOnUiThread(tag, data);
                    }
                });
                break;
        }
    }

    private void handleOnUiThread(MessageCallbackTags tag, Object data) {
        switch (tag) {
            // Once the game reports its progress bar loaded, both overlay views are removed.
            case PROGRESS_BAR_LOADED:
                hideView(getPreloader());
                hideView(getTopLayer());
                break;
            case CHECK_FB_LOGIN:
                // Both Facebook login paths share facebookLoginCallback, which answers the game
                // with LOGGED_IN_USER_DATA.
                FacebookConnection.getInstance().checkLogin(facebookLoginCallback);
                break;
            case LOGIN_WITH_FB:
                // Asks for these three permissions; the answer comes through the same callback as
                // CHECK_FB_LOGIN.
                FacebookConnection.getInstance().login(facebookLoginCallback, "public_profile", "email", "user_friends");
                break;
            case LOGIN_AS_GUEST:
                // A guest login only sets the flags and the channel; the names keep whatever the
                // instance holds, which is empty for a fresh one.
                LoggedInUserData.getInstance().setFBLogin(false);
                LoggedInUserData.getInstance().setLoginChannel(GUEST_LOGIN_CHANNEL);
                LoggedInUserData.getInstance().setLoggedIn(true);
                // The payload is null, so the game reads the outcome from LoggedInUserData.
                sendToGame(MessageCallbackTags.LOGGED_IN_USER_DATA, null);
                break;
            case FB_LOGOUT:
                // isFBLogin is read before clearInstance, because the instance made afterwards
                // always reports false.
                boolean wasFBLogin = LoggedInUserData.getInstance().isFBLogin();
                LoggedInUserData.clearInstance();
                if (wasFBLogin) {
                    FacebookConnection.getInstance().logout();
                }
                // The game's own payload is passed back unchanged.
                sendToGame(MessageCallbackTags.LOGGED_IN_USER_DATA, data);
                break;
            case INVITE_FB_FRIENDS:
                // The payload is cast to a List of Long ids for the invite dialog.
                FacebookConnection.getInstance().showInviteFriendsPopup(facebookInviteCallback,
                        appName(), (List<Long>) data);
                break;
            case OPEN_ANDROID_INVITE_CHANNELS:
                // The share text joins the app name with INVITE_URL from the loaded config; the
                // results reach only invitePlatformCallback.
                AndroidSpecificUtils.shareInfo(this, "Invite friends", "Come and play " + appName() + " with me! "
                        + GlobalData.getInstance().getConfigValue(ConfigConstants.INVITE_URL), appName(), null, invitePlatformCallback);
                break;
            case OPEN_SETTINGS:
                // Opens the system wireless settings; the game gets no reply.
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            case START_PAYMENT:
                // The product id is turned into text, so 12 becomes "12", and the price is read
                // from the misc group key productPrice.
                PaymentUtilsGP.getInstance().makePayment(String.valueOf(getProductID()), getOrderID(),
                        LocalStorageUtility.getFloatValue(LocalStorageUtility.MISC_GROUP, "productPrice"));
                break;
            case PAYMENT_COMPLETE:
                PaymentUtilsGP.getInstance().consumePurchase();
                break;
            case SCREENSHOT_TEXT:
                loadScreenshotText((List<Object>) data);
                break;
            case SEND_SUPPORT_MAIL:
                sendSupportMail();
                break;
            case IN_GAME_NOTIFICATION:
                // The payload is an Object array whose first slot is the notification text and
                // whose second slot is a Long.
                Object[] notification = (Object[]) data;
                AndroidSpecificUtils.getRegisterPushNotification().postNotificationFromGame(
                        appName(), (String) notification[0], (Long) notification[1]);
                break;
            // Vibrates for 300 milliseconds.
            case VIBRATION:
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(300);
                break;
            case RATE_US:
                openStorePage();
                break;
            // Tags this host does not handle are ignored.
            default:
                break;
        }
    }

    private void sendToGame(MessageCallbackTags tag, Object data) {
        Log.d(TAG, "sendToGame : " + tag);
        // Messages sent before SET_CALL_BACK are dropped; for example, a network change during
        // startup never reaches the game.
        if (gameCallback != null) {
            gameCallback.callbackMessage(tag, data);
        }
    }

    /** The app's name, from its label. */
    private String appName() {
        // Reads the label resource, so the name follows the device language when the label is
        // translated.
        return getString(getApplicationInfo().labelRes);
    }

    private void hideView(View view) {
        if (view != null) {
            // GONE takes the view out of the layout as well as out of sight.
            view.setVisibility(View.GONE);
        }
    }

    /* Facebook */

    private final FacebookConnection.FacebookLoginCallback facebookLoginCallback = new FacebookConnection.FacebookLoginCallback() {
        @Override
        public void loginUnderProcess() {
            Log.d(TAG, "Facebook login under process");
        }

        @Override
        public void loggedInUserData(JSONObject user) {
            LoggedInUserData userData = LoggedInUserData.getInstance();
            // A null result, or one carrying an error key, counts as a failed login; the toast
            // appears only when there is an error text to show.
            if (user == null || user.has("error")) {
                if (user != null) {
                    Toast.makeText(MainGameActivity.this, user.optString("error"), Toast.LENGTH_LONG).show();
                }
                userData.setFBLogin(false);
                userData.setLoggedIn(false);
            } else {
                // optString gives an empty string for a missing key, so a missing first_name falls
                // back to name; for example, {"name":"X"} sets the first name to X and the last
                // name to empty.
                userData.setFirstName(user.optString("first_name", user.optString("name")));
                userData.setLastName(user.optString("last_name"));
                userData.setEmail(user.optString("email"));
                userData.setLink(user.optString("link"));
                // optLong gives 0 when id is missing or not numeric, and it also parses a numeric
                // string.
                userData.setAppScopedFbUserID(user.optLong("id"));
                List<Long> requestedUsers = new ArrayList<Long>();
                // Only a long[] stored under apprequests is copied; any other value, such as a
                // JSONArray, leaves the list empty.
                if (user.opt("apprequests") instanceof long[]) {
                    for (long requestedUser : (long[]) user.opt("apprequests")) {
                        requestedUsers.add(requestedUser);
                    }
                }
                userData.setRequestedUsers(requestedUsers);
                userData.setLoginChannel(FB_LOGIN_CHANNEL);
                userData.setFBLogin(true);
                userData.setLoggedIn(true);
            }
            // Success and failure both send the same tag with a null payload, and isLoggedIn tells
            // them apart.
            sendToGame(MessageCallbackTags.LOGGED_IN_USER_DATA, null);
        }
    };

    /** The invited ids have no tag back into the game, so they go to the server from here. */
    private final FacebookConnection.FacebookInviteFriendsCallback facebookInviteCallback = new FacebookConnection.FacebookInviteFriendsCallback() {
        @Override
        public void invitedFriendsResponse(long facebookRequestID, int invitedCount) {
            Log.d(TAG, "Invited " + invitedCount + " friends with request " + facebookRequestID);
        }

        @Override
        public void invitedFriendsList(List<Long> invitedFriendIDs) {
            LoggedInUserData userData = LoggedInUserData.getInstance();
            // The player id and the Facebook id are read from LoggedInUserData at the moment the
            // invite completes.
            MessageHandler.getInstance().sendMessage(new FBInvite(-1, userData.getPlayerID(), invitedFriendIDs, userData.getAppScopedFbUserID()));
        }

        @Override
        public void inviteFriendsFailed(String description) {
            Toast.makeText(MainGameActivity.this, description, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Both outcomes are only logged, and nothing is sent to the game or the server.
     */
    private final AndroidSpecificUtils.InvitePlatformCallback invitePlatformCallback = new AndroidSpecificUtils.InvitePlatformCallback() {
        @Override
        public void invitedThroughWhatsapp() {
            Log.d(TAG, "Invited through WhatsApp");
        }

        @Override
        public void invitedThroughAndroidShare() {
            Log.d(TAG, "Invited through Android share");
        }
    };

    /* Push notifications */

    @Override
    public void sendGCMIdToServer(String gcmId) {
        // The token is always kept in DeviceData.
        DeviceData.getInstance().setPushToken(gcmId);
        long playerID = LoggedInUserData.getInstance().getPlayerID();
        // The token goes to the server only once a player id is known; with playerID 0 before
        // login, it is only stored.
        if (playerID > 0) {
            MessageHandler.getInstance().sendMessage(new PushNotificationReq(-1, playerID, gcmId, "na"));
        }
    }

    /* Network */

    @Override
    public void onNetworkChange() {
        // Reads connectivity now and sends it as a Boolean under HAS_NETWORK; this serves both the
        // game's HAS_NETWORK request and the network change callback.
        sendToGame(MessageCallbackTags.HAS_NETWORK, Boolean.valueOf(AndroidSpecificUtils.hasNetwork()));
    }

    /* Payments: the game stores the order in its local storage before START_PAYMENT */

    @Override
    public String getTransactionID() {
        // These key names must match what is written to local storage under the same groups.
        return LocalStorageUtility.getStringValue(LocalStorageUtility.PAYMENTS_GROUP, PAYMENT_TRANSACTION_ID);
    }

    @Override
    public void saveTransactionID(String transactionID) {
        LocalStorageUtility.storeLocally(LocalStorageUtility.PAYMENTS_GROUP, PAYMENT_TRANSACTION_ID, transactionID);
    }

    @Override
    public String getOrderID() {
        return LocalStorageUtility.getStringValue(LocalStorageUtility.MISC_GROUP, "orderID");
    }

    @Override
    public String getPaymentType() {
        return LocalStorageUtility.getStringValue(LocalStorageUtility.PAYMENTS_GROUP, PAYMENT_TYPE);
    }

    @Override
    public void savePaymentType(String paymentType) {
        LocalStorageUtility.storeLocally(LocalStorageUtility.PAYMENTS_GROUP, PAYMENT_TYPE, paymentType);
    }

    @Override
    public int getProductID() {
        return LocalStorageUtility.getIntValue(LocalStorageUtility.MISC_GROUP, "productID");
    }

    /**
     * The purchase result has no tag back into the game: it goes to the server, whose
     * PaymentCompleteResponse the game shows.
     */
    @Override
    public void paymentComplete(int result, int errorCode, String developerPayload, String purchaseData, String purchaseSignature,
                                int productID, String paymentType, String transactionID, String errMsg) {
        Log.d(TAG, "paymentComplete : result = " + result + " : " + errMsg);
        // The player id is read when the purchase completes, so a logout in between sends 0.
        MessageHandler.getInstance().sendMessage(new PaymentCompleteRequest(-1, LoggedInUserData.getInstance().getPlayerID(), result,
                errorCode, developerPayload, purchaseData, purchaseSignature, productID, paymentType, ValuesConstants.SKIN_ID,
                transactionID, errMsg));
    }

    /* Tracking */

    private void trackAppsFlyer(Map<String, Object> data) {
        // Read once before dispatch; it is 0 when no login has stored a server id yet.
        long playerID = LoggedInUserData.getInstance().getPlayerID();
        // trackingType picks the event: 1 revenue, 2 games played, 3 login, 4 returning player;
        // any other value is ignored.
        switch ((Integer) data.get("trackingType")) {
            case 1:
                // The price is turned into text, so a Float 4.99 gives "4.99"; the other values
                // are cast from the map as they are.
                AppsFlyerTracking.getInstance().trackRevenue((Integer) data.get("productId"), String.valueOf(data.get("productPrice")),
                        (Boolean) data.get("purchaseType"), (Integer) data.get("purhchaseSlab"), playerID);
                break;
            case 2:
                AppsFlyerTracking.getInstance().trackGamePlay((Integer) data.get("noOfGamesPlayed"), playerID);
                break;
            case 3:
                AppsFlyerTracking.getInstance().trackLogin((Integer) data.get("loginCount"), GlobalData.getInstance().getSessionID(), playerID);
                break;
            case 4:
                AppsFlyerTracking.getInstance().trackReturningPlayer((Integer) data.get("dayReturnCount"), playerID);
                break;
            default:
                break;
        }
    }

    /* Device actions */

    /**
     * Renders a text as an image with the shipped text styles; the payload is [language, text,
     * size, bold, width, callback], and the callback gets the texture on the render thread.
     */
    private void loadScreenshotText(List<Object> data) {
        // The callback is read first so the image handler below can capture it as a final local.
        final DataCallback callback = (DataCallback) data.get(5);
        JSONObject textData = new JSONObject();
        try {
            // Slots 1 to 4 fill text, size, bold and width, and slot 0 is the language handed to
            // loadSingleText.
            textData.put(Constants.TEXT, data.get(1));
            textData.put(Constants.SIZE, data.get(2));
            textData.put(Constants.BOLD, data.get(3));
            textData.put(Constants.WIDTH, data.get(4));
            textData.put(Constants.STYLE, "common");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        textMaker.loadSingleText("screenshotText", (String) data.get(0), textData, new ImageCallback() {
            @Override
            public void imageLoaded(final byte[] imageData) {
                // When no image comes back, the callback is never called.
                if (imageData == null) {
                    return;
                }
                // Textures need the GL context, so the bytes become a texture on the render
                // thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Pixmap pixmap = new Pixmap(imageData, 0, imageData.length);
                        Texture texture = new Texture(pixmap);
                        // The texture has already taken the pixels, so the pixmap is freed at
                        // once; the texture then belongs to whoever receives the callback.
                        pixmap.dispose();
                        callback.dataCallback(texture);
                    }
                });
            }
        });
    }

    private void sendSupportMail() {
        DeviceData deviceData = DeviceData.getInstance();
        // The two leading newlines leave room for the user's message above the device details.
        String body = "\n\nPlayer ID: " + LoggedInUserData.getInstance().getPlayerID()
                + "\nApp version: " + GlobalData.getInstance().getAppVersion()
                + "\nDevice: " + deviceData.getManufacturer() + " " + deviceData.getModel()
                + "\nAndroid: " + deviceData.getOSVersion()
                + "\nDevice ID: " + deviceData.getDeviceID()
                + "\nConnection: " + deviceData.getConnectionType();
        // ACTION_SENDTO with a bare mailto: URI offers only mail apps and leaves the recipient for
        // the user to fill in.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_SUBJECT, appName() + " support");
        mail.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(mail, "Send mail"));
    }

    private void openStorePage() {
        try {
            // The store app handles market URIs; when none is installed, ActivityNotFoundException
            // sends the user to the store's web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
