package com.bralanor.ultimatepoker;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.DeviceData;
import com.bralanor.platform.libgdxlibrary.utils.IGdxCallbacks;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.platform.libgdxlibrary.utils.LoadImageFromURL;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.SocketData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BackgroundProcessing;
import com.bralanor.sessions.SessionID;
import com.bralanor.ultimatepoker.controllers.SigninScreenController;
import com.bralanor.ultimatepoker.controllers.SplashScreenController;
import com.bralanor.ultimatepoker.messagehandlinglibrary.MessageHandler;
import com.bralanor.ultimatepoker.screens.BaseScreen;
import com.bralanor.ultimatepoker.screens.SigninScreen;
import com.bralanor.ultimatepoker.screens.SplashScreen;
import com.bralanor.ultimatepoker.screens.components.popups.DisconnectedPopup;
import com.bralanor.ultimatepoker.screens.components.popups.store.StorePopup;
import com.bralanor.ultimatepoker.utils.GamePlayUtils;
import com.bralanor.ultimatepoker.utils.LoginUtility;
import com.bralanor.ultimatepoker.utils.SocketMessageParser;
import com.bralanor.ultimatepoker.utils.constants.PathConstants;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

/**
 * Single Game instance for the app; getInstance() returns it and dispose() clears it, so the next
 * getInstance() builds a new one.
 */
public class UltimatePoker extends Game
{
	private static UltimatePoker myInstance = null; 	// make main class singleton
	public static final String TAG = UltimatePoker.class.getSimpleName();	// for use while debugging
	
    private IGdxCallbacks gdxCallForward = null;
	
    /*
     * This is the initial callback which is send from external java class to us
     * 
     */
    private IGdxCallbacks gdxCallReceive = new IGdxCallbacks()
    {
		@Override
		public void callbackMessage(final MessageCallbackTags tag, final Object data)
		{
			// Messages from the native side can arrive on any thread, so handling is posted to the
			// render thread; screens and popups are only touched there.
			Gdx.app.postRunnable(new Runnable()
			{	
				@Override
				public void run()
				{
					processCallbackMessage(tag, data);
				}
			});
		}
	};   
    
    protected UltimatePoker() 
    {
    	
    }
    
    /*
     * create a single instance of this class - singleton implementation
     */
    public static UltimatePoker getInstance()
    {
    	// Not synchronized, so the first call is expected from a single thread.
    	if(myInstance == null) 
    	{
    		myInstance = new UltimatePoker();
    	}
    	return myInstance;
    }
    
    /*
	 * whenever you want to completely clear the game and release all data.
	 */
	private static void clearInstance()
	{
		myInstance = null;
	}
	
	@Override
	public void create()
	{
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		
		/*
		 * we want a call from android native side.
		 */
		sendGdxMessage(MessageCallbackTags.SET_CALL_BACK, gdxCallReceive);
		
		/*
		 * set all the required paths for the library
		 */
		setLibraryData();
		
		/*
		 * set all the data required to set the global package
		 */
		setGlobalData();
		
		// The language callback is registered before Assets.initManagers(), as its own comment on
		// addLanguageChangeCallback requires.
		addLanguageChangeCallback();
		
		/*
		 * init all the managers in Asset class all managers will load in one thread
		 */
		Assets.initManagers();
		
		/*
		 * create the splash screen from here
		 */
		new SplashScreenController().setMyScreen();
		
		/*
		 * you want the back key to be catched
		 */
		Gdx.input.setCatchBackKey(true);
	}
	
	/*
	 * Following are all the paths which will be needed to use our library	
	 */
	private void setLibraryData()
	{
		LibraryData.TAG = TAG;
		LibraryData.CURRENT_DENSITY = PathConstants.CURRENT_DENSITY;
		LibraryData.TEXTURE_PATH = PathConstants.TEXTURE_FOLDER_PATH;
		LibraryData.SOUNDS_PATH = "sounds/";
		LibraryData.FONTS_PATH = "fonts/";
		LibraryData.LANGUAGE_PATH = PathConstants.LANGUAGE_FOLDER;
		LibraryData.IMAGE_LOAD_URL = "assets.game-images.example";
	}

	/*
	 * Following is all the data which will be need while establishing the socket connection.
	 */
	private void setGlobalData()
	{
		// The session id goes to GlobalData and tracking before SESSION_ID_SET is sent, so the
		// native side is told only once both hold it.
		String sessionID = SessionID.getSessionId();
		GlobalData.getInstance().setSessionID(sessionID);
		TrackingUtility.setSessionID(sessionID);
		sendGdxMessage(MessageCallbackTags.SESSION_ID_SET, null);
	}
	
	/*
	 * whenever player changes the language , 
	 * whenver the language file is changed, this must be added
	 * anywhere but before the Assets.initManagers(); call is made
	 */
	private void addLanguageChangeCallback()
	{
		Assets.setLanguageChangeCallback(new Assets.LanguageChangeCallback()
		{
			@Override
			public void languageChanged(boolean pHasChanged)
			{
				// Casts the current screen to BaseScreen, so every screen shown must extend it or
				// this throws ClassCastException.
				if(pHasChanged)
					((BaseScreen)getScreen()).onLanguageChange();
				// On the sign-in screen the background progress stays up after a language change;
				// on every other screen it is removed.
				if( !(getScreen() instanceof SigninScreen) )
					hideBackgroundProgress();
			}
		});
	}
	
	/*
	 * all the messages from android will receiver here.
	 * Any UI update should be done on postRunnable method only. Otherwise game may crash.
	 */
	public void setCallbackListener(IGdxCallbacks pCall)
	{
		// Only the first listener is kept; later calls are ignored until dispose() replaces the
		// instance.
		if(gdxCallForward == null)
			gdxCallForward = pCall;
	}
	
