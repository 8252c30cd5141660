/*
 * Carries a popup's type and priority on top of AbstractPopup, whose type and priority fields this
 * class assigns and exposes directly. The constructor sets them after the base call. toJSON and
 * fromJSON write and read them under the keys type and priority.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractPopup;

import java.io.IOException;

public class LikePopup extends AbstractPopup
{
	public LikePopup()
	{
		super(MessageConstants.LIKEPOPUP,0,0);
	}

	/**
	 * Unlike the no-arg form, this constructor fills type and priority, which the base call does
	 * not take.
	 */
	public LikePopup(long receiverID, long playerID, int type, float priority)
	{
		super(MessageConstants.LIKEPOPUP, receiverID, playerID);
		this.type = type;
		this.priority = priority;
	}

	@Override
	public int getType()
	{
		return type;
	}

	@Override
	public void setType(int type)
	{
		this.type = type;
	}

	@Override
	public float getPriority()
	{
		return priority;
	}

	@Override
	public void setPriority(float priority)
	{
		this.priority = priority;
	}

	@Override
	public String toString()
	{
		return "LikePopup{" + super.toString() + "type=" + type + ",priority=" + priority +
				"}";
	}

	@Override
	public JSONObject toJSON() throws IOException
	{
		JSONObject jsonObject = super.toJSON();
		jsonObject.put( "type", type );
		jsonObject.put( "priority", priority );
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException
	{
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
            this.type = jsonObject.getInt("type");
            // priority is a float, so it is read with getFloat to match the value toJSON stores.
            this.priority = jsonObject.getFloat("priority");
	}
}
