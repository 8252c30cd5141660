/*
 * Carries a single long pot amount alongside the receiver and player ids passed to the base
 * message, and converts it to and from JSON. toJSON extends the base object with a potAmount key.
 * fromJSON lets the base read its part of the string first, then reads that same key back.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class JackpotWinner extends AbstractMessage
{
	private long potAmount;

	public JackpotWinner()
	{
		super(MessageConstants.JACKPOTWINNER, 0, 0);
	}

	public JackpotWinner(long receiverID, long playerID, long potAmount)
	{
		super(MessageConstants.JACKPOTWINNER, receiverID, playerID);
		this.potAmount = potAmount;
	}

	

	public long getPotAmount()
	{
		return potAmount;
	}

	public void setPotAmount(long potAmount)
	{
		this.potAmount = potAmount;
	}

	@Override
	public String toString()
	{
		return "JackpotWinner{" + super.toString() + "potAmount=" + potAmount +
				"}";
	}
	

	@Override
	public JSONObject toJSON() throws IOException
	{
		JSONObject jsonObject = super.toJSON();
		jsonObject.put( "potAmount", potAmount );
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException
	{
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
            
		// The base fields are restored first from the same string, and this key must match the one
		// toJSON writes so a round trip restores the amount.
		this.potAmount = jsonObject.getLong("potAmount");
	}
}
