/*
 * Carries a gid int and an isMLSupport flag with the base message ids, and converts both to and
 * from JSON under their field names. fromJSON has the base parse the string first, then reads gid
 * as int and isMLSupport as boolean from a fresh parse.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class MLSupport extends AbstractMessage
{
	private int gid;
	/**
	 * Read by isIsMLSupport and written by setIsMLSupport; the JSON key keeps the field name
	 * isMLSupport.
	 */
	private boolean isMLSupport;

	/**
	 * Both ids are 0, and the fields default to 0 and false until set or read from JSON.
	 */
	public MLSupport()
	{
		super(MessageConstants.MLSUPPORT,0,0);
	}

	public MLSupport(long receiverID, long playerID, int gid, boolean isMLSupport)
	{
		super(MessageConstants.MLSUPPORT, receiverID, playerID);
		this.gid = gid;
		this.isMLSupport = isMLSupport;
	}

	public int getGid()
	{
		return gid;
	}

	public void setGid(int gid)
	{
		this.gid = gid;
	}

	public boolean isIsMLSupport()
	{
		return isMLSupport;
	}

	public void setIsMLSupport(boolean isMLSupport)
	{
		this.isMLSupport = isMLSupport;
	}

	@Override
	public String toString()
	{
		return "MLSupport{" + "gid=" + gid + ",isMLSupport=" + isMLSupport + "}";
	}
	

	@Override
	public JSONObject toJSON() throws IOException
	{
		JSONObject jsonObject = super.toJSON();
		jsonObject.put( "gid", gid );
		jsonObject.put( "isMLSupport", isMLSupport );
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException
	{
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
            this.gid = jsonObject.getInt("gid");
            this.isMLSupport = jsonObject.getBoolean("isMLSupport");
	}
}
