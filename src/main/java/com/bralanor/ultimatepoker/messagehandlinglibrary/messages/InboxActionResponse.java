/*
 * Holds two lists of long IDs, players and giftItems, under the INBOXACTIONRESPONSE constant.
 * toJSON starts from the base object built by AbstractMessage and adds each list, wrapped by a
 * fresh WrapperJSONType. fromJSON lets the base class read its own part first, then parses the
 * same text again and unwraps both lists from the same keys.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class InboxActionResponse extends AbstractMessage{

	private List<Long> players;
	private List<Long> giftItems;

	/**
	 * Receiver and player IDs start at zero, and both lists stay null until a setter or fromJSON
	 * fills them.
	 */
	public InboxActionResponse() {
		super(MessageConstants.INBOXACTIONRESPONSE,0L,0L);
	}

	/**
	 * Both lists are kept by reference, so later edits by the caller change what toJSON sends.
	 */
	public InboxActionResponse(long receiverID,long playerID,List<Long> players,List<Long> giftItems) {
		super(MessageConstants.INBOXACTIONRESPONSE,receiverID,playerID);
		this.players = players;
		this.giftItems = giftItems;
	}

	public List<Long> getPlayers() {
		return players;
	}

	public void setPlayers(List<Long> players) {
		this.players = players;
	}

	public List<Long> getGiftItems() {
		return giftItems;
	}

	public void setGiftItems(List<Long> giftItems) {
		this.giftItems = giftItems;
	}

	public String toString() {
		return "InboxActionResponse{" + super.toString() + "players=" + players + "," + "giftItems=" + giftItems + "}";
	}

	/**
	 * The keys written here must match the ones fromJSON reads; renaming only one side breaks the
	 * round trip.
	 */
	public JSONObject toJSON() throws IOException {
		JSONObject jObj = super.toJSON();
		jObj.put("players", new WrapperJSONType().getJSONObject(players));
		jObj.put("giftItems", new WrapperJSONType().getJSONObject(giftItems));
		return jObj;
	}

	public void fromJSON(String jsonText) throws IOException {
		super.fromJSON(jsonText);
		JSONObject jObj = new JSONObject(jsonText);
		players = new WrapperJSONType().readList(jObj.getJSONObject("players"));
		giftItems = new WrapperJSONType().readList(jObj.getJSONObject("giftItems"));
	}

}
