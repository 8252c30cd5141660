/*
 * Carries a list of LanguageDetails with the base message ids and serialises it through
 * WrapperJSONType. toJSON stores the list as a wrapped JSON object under langDetailsList. fromJSON
 * reads it back with readList after the base has parsed its own fields, so both directions must go
 * through the same wrapper.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class LanguageDetailsList extends AbstractMessage
{
	/**
	 * Held by reference: the constructor and setter store the caller's list as given, and the
	 * getter returns that same list.
	 */
	private List<LanguageDetails> langDetailsList;

	public LanguageDetailsList()
	{
		super(MessageConstants.LANGUAGEDETAILSLIST,0,0);
	}

	public LanguageDetailsList(long receiverID, long playerID, List<LanguageDetails> langDetailsList)
	{
		super(MessageConstants.LANGUAGEDETAILSLIST, receiverID, playerID);
		this.langDetailsList = langDetailsList;
	}

	public List<LanguageDetails> getLangDetailsList()
	{
		return langDetailsList;
	}

	public void setLangDetailsList(List<LanguageDetails> langDetailsList)
	{
		this.langDetailsList = langDetailsList;
	}

	@Override
	public String toString()
	{
		return "LanguageDetailsList{" + super.toString() + "langDetailsList=" + langDetailsList +
				"}";
	}
	

	@Override
	public JSONObject toJSON() throws IOException
	{
		JSONObject jsonObject = super.toJSON();
		jsonObject.put( "langDetailsList", new WrapperJSONType().getJSONObject( langDetailsList ) );
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException
	{
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
                // Read as an object rather than an array because toJSON writes the wrapper's
                // object form under this key.
                this.langDetailsList = new WrapperJSONType().readList(jsonObject.getJSONObject("langDetailsList"));
	}
}
