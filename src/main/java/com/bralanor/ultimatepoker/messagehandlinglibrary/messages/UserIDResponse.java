/*
 * Holds a user identity reply: a first-user flag, a name, a list of BonusInfo entries, a login
 * count and an install-day flag. toJSON starts from the base message object and adds five keys,
 * wrapping the bonus list through WrapperJSONType. fromJSON passes the string to the base class,
 * then parses it again and reads the same five keys, turning the list back with readList. A
 * message survives a round trip only while the key names in both methods match.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.util.List;

public class UserIDResponse extends AbstractMessage {

    private boolean firstUser;

    private String name;

    /**
     * The list is stored and returned as the same object passed to the constructor or setter, so
     * later changes made by a caller show up in this message and in its JSON.
     */
    private List<BonusInfo> bonusInfo;

    private int loginCnt;

    private boolean isInstallDay;

    public UserIDResponse() {

        super(MessageConstants.USERIDRESPONSE, 0L, 0L);
    }

    public UserIDResponse(final long receiverID, final long playerID, final boolean firstUser, final String name, final List<BonusInfo>
            bonusInfo, final int loginCnt, final boolean isInstallDay) {

        super(MessageConstants.USERIDRESPONSE, receiverID, playerID);

        this.firstUser = firstUser;

        this.name = name;

        this.bonusInfo = bonusInfo;

        this.loginCnt = loginCnt;

        this.isInstallDay = isInstallDay;
    }

    public boolean isFirstUser() {

        return firstUser;
    }

    public void setFirstUser(final boolean firstUser) {

        this.firstUser = firstUser;
    }

    public String getName() {

        return name;
    }

    public void setName(final String name) {

        this.name = name;
    }

    public List<BonusInfo> getBonusInfo() {

        return bonusInfo;
    }

    public void setBonusInfo(final List<BonusInfo> bonusInfo) {

        this.bonusInfo = bonusInfo;
    }

    public int getLoginCnt() {

        return loginCnt;
    }

    public void setLoginCnt(final int loginCnt) {

        this.loginCnt = loginCnt;
    }

    /**
     * The getter keeps the doubled "isIs" form built from the field name isInstallDay, and callers
     * must use this exact name.
     */
    public boolean isIsInstallDay() {

        return isInstallDay;
    }

    public void setIsInstallDay(final boolean isInstallDay) {

        this.isInstallDay = isInstallDay;
    }

    public String toString() {

        return "UserIDResponse{" + super.toString() + "firstUser=" + this.firstUser + "," + "name=" + this.name + "," + "bonusInfo=" + this
                .bonusInfo + "," + "loginCnt=" + this.loginCnt + "," + "isInstallDay=" + this.isInstallDay + "}";
    }

    public JSONObject toJSON() throws java.io.IOException {

        JSONObject jsonData = super.toJSON();

        jsonData.put("firstUser", this.firstUser);
        jsonData.put("name", this.name);
        // The list is not written as a plain array but as a JSONObject built by WrapperJSONType,
        // which is why fromJSON reads this key with getJSONObject.
        jsonData.put("bonusInfo", new WrapperJSONType().getJSONObject(this.bonusInfo));
        jsonData.put("loginCnt", this.loginCnt);
        jsonData.put("isInstallDay", this.isInstallDay);

        return jsonData;
    }

    @Override
    public void fromJSON(final String jsonData) throws java.io.IOException {

        super.fromJSON(jsonData);

        // A separate JSONObject is parsed from the same string because super.fromJSON returns
        // nothing that this method could reuse.
        JSONObject jsonObj = new JSONObject(jsonData);

        this.firstUser = jsonObj.getBoolean("firstUser");
        this.name = jsonObj.getString("name");
        // readList reverses the getJSONObject wrapping done in toJSON and rebuilds the list.
        this.bonusInfo = new WrapperJSONType().readList(jsonObj.getJSONObject("bonusInfo"));
        this.loginCnt = jsonObj.getInt("loginCnt");
        this.isInstallDay = jsonObj.getBoolean("isInstallDay");
    }
}
