/*
 * Carries a language id, a language name and a game id in one message. Both constructors fill the
 * header through AbstractMessage. toJSON and fromJSON each extend the parent's JSON with the three
 * fields under the same keys, so an object written by toJSON reads back through fromJSON.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

/**
 * Tells the server which language the player chose, by id and name, for one game.
 */
public class PreferredLanguage extends AbstractMessage
{
	private int languageId;
	private String languageName;
	private int gameId;

	/**
	 * Leaves the receiver and player ids at 0, the ints at 0 and the name null until fromJSON
	 * fills them.
	 */
	public PreferredLanguage()
	{
		super(MessageConstants.PREFERREDLANGUAGE, 0, 0);
	}

	public PreferredLanguage(long receiverID, long playerID, int languageId, String languageName, int gameId)
	{
		super(MessageConstants.PREFERREDLANGUAGE, receiverID, playerID);
		this.languageId = languageId;
		this.languageName = languageName;
		this.gameId = gameId;
	}

	public int getLanguageId()
	{
		return languageId;
	}

	public String getLanguageName()
	{
		return languageName;
	}

	public int getGameId()
	{
		return gameId;
	}

	@Override
	public String toString()
	{
		return "PreferredLanguage{" + super.toString() + "languageId=" + languageId +
				",languageName=" + languageName +
				",gameId=" + gameId + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException
	{
		JSONObject jsonObject = super.toJSON();
		jsonObject.put("languageId", languageId);
		jsonObject.put("languageName", languageName);
		jsonObject.put("gameId", gameId);
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException
	{
		// The string is parsed twice: the parent reads the header from it, and this method reads
		// the three fields from a second parse.
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
		this.languageId = jsonObject.getInt("languageId");
		this.languageName = jsonObject.getString("languageName");
		this.gameId = jsonObject.getInt("gameId");
	}
}
