/*
 * Carries a list of Integer item ids with the base message ids. The list is serialised through
 * WrapperJSONType: toJSON stores the wrapped object under itemId, and fromJSON reads that object
 * back with readList after the base has parsed the same string.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class LobbyItemList extends AbstractMessage
{
	/**
	 * Stored by reference from the constructor or setter and returned as is by the getter.
	 */
	private List<Integer> itemId;

	public LobbyItemList()
	{
		super(MessageConstants.LOBBYITEMLIST,0,0);
	}

	public LobbyItemList(long receiverID, long playerID, List<Integer> itemId)
	{
		super(MessageConstants.LOBBYITEMLIST, receiverID, playerID);
		this.itemId = itemId;
	}

	public List<Integer> getItemId()
	{
		return itemId;
	}

	public void setItemId(List<Integer> itemId)
	{
		this.itemId = itemId;
	}

	@Override
	public String toString()
	{
		return "LobbyItemList{" +"itemId=" + itemId +
				"}";
	}

	@Override
	public JSONObject toJSON() throws IOException
	{
		JSONObject jsonObject = super.toJSON();
		// Wrapped as an object, not a raw array, which is the form fromJSON expects when it calls
		// getJSONObject.
		jsonObject.put( "itemId", new WrapperJSONType().getJSONObject( itemId ) );
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException
	{
            super.fromJSON(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            this.itemId = new WrapperJSONType().readList(jsonObject.getJSONObject("itemId"));
	}
}
