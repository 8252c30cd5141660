/*
 * Carries two lists, one of InstalledPlayers and one of CoolOffPlayers, plus a long
 * coolOffPeriodInMillis, under the INVITEFRIENDSRESPONSE constant. toJSON adds each list, wrapped
 * by its own new WrapperJSONType, and adds the period as a plain long, all onto the base object
 * from AbstractMessage. fromJSON lets the base class parse first, then parses the text again,
 * unwraps both lists with readList and reads the period with getLong.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class InviteFriendsResponse extends AbstractMessage{

	private List<InstalledPlayers> installedPlayers;
	private List<CoolOffPlayers> coolOffPlayers;
	/**
	 * Stored and sent exactly as given; this class does no unit conversion on it.
	 */
	private long coolOffPeriodInMillis;

	/**
	 * Both lists stay null and the period stays zero until setters or fromJSON fill them.
	 */
	public InviteFriendsResponse() {
		super(MessageConstants.INVITEFRIENDSRESPONSE,0L,0L);
	}

	/**
	 * Both lists are kept by reference, so changes the caller makes after construction show up in
	 * toJSON.
	 */
	public InviteFriendsResponse(long receiverID,long playerID,List<InstalledPlayers> installedPlayers,List<CoolOffPlayers> coolOffPlayers,long coolOffPeriodInMillis) {
		super(MessageConstants.INVITEFRIENDSRESPONSE,receiverID,playerID);
		this.installedPlayers = installedPlayers;
		this.coolOffPlayers = coolOffPlayers;
		this.coolOffPeriodInMillis = coolOffPeriodInMillis;
	}

	public List<InstalledPlayers> getInstalledPlayers() {
		return installedPlayers;
	}

	public void setInstalledPlayers(List<InstalledPlayers> installedPlayers) {
		this.installedPlayers = installedPlayers;
	}

	public List<CoolOffPlayers> getCoolOffPlayers() {
		return coolOffPlayers;
	}

	public void setCoolOffPlayers(List<CoolOffPlayers> coolOffPlayers) {
		this.coolOffPlayers = coolOffPlayers;
	}

	public long getCoolOffPeriodInMillis() {
		return coolOffPeriodInMillis;
	}

	public void setCoolOffPeriodInMillis(long coolOffPeriodInMillis) {
		this.coolOffPeriodInMillis = coolOffPeriodInMillis;
	}

	public String toString() {
		return "InviteFriendsResponse{" + super.toString() + "installedPlayers=" + installedPlayers + "," + "coolOffPlayers=" + coolOffPlayers + "," + "coolOffPeriodInMillis=" + coolOffPeriodInMillis + "}";
	}

	/**
	 * The two lists and the period use separate keys. Each key must match its read in fromJSON
	 * exactly.
	 */
	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("installedPlayers", new WrapperJSONType().getJSONObject(installedPlayers));
		jObj.put("coolOffPlayers", new WrapperJSONType().getJSONObject(coolOffPlayers));
		jObj.put("coolOffPeriodInMillis", coolOffPeriodInMillis);
		return jObj;
	}

	/**
	 * Each value is looked up by its own key, so the order of these reads does not matter. The key
	 * spelling and types do.
	 */
	public void fromJSON(String jsonText) throws IOException {
		super.fromJSON(jsonText);
		JSONObject jObj = new JSONObject(jsonText);
		installedPlayers = new WrapperJSONType().readList(jObj.getJSONObject("installedPlayers"));
		coolOffPlayers = new WrapperJSONType().readList(jObj.getJSONObject("coolOffPlayers"));
		coolOffPeriodInMillis = jObj.getLong("coolOffPeriodInMillis");
	}

}
