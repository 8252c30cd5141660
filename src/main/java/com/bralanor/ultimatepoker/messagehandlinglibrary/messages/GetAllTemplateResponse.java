/*
 * Response message, tagged GETALLTEMPLATERESPONSE, that holds a list of TemplateDetailResponse
 * entries. The list travels in JSON as an object under the key getAllTemplate. A fresh
 * WrapperJSONType builds that object in toJSON and unwraps it with readList in fromJSON, after the
 * base class has handled its own fields.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class GetAllTemplateResponse extends AbstractMessage {

	private List<TemplateDetailResponse> getAllTemplate;

	public GetAllTemplateResponse() {
		super(MessageConstants.GETALLTEMPLATERESPONSE, 0, 0);

	}

	public GetAllTemplateResponse(long targetID, long fromID, List<TemplateDetailResponse> getAllTemplate) {
		super(MessageConstants.GETALLTEMPLATERESPONSE, targetID, fromID);
		this.getAllTemplate = getAllTemplate;

	}

	public List<TemplateDetailResponse> getGetAllTemplate() {
		return getAllTemplate;
	}

	public void setGetAllTemplate(List<TemplateDetailResponse> getAllTemplate) {
		this.getAllTemplate = getAllTemplate;
	}

	@Override
	public String toString() {
		// The list is printed through string concatenation, so a null list shows as
		// getAllTemplate=null instead of throwing.
		return "GetAllTemplateResponse{" + super.toString() + "getAllTemplate=" + getAllTemplate + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {

		JSONObject json = super.toJSON();
		json.put("getAllTemplate", new WrapperJSONType().getJSONObject(getAllTemplate));

		return json;
	}

	@Override
	public void fromJSON(String str) throws IOException {
		super.fromJSON(str);
		JSONObject json = new JSONObject(str);
		// The result of readList replaces the field outright; entries held before this call are
		// not kept.
		getAllTemplate = new WrapperJSONType().readList(json.getJSONObject("getAllTemplate"));

	}

}
