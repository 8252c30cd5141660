/*
 * Holds one language's int id and name and writes them as "id" and "name" beside the common fields
 * of AbstractMessage. The superclass always handles its part first, both when writing and when
 * reading.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

/**
 * One language the server offers, by id and name; an element of LanguageDetailsList.
 */
public class LanguageDetails extends AbstractMessage
{
	private int id;
	private String name;

	public LanguageDetails()
	{
		super(MessageConstants.LANGUAGEDETAILS, 0, 0);
	}

	public LanguageDetails(long receiverID, long playerID, int id, String name)
	{
		super(MessageConstants.LANGUAGEDETAILS, receiverID, playerID);
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String toString()
	{
		return "LanguageDetails{" + super.toString() + "id=" + id +
				",name=" + name + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException
	{
		JSONObject jsonObject = super.toJSON();
		jsonObject.put("id", id);
		// A null name leaves "name" out, since JSONObject.put removes the key for null, so
		// fromJSON on that text then throws JSONException at getString.
		jsonObject.put("name", name);
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException
	{
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
		// Both keys must be present. Otherwise getInt or getString throws the unchecked
		// JSONException, after super.fromJSON has already run.
		this.id = jsonObject.getInt("id");
		this.name = jsonObject.getString("name");
	}
}
