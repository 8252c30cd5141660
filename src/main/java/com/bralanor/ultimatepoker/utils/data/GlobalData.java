/*
 * Holds the running game's shared state in one lazily created instance. It keeps two caches of
 * received messages, one keyed by runtime class and one by name, plus the controller, config, app
 * details and settings that the screens read and write. Only the message caches are concurrent
 * maps. clearInstance drops the whole instance instead of resetting fields, so code that kept a
 * reference to the old instance still sees the old values.
 */
package com.bralanor.ultimatepoker.utils.data;

import com.bralanor.configuration.ConfigConstants;
import com.bralanor.ultimatepoker.controllers.BaseController;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.BonusInfo;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TemplateDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide data of the running game: the last socket message of each kind, the current
 * controller, the config and app details the Android side hands over, and the flags and
 * selections the screens share.
 */
public class GlobalData {
    /**
     * Created by the first getInstance call and dropped by clearInstance.
     */
    private static GlobalData myInstance = null;

    // Messages arrive on the socket reader thread and are read on the render thread.
    private final Map<Class<?>, AbstractMessage> messagesByClass = new ConcurrentHashMap<Class<?>, AbstractMessage>();
    /**
     * Filled and emptied only by name, separately from the class map. There is no plain read for
     * it, so a named message is only ever got back by removing it.
     */
    private final Map<String, AbstractMessage> messagesByKey = new ConcurrentHashMap<String, AbstractMessage>();

    private BaseController currController = null;

    /**
     * A private copy, replaced as a whole by setConfig.
     */
    private Map<String, String> config = new HashMap<String, String>();
    /**
     * These strings start empty rather than null, so the getters return "" until set.
     */
    private String appVersion = "";
    private String appSignature = "";
    private String installPackage = "";
    private String sessionID = "";

    private List<BonusInfo> bonusList = new ArrayList<BonusInfo>();
    private boolean eligibleForAutoBonus = false;
    private boolean collectingBonus = false;

    private boolean isMLSupport = false;
    private boolean notifPreference = true;
    private String tutorialID = "";

    private int selectedTemplateId = 0;
    private TemplateDetailResponse currentTemplateDetail = null;
    private int tableType = 0;

    private GlobalData() {

    }

    public static GlobalData getInstance() {
        if (myInstance == null) {
            myInstance = new GlobalData();
        }
        return myInstance;
    }

    /**
     * After this, the next getInstance call builds a fresh instance with every field back at its
     * default.
     */
    public static void clearInstance() {
        myInstance = null;
    }

    /**
     * Keeps the message as the last one of its runtime class, so getSocketMessage(X.class) finds
     * it.
     */
    public void saveSocketMessage(AbstractMessage message) {
        // Filed under the exact runtime class. Saving an instance of a subclass S of X stores it
        // under S, so getSocketMessage(X.class) won't find it. A later message of the same class
        // replaces the earlier one, and a null message throws NullPointerException at getClass.
        messagesByClass.put(message.getClass(), message);
    }

    public void saveSocketMessage(AbstractMessage message, String key) {
        // ConcurrentHashMap accepts no null keys or values, so both must be non-null. A second
        // save under the same key replaces the first.
        messagesByKey.put(key, message);
    }

    /**
     * @return the last saved message of this class, or null when there is none
     */
    public AbstractMessage getSocketMessage(Class<?> messageClass) {
        // A null class throws NullPointerException, because ConcurrentHashMap rejects null keys.
        return messagesByClass.get(messageClass);
    }

    /**
     * @return the removed message, or null when there was none
     */
    public AbstractMessage removeSocketMessage(Class<?> messageClass) {
        return messagesByClass.remove(messageClass);
    }

    /**
     * @return the removed message, or null when there was none
     */
    public AbstractMessage removeSocketMessage(String key) {
        return messagesByKey.remove(key);
    }

    public void clearAllSocketMessages() {
        // Empties both caches and leaves the controller, config and flags untouched.
        messagesByClass.clear();
        messagesByKey.clear();
    }

    public BaseController getCurrController() {
        return currController;
    }

    /**
     * Null until set. InputProcessorAdapter calls the controller held here on every back key.
     */
    public void setCurrController(BaseController currController) {
        this.currController = currController;
    }

    /**
     * Takes the config map the Android side reads with configuration.DataFetcher (keys from
     * ConfigConstants).
     */
    public void setConfig(Map<String, String> config) {
        // Because of the copy, later changes to the caller's map don't show here. A null map
        // throws NullPointerException from the HashMap constructor.
        this.config = new HashMap<String, String>(config);
    }

    /**
     * @return the config value, or null when the key is not in the config
     */
    public String getConfigValue(String key) {
        return config.get(key);
    }

    public boolean isProductionServer() {
        // parseBoolean is true only for "true" in any case, so "TRUE" gives true, while "yes" or a
        // missing key (null) gives false.
        return Boolean.parseBoolean(config.get(ConfigConstants.IS_PRODUCTION));
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppSignature() {
        return appSignature;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public String getInstallPackage() {
        return installPackage;
    }

    public void setInstallPackage(String installPackage) {
        this.installPackage = installPackage;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * The lobby adds to and removes from the returned list, so it is always a mutable list.
     */
    public List<BonusInfo> getBonusList() {
        // Returns the live list, not a copy, so callers' changes alter this state directly.
        return bonusList;
    }

    /**
     * Keeps a mutable copy; a null list leaves the bonus list empty.
     */
    public void setBonusList(List<BonusInfo> bonusList) {
        // The copy keeps a caller's list, even an unmodifiable one, apart from the list that
        // getBonusList hands out.
        this.bonusList = bonusList == null ? new ArrayList<BonusInfo>() : new ArrayList<BonusInfo>(bonusList);
    }

    public boolean isEligibleForAutoBonus() {
        return eligibleForAutoBonus;
    }

    public void setEligibleForAutoBonus(boolean eligibleForAutoBonus) {
        this.eligibleForAutoBonus = eligibleForAutoBonus;
    }

    public boolean isCollectingBonus() {
        return collectingBonus;
    }

    public void setCollectingBonus(boolean collectingBonus) {
        this.collectingBonus = collectingBonus;
    }

    public boolean isMLSupport() {
        return isMLSupport;
    }

    public void setIsMLSupport(boolean isMLSupport) {
        this.isMLSupport = isMLSupport;
    }

    public boolean isNotifPreference() {
        return notifPreference;
    }

    public void setNotifPreference(boolean notifPreference) {
        this.notifPreference = notifPreference;
    }

    /**
     * @return the YouTube video id of the tutorial
     */
    public String getTutorialID() {
        return tutorialID;
    }

    public void setTutorialID(String tutorialID) {
        this.tutorialID = tutorialID;
    }

    /**
     * @return the template picked in the choose-stakes popup, or 0 when none is picked
     */
    public int getSelectedTemplateId() {
        return selectedTemplateId;
    }

    public void setSelectedTemplateId(int selectedTemplateId) {
        this.selectedTemplateId = selectedTemplateId;
    }

    public TemplateDetailResponse getCurrentTemplateDetail() {
        return currentTemplateDetail;
    }

    public void setCurrentTemplateDetail(TemplateDetailResponse currentTemplateDetail) {
        this.currentTemplateDetail = currentTemplateDetail;
    }

    public int getTableType() {
        return tableType;
    }

    public void setTableType(int tableType) {
        this.tableType = tableType;
    }
}
