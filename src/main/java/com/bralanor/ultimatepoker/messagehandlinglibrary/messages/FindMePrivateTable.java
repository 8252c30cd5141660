/*
 * Carries a template id and a short URL string as a message of type FINDMEPRIVATETABLE. toJSON
 * adds both to the base object, and fromJSON reads them back under the same keys after the base
 * class reads its part.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class FindMePrivateTable extends AbstractMessage {

	/**
	 * The JSON key is "templateId" with a lower-case d, unlike the "templateID" key in
	 * FindMeAGame, so the two messages cannot share key names.
	 */
	private int templateId;
	private String shortUrl;
	
	public FindMePrivateTable() {
		super(MessageConstants.FINDMEPRIVATETABLE, 0, 0);
	}

	public FindMePrivateTable(long receiverId, long senderId, int templateId, String shortUrl) {
		super(MessageConstants.FINDMEPRIVATETABLE, receiverId, senderId);
		this.templateId = templateId;
		this.shortUrl = shortUrl;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}

	@Override
	public String toString() {
		return "FindMePrivateTable{" + super.toString() + "templateId=" + templateId + ",shortUrl=" + shortUrl + "}";
	}
	
	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject message = super.toJSON();
		message.put("templateId", templateId);
		message.put("shortUrl", shortUrl);		
		return message;
	}
	
	@Override
	public void fromJSON(String obj) throws IOException {
		super.fromJSON(obj);
		// The raw string is parsed again here after super.fromJSON; getInt and getString match the
		// types written in toJSON.
		JSONObject message = new JSONObject(obj);
		this.templateId = message.getInt("templateId");
		this.shortUrl = message.getString("shortUrl");				
	}
}
