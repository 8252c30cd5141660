/*
 * Wraps the Facebook Android SDK in a lazily created singleton that handles login, loading the
 * user's data, game requests and friend lists, and reports each outcome through the nested
 * callback interfaces. initializeSDK must run first, because it creates the shared CallbackManager
 * that login and game-request results go through. The host activity must also pass its results to
 * onActivityResult, or none of those results arrive. A login ends in one of two ways: the /me
 * fields plus the user's pending app requests are loaded, or an error object or null goes to the
 * stored login callback, which then receives nothing further.
 */
package com.bralanor.platform.androidspecificlibrary.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.bralanor.platform.androidspecificlibrary.utils.AndroidSpecificDataHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookConnection
{
	private final String CLASSNAME = getClass().getSimpleName();

	/**
	 * Created on the first getInstance call and dropped by clearInstance, so a later getInstance
	 * builds a fresh object that needs initializeSDK again.
	 */
	private static FacebookConnection myInstance = null;

	private CallbackManager callbackManager = null;
	private AccessTokenTracker tokenTracker = null;
	private GameRequestDialog gameRequestDialog = null;

	/**
	 * Receives at most one result: callbackLoginResult clears it after delivering, so later token
	 * changes reach no one until checkLogin or login sets a new callback.
	 */
	private FacebookLoginCallback loginCallback = null;
	private FacebookInviteFriendsCallback inviteFriendsCallback = null;
	private FacebookLoadFriendsListCallback loadFriendsListCallback = null;

	protected FacebookConnection()
	{

	}

	public static FacebookConnection getInstance()
	{
		if(myInstance == null)
		{
			myInstance = new FacebookConnection();
		}

		return myInstance;
	}

	/**
	 * Nulls the listener fields and the singleton reference, so nothing held here is reused after
	 * the next getInstance.
	 */
	public static void clearInstance()
	{
		if(myInstance != null)
		{
			myInstance.callbackManager = null;
			myInstance.tokenTracker = null;
			myInstance.loginCallback = null;
			myInstance.inviteFriendsCallback = null;
			myInstance.loadFriendsListCallback = null;
			myInstance = null;
		}
	}

	/**
	 * Both login and game-request results are registered on the one callbackManager created here,
	 * so onActivityResult can route either kind.
	 */
	public void initializeSDK()
	{
		// SDK initialize
		FacebookSdk.sdkInitialize(AndroidSpecificDataHolder.callerActivity);
		callbackManager = CallbackManager.Factory.create();
		Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : onCreate : SDK Initialize");
		LoginManager.getInstance().registerCallback(callbackManager, loginResult);
		Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : onCreate : registered loginResult");

		gameRequestDialog = new GameRequestDialog(AndroidSpecificDataHolder.callerActivity);
		gameRequestDialog.registerCallback(callbackManager,inviteResult);
	}

	/**
	 * The tracker calls updateAccessToken on every token change, so a login finished through the
	 * SDK dialog reaches loginCallback from here. With no current token, the immediate call
	 * delivers null.
	 */
	public void checkLogin(FacebookLoginCallback callback)
	{
		loginCallback = callback;
		// Track token changes and load the user data for the current token right away.
		tokenTracker = new AccessTokenTracker()
		{
			@Override
			protected void onCurrentAccessTokenChanged( AccessToken oldAccessToken,AccessToken currentAccessToken)
			{
				updateAccessToken(currentAccessToken);
			}
		};
		updateAccessToken(AccessToken.getCurrentAccessToken());
	}

	/**
	 * An existing token is reused without showing the login UI. Otherwise the requested read
	 * permissions go to the SDK, and the outcome returns through loginResult and the token
	 * tracker.
	 */
	public void login(FacebookLoginCallback callback, String... permissionsForFB)
	{
		loginCallback = callback;
		if(AccessToken.getCurrentAccessToken() != null)
		{
			// Already logged in: load the data for the existing token.
			updateAccessToken(AccessToken.getCurrentAccessToken());
			Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : loading already logged in data");
		}
		else
		{
			List<String> permissions;
			// With no varargs given, Java passes an empty array, not null, so this branch runs
			// only when null is passed explicitly. Either way the SDK gets an empty permission
			// list.
			if(permissionsForFB == null) // No extra permissions requested
			{
				permissions = Arrays.asList();
			}
			else
			{
				permissions = Arrays.asList(permissionsForFB);
			}
			LoginManager.getInstance().logInWithReadPermissions(AndroidSpecificDataHolder.callerActivity, permissions);
			Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : logging in");
		}
	}

	public void logout()
	{
		Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : logout");
		LoginManager.getInstance().logOut();
	}

	/**
	 * Requires initializeSDK to have run, since gameRequestDialog is created there. Success, error
	 * or cancel comes back through inviteResult to the callback stored here.
	 */
	public void showInviteFriendsPopup(FacebookInviteFriendsCallback callback, String inviteMessage, List<Long> coolOffFriends)
	{
		inviteFriendsCallback = callback;

		GameRequestContent requestContent = new GameRequestContent.Builder()
				.setMessage(inviteMessage)
				.build();
		gameRequestDialog.registerCallback(callbackManager,inviteResult);
		gameRequestDialog.show(requestContent);
	}

	public void sendDirectRequests(FacebookInviteFriendsCallback callback, String message, List<String> playerIDs)
	{
		inviteFriendsCallback = callback;

		GameRequestContent requestContent = new GameRequestContent.Builder()
				.setMessage(message)
				.setTo(TextUtils.join(",",playerIDs))
				.build();
		gameRequestDialog.registerCallback(callbackManager,inviteResult);
		gameRequestDialog.show(requestContent);
	}

	public void fetchAllFriends(FacebookLoadFriendsListCallback callback)
	{
		fetchAppUserFriends(callback);
	}


	/**
	 * Forwards to the SDK only after initializeSDK, and silently drops results that arrive before
	 * then.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(callbackManager!= null)
		{
			Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : onActivityResult : " + resultCode);
			callbackManager.onActivityResult(requestCode,resultCode,data);
		}
	}

	/**
	 * Stops the token tracker if checkLogin created one, so token changes stop calling
	 * updateAccessToken.
	 */
	public void onDestroy()
	{
		if(tokenTracker != null)
		{
			Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : onDestroy");
			tokenTracker.stopTracking();
		}
	}





    /* Private methods */

	private void updateAccessToken(AccessToken newAccessToken)
	{
		// A non-null token first signals loginUnderProcess and then loads data asynchronously. A
		// null token hands null to the login callback, which is how a logged-out state is
		// reported.
		if(newAccessToken != null)
		{
			Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : updateAccessToken");
			if(loginCallback != null)
			{
				loginCallback.loginUnderProcess();
			}
			loadUserData(newAccessToken);
		}
		else
		{
			Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : newAccessToken = null");

			callbackLoginResult(null);
		}
	}

	/**
	 * Runs two chained asynchronous Graph requests, /me and then me/apprequests, and delivers the
	 * combined user JSON only after the second one completes.
	 */
	private void loadUserData(final AccessToken accessToken)
	{
		Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : loadUserData");
		GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback()
		{
			@Override
			public void onCompleted(final JSONObject user, GraphResponse response)
			{
				if(user != null)
				{
					try
					{
						user.put("link", Profile.getCurrentProfile().getLinkUri().toString());
					}
					catch(JSONException e)
					{
						Log.e(AndroidSpecificDataHolder.TAG, CLASSNAME + " : Profile Link Error = " + e.getMessage());
						e.printStackTrace();
					}
					catch(Exception e)
					{
						// A missing profile or link lands here, so the user data still goes out,
						// just without "link".
						Log.e(AndroidSpecificDataHolder.TAG, CLASSNAME + " : Profile not exist = " + e.getMessage());
					}
					final String graphPath = "me/apprequests";
					GraphRequest.newGraphPathRequest(accessToken, graphPath, new GraphRequest.Callback() {
						@Override
						public void onCompleted(GraphResponse response) {
							try {
								JSONArray requestData = (JSONArray)response.getJSONObject().opt("data");
								long[] requestedUsers = new long[requestData.length()];
								for(int i=0;i<requestData.length();i++) {
									// Keeps the part of each request id before the first
									// underscore, so "123_456" is stored as 123.
									String fbRequestID = requestData.getJSONObject(i).getString("id").split("_")[0];
									requestedUsers[i] = Long.parseLong(fbRequestID);
								}
								user.put("apprequests", requestedUsers);
							} catch(Exception e) {
								Log.e(AndroidSpecificDataHolder.TAG, CLASSNAME + " : me/apprequests parse error = " + e.getMessage());
							}
							// Called even when parsing failed, in which case the user JSON simply
							// lacks "apprequests".
							callbackLoginResult(user);
						}
					}).executeAsync();
				}
				else
				{
					Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : user is null");
					String errorMessage = "User is Null.";
					if(null != response && null != response.getError())
					{
						Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : responseError = " + response.getError().getErrorMessage());
						errorMessage = response.getError().getErrorMessage();
					}

					// A null user is reported as an error object. The SDK's error text is used
					// when present, otherwise "User is Null." is passed in, which sendErrorMessage
					// maps to the generic failure text.
					sendErrorMessage(errorMessage);
				}
			}
		});
		Bundle parameters = new Bundle();
		// Restricts /me to these fields, and they become the keys of the JSON given to
		// loggedInUserData.
		parameters.putString("fields", "id,name,first_name,last_name,email,token_for_business");
		request.setParameters(parameters);
		request.executeAsync();
	}


	/**
	 * Maps raw SDK text to a user-facing message. Null or empty gives "Login Authentication
	 * Failed.", "Unable to resolve host ..." gives the no-Internet text, "Login Cancelled" passes
	 * through unchanged, and any unmatched text also becomes "Login Authentication Failed.".
	 */
	private void sendErrorMessage(String errorMessage)
	{
		if(null == errorMessage || errorMessage.isEmpty())
		{
			errorMessage = "Login Authentication Failed.";
		}
		else if(errorMessage.contains("Unable to resolve host") || errorMessage.contains("ENETUNREACH"))
		{
			errorMessage = "No Internet connection available.";
		}
		else if(errorMessage.contains("user has changed the password"))
		{
			errorMessage = "The User has changed the password.\nPlease login again.";
		}
		else if(!errorMessage.equals("Login Cancelled"))
		{
			errorMessage = "Login Authentication Failed.";
		}

		JSONObject userData = new JSONObject();

		try
		{
			userData.put("error", errorMessage);
		}
		catch(JSONException e)
		{
			Log.e(AndroidSpecificDataHolder.TAG, CLASSNAME + " : Error adding errorMessage = " + e.getMessage());
			e.printStackTrace();
		}

		// Errors reach the login callback as {"error": message}, which tells them apart from user
		// data.
		callbackLoginResult(userData);
	}

    /* Listeners */

	private FacebookCallback<LoginResult> loginResult = new FacebookCallback<LoginResult>()
	{
		// Success only logs. The user data for the new token is loaded when the tracker from
		// checkLogin calls updateAccessToken.
		@Override
		public void onSuccess(LoginResult loginResult)
		{
			Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : loginResult = " + loginResult.getAccessToken());
		}

		@Override
		public void onError(FacebookException error)
		{
			Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : loginResult Error : " + error.getMessage());

			sendErrorMessage(error.getMessage());
		}

		@Override
		public void onCancel()
		{
			Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : Login Cancelled");

			sendErrorMessage("Login Cancelled");
		}
	};

	private FacebookCallback<GameRequestDialog.Result> inviteResult = new FacebookCallback<GameRequestDialog.Result>()
	{
		@Override
		public void onSuccess(GameRequestDialog.Result result)
		{
			Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : inviteResult = " + result.getRequestId());

			String requestID = result.getRequestId();

			// A success with a null or empty request id reports nothing to inviteFriendsCallback.
			if(requestID != null && !requestID.isEmpty())
			{
				List<Long> invitedFriends = new ArrayList<Long>();

				for(String friendID : result.getRequestRecipients())
				{
					Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : Invited Friend ID : " + friendID);

					// Each recipient id must be numeric, or Long.parseLong throws inside this
					// callback.
					invitedFriends.add(Long.valueOf(Long.parseLong(friendID)));
				}

				if(inviteFriendsCallback != null)
				{
					inviteFriendsCallback.invitedFriendsList(invitedFriends);
					// The list is delivered before the summary, and the count equals the number of
					// recipients just parsed.
					inviteFriendsCallback.invitedFriendsResponse(Long.parseLong(requestID), invitedFriends.size());
				}
			}
		}

		@Override
		public void onError(FacebookException error)
		{
			Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : inviteResult Error : " + error.getMessage());

			if(inviteFriendsCallback != null)
			{
				// Errors and cancellations share inviteFriendsFailed and differ only by the
				// description string.
				inviteFriendsCallback.inviteFriendsFailed("Invite Failed");
			}
		}

		@Override
		public void onCancel()
		{
			Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : Invite Cancelled");

			if(inviteFriendsCallback != null)
			{
				inviteFriendsCallback.inviteFriendsFailed("User Cancelled");
			}
		}
	};














    /* Interface Callbacks */

	public interface FacebookLoginCallback
	{
		/**
		 * Called before the asynchronous data load starts, so a loading state can be shown.
		 */
		public void loginUnderProcess();

		/**
		 * Receives the user JSON, an object holding only "error", or null when there is no token.
		 */
		public void loggedInUserData(JSONObject loggedInUserData);
	}

	/**
	 * Callback for friend invite results.
	 */
	public interface FacebookInviteFriendsCallback
	{
		/**
		 * The request id is parsed from the SDK's string id, and invitedCount is the number of
		 * recipients.
		 */
		public void invitedFriendsResponse(long facebookRequestID, int invitedCount);

		public void invitedFriendsList(List<Long> invitedFriendIDs);

		public void inviteFriendsFailed(String description);
	}

	/**
	 * Only onAppUserFriendsLoaded is invoked here, and only when the friends request returns a
	 * non-null array.
	 */
	public interface FacebookLoadFriendsListCallback  {
		public void onAppUserFriendsLoaded(JSONArray friendsJSONArray, GraphResponse graphResponse);
		public void facebookFriendsLoaded();
	}



    /*Function to open facebook dialog */
	GameRequestDialog requestDialog = null;

	/**
	 * Builds a separate dialog, limited to friends who are not app users and using a fixed
	 * message, with its own listener. Only success is reported, and a parse or size failure is
	 * printed instead of passed on.
	 */
	public void openRequestDialog(final FacebookInviteFriendsCallback fbInviteFriendsCallBack)
	{
		requestDialog = new GameRequestDialog(AndroidSpecificDataHolder.callerActivity);
		requestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {
			@Override
			public void onSuccess(GameRequestDialog.Result result) {
				try {
					Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : openRequestDialog : onSuccess : result = " + result.toString());
					fbInviteFriendsCallBack.invitedFriendsResponse(Long.parseLong(result.getRequestId()),result.getRequestRecipients().size());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onError(FacebookException error) {
			}
		});
		GameRequestContent content = new GameRequestContent.Builder()
											.setFilters(GameRequestContent.Filters.APP_NON_USERS)
											.setMessage("Come play this game with me")
											.build();

		requestDialog.show(content);
	}

	/**
	 * Uses the current token at call time. A null array, for example on a request error, produces
	 * no callback at all.
	 */
	private void fetchAppUserFriends(final FacebookLoadFriendsListCallback callback)
	{
		GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONArrayCallback() {
			@Override
			public void onCompleted(JSONArray jsonArray, GraphResponse response) {
				if(null != jsonArray) {
					Log.d(AndroidSpecificDataHolder.TAG, CLASSNAME + " : fetchAppUserFriends : onCompleted : jsonArray = " + jsonArray.toString() + " : response = " + response.toString());
					callback.onAppUserFriendsLoaded(jsonArray, response);
				}
			}
		}).executeAsync();
	}

	/**
	 * Delivers once and clears the callback, so duplicate completions, such as a token change
	 * after a finished load, are ignored.
	 */
	private void callbackLoginResult(JSONObject userData)
	{
		if(loginCallback != null)
		{
			loginCallback.loggedInUserData(userData);
			loginCallback = null;
		}
	}
}
