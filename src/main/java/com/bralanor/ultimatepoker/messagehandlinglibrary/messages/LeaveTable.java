/*
 * Signals leaving a table using only the base message type and ids, with no fields of its own.
 * Serialisation is left to the base, and this class returns the base's JSON form unchanged.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class LeaveTable extends AbstractMessage
{
	

	public LeaveTable()
	{
		super(MessageConstants.LEAVETABLE,0,0);
	}

	public LeaveTable(long receiverID, long playerID)
	{
		super(MessageConstants.LEAVETABLE, receiverID, playerID);
		
	}

	
	@Override
	public String toString()
	{
		return "LeaveTable{" + "}";
	}
	

	@Override
	public JSONObject toJSON() throws IOException
	{
		// No own keys are added, so the output is exactly the base object.
		return super.toJSON();
	}

	@Override
	public void fromJSON(String jsonString) throws IOException
	{
		super.fromJSON(jsonString);
		// Parsed only to validate the payload; this message has no own fields
		new JSONObject(jsonString);            
	}
}
