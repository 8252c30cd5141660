/*
 * Persists game data through libGDX Preferences, opening one preferences file per key whose name
 * joins LibraryData.TAG, usually the saved player id, and the key. The typed store and get methods
 * take a group name but name the file after the key, so each logged-in player gets separate
 * values. setCurrentPlayerID writes the id that getPreferenceFile then reads on every prefixed
 * call. Config, push-notification and permission data instead share one unprefixed file per group,
 * keyed by name, and every write is flushed at once.
 */
package com.bralanor.platform.libgdxlibrary.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Map;

public class LocalStorageUtility {

    public static final String SOUND_PREF_VALUE = "soundPrefValue";

    public static final String NUJ_PREF_VALUE = "nujPrefValue";


    public static final String VIBRATION_PREF_VALUE = "vibrationPrefValue";


    /**
     * Serves as both the key and the file name for the saved player id; that file is opened
     * without the prefix, so reading the id does not depend on itself.
     */
    public static final String LOGGED_IN_PLAYER_ID = "loggedInPlayerID";
    public static final String CURRENT_LANGUAGE = "currentLanguage";
    public static final String PLAYER_TURN_COUNT = "playerTurnCount";

    //Group names
    public static final String PAYMENTS_GROUP = "paymentsGroup";
    /**
     * CONFIG_GROUP, PUSH_NOTIF_GROUP and PERMISSION_GROUP name preference files in the helpers
     * below; a group passed to the key-based methods has no effect on where the data goes.
     */
    public static final String PREFERENCE_GROUP = "preferenceGroup";
    public static final String MISC_GROUP = "miscellaneousGroup";
    public static final String CONFIG_GROUP = "configGroup";
    public static final String PUSH_NOTIF_GROUP = "pushNotifGroup";
    public static final String PERMISSION_GROUP = "permissionGroup";
    public static final String ZAPR_GROUP = "ZAPR_GROUP";


    /**
     * Stores data in a preferences file named after the key (prefixed with the saved player id);
     * the group name is not used.
     */
    public static void storeLocally(String groupName, String keyToBeSaved, String value) {
        Preferences prefs = getPreferenceFile(keyToBeSaved, true);

        prefs.putString(keyToBeSaved, value);
        prefs.flush();
    }

    public static void storeLocally(String groupName, String keyToBeSaved, int value) {
        Preferences prefs = getPreferenceFile(keyToBeSaved, true);

        prefs.putInteger(keyToBeSaved, value);
        prefs.flush();
    }

    public static void storeLocally(String groupName, String keyToBeSaved, long value) {
        Preferences prefs = getPreferenceFile(keyToBeSaved, true);

        prefs.putLong(keyToBeSaved, value);
        prefs.flush();
    }

    public static void storeLocally(String groupName, String keyToBeSaved, float value) {
        Preferences prefs = getPreferenceFile(keyToBeSaved, true);

        prefs.putFloat(keyToBeSaved, value);
        prefs.flush();
    }

    public static void storeLocally(String groupName, String keyToBeSaved, boolean value) {
        Preferences prefs = getPreferenceFile(keyToBeSaved, true);

        prefs.putBoolean(keyToBeSaved, value);
        prefs.flush();
    }

    /**
     * Writes to an unprefixed file, so the flag is shared by all players and survives a change of
     * player id; read it back with getBooleanValueWithoutPlayerID, because getBooleanValue looks
     * in the prefixed file.
     */
    public static void storeLocallyWithoutPlayerID(String groupName, String soundPrefValue, boolean soundState) {
        Preferences prefs = getPreferenceFile(soundPrefValue, false);

        prefs.putBoolean(soundPrefValue, soundState);
        prefs.flush();
    }

    /**
     * Unlike the other overloads, this one names the file after groupName, and all map entries
     * land in that one file; the key-based getters open a file named after the key, so they see
     * these entries only when the key equals groupName.
     */
    public static void storeLocally(String groupName, Map<String, Object> value) {
        Preferences prefs = getPreferenceFile(groupName, true);

        prefs.put(value);
        prefs.flush();
    }

    public static String getStringValue(String groupName, String key) {
        Preferences prefs = getPreferenceFile(key, true);

        return prefs.getString(key, "");
    }

    public static int getIntValue(String groupName, String key) {
        Preferences prefs = getPreferenceFile(key, true);

        // If reading an int throws, the value is read again as a long and narrowed with an int
        // cast, so a long outside the int range wraps.
        try {
            return prefs.getInteger(key, 0);
        } catch (Exception e) {
            return (int) prefs.getLong(key, 0);
        }
    }

    public static long getLongValue(String groupName, String key) {
        // A missing key gives 0; on an exception the read is retried through getIntValue, which
        // may in turn fall back to getLong.
        try {
            Preferences prefs = getPreferenceFile(key, true);

            return prefs.getLong(key, 0);
        } catch (Exception e) {
            return getIntValue(groupName, key);
        }

    }

