/*
 * Carries twenty values as a message of type MessageConstants.ACCOUNTDETAILRESPONSE: five longs,
 * seven ints, five booleans, two strings and one float, covering chip amounts, level and title
 * progress, reward figures and a few enable flags. A sender sets them through the long constructor
 * or the setters and calls toJSON, which adds each value to the base object under a key equal to
 * its field name. A receiver starts from the empty constructor and calls fromJSON, which reads
 * every key with the getter matching that field's type. The two methods mirror each other key by
 * key, so adding, renaming or retyping a field means editing both, plus toString and the
 * constructor.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class AccountDetailResponse extends AbstractMessage {

    /**
     * Chip counts, points, timeduration and rewardMeterExpiry are longs, so values above
     * Integer.MAX_VALUE (2,147,483,647) survive, because fromJSON reads them back with getLong
     * rather than getInt.
     */
    private long chipsStck;
    private int level;
    private long premiumChips;
    private long timeduration;
    private int bonusCount;
    private boolean isFirstGame;
    private String title;
    /**
     * levelEndSlab and levelStartSlab are two independent ints. Nothing in this class relates them
     * to each other or to level, so whatever the sender supplies is kept as it is.
     */
    private int levelEndSlab;
    private int levelStartSlab;
    private int noOfGamePlayed;
    private String nextTitle;
    private long rewardPoints;
    private boolean premiumEnabled;
    private int timeCards;
    /**
     * Held as a float, so a value such as 1.1 is stored as the nearest float rather than exactly.
     * toJSON writes the float and fromJSON reads it with getFloat.
     */
    private float rewardMultiplier;
    /**
     * A long that is kept exactly as received; this class does no time arithmetic on it.
     */
    private long rewardMeterExpiry;
    private int dayReturnCount;
    private boolean isGamesPlayed;
    private boolean premiumNoLimitEnabled;
    private boolean tutorialEnabled;

    /**
     * Empty form for fromJSON: destination and source are 0, numbers are 0, flags are false and
     * both strings are null until they are filled.
     */
    public AccountDetailResponse() {
        super(MessageConstants.ACCOUNTDETAILRESPONSE, 0, 0);
    }

    /**
     * Takes destination and source followed by all twenty fields in declaration order. Many
     * arguments share a type (seven ints, five longs, five booleans), so two swapped values still
     * compile; keep the order aligned with the fields.
     */
    public AccountDetailResponse(long messageDestination, long messageSource, long chipsStck, int level, long premiumChips, long timeduration, int bonusCount, boolean isFirstGame, String title, int levelEndSlab, int levelStartSlab, int noOfGamePlayed, String nextTitle, long rewardPoints, boolean premiumEnabled, int timeCards, float rewardMultiplier, long rewardMeterExpiry, int dayReturnCount, boolean isGamesPlayed, boolean premiumNoLimitEnabled, boolean tutorialEnabled) {
        super(MessageConstants.ACCOUNTDETAILRESPONSE, messageDestination, messageSource);
        this.chipsStck = chipsStck;
        this.level = level;
        this.premiumChips = premiumChips;
        this.timeduration = timeduration;
        this.bonusCount = bonusCount;
        this.isFirstGame = isFirstGame;
        this.title = title;
        this.levelEndSlab = levelEndSlab;
        this.levelStartSlab = levelStartSlab;
        this.noOfGamePlayed = noOfGamePlayed;
        this.nextTitle = nextTitle;
        this.rewardPoints = rewardPoints;
        this.premiumEnabled = premiumEnabled;
        this.timeCards = timeCards;
        this.rewardMultiplier = rewardMultiplier;
        this.rewardMeterExpiry = rewardMeterExpiry;
        this.dayReturnCount = dayReturnCount;
        this.isGamesPlayed = isGamesPlayed;
        this.premiumNoLimitEnabled = premiumNoLimitEnabled;
        this.tutorialEnabled = tutorialEnabled;
    }

    public long getChipsStck() {
        return chipsStck;
    }

    public void setChipsStck(long chipsStck) {
        this.chipsStck = chipsStck;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getPremiumChips() {
        return premiumChips;
    }

    public void setPremiumChips(long premiumChips) {
        this.premiumChips = premiumChips;
    }

    public long getTimeduration() {
        return timeduration;
    }

    public void setTimeduration(long timeduration) {
        this.timeduration = timeduration;
    }

    public int getBonusCount() {
        return bonusCount;
    }

    public void setBonusCount(int bonusCount) {
        this.bonusCount = bonusCount;
    }

    public boolean isIsFirstGame() {
        return isFirstGame;
    }

    public void setIsFirstGame(boolean isFirstGame) {
        this.isFirstGame = isFirstGame;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevelEndSlab() {
        return levelEndSlab;
    }

    public void setLevelEndSlab(int levelEndSlab) {
        this.levelEndSlab = levelEndSlab;
    }

    public int getLevelStartSlab() {
        return levelStartSlab;
    }

    public void setLevelStartSlab(int levelStartSlab) {
        this.levelStartSlab = levelStartSlab;
    }

    public int getNoOfGamePlayed() {
        return noOfGamePlayed;
    }

    public void setNoOfGamePlayed(int noOfGamePlayed) {
        this.noOfGamePlayed = noOfGamePlayed;
    }

    public String getNextTitle() {
        return nextTitle;
    }

    public void setNextTitle(String nextTitle) {
        this.nextTitle = nextTitle;
    }

    public long getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(long rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public boolean isPremiumEnabled() {
        return premiumEnabled;
    }

    public void setPremiumEnabled(boolean premiumEnabled) {
        this.premiumEnabled = premiumEnabled;
    }

    public int getTimeCards() {
        return timeCards;
    }

    public void setTimeCards(int timeCards) {
        this.timeCards = timeCards;
    }

    public float getRewardMultiplier() {
        return rewardMultiplier;
    }

    public void setRewardMultiplier(float rewardMultiplier) {
        this.rewardMultiplier = rewardMultiplier;
    }

    public long getRewardMeterExpiry() {
        return rewardMeterExpiry;
    }

    public void setRewardMeterExpiry(long rewardMeterExpiry) {
        this.rewardMeterExpiry = rewardMeterExpiry;
    }

    public int getDayReturnCount() {
        return dayReturnCount;
    }

    public void setDayReturnCount(int dayReturnCount) {
        this.dayReturnCount = dayReturnCount;
    }

    public boolean isIsGamesPlayed() {
        return isGamesPlayed;
    }

    public void setIsGamesPlayed(boolean isGamesPlayed) {
        this.isGamesPlayed = isGamesPlayed;
    }

    public boolean isPremiumNoLimitEnabled() {
        return premiumNoLimitEnabled;
    }

    public void setPremiumNoLimitEnabled(boolean premiumNoLimitEnabled) {
        this.premiumNoLimitEnabled = premiumNoLimitEnabled;
    }

    public boolean isTutorialEnabled() {
        return tutorialEnabled;
    }

    public void setTutorialEnabled(boolean tutorialEnabled) {
        this.tutorialEnabled = tutorialEnabled;
    }

    /**
     * Begins with super.toString() and appends "chipsStck=" directly, with no separator, so the
     * base text runs straight into the first field name.
     */
    @Override
    public String toString() {
        return "AccountDetailResponse{" + super.toString() + "chipsStck=" + chipsStck + ",level=" + level + ",premiumChips=" + premiumChips + ",timeduration=" + timeduration + ",bonusCount=" + bonusCount + ",isFirstGame=" + isFirstGame + ",title=" + title + ",levelEndSlab=" + levelEndSlab + ",levelStartSlab=" + levelStartSlab + ",noOfGamePlayed=" + noOfGamePlayed + ",nextTitle=" + nextTitle + ",rewardPoints=" + rewardPoints + ",premiumEnabled=" + premiumEnabled + ",timeCards=" + timeCards + ",rewardMultiplier=" + rewardMultiplier + ",rewardMeterExpiry=" + rewardMeterExpiry + ",dayReturnCount=" + dayReturnCount + ",isGamesPlayed=" + isGamesPlayed + ",premiumNoLimitEnabled=" + premiumNoLimitEnabled + ",tutorialEnabled=" + tutorialEnabled + "}";
    }

    /**
     * Writes all twenty fields in declaration order after the base keys. Each key is spelled
     * exactly like its field, including chipsStck and timeduration, so readers on the other side
     * must use those same spellings.
     */
    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject object = super.toJSON();
        object.put("chipsStck", chipsStck);
        object.put("level", level);
        object.put("premiumChips", premiumChips);
        object.put("timeduration", timeduration);
        object.put("bonusCount", bonusCount);
        object.put("isFirstGame", isFirstGame);
        object.put("title", title);
        object.put("levelEndSlab", levelEndSlab);
        object.put("levelStartSlab", levelStartSlab);
        object.put("noOfGamePlayed", noOfGamePlayed);
        object.put("nextTitle", nextTitle);
        object.put("rewardPoints", rewardPoints);
        object.put("premiumEnabled", premiumEnabled);
        object.put("timeCards", timeCards);
        object.put("rewardMultiplier", rewardMultiplier);
        object.put("rewardMeterExpiry", rewardMeterExpiry);
        object.put("dayReturnCount", dayReturnCount);
        object.put("isGamesPlayed", isGamesPlayed);
        object.put("premiumNoLimitEnabled", premiumNoLimitEnabled);
        object.put("tutorialEnabled", tutorialEnabled);
        return object;
    }

    /**
     * Reads getLong for the five long fields, getInt for the seven ints, getBoolean for the five
     * flags, getString for title and nextTitle, and getFloat for rewardMultiplier. The text is
     * parsed once by super.fromJSON and again here, and the incoming text should carry every one
     * of the twenty keys.
     */
    @Override
    public void fromJSON(String json) throws IOException {
        super.fromJSON(json);
        JSONObject object = new JSONObject(json);

        chipsStck = object.getLong("chipsStck");
        level = object.getInt("level");
        premiumChips = object.getLong("premiumChips");
        timeduration = object.getLong("timeduration");
        bonusCount = object.getInt("bonusCount");
        isFirstGame = object.getBoolean("isFirstGame");
        title = object.getString("title");
        levelEndSlab = object.getInt("levelEndSlab");
        levelStartSlab = object.getInt("levelStartSlab");
        noOfGamePlayed = object.getInt("noOfGamePlayed");
        nextTitle = object.getString("nextTitle");
        rewardPoints = object.getLong("rewardPoints");
        premiumEnabled = object.getBoolean("premiumEnabled");
        timeCards = object.getInt("timeCards");
        rewardMultiplier = object.getFloat("rewardMultiplier");
        rewardMeterExpiry = object.getLong("rewardMeterExpiry");
        dayReturnCount = object.getInt("dayReturnCount");
        isGamesPlayed = object.getBoolean("isGamesPlayed");
        premiumNoLimitEnabled = object.getBoolean("premiumNoLimitEnabled");
        tutorialEnabled = object.getBoolean("tutorialEnabled");

    }

}
