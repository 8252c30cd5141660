/*
 * Message holding a cool-off value, two lists of chip amounts and a single result chip count over
 * the AbstractMessage header. Scalar fields go into JSON directly, while both lists pass through
 * WrapperJSONType in toJSON and come back through readList in fromJSON. In both directions the
 * base class handles its header part first.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class MysteryBonusDetails extends AbstractMessage{
public MysteryBonusDetails(){
    super(MessageConstants.MYSTERYBONUSDETAILS,0,0);
	
}

/**
 * The type id is fixed to MYSTERYBONUSDETAILS; everything else comes from the caller.
 */
public MysteryBonusDetails(long sessionKey,long playerFid,long coolOff,List<Long> chips,List<Long> powerChips,long resultChips){

	super(MessageConstants.MYSTERYBONUSDETAILS,sessionKey,playerFid);
	this.coolOff =coolOff;
	// Stores the caller's list references as given, so later changes to those lists show up in
	// this message and in what toJSON writes.
	this.chips =chips;
	this.powerChips =powerChips;
	this.resultChips =resultChips;
}

private long coolOff;

public long getCoolOff(){
return coolOff;
}

public void setCoolOff(long coolOff){
this.coolOff =coolOff;
}

private List<Long> chips;

public List<Long> getChips(){
return chips;
}

public void setChips(List<Long> chips){
this.chips =chips;
}

private List<Long> powerChips;

public List<Long> getPowerChips(){
return powerChips;
}

public void setPowerChips(List<Long> powerChips){
this.powerChips =powerChips;
}

private long resultChips;

public long getResultChips(){
return resultChips;
}

public void setResultChips(long resultChips){
this.resultChips =resultChips;
}

@Override
public String toString(){
return "MysteryBonusDetails{"+super.toString()+"coolOff="+this.coolOff+",chips="+this.chips+",powerChips="+this.powerChips+",resultChips="+this.resultChips+"}";
}

@Override
public JSONObject toJSON()throws IOException{
JSONObject returnValue = super.toJSON();
returnValue.put("coolOff",this.coolOff);
// Each list is wrapped by a new WrapperJSONType instead of being put raw, matching the readList
// calls in fromJSON for the same keys.
returnValue.put("chips",new WrapperJSONType().getJSONObject(this.chips));
returnValue.put("powerChips",new WrapperJSONType().getJSONObject(this.powerChips));
returnValue.put("resultChips",this.resultChips);
return returnValue;
}

@Override
public void fromJSON(String input)throws IOException{
super.fromJSON(input);
JSONObject jsonObject =new JSONObject(input);
this.coolOff =jsonObject.getLong("coolOff");
// Both lists are replaced rather than merged, so any lists set before fromJSON are dropped; the
// header was already read from the same input by super.fromJSON.
this.chips =new WrapperJSONType().readList(jsonObject.getJSONObject("chips"));
this.powerChips =new WrapperJSONType().readList(jsonObject.getJSONObject("powerChips"));
this.resultChips =jsonObject.getLong("resultChips");
}
}
