/*
 * Message carrying a list of AbstractPopup entries. The list is serialised through WrapperJSONType
 * as a nested object under "popupMessages" and restored with readList. The element type is
 * abstract, and whatever readList returns is taken as the popups without a type check at
 * assignment.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractPopup;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class PopupList extends AbstractMessage {
	private List<AbstractPopup> popupMessages;
	public PopupList() {
		super(MessageConstants.POPUPLIST, 0L, 0L);
	}
	public PopupList(long receiverID, long playerID, List<AbstractPopup> popupMessages) {
		super(MessageConstants.POPUPLIST, receiverID, playerID);
		// Keeps the caller's list itself; a null list is stored as is.
		this.popupMessages = popupMessages;
	}
	
	public List<AbstractPopup> getPopupMessages() {
		return popupMessages;
	}
	public void setPopupMessages(List<AbstractPopup> popupMessages) {
		this.popupMessages = popupMessages;
	}

	@Override
	public String toString() {
		return "PopupList{" + super.toString() + "popupMessages=" + popupMessages + "}";
	}

	public JSONObject toJSON() throws IOException {
		JSONObject json = super.toJSON();
		json.put("popupMessages", new WrapperJSONType().getJSONObject(popupMessages));
		return json;
	}

	/**
	 * The suppression covers the unchecked assignment below; an element that is not a popup fails
	 * only when it is used as an AbstractPopup.
	 */
	@SuppressWarnings("unchecked")
	public void fromJSON(String jsonStr) throws IOException {
		super.fromJSON(jsonStr);
		JSONObject jsonObj = new JSONObject(jsonStr);
		this.popupMessages = new WrapperJSONType().readList(jsonObj.getJSONObject("popupMessages"));
	}
}