	/*
	 * all the messages to android will be send from here.
	 */
	public void sendGdxMessage(MessageCallbackTags pTags, Object pObj)
	{
		// Messages sent before setCallbackListener() are dropped silently, including the
		// SET_CALL_BACK sent from create().
		if(gdxCallForward != null) gdxCallForward.callbackMessage(pTags, pObj);
	}
	
	/*
	 * process the messages received from android
	 */
	private void processCallbackMessage(MessageCallbackTags pTags, Object pObj)
	{
		Gdx.app.debug(TAG, TAG + " : processCallbackMessage : " + pTags);
		switch (pTags) 
		{
			case LOGGED_IN_USER_DATA:
				loggedInResponse(pObj);
				break;
				
			case HAS_NETWORK:
				try
				{
					// A null or non-Boolean payload throws here and is only logged; the splash
					// screen never receives network updates.
					if(!(getScreen() instanceof SplashScreen)) DisconnectedPopup.getInstance().hasNetwork((Boolean) pObj);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				break;
				
			case SEND_TO_LOBBY_REQUEST:
				// The current controller is whichever BaseController was constructed last, because
				// its constructor registers itself.
				if(GlobalData.getInstance().getCurrController() != null)
					GlobalData.getInstance().getCurrController().sendToLobbyRequest();
				break;
				 
			default:
				break;
		}
	}

	/*
	 * all the functionality we need to do after getting response of android that user is logged in or not.
	 */
	private void loggedInResponse(Object pObj)
	{
		// The start of a server connection is tracked only for a Facebook login that is still on
		// the splash screen.
		if(LoggedInUserData.getInstance().isFBLogin() && getScreen() instanceof SplashScreen)
		{
			TrackingData trackData = new TrackingData();
			trackData.setSt1("Loading");
			trackData.setSt3(DeviceData.getInstance().getDeviceID());
			trackData.setName("ServerConnectStart");
			TrackingUtility.trackAction(trackData);
		}
		if(!LoggedInUserData.getInstance().isLoggedIn())
		{
			// A non-null payload must be an ObjectMap of launch data, otherwise the unchecked cast
			// fails inside the controller.
			if(pObj != null)
				new SigninScreenController((ObjectMap<String, Object>) pObj).setMyScreen();
			else if(!LoggedInUserData.getInstance().isFBLogin())
				new SigninScreenController().setMyScreen();
			else if(LoggedInUserData.getInstance().isFBLogin() || getScreen() instanceof SigninScreen || getScreen() instanceof SplashScreen)
			{
				LoginUtility.getInstance().startLoginFlow();
			}
		}
		else
		{
			// The login flow restarts for a Facebook login or while still on the splash or sign-in
			// screen; anywhere else only the progress overlay is removed.
			if(LoggedInUserData.getInstance().isFBLogin() ||getScreen() instanceof SigninScreen || getScreen() instanceof SplashScreen)
			{
				LoginUtility.getInstance().startLoginFlow();
			}
			else
			{
				getInstance().hideBackgroundProgress();
			}
		}
	}
	
	/**
	 * The background processing view is created before CHECK_FB_LOGIN is sent, so the reply
	 * handled in loggedInResponse can remove it.
	 */
	public void assetsLoadingComplete()
	{
		BackgroundProcessing.getInstance().createView();
		sendGdxMessage(MessageCallbackTags.CHECK_FB_LOGIN, null);
	}

	public void showSplashMessage(int pID)
	{
		if(getScreen() instanceof SplashScreen) ((SplashScreen)getScreen()).loadSplashScreenMessage(pID);
	}
	
	public void showBackgroundProgress()
	{
		((BaseScreen)getScreen()).showBackgroundProgress();
	}
	
	public void hideBackgroundProgress()
	{
		BackgroundProcessing.getInstance().remove();
	}
	
	@Override
	public void pause()
	{
		super.pause();
		/** SocketData :: SET canReconnect TO FALSE WHEN APP IS IN BACKGROUND **/
		ViewUtils.setGamePaused(true);
		// Auto reconnect stays off while the app is in the background; resume() turns it back on.
		SocketData.setAutoReconnect(false);
		//Cancel any tweens
		Assets.getTweenManager().killAll();
		TrackingData trackData = new TrackingData();
		trackData.setSt1("AppSwitch");				//add st1 key with value "AppSwitch"
		trackData.setName("UserLeaves");        	//add name key with value "UserLeaves"
		TrackingUtility.trackAction(trackData);
	}

	@Override
	public void resume()
	{
		super.resume();
		/** SocketData :: SET canReconnect TO TRUE WHEN APP IS IN RESUMEs **/
		ViewUtils.setGamePaused(false);
		SocketData.setAutoReconnect(true);
		TrackingData trackData = new TrackingData();
		trackData.setSt1("AppSwitch");					//add st1 key with value "AppSwitch"
		trackData.setName("UserReturns");        		//add name key with value "UserReturns"
		TrackingUtility.trackAction(trackData);
	}
	
	@Override
	public void dispose()
	{
		// Each singleton is cleared after super.dispose(), so the next launch starts from fresh
		// state; this includes this game instance.
		super.dispose();
		
		clearInstance();
		StorePopup.clearInstance();
		GlobalData.clearInstance();
		LoginUtility.clearInstance();
		GamePlayUtils.clearInstance();
		LoadImageFromURL.clearImages();
		MessageHandler.clearInstance();
		LoggedInUserData.clearInstance();
		SocketMessageParser.clearInstance();
		BackgroundProcessing.clearInstance();
		DisconnectedPopup.clearInstance();
		Assets.clearInstance();
		ViewUtils.clearInstance();
	}
	

	private void showLog(String pStr)
	{
		
	}
}
