package com.bralanor.configuration;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataFetcher {
	
	/**
	 * 
	 * Will fetch the details from the JSON, if exists, and return with the hash map as the data.
	 * Data fetching should happen based on the game and the server selected by the user.
	 * 
	 * @param game Which game user wants to switch between
	 * @param server Server that used what to connect to
	 * @return Map of config file. The Map must have file, with keys mentioned in ConfigConstants class
	 * **/
	public static Map<String, String> getConfig(String game, String server) {
		Map<String, String> configMap = new HashMap<String, String>();
		// currentConfig returns an empty object when the file or the server key is missing, so the
		// optString calls below then fall back to the empty defaults.
		JSONObject jsonMap = currentConfig(game, server);
		JSONObject jsonMapMain = currentConfig(game, ConfigConstants.PRODUCTION);
		
		configMap.put(ConfigConstants.SOCKET_SERVER, jsonMap.optString(ConfigConstants.SOCKET_SERVER, ConfigConstants.EMPTY_SERVER));
		configMap.put(ConfigConstants.SOCKET_PORT, jsonMap.optString(ConfigConstants.SOCKET_PORT, ConfigConstants.EMPTY_PORT));
		configMap.put(ConfigConstants.INVITE_URL, jsonMap.optString(ConfigConstants.INVITE_URL, ConfigConstants.EMPTY_INVITE_URL));
		configMap.put(ConfigConstants.WEB_COLLECTOR, jsonMap.optString(ConfigConstants.WEB_COLLECTOR, ConfigConstants.EMPTY_WEB_COLLECTOR_URL));
		// IS_PRODUCTION is "true" only when the socket server equals the Production entry; a
		// JSONException from a missing Production key leaves it out of the map.
		try {
			configMap.put(ConfigConstants.IS_PRODUCTION, configMap.get(ConfigConstants.SOCKET_SERVER).equals(jsonMapMain.get(ConfigConstants.SOCKET_SERVER))+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return configMap;
	}

	/**
	 * 
	 * Will fetch the current selected details from the SharedPreferences and pass it as a HashMap.
	 * This will give the details of the game and the server of that game that is selected by the user
	 * 
	 * @param activity Current game Activity.this/getActivity
	 * @param game Game that user has selected
	 * @param selectedData Current selected details, [Ex:1001 and Dev details selected - Socket:6666, Port:8888] [Ex2:10001 and Production details are selected - Socket:socket.example, Port:444]
	 * @return Saved config map, or the production config if no server or port is saved
	 * **/
	public static Map<String, String> getCurrentlySavedConfig(Activity activity, String game, String selectedData) {
		// The production map is built first so it can be both the comparison base for
		// IS_PRODUCTION and the fallback result.
		Map<String, String> configMap = new HashMap<String, String>();
		Map<String, String> configMapMain = getConfig(game,
				ConfigConstants.PRODUCTION);
		
		try {
			// Preferences are read from the config app's package; if that app is not installed the
			// catch leaves configMap empty.
			SharedPreferences prefs = activity.createPackageContext(
					ConfigConstants.CONFIG_APP_PACKAGE, 0)
					.getSharedPreferences(selectedData, Context.MODE_PRIVATE);

			configMap.put(ConfigConstants.SOCKET_SERVER, prefs.getString(ConfigConstants.SOCKET_SERVER, ConfigConstants.EMPTY_SERVER));
			configMap.put(ConfigConstants.SOCKET_PORT, prefs.getString(ConfigConstants.SOCKET_PORT, ConfigConstants.EMPTY_PORT));
			configMap.put(ConfigConstants.INVITE_URL, prefs.getString(ConfigConstants.INVITE_URL, ConfigConstants.EMPTY_INVITE_URL));
			configMap.put(ConfigConstants.WEB_COLLECTOR, prefs.getString(ConfigConstants.WEB_COLLECTOR, ConfigConstants.EMPTY_WEB_COLLECTOR_URL));
			configMap.put(ConfigConstants.IS_PRODUCTION, configMap.get(ConfigConstants.SOCKET_SERVER).equals(configMapMain.get(ConfigConstants.SOCKET_SERVER))+"");

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();

		}
		
		// A missing or empty server or port replaces the whole map with production, including any
		// saved invite or collector URL.
		if(!(configMap.containsKey(ConfigConstants.SOCKET_SERVER) && 
				!configMap.get(ConfigConstants.SOCKET_SERVER).isEmpty() 
				&& configMap.containsKey(ConfigConstants.SOCKET_PORT) && 
				!configMap.get(ConfigConstants.SOCKET_PORT).isEmpty())){
			configMap=configMapMain;
		}		
		
		return configMap;
	}
	
	/**
	 * 
	 * Return an empty config HashMap
	 * @return Empty config map with default values
	 * **/
	public static Map<String,String> getEmptyConfig(){
		Map<String, String> configMap = new HashMap<String, String>();
		
		configMap.put(ConfigConstants.SOCKET_SERVER, ConfigConstants.EMPTY_SERVER);
		configMap.put(ConfigConstants.SOCKET_PORT, ConfigConstants.EMPTY_PORT);
		configMap.put(ConfigConstants.INVITE_URL, ConfigConstants.EMPTY_INVITE_URL);
		configMap.put(ConfigConstants.WEB_COLLECTOR, ConfigConstants.EMPTY_WEB_COLLECTOR_URL);
		// Kept as a string so every value in the map is a String, matching "true"/"false" from the
		// other builders.
		configMap.put(ConfigConstants.IS_PRODUCTION, "false");
		
		return configMap;
	}

	/**
	 * 
	 * Get Config File Name for the current app flavor that the app uses
	 * @param game game of the app
	 * @param whichConfig Config file to refer
	 * 
	 * @return File name mentioned with the game and the flavor as string
	 * **/
	public static String getConfigFileName(String game, String whichConfig) {
		// Returns "" when the key is absent; a null from currentConfig throws NullPointerException
		// here.
		return currentConfig(game).optString(whichConfig, "");
	}

	/**
	 * 
	 * Get json from the jsons folder based on server selected by the user for a game.
	 * 
	 * @param game Game the user has selected
	 * @param server Server that was selected by the user. 
	 * 
	 * @return JSONObject based on the game and the server user has selected.
	 * **/
	private static JSONObject currentConfig(String game, String server) {
		JSONObject configMap = new JSONObject();

		try {
			// Returns an empty object on a missing file or server key after printing the trace.
			JSONObject gameConfig = currentConfig(game);
			if (gameConfig != null) {
				configMap = gameConfig.getJSONObject(server);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return configMap;
	}

	/**
	 * 
	 * Get jsons based on the game. This might carry details for different types of server details.
	 * 
	 * @param game Game that user has selected. 
	 * 
	 * @return JSONObject based on the game.
	 * **/
	private static JSONObject currentConfig(String game) {
		InputStream inputName;
		byte[] buffer;

		try {
			// getResourceAsStream returns null for a missing resource, which fails at read()
			// with NullPointerException, not IOException.
			inputName = DataFetcher.class.getResourceAsStream(ConfigConstants.CONFIG_FOLDER + game + ConfigConstants.CONFIG_FILE);
			// The stream is read until its end, so the buffer holds the whole file.
			buffer = StreamUtils.copyStreamToByteArray(inputName);
			inputName.close();

			// Bytes are decoded with the platform default charset.
			return new JSONObject(new String(buffer));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
