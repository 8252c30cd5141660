/*
 * Message holding a list of TemplateDetailResponse entries and a list of integer template ids over
 * the AbstractMessage header. Both lists pass through WrapperJSONType: toJSON wraps each into a
 * nested object, and fromJSON reads each back with readList after the base class has parsed its
 * header from the same text.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class NLBootResponse extends AbstractMessage{
public NLBootResponse(){
    super(MessageConstants.NLBOOTRESPONSE,0,0);
	
}

public NLBootResponse(long sessionKey,long playerFid,List<TemplateDetailResponse> getAllTemplate,List<Integer> eligibleTemplateId){

	super(MessageConstants.NLBOOTRESPONSE,sessionKey,playerFid);
	this.getAllTemplate =getAllTemplate;
	this.eligibleTemplateId =eligibleTemplateId;
}

/**
 * Each element is itself a TemplateDetailResponse message, so this field nests whole messages
 * inside this one.
 */
private List<TemplateDetailResponse> getAllTemplate;

public List<TemplateDetailResponse> getGetAllTemplate(){
return getAllTemplate;
}

public void setGetAllTemplate(List<TemplateDetailResponse> getAllTemplate){
this.getAllTemplate =getAllTemplate;
}

private List<Integer> eligibleTemplateId;

public List<Integer> getEligibleTemplateId(){
return eligibleTemplateId;
}

public void setEligibleTemplateId(List<Integer> eligibleTemplateId){
this.eligibleTemplateId =eligibleTemplateId;
}

@Override
public String toString(){
return "NLBootResponse{"+"getAllTemplate="+this.getAllTemplate+",eligibleTemplateId="+this.eligibleTemplateId+"}";
}

@Override
public JSONObject toJSON()throws IOException{
JSONObject returnValue = super.toJSON();
// Wraps each list instead of putting it raw, matching the readList call that fromJSON uses for the
// same key.
returnValue.put("getAllTemplate",new WrapperJSONType().getJSONObject(this.getAllTemplate));
returnValue.put("eligibleTemplateId",new WrapperJSONType().getJSONObject(this.eligibleTemplateId));
return returnValue;
}

@Override
public void fromJSON(String input)throws IOException{
super.fromJSON(input);
JSONObject jsonObject =new JSONObject(input);
// Both lists are replaced, not merged, so values set before fromJSON are discarded.
this.getAllTemplate =new WrapperJSONType().readList(jsonObject.getJSONObject("getAllTemplate"));
this.eligibleTemplateId =new WrapperJSONType().readList(jsonObject.getJSONObject("eligibleTemplateId"));
}
}