    public static float getFloatValue(String groupName, String key) {
        Preferences prefs = getPreferenceFile(key, true);
        float data = prefs.getFloat(key, 0.0f);

        return data;
    }

    public static boolean getBooleanValue(String groupName, String key) {
        Preferences prefs = getPreferenceFile(key, true);
        boolean data = prefs.getBoolean(key, false);

        return data;
    }

    public static boolean getBooleanValueWithoutPlayerID(String groupName, String key) {
        Preferences prefs = getPreferenceFile(key, false);
        boolean data = prefs.getBoolean(key, false);

        return data;
    }

    public static void clearData(String groupName, String key) {
        Preferences prefs = getPreferenceFile(key, true);
        prefs.remove(key);
        prefs.flush();
    }

    public static boolean hasEntry(String groupName, String key) {
        Preferences prefs = getPreferenceFile(key, true);
        return prefs.contains(key);
    }

    private static Preferences getPreferenceFile(String keyToBeSaved, boolean playerIDPrefix) {
        // The id is read from its own unprefixed file on each call and is 0 when none is saved.
        // The parts are joined with no separator, so player 42 and key playerTurnCount give
        // LibraryData.TAG + "42playerTurnCount".
        String playerIDPrefixData = "" + (playerIDPrefix ? getCurrentlySavedPlayerID() : "");

        return Gdx.app.getPreferences(LibraryData.TAG + playerIDPrefixData + keyToBeSaved);
    }

    /**
     * Changing the id moves every prefixed read and write to another set of files; values saved
     * under the old id stay there.
     */
    public static void setCurrentPlayerID(long id) {
        Preferences prefs = getPreferenceFile(LOGGED_IN_PLAYER_ID, false);

        prefs.putLong(LOGGED_IN_PLAYER_ID, id);
        prefs.flush();
    }

    public static long getCurrentlySavedPlayerID() {
        Preferences prefs = getPreferenceFile(LOGGED_IN_PLAYER_ID, false);
        return prefs.getLong(LOGGED_IN_PLAYER_ID, 0);
    }

    public static void saveCurrentLanguage(String lang) {
        storeLocally(PREFERENCE_GROUP, CURRENT_LANGUAGE, lang);
    }

    public static String getCurrentLanguage() {
        Preferences prefs = getPreferenceFile(CURRENT_LANGUAGE, true);
        // Falls back to LibraryData.DEFAULT_LANGUAGE when nothing was saved for the current
        // player; hasSelectedLanguage tells the two cases apart.
        return prefs.getString(CURRENT_LANGUAGE, LibraryData.DEFAULT_LANGUAGE);
    }

    public static boolean hasSelectedLanguage() {
        return hasEntry(PREFERENCE_GROUP, CURRENT_LANGUAGE);
    }

    /**
     * All configs share one file that no player id prefixes, with name as the key inside it; the
     * push-notification and permission helpers below follow the same pattern with their own files.
     */
    public static void saveConfig(String name, String config) {
        Preferences prefs = getPreferenceFile(CONFIG_GROUP, false);
        prefs.putString(name, config);
        prefs.flush();
    }

    public static String getConfig(String name) {
        Preferences prefs = getPreferenceFile(CONFIG_GROUP, false);
        return prefs.getString(name, "");
    }

    public static void clearConfig(String configName) {
        Preferences prefs = getPreferenceFile(CONFIG_GROUP, false);
        prefs.remove(configName);
        prefs.flush();
    }

    public static void savePushNotifData(String name, String data) {
        Preferences prefs = getPreferenceFile(PUSH_NOTIF_GROUP, false);
        prefs.putString(name, data);
        prefs.flush();
    }

    public static String getPushNotifData(String name) {
        Preferences prefs = getPreferenceFile(PUSH_NOTIF_GROUP, false);
        return prefs.getString(name, "");
    }

    public static void clearPushNotifData(String name) {
        Preferences prefs = getPreferenceFile(PUSH_NOTIF_GROUP, false);
        prefs.remove(name);
        prefs.flush();
    }

    public static void savePermissionConfig(String name, String config) {
        Preferences prefs = getPreferenceFile(PERMISSION_GROUP, false);
        prefs.putString(name, config);
        prefs.flush();
    }

    public static String getPermissionConfig(String name) {
        Preferences prefs = getPreferenceFile(PERMISSION_GROUP, false);
        return prefs.getString(name, "");
    }

    public static void clearPermissionConfig(String configName) {
        Preferences prefs = getPreferenceFile(PERMISSION_GROUP, false);
        prefs.remove(configName);
        prefs.flush();
    }
}
