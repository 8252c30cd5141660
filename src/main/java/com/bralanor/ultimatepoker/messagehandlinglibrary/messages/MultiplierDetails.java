/*
 * Message carrying an int return day and a float multiplier on top of the header that
 * AbstractMessage handles. toJSON adds these two keys to the base object, and fromJSON lets the
 * base parse the text first, then reads returnDay and multiplier from it.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class MultiplierDetails extends AbstractMessage{
public MultiplierDetails(){
    super(MessageConstants.MULTIPLIERDETAILS,0,0);
	
}

/**
 * Fixes the type id to MULTIPLIERDETAILS, so callers pass only session key, player fid and the two
 * values.
 */
public MultiplierDetails(long sessionKey,long playerFid,int returnDay,float multiplier){

	super(MessageConstants.MULTIPLIERDETAILS,sessionKey,playerFid);
	this.returnDay =returnDay;
	this.multiplier =multiplier;
}

private int returnDay;

public int getReturnDay(){
return returnDay;
}

public void setReturnDay(int returnDay){
this.returnDay =returnDay;
}

private float multiplier;

public float getMultiplier(){
return multiplier;
}

public void setMultiplier(float multiplier){
this.multiplier =multiplier;
}

@Override
public String toString(){
return "MultiplierDetails{"+super.toString()+"returnDay="+this.returnDay+",multiplier="+this.multiplier+"}";
}

@Override
public JSONObject toJSON()throws IOException{
JSONObject returnValue = super.toJSON();
returnValue.put("returnDay",this.returnDay);
returnValue.put("multiplier",this.multiplier);
return returnValue;
}

@Override
public void fromJSON(String input)throws IOException{
super.fromJSON(input);
JSONObject jsonObject =new JSONObject(input);
this.returnDay =jsonObject.getInt("returnDay");
// Read as a float, so a value like 1.5 in the text stays 1.5 here.
this.multiplier =jsonObject.getFloat("multiplier");
}
}
