/*
 * Carries a typeOfClick int and a popUpType int with the base message ids, and round-trips them
 * through JSON. toJSON adds the two keys to the base object. fromJSON first lets the base parse
 * the string, then reads the two keys from its own parse of it.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class LikePopUpResponse extends AbstractMessage
{
	private int typeOfClick;
	private int popUpType;

	public LikePopUpResponse()
	{
		super(MessageConstants.LIKEPOPUPRESPONSE,0,0);
	}

	/**
	 * Both ids are forwarded to the base together with this message's type constant, and the two
	 * ints are stored unchanged, with no range check here.
	 */
	public LikePopUpResponse(long receiverID, long playerID, int typeOfClick, int popUpType)
	{
		super(MessageConstants.LIKEPOPUPRESPONSE, receiverID, playerID);
		this.typeOfClick = typeOfClick;
		this.popUpType = popUpType;
	}

	public int getTypeOfClick()
	{
		return typeOfClick;
	}

	public void setTypeOfClick(int typeOfClick)
	{
		this.typeOfClick = typeOfClick;
	}

	public int getPopUpType()
	{
		return popUpType;
	}

	public void setPopUpType(int popUpType)
	{
		this.popUpType = popUpType;
	}

	@Override
	public String toString()
	{
		return "LikePopUpResponse{" + super.toString() + "typeOfClick=" + typeOfClick + ",popUpType=" + popUpType + "}";
	}
	

	@Override
	public JSONObject toJSON() throws IOException
	{
		JSONObject jsonObject = super.toJSON();
		jsonObject.put( "typeOfClick", typeOfClick );
		jsonObject.put( "popUpType", popUpType );
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException
	{
            super.fromJSON(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            // Names must match those toJSON writes; lookup is by key, so the order of the reads
            // does not matter.
            this.typeOfClick = jsonObject.getInt("typeOfClick");
            this.popUpType = jsonObject.getInt("popUpType");
	}
}
