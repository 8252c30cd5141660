/*
 * Runs the login sequence over the game socket. startLoginFlow closes and reopens the socket. On
 * connect, the class resets the UI, starts the heartbeat, replaces the general SocketMessageParser
 * with its own callback and sends a user ID request. Each server reply triggers the next request:
 * the user ID response sends a handshake, and the handshake response sends an account detail
 * request. Once GlobalData holds both an AccountDetailResponse and a CurrentTableInfo, the render
 * thread marks login complete, resumes general message handling and opens either the saved table
 * or the lobby. The runningLoginFlow flag blocks a second flow until a disconnect, completion,
 * forced update or downtime clears it.
 */
package com.bralanor.ultimatepoker.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.DeviceData;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler.SignalStrengthLogic;
import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.SocketData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.controllers.BaseController;
import com.bralanor.ultimatepoker.controllers.GamePlayScreenController;
import com.bralanor.ultimatepoker.controllers.LobbyScreenController;
import com.bralanor.ultimatepoker.messagehandlinglibrary.MessageHandler;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetail;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.CurrentTableInfo;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.DeviceDetails;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.DownTimePage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.Education;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.FacebookDetails;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GetUserIDRequest;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.HandShake;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.LanguageDetailsList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.LobbyItemList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.MLSupport;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.MessageConstants;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.RummyHSCondList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TutorialDetails;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.UserIDResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.UserPrefResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.VersionUpdateResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.Work;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.screens.components.popups.DisconnectedPopup;
import com.bralanor.ultimatepoker.screens.components.popups.DowntimePopup;
import com.bralanor.ultimatepoker.screens.components.popups.MandatoryUpdatePopup;
import com.bralanor.ultimatepoker.utils.constants.ValuesConstants;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginUtility {

	private final String						CLASSNAME					= this.getClass().getSimpleName();

	/**
	 * Created lazily by getInstance; after clearInstance the next call builds a fresh object with
	 * every flag back at its default.
	 */
	private static LoginUtility				myInstance					= null;
	/**
	 * True from socket connect until the flow completes or is aborted, and while set both
	 * startLoginFlow and onSocketConnect do nothing.
	 */
	private boolean							runningLoginFlow			= false;
	/**
	 * Stays true until the first loginFlowComplete, so it is sent as isNewSession only on the
	 * first login of this instance and keeps the handshake reconnect flag false then.
	 */
	private boolean							firstTimeLogin				= true;
	/**
	 * Recomputed on the render thread when the user ID response arrives, but takeUserToLobby
	 * resets it to false before handing it to the lobby.
	 */
	private boolean							showLanguageScreen			= false;

	protected LoginUtility() {

	}

	public static LoginUtility getInstance() {
		if (myInstance == null) {
			myInstance = new LoginUtility();
		}
		return myInstance;
	}

	/**
	 * Drops the singleton, so the next getInstance starts with runningLoginFlow false and
	 * firstTimeLogin true.
	 */
	public static void clearInstance() {
		myInstance = null;
	}

	/**
	 * Ignored while a flow is running; otherwise it stops the general parser so it never sees
	 * login replies, then reconnects.
	 */
	public void startLoginFlow() {
		if (runningLoginFlow) {
			return;
		}
		UltimatePoker.getInstance().showSplashMessage(5);
		Gdx.app.debug(UltimatePoker.TAG, CLASSNAME + " : startLoginFlow");
		clearOtherMessageHandlers();
		disconnectAndReconnect();
	}

	private void disconnectAndReconnect() {
		Gdx.app.debug(UltimatePoker.TAG, CLASSNAME + " : disconnectAndReconnect");
		// The old socket is closed first so that only the new connection's callbacks drive this
		// flow.
		MessageHandler.getInstance().closeSocket();
		String host = GlobalData.getInstance().getConfigValue(ValuesConstants.SOCKET_SERVER);
		// Short.parseShort throws NumberFormatException for a non-numeric port or one above 32767,
		// e.g. "8080" parses but "40000" throws.
		short port = Short.parseShort(GlobalData.getInstance().getConfigValue(ValuesConstants.SOCKET_PORT));
		MessageHandler.getInstance().initializeSocketData(host, port, new MessageHandler.SocketConnectionCallback() {

			@Override
			public void socketConnected() {
				onSocketConnect();

			}

			@Override
			public void connectionLost() {
				onSocketDisconnect();

			}
		});
	}

	/**
	 * Only the first connect callback of a flow does work, because runningLoginFlow is set here
	 * and checked on entry.
	 */
	private void onSocketConnect() {
		if (runningLoginFlow) {
			return;
		} else {
			Gdx.app.debug(UltimatePoker.TAG, CLASSNAME + " : Socket Connected Successfully");
			// onSocketDisconnect clears this flag and loginFlowComplete sets it, so a connect that
			// follows a drop is tracked as a client reconnection.
			if (!ViewUtils.isNetConnected()) {
				TrackingData trackData = new TrackingData();
				trackData.setSt1("Connectivity");
				trackData.setName("ReconnectionClient");
				TrackingUtility.trackAction(trackData);
			}
			UltimatePoker.getInstance().showSplashMessage(6);
			UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.GET_CONNECTION_TYPE, null);
			DisconnectedPopup.getInstance().dismiss();
			BaseController baseController = GlobalData.getInstance().getCurrController();
			// A game table controller hides its content instead of showing the progress overlay; a
			// missing or other controller gets the overlay.
			if (baseController == null || !(baseController instanceof GamePlayScreenController)) {
				UltimatePoker.getInstance().showBackgroundProgress();
			} else {
				baseController.makeEverythingInvisible();
			}
			MessageHandler.getInstance().startHeartBeat((short) 2, (short) 5);
			// Set before the handler is attached and the request is sent, so a repeated connect or
			// startLoginFlow call cannot start a second sequence.
			runningLoginFlow = true;
			clearOtherMessageHandlers();
			attachMessageHandler();
			ViewUtils.removeAllPopups();
			// Clearing the saved messages stops processingLoginFlowCompletion from finishing on an
			// AccountDetailResponse or CurrentTableInfo left over from an earlier session.
			GlobalData.getInstance().clearAllSocketMessages();
			// First step of the chain: USERIDRESPONSE leads to a handshake, and HANDSHAKERESPONSE
			// leads to the account detail request.
			sendGetUserIDRequest();
		}
	}

	/**
	 * Clearing runningLoginFlow lets the next socket connect run the whole login again. The popup
	 * offers TRY_AGAIN when the game is paused or auto-reconnect is off, and RECONNECTING
	 * otherwise.
	 */
	private void onSocketDisconnect() {
		Gdx.app.debug(UltimatePoker.TAG, CLASSNAME + " : Socket Disconnected");
		ViewUtils.setNetConnected(false);
		runningLoginFlow = false;
		MessageHandler.getInstance().closeSocket();
		UltimatePoker.getInstance().hideBackgroundProgress();
		boolean isPaused = ViewUtils.isGamePaused();
		boolean dontReconnect = !SocketData.isAutoReconnect();
		DisconnectedPopup.DisconnectionStates states = (isPaused || dontReconnect)
				? DisconnectedPopup.DisconnectionStates.TRY_AGAIN
						: DisconnectedPopup.DisconnectionStates.RECONNECTING;
				DisconnectedPopup.getInstance().setState(states);
	}

	/**
	 * While login runs, only onSocketMessage handles replies; loginFlowComplete restarts the
	 * parser.
	 */
	private void clearOtherMessageHandlers() {
		SocketMessageParser.getInstance().stopMessageHandling();
	}

	private void attachMessageHandler() {
		Gdx.app.debug(UltimatePoker.TAG, CLASSNAME + " : attachMessageHandler");
		MessageHandler.getInstance().setMessageReceiverCallback(new MessageHandler.MessageReceiverCallback() {

			@Override
			public void signalStrength(SignalStrengthLogic.SignalStrengthStates currentStrength) {

			}

			@Override
			public void messageReceived(AbstractMessage message) {
				onSocketMessage(message);
			}
		});
	}

	// Dispatches login-flow messages by their server class ID
	private void onSocketMessage(AbstractMessage message) {
		Gdx.app.debug(UltimatePoker.TAG, CLASSNAME + " : onSocketMessage = " + message.toString());
		// Class IDs not listed here are dropped without effect.
		switch (message.getClassID()) {
		case MessageConstants.DISCONNECTPLAYER: {
			SocketMessageParser.getInstance().multipleLogin();
		}
		break;
		case MessageConstants.HANDSHAKERESPONSE: {
			sendAccountDetailRequest();
		}
		break;
		case MessageConstants.ACCOUNTDETAILRESPONSE: {
			AccountDetailResponse adr = (AccountDetailResponse) message;
			SocketMessageParser.getInstance().onAccountDetailResponse(adr);
			// Eligible only when the remaining duration is zero or negative, e.g. 0 makes the
			// player eligible and 30000 does not.
			GlobalData.getInstance().setEligibleForAutoBonus(adr.getTimeduration() <= 0L);
			// Only posts the completion check to the render thread, so the auto-refill below is
			// sent by the controller that is current now.
			processingLoginFlowCompletion();
			// AutoRefill defaults to true the first time only; an existing stored value is left
			// unchanged.
			if (!LocalStorageUtility.hasEntry("miscellaneousGroup", "AutoRefill")) {
				LocalStorageUtility.storeLocally("miscellaneousGroup", "AutoRefill", true);
			}
			GlobalData.getInstance().getCurrController().sendAutoRefill();
			// Returning-day tracking is sent only for a positive count, as tracking type 4.
			if (adr.getDayReturnCount() > 0) {
				HashMap<String, Object> data = new HashMap<>();
				data.put("trackingType", 4);
				data.put("dayReturnCount", adr.getDayReturnCount());
				UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.APPSFLYER_TRACKING, data);
			}
		}
		break;
		case MessageConstants.CURRENTTABLEINFO: {
			// Stored so that processingLoginFlowCompletion can find it; completion still waits for
			// the account detail response.
			GlobalData.getInstance().saveSocketMessage(message);
			processingLoginFlowCompletion();
		}
		break;
		case MessageConstants.VERSIONUPDATERESPONSE: {
			VersionUpdateResponse versionUpdateResponse = (VersionUpdateResponse) message;
			// A response with isUpdateStatus false is ignored and the flow continues; otherwise
			// the popup is shown and the flow stops.
			if (versionUpdateResponse.isUpdateStatus()) {
				upgradePopup(versionUpdateResponse);
				runningLoginFlow = false;
			}
		}
		break;
		case MessageConstants.USERPREFRESPONSE: {
			SocketMessageParser.getInstance().onUserPrefResponse((UserPrefResponse) message);
		}
		break;
		case MessageConstants.USERIDRESPONSE: {
			UserIDResponse userIDResponse = (UserIDResponse) message;
			LoggedInUserData userData = LoggedInUserData.getInstance();
			userData.setPlayerID(userIDResponse.getPlayerID());
			userData.setFirstName(userIDResponse.getName());
			GlobalData.getInstance().setBonusList(userIDResponse.getBonusInfo());
			// The player ID is also recorded as local storage's current player, so later local
			// reads and writes use this account.
			LocalStorageUtility.setCurrentPlayerID(userData.getPlayerID());
			// Posted so the language check and asset loading run on the render thread.
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					showLanguageScreen = !LocalStorageUtility.hasSelectedLanguage();
					String userLanguage = LocalStorageUtility.getCurrentLanguage();
					Assets.loadNewLanguage(userLanguage);
				}
			});
			MessageHandler.getInstance().stopHeartBeat();
			// The heartbeat is stopped and restarted with the same arguments it got on connect.
			MessageHandler.getInstance().startHeartBeat((short) 2, (short) 5);
			sendHandShakeRequest();
			// Install-day tracking carries the login count as tracking type 3.
			if (userIDResponse.isIsInstallDay()) {
				HashMap<String, Object> data = new HashMap<>();
				data.put("trackingType", 3);
				data.put("loginCount", userIDResponse.getLoginCnt());
				UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.APPSFLYER_TRACKING, data);
			}
		}
		break;
		case MessageConstants.TUTORIALDETAILS: {
			SocketMessageParser.getInstance().onTutorialDetails((TutorialDetails) message);
		}
		break;
		case MessageConstants.LOBBYITEMLIST: {
			SocketMessageParser.getInstance().onLobbyList((LobbyItemList) message);
		}
		break;
		case MessageConstants.ABFEATURES: {
			SocketMessageParser.getInstance().onABFeatures(message);
		}
		break;
		case MessageConstants.DOWNTIMEPAGE: {
			DownTimePage downTimePage = (DownTimePage) message;
			downtimePopup(downTimePage.getStartTime(), downTimePage.getDuration());
			// The flow stops here, but unlike the update case the socket is not closed.
			runningLoginFlow = false;
		}
		break;
		case MessageConstants.RUMMYHSCONDLIST: {
			SocketMessageParser.getInstance().onBootDefaultContition((RummyHSCondList) message);
		}
		break;
		case MessageConstants.MLSUPPORT: {
			SocketMessageParser.getInstance().onMLSupport((MLSupport) message);
		}
		break;
		case MessageConstants.LANGUAGEDETAILSLIST: {
			SocketMessageParser.getInstance().onLanguagesDetailsList((LanguageDetailsList) message);
		}
		break;
		}

	}

	/**
	 * Hides the progress overlay and shows the popup on the third popups layer with the same show
	 * arguments as a non-closable update popup.
	 */
	private void downtimePopup(long starttime, long durationtime) {
		UltimatePoker.getInstance().hideBackgroundProgress();
		DowntimePopup downtimePopup = new DowntimePopup(starttime, durationtime);
		GameStage.getPopupsLayer3().addActor(downtimePopup);
		downtimePopup.show(false, false);

	}

	private void upgradePopup(VersionUpdateResponse versionUpdateResponse) {
		UltimatePoker.getInstance().hideBackgroundProgress();
		// The socket is closed only when the URL differs from "na"; with "na" the connection stays
		// open.
		if (!versionUpdateResponse.getUrl().equals("na")) {
			MessageHandler.getInstance().closeSocket();
		}
		MandatoryUpdatePopup mandatoryUpdatePopup = new MandatoryUpdatePopup(versionUpdateResponse.getHeader(), versionUpdateResponse.getContent1(),
				versionUpdateResponse.getContent2(), versionUpdateResponse.getUrl(), versionUpdateResponse.getLabel(), versionUpdateResponse.isCloseEnabled());
		GameStage.getPopupsLayer3().addActor(mandatoryUpdatePopup);
		// Only a closable update popup gets show(true, true).
		if (versionUpdateResponse.isCloseEnabled()) {
			mandatoryUpdatePopup.show(true, true);
		} else {
			mandatoryUpdatePopup.show(false, false);
		}
	}

	private void sendGetUserIDRequest() {
		LoggedInUserData userData = LoggedInUserData.getInstance();
		DeviceData deviceData = DeviceData.getInstance();
		Gdx.app.debug(LibraryData.TAG, CLASSNAME + " : sendGetUserIDRequest : userData = " + userData.toString());
		Gdx.app.debug(LibraryData.TAG, CLASSNAME + " : sendGetUserIDRequest : deviceData = " + deviceData.toString());

		long playerID = userData.getPlayerID();
		String email = userData.getEmail();
		String fName;
		// An empty first name is replaced by a random guest name; getFirstName must not return
		// null, or this line throws.
		if (userData.getFirstName().length() > 0 && !userData.getFirstName().equalsIgnoreCase("")) {
			fName = userData.getFirstName();
		} else {
			fName = getTempName();
		}
		long fbUID = userData.getAppScopedFbUserID();
		String pushToken = deviceData.getPushToken();
		int loginChannel = userData.getLoginChannel();
		String deviceID = deviceData.getDeviceID();
		int skinID = ValuesConstants.SKIN_ID;
		String sessionId = GlobalData.getInstance().getSessionID();
		int acqGame = 3;
		String cityName = deviceData.getCityName();
		List<Long> requestedUsers = userData.getRequestedUsers();
		String versionName = "na";
		// The app version is sent only for skin 1; every other skin sends "na".
		if (skinID == 1) {
			versionName = "" + GlobalData.getInstance().getAppVersion();
		}

		GetUserIDRequest userIDRequest = new GetUserIDRequest(-1L, playerID, email, fName, fbUID, pushToken, "na", loginChannel, deviceID, acqGame, skinID, sessionId,
				versionName, cityName, requestedUsers);

		MessageHandler.getInstance().sendMessage(userIDRequest);
	}

	/**
	 * Math.random gives a value in [0, 1), so the suffix runs from 0 to 100 inclusive, e.g. 0.537
	 * becomes 53.7, rounds to 54 and gives "Guest_54"; two guests can get the same name.
	 */
	private String getTempName() {
		long randomNum = Math.round(Math.random() * 100);
		return "Guest_" + randomNum;
	}

	private void sendHandShakeRequest() {
		LoggedInUserData user = LoggedInUserData.getInstance();
		long receiverID = 0L;
		long playerID = user.getPlayerID();
		int serviceID = 1;
		long fbUid = user.getAppScopedFbUserID();
		// True only when no drop has been recorded since the last completed login and this is not
		// the first login.
		boolean z = ViewUtils.isNetConnected() && !firstTimeLogin;
		String sessionId = GlobalData.getInstance().getSessionID();
		String deviceID = DeviceData.getInstance().getDeviceID();
		HandShake hs = new HandShake(receiverID, playerID, serviceID, fbUid, z, 3, sessionId, deviceID);
		MessageHandler.getInstance().sendMessage(hs);
	}

	private void sendAccountDetailRequest() {
		LoggedInUserData user = LoggedInUserData.getInstance();
		long receiverID = 0L;
		long playerID = user.getPlayerID();
		long fbUid = user.getAppScopedFbUserID();
		String name = user.getFirstName();
		String email = user.getEmail();
		String link = user.getLink();
		String locale = user.getLocale();
		String gender = user.getGender();
		double timeZone = user.getTimezone();
		// A NaN timezone is sent as 0.
		if (Double.isNaN(timeZone)) {
			timeZone = 0;
		}

		String fName = user.getFirstName();
		String lName = user.getLastName();

		// Facebook details are sent with empty education and work lists.
		List<Education> education = new ArrayList<Education>();
		List<Work> work = new ArrayList<Work>();
		FacebookDetails fbDetails = new FacebookDetails(receiverID, playerID, fbUid, link, gender, fName, lName, education, work);
		DeviceData deviceDetails = DeviceData.getInstance();
		int loginChannel = user.getLoginChannel();
		String manufacturer = deviceDetails.getManufacturer();
		String deviceModel = deviceDetails.getModel();
		String platForm = deviceDetails.getPlatform();
		String version = deviceDetails.getOSVersion();
		String regKey = deviceDetails.getPushToken();

		String deviceId = deviceDetails.getDeviceID();
		// Integer.parseInt throws NumberFormatException if the device ID type is not a decimal
		// integer string.
		int deviceIDType = Integer.parseInt(deviceDetails.getDeviceIDType());
		// Built from the current backbuffer size, e.g. "1920x1080".
		String resolution = Gdx.graphics.getWidth() + "x" + Gdx.graphics.getHeight();
		String connectionType = deviceDetails.getConnectionType();
		String operatorName = deviceDetails.getNetworkOperator();
		double latitude = deviceDetails.getLatitude();
		double longitude = deviceDetails.getLongitude();

		String cityName = deviceDetails.getCityName();
		int acqGame = 3;
		// Reconnects later in the same run report false, because loginFlowComplete clears
		// firstTimeLogin.
		boolean isNewSession = firstTimeLogin;
		String appVersion = GlobalData.getInstance().getAppVersion();
		String installPackage = GlobalData.getInstance().getInstallPackage();
		DeviceDetails devDetails = new DeviceDetails(receiverID, playerID, manufacturer, deviceModel, platForm, version, resolution, connectionType, operatorName,
				regKey, deviceId, latitude, longitude, deviceIDType);
		String sessionId = GlobalData.getInstance().getSessionID();
		AccountDetail accountDetailReq = new AccountDetail(receiverID, playerID, sessionId, acqGame, ValuesConstants.SKIN_ID, name, email, timeZone, locale,
				loginChannel, appVersion, isNewSession, installPackage, cityName, devDetails, fbDetails);

		MessageHandler.getInstance().sendMessage(accountDetailReq);
	}

	/**
	 * Called after each of the two required responses. Both saved messages are read at call time,
	 * so the call that runs while one is still missing returns without effect, and the later one
	 * completes the flow.
	 */
	private void processingLoginFlowCompletion() {
		final AccountDetailResponse accountDetailResponse = (AccountDetailResponse) GlobalData.getInstance().getSocketMessage(
				AccountDetailResponse.class);
		final CurrentTableInfo tableInfo = (CurrentTableInfo) GlobalData.getInstance().getSocketMessage(CurrentTableInfo.class);

		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				if (accountDetailResponse == null || tableInfo == null) {
					return;
				} else {
					loginFlowComplete();
					// A positive table ID rejoins that table; 0 or a negative value opens the
					// lobby, e.g. 0 leads to takeUserToLobby. The long ID is narrowed to int.
					if (tableInfo.getTableId() > 0) {
						gotoGameTable((int) tableInfo.getTableId());
					} else {
						takeUserToLobby();
					}
				}
			}
		});
	}

	private void gotoGameTable(int tableID) {
		ObjectMap<String, Object> data = new ObjectMap<>();
		// The table ID reaches the game controller under the "sendGameSetup" key.
		data.put("sendGameSetup", tableID);
		new GamePlayScreenController(data).setMyScreen();
	}

	private void takeUserToLobby() {
		ObjectMap<String, Object> data = new ObjectMap<>();
		showLanguageScreen = false;
		data.put("showLanguageScreen", showLanguageScreen);
		new LobbyScreenController(data).setMyScreen();
	}

	/**
	 * Marks the network connected, clears both flow flags, hands message handling back to
	 * SocketMessageParser and asks the platform to check for incomplete purchases.
	 */
	private void loginFlowComplete() {
		ViewUtils.setNetConnected(true);
		firstTimeLogin = false;
		runningLoginFlow = false;
		SocketMessageParser.getInstance().startMessageHandling();
		UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.CHECK_INCOMPLETE_PURCHASE, null);
	}

}
