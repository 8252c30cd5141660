/*
 * Carries two ints, popUpCnt and popUpType, with the base message ids. toJSON appends both under
 * their field names to the base object. fromJSON has the base read the string first, then pulls
 * both ints back out of a second parse of it.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class LikePopUpRequest extends AbstractMessage
{
	private int popUpCnt;
	private int popUpType;

	/**
	 * Builds an empty message, as used before fromJSON fills it: both ids are 0 and both ints stay
	 * 0 until set.
	 */
	public LikePopUpRequest()
	{
		super(MessageConstants.LIKEPOPUPREQUEST,0,0);
	}

	public LikePopUpRequest(long receiverID, long playerID, int popUpCnt, int popUpType)
	{
		super(MessageConstants.LIKEPOPUPREQUEST, receiverID, playerID);
		this.popUpCnt = popUpCnt;
		this.popUpType = popUpType;
	}

	public int getPopUpCnt()
	{
		return popUpCnt;
	}

	public void setPopUpCnt(int popUpCnt)
	{
		this.popUpCnt = popUpCnt;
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
		return "LikePopUpRequest{" + super.toString() + "popUpCnt=" + popUpCnt + ",popUpType=" + popUpType + "}";
	}
	

	@Override
	public JSONObject toJSON() throws IOException
	{
		JSONObject jsonObject = super.toJSON();
		jsonObject.put( "popUpCnt", popUpCnt );
		jsonObject.put( "popUpType", popUpType );
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException
	{
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
            // Both keys are read as int, matching how toJSON writes them.
            this.popUpCnt = jsonObject.getInt("popUpCnt");
            this.popUpType = jsonObject.getInt("popUpType");
	}
}
