/*
 * Request message, tagged GETUSERIDREQUEST, that gathers a user's login details. These are email
 * and name strings, a long fbUid, registration, source, session, device, version and city strings,
 * int channel, game and skin codes, and a list of long ids. The constructor and setters just store
 * values. toJSON writes each of the thirteen fields under a key equal to its name, nesting
 * fbidList through WrapperJSONType, and fromJSON reads the same keys back after the base class has
 * parsed the string. Adding a field means changing the constructor, toString, toJSON and fromJSON
 * together.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class GetUserIDRequest extends AbstractMessage {

	private String email;
	private String name;
	private long fbUid;
	private String regKey;
	private String source;
	private int loginChannel;
	private String deviceId;
	private int acqGame;
	private int skinId;
	private String sessionId;
	private String versionNo;
	private String cityName;
	/**
	 * Stored by reference: the constructor and setter do not copy it, so the caller and this
	 * message share one list.
	 */
	private List<Long> fbidList;

	public GetUserIDRequest() {
		super(MessageConstants.GETUSERIDREQUEST, 0, 0);

	}

	/**
	 * The arguments are assigned in declaration order. Many of them are Strings, so swapping two
	 * of them (say deviceId and sessionId) still compiles.
	 */
	public GetUserIDRequest(long targetID, long fromID, String email, String name, long fbUid, String regKey, String source, int loginChannel, String deviceId, int acqGame, int skinId,
			String sessionId, String versionNo, String cityName, List<Long> fbidList) {
		super(MessageConstants.GETUSERIDREQUEST, targetID, fromID);
		this.email = email;
		this.name = name;
		this.fbUid = fbUid;
		this.regKey = regKey;
		this.source = source;
		this.loginChannel = loginChannel;
		this.deviceId = deviceId;
		this.acqGame = acqGame;
		this.skinId = skinId;
		this.sessionId = sessionId;
		this.versionNo = versionNo;
		this.cityName = cityName;
		this.fbidList = fbidList;

	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getFbUid() {
		return fbUid;
	}

	public void setFbUid(long fbUid) {
		this.fbUid = fbUid;
	}

	public String getRegKey() {
		return regKey;
	}

	public void setRegKey(String regKey) {
		this.regKey = regKey;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getLoginChannel() {
		return loginChannel;
	}

	public void setLoginChannel(int loginChannel) {
		this.loginChannel = loginChannel;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getAcqGame() {
		return acqGame;
	}

	public void setAcqGame(int acqGame) {
		this.acqGame = acqGame;
	}

	public int getSkinId() {
		return skinId;
	}

	public void setSkinId(int skinId) {
		this.skinId = skinId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public List<Long> getFbidList() {
		return fbidList;
	}

	public void setFbidList(List<Long> fbidList) {
		this.fbidList = fbidList;
	}

	@Override
	public String toString() {
		// Unlike the other messages' toString, this one does not call super.toString(), so the
		// base message's IDs are absent. It lists the thirteen fields separated by commas.
		return "GetUserIDRequest{" + "email=" + email + "," + "name=" + name + "," + "fbUid=" + fbUid + "," + "regKey=" + regKey + "," + "source=" + source + "," + "loginChannel="
				+ loginChannel + "," + "deviceId=" + deviceId + "," + "acqGame=" + acqGame + "," + "skinId=" + skinId + "," + "sessionId=" + sessionId + "," + "versionNo=" + versionNo + ","
				+ "cityName=" + cityName + "," + "fbidList=" + fbidList + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {

		JSONObject json = super.toJSON();
		json.put("email", email);
		json.put("name", name);
		// fbUid is written as a long and read back with getLong, so ids beyond the int range keep
		// all their digits.
		json.put("fbUid", fbUid);
		json.put("regKey", regKey);
		json.put("source", source);
		json.put("loginChannel", loginChannel);
		json.put("deviceId", deviceId);
		json.put("acqGame", acqGame);
		json.put("skinId", skinId);
		json.put("sessionId", sessionId);
		json.put("versionNo", versionNo);
		json.put("cityName", cityName);
		// The list is not put in directly: a fresh WrapperJSONType wraps it into a JSON object,
		// and fromJSON unwraps it from the same key with readList.
		json.put("fbidList", new WrapperJSONType().getJSONObject(fbidList));

		return json;
	}

	@Override
	public void fromJSON(String str) throws IOException {
		super.fromJSON(str);
		// str is parsed again here, apart from the base class, to reach this class's own keys.
		JSONObject json = new JSONObject(str);

		email = json.getString("email");
		name = json.getString("name");
		fbUid = json.getLong("fbUid");
		regKey = json.getString("regKey");
		source = json.getString("source");
		// loginChannel, acqGame and skinId are read as int, matching how toJSON writes them.
		loginChannel = json.getInt("loginChannel");
		deviceId = json.getString("deviceId");
		acqGame = json.getInt("acqGame");
		skinId = json.getInt("skinId");
		sessionId = json.getString("sessionId");
		versionNo = json.getString("versionNo");
		cityName = json.getString("cityName");
		fbidList = new WrapperJSONType().readList(json.getJSONObject("fbidList"));

	}

}
