/*
 * Response message, tagged GETALLPRIVATETEMPLATERESPONSE, that carries a list of
 * TemplateDetailResponse entries. toJSON does not put the list in directly: it nests it under the
 * key getAllTemplate as a JSON object built by WrapperJSONType. fromJSON lets the base class read
 * its part, then takes that same key back through WrapperJSONType.readList.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class GetAllPrivateTemplateResponse extends AbstractMessage {

	private List<TemplateDetailResponse> getAllTemplate;

	public GetAllPrivateTemplateResponse() {
		super(MessageConstants.GETALLPRIVATETEMPLATERESPONSE, 0, 0);

	}

	public GetAllPrivateTemplateResponse(long targetID, long fromID, List<TemplateDetailResponse> getAllTemplate) {
		super(MessageConstants.GETALLPRIVATETEMPLATERESPONSE, targetID, fromID);
		// The list reference is stored as given and not copied, so later changes the caller makes
		// to the list show up in this message.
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
		return "GetAllPrivateTemplateResponse{" + super.toString() + "getAllTemplate=" + getAllTemplate + "}";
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
		// The field is replaced with whatever readList returns, not merged into any list held
		// before.
		getAllTemplate = new WrapperJSONType().readList(json.getJSONObject("getAllTemplate"));

	}

}
