package com.bralanor.configuration;

/**
 * 
 * Constants files that holds all the names of names, platforms, titles etc of
 * the app
 * 
 **/
public class ConfigConstants {
	/* Package name of the config app */
	public static final String CONFIG_APP_PACKAGE = "com.bralanor.configapp";

	/* Game Names */
	public static final String UTP = "UTP";
	public static final String RUMMY = "RUMMY";
	public static final String POKER = "POKER";
	public static final String BETS = "BETS";

	/* Folder Name where the Json strings of games are kept */
	public static final String CONFIG_FOLDER = "/jsons/";
	public static final String CONFIG_FILE = "_Config.json";

	/* Server Names */
	public static final String DEV = "Dev";
	public static final String STAGE = "Stage";
	public static final String PRODUCTION = "Production";

	/**
	 * Values passed as the server argument of DataFetcher.getConfig; each must match a top-level
	 * key in the game's config JSON.
	 */
	public static final String[] AVAILABLE_SERVERS = { DEV, STAGE, PRODUCTION };
	/**
	 * Each value forms a resource path, e.g. "RUMMY" reads "/jsons/RUMMY_Config.json".
	 */
	public static final String[] AVAILABLE_GAMES = { UTP, RUMMY, POKER, BETS };

	/* App Flavor Name */
	public static final String GOOGLEPLAY = "Google Play Config";
	public static final String APPSDAILY = "AppsDaily Config";
	public static final String NINEGAMES = "Nine Games Config";

	public static final String[] AVAILABLE_PLATFORMS = { GOOGLEPLAY, APPSDAILY, NINEGAMES };

	/* Config Constant Refers to Key Values of the Hash Map */
	public static final String SOCKET_SERVER = "Socket Server";
	/**
	 * These strings are used both as keys in the config JSON or preferences and as keys of the
	 * returned map.
	 */
	public static final String SOCKET_PORT = "Socket Port";
	public static final String INVITE_URL = "Invite URL";
	public static final String IS_PRODUCTION = "isProduction";
	public static final String WEB_COLLECTOR = "webCollectorURL";

	/**
	 * Fallbacks when a key is absent; an empty server or port makes getCurrentlySavedConfig fall
	 * back to production.
	 */
	public static final String EMPTY_SERVER = "";
	public static final String EMPTY_PORT = "";
	public static final String EMPTY_INVITE_URL = "";
	public static final String EMPTY_WEB_COLLECTOR_URL = "";

	/* Config File Name Keys per platform */
	public static final String GOOGLE_PLAY_CONFIG_NAME = "googlePlayConfigName";
	public static final String APPS_DAILY_CONFIG_NAME = "appsDailyConfigName";
	public static final String NINE_GAMES_CONFIG_NAME = "nineGamesConfigName";

}
