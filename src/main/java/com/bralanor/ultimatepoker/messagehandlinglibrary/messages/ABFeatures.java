/*
 * Carries a fixed set of feature switches and small integer settings as a message of type
 * MessageConstants.ABFEATURES. A sender fills the fields through the full constructor or the
 * setters and then calls toJSON, which lets AbstractMessage build its own part first and then adds
 * one key per field. A receiver builds an empty instance and calls fromJSON, which lets the base
 * class read its part from the same text before the fields are read back. Both directions use the
 * same key names, so toJSON and fromJSON must be changed together.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class ABFeatures extends AbstractMessage{

    /**
     * The body is eight boolean flags and three ints (defaultOption, extreamStakePopup and
     * rummyNUJPopup). Each one is written to JSON under a key spelled exactly like the field name.
     */
    private boolean showHelpPopup;
    private boolean isToggleOption;
    private int defaultOption;
    private boolean isTournament;
    private boolean nlVariableBoot;
    private boolean isBigStoreButton;
    private boolean isFormatedValue;
    private boolean isMergeStake;
    private boolean isExtreamStake;
    private int extreamStakePopup;
    private int rummyNUJPopup;

    /**
     * Empty form used before fromJSON: destination and source are 0, and every field keeps its
     * Java default (false or 0) until it is read or set.
     */
    public ABFeatures() {
        super(MessageConstants.ABFEATURES, 0, 0);
    }

    /**
     * Sets every body field at once, in field declaration order. Many of these arguments are
     * adjacent booleans, so two swapped arguments still compile; keep the order aligned with the
     * fields when adding one.
     */
    public ABFeatures(long messageDestination, long messageSource, boolean showHelpPopup, boolean isToggleOption, int defaultOption, boolean isTournament, boolean nlVariableBoot, boolean isBigStoreButton, boolean isFormatedValue, boolean isMergeStake, boolean isExtreamStake, int extreamStakePopup, int rummyNUJPopup) {
        super(MessageConstants.ABFEATURES, messageDestination, messageSource);
        this.showHelpPopup = showHelpPopup;
        this.isToggleOption = isToggleOption;
        this.defaultOption = defaultOption;
        this.isTournament = isTournament;
        this.nlVariableBoot = nlVariableBoot;
        this.isBigStoreButton = isBigStoreButton;
        this.isFormatedValue = isFormatedValue;
        this.isMergeStake = isMergeStake;
        this.isExtreamStake = isExtreamStake;
        this.extreamStakePopup = extreamStakePopup;
        this.rummyNUJPopup = rummyNUJPopup;
    }

    public boolean isShowHelpPopup() {
        return showHelpPopup;
    }

    public void setShowHelpPopup(boolean showHelpPopup) {
        this.showHelpPopup = showHelpPopup;
    }

    /**
     * Fields whose names already begin with "is" get a second "is" in their accessor, as in
     * isIsToggleOption. These exact accessor names are what the class exposes.
     */
    public boolean isIsToggleOption() {
        return isToggleOption;
    }

    public void setIsToggleOption(boolean isToggleOption) {
        this.isToggleOption = isToggleOption;
    }

    public int getDefaultOption() {
        return defaultOption;
    }

    public void setDefaultOption(int defaultOption) {
        this.defaultOption = defaultOption;
    }

    public boolean isIsTournament() {
        return isTournament;
    }

    public void setIsTournament(boolean isTournament) {
        this.isTournament = isTournament;
    }

    public boolean isNlVariableBoot() {
        return nlVariableBoot;
    }

    public void setNlVariableBoot(boolean nlVariableBoot) {
        this.nlVariableBoot = nlVariableBoot;
    }

    public boolean isIsBigStoreButton() {
        return isBigStoreButton;
    }

    public void setIsBigStoreButton(boolean isBigStoreButton) {
        this.isBigStoreButton = isBigStoreButton;
    }

    public boolean isIsFormatedValue() {
        return isFormatedValue;
    }

    public void setIsFormatedValue(boolean isFormatedValue) {
        this.isFormatedValue = isFormatedValue;
    }

    public boolean isIsMergeStake() {
        return isMergeStake;
    }

    public void setIsMergeStake(boolean isMergeStake) {
        this.isMergeStake = isMergeStake;
    }

    public boolean isIsExtreamStake() {
        return isExtreamStake;
    }

    public void setIsExtreamStake(boolean isExtreamStake) {
        this.isExtreamStake = isExtreamStake;
    }

    public int getExtreamStakePopup() {
        return extreamStakePopup;
    }

    public void setExtreamStakePopup(int extreamStakePopup) {
        this.extreamStakePopup = extreamStakePopup;
    }

    public int getRummyNUJPopup() {
        return rummyNUJPopup;
    }

    public void setRummyNUJPopup(int rummyNUJPopup) {
        this.rummyNUJPopup = rummyNUJPopup;
    }

    /**
     * Lists only the eleven body fields. Unlike AccountDetailResponse, this does not include
     * super.toString(), so destination and source do not appear in the text.
     */
    @Override
    public String toString() {
        return "ABFeatures{" + "showHelpPopup=" + showHelpPopup + ",isToggleOption=" + isToggleOption + ",defaultOption=" + defaultOption + ",isTournament=" + isTournament + ",nlVariableBoot=" + nlVariableBoot + ",isBigStoreButton=" + isBigStoreButton + ",isFormatedValue=" + isFormatedValue + ",isMergeStake=" + isMergeStake + ",isExtreamStake=" + isExtreamStake + ",extreamStakePopup=" + extreamStakePopup + ",rummyNUJPopup=" + rummyNUJPopup + "}";
    }

    /**
     * Starts from the object returned by super.toJSON, so the base part is already in it, then
     * adds the eleven body values. Because each key equals its field name, renaming a key here
     * needs the same change in fromJSON.
     */
    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject object = super.toJSON();
        object.put("showHelpPopup", showHelpPopup);
        object.put("isToggleOption", isToggleOption);
        object.put("defaultOption", defaultOption);
        object.put("isTournament", isTournament);
        object.put("nlVariableBoot", nlVariableBoot);
        object.put("isBigStoreButton", isBigStoreButton);
        object.put("isFormatedValue", isFormatedValue);
        object.put("isMergeStake", isMergeStake);
        object.put("isExtreamStake", isExtreamStake);
        object.put("extreamStakePopup", extreamStakePopup);
        object.put("rummyNUJPopup", rummyNUJPopup);
        return object;
    }

    /**
     * The text is parsed twice: super.fromJSON restores the base part, then a new JSONObject reads
     * the body. Each key is read with the getter matching its field type (getBoolean for the eight
     * flags, getInt for the three ints), so the incoming text should carry all eleven keys with
     * matching value types.
     */
    @Override
    public void fromJSON(String json) throws IOException {
        super.fromJSON(json);
        JSONObject object = new JSONObject(json);

        showHelpPopup = object.getBoolean("showHelpPopup");
        isToggleOption = object.getBoolean("isToggleOption");
        defaultOption = object.getInt("defaultOption");
        isTournament = object.getBoolean("isTournament");
        nlVariableBoot = object.getBoolean("nlVariableBoot");
        isBigStoreButton = object.getBoolean("isBigStoreButton");
        isFormatedValue = object.getBoolean("isFormatedValue");
        isMergeStake = object.getBoolean("isMergeStake");
        isExtreamStake = object.getBoolean("isExtreamStake");
        extreamStakePopup = object.getInt("extreamStakePopup");
        rummyNUJPopup = object.getInt("rummyNUJPopup");

    }

}
