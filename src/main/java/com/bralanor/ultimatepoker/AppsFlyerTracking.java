/*
 * Singleton that forwards login, purchase, game-count and return-day events to the AppsFlyer SDK.
 * initialize must run first: it sets the context, currency and server tag that every tracking call
 * reads, and starts the SDK. Each tracking method builds one map with the player id, its own
 * fields and the server tag. It sends that map under a standard AppsFlyer event name and under a
 * custom name built from a prefix and a count. A login is sent only when its session id differs
 * from the previous one.
 */
package com.bralanor.ultimatepoker;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracking {
	private static AppsFlyerTracking instance=null;

	private Context AppsFlyerContext;
	private String AFCurrency;		//Currency of Tracking
	private String AFAppID;
	private String ServerType;		//Skin prefix followed by socket server
	private String SavedSessionID;	//Save Session ID for reference
	
	private final String UT_FIRST_LOGIN = "ut_first_login";
	private final String UT_SUBSEQUENT_LOGIN = "ut_subsequent_login";
	
	private final String UT_FIRST_PURCHASE_SLAB_PREFIX = "ut_first_purchase_slab_";
	private final String UT_PURCHASE_SLAB_PREFIX = "ut_purchase_slab_";
	private final String UT_GAME_NO_EVENT_PREFIX = "ut_game_no_";
	private final String UT_RETURN_EVENT_PREFIX = "ut_return_day_";

	protected AppsFlyerTracking(){}

	/**
	 * Pads counts below 1000 to three digits: 7 gives prefix + "007" and 42 gives "042", while
	 * 1000 or more is appended unchanged.
	 */
	private String generateEventName(String prefix, int count){
		String maxStr = "000";
		String str = "" + count;

		if(count>=1000){
			return prefix+count;
		}else{
			// substring drops one zero per digit of the count, e.g. "000".substring(2) = "0" for
			// 42.
			return prefix+ maxStr.substring(str.length())+str;
		}
	}

	public static AppsFlyerTracking getInstance(){
		if(null == instance){
			instance = new AppsFlyerTracking();
		}
		return instance;
	}

	public void initialize(Activity baseActivity,String appid, String currency, String androidId, int skinId, String socketServer){
		AFAppID = appid;
		AFCurrency = currency;

		AppsFlyerContext = baseActivity.getApplicationContext();
		setServerType(skinId, socketServer);
		
		// All four callbacks are empty, so conversion and attribution data is ignored.
		AppsFlyerConversionListener conversionDataListener =new AppsFlyerConversionListener() {
			public void onInstallConversionDataLoaded(Map<String, String> conversionData) {}
			public void onInstallConversionFailure(String errorMessage) {}
			public void onAppOpenAttribution(Map<String, String> attributionData) {}
			public void onAttributionFailure(String errorMessage) {}
		};
		
		AppsFlyerLib.getInstance().init(AFAppID,conversionDataListener);	//Need to Pass AF Developer Key as Parameter
		AppsFlyerLib.getInstance().startTracking(baseActivity.getApplication());
		AppsFlyerLib.getInstance().setCurrencyCode(AFCurrency);
		AppsFlyerLib.getInstance().setCustomerUserId(androidId);
		AppsFlyerLib.getInstance().setDebugLog(true);
	}

	/**
	 * A first purchase sends three events, starting with the first-purchase slab event, and its
	 * af_param_4 flag stays in the shared map for the two that follow. Slab event names are not
	 * zero-padded.
	 */
	public void trackRevenue(int ProductId, String ProductPrice, boolean firstpurchase, int purchaseDaySlab, long playerId){
		Map<String, Object> event = new HashMap<String, Object>();
		event.put("af_customer_user_id",playerId);
		event.put("af_content_id", ProductId);
		event.put("af_revenue", ProductPrice);
		event.put("af_param_10", ServerType);

		if(firstpurchase){
			event.put("af_param_4", "FirstPurchase");
			AppsFlyerLib.getInstance().trackEvent(AppsFlyerContext, UT_FIRST_PURCHASE_SLAB_PREFIX+purchaseDaySlab, event);
		}

		AppsFlyerLib.getInstance().trackEvent(AppsFlyerContext, "af_purchase", event);
		AppsFlyerLib.getInstance().trackEvent(AppsFlyerContext, UT_PURCHASE_SLAB_PREFIX+purchaseDaySlab, event);
	}

	/**
	 * Only the last session id is remembered, so repeated calls for one session send nothing,
	 * while alternating ids are each sent again. sessionId must be non-null because equals is
	 * called on it. A count of 1 also sends the first-login event, and any other count sends the
	 * subsequent-login event.
	 */
	public void trackLogin(int LoginCount, String sessionId, long playerId){
		String currSessionID = sessionId;

		// To track user's unique sessions
		if(currSessionID.equals(SavedSessionID)){
			//Do nothing
		}else{
			SavedSessionID = currSessionID;
			
			Map<String, Object> event = new HashMap<String, Object>();
			event.put("af_customer_user_id",playerId);
			event.put("af_param_2", LoginCount);
			event.put("af_param_10", ServerType);
			AppsFlyerLib.getInstance().trackEvent(AppsFlyerContext, "af_login", event);
			
			if(LoginCount == 1){
				AppsFlyerLib.getInstance().trackEvent(AppsFlyerContext, UT_FIRST_LOGIN, event);
			}else{
				AppsFlyerLib.getInstance().trackEvent(AppsFlyerContext, UT_SUBSEQUENT_LOGIN, event);
			}
		}
	}

	public void trackGamePlay(int GameCount, long playerId){
		Map<String, Object> event = new HashMap<String, Object>();
		event.put("af_customer_user_id",playerId);
		event.put("af_level", GameCount);
		event.put("af_param_10", ServerType);
		AppsFlyerLib.getInstance().trackEvent(AppsFlyerContext, "af_level_achieved", event);
		// GameCount 12 is sent as "ut_game_no_012".
		AppsFlyerLib.getInstance().trackEvent(AppsFlyerContext, generateEventName(UT_GAME_NO_EVENT_PREFIX , GameCount), event);
	}

	public void trackReturningPlayer(int returnDayCount, long playerId){
		Map<String, Object> event = new HashMap<String, Object>();
		event.put("af_customer_user_id",playerId);
		event.put("af_param_1", returnDayCount);
		event.put("af_param_10", ServerType);
		AppsFlyerLib.getInstance().trackEvent(AppsFlyerContext, "af_re_engage", event);
		// returnDayCount 3 is sent as "ut_return_day_003".
		AppsFlyerLib.getInstance().trackEvent(AppsFlyerContext, generateEventName(UT_RETURN_EVENT_PREFIX, returnDayCount), event);
	}

	/**
	 * Skin 1 gives "GP" and any other skin gives "AD", followed by the server string: skin 1 with
	 * "S2" gives "GPS2".
	 */
	private void setServerType(int skinId, String socketServer){
		String buckType="";
		if(skinId==1){
			buckType="GP";
		}else{
			buckType="AD";
		}
		ServerType = buckType+socketServer;
	}
}
