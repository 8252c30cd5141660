/*
 * Message with a boolean status and an int type over the AbstractMessage header. toJSON and
 * fromJSON move exactly these two keys, with the base class handling its own part first in both
 * directions.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class MysteryBonusPopUp extends AbstractMessage{
public MysteryBonusPopUp(){
    super(MessageConstants.MYSTERYBONUSPOPUP,0,0);
	
}

/**
 * The type id is fixed to MYSTERYBONUSPOPUP; only session key, player fid and the two values are
 * passed in.
 */
public MysteryBonusPopUp(long sessionKey,long playerFid,boolean status,int type){

	super(MessageConstants.MYSTERYBONUSPOPUP,sessionKey,playerFid);
	this.status =status;
	this.type =type;
}

private boolean status;

public boolean isStatus(){
return status;
}

public void setStatus(boolean status){
this.status =status;
}

private int type;

public int getType(){
return type;
}

public void setType(int type){
this.type =type;
}

@Override
public String toString(){
return "MysteryBonusPopUp{"+super.toString()+"status="+this.status+",type="+this.type+"}";
}

@Override
public JSONObject toJSON()throws IOException{
JSONObject returnValue = super.toJSON();
returnValue.put("status",this.status);
returnValue.put("type",this.type);
return returnValue;
}

@Override
public void fromJSON(String input)throws IOException{
super.fromJSON(input);
JSONObject jsonObject =new JSONObject(input);
this.status =jsonObject.getBoolean("status");
// Read from a second parse of the same text, because super.fromJSON takes the raw string and
// returns nothing, giving no parsed object to reuse.
this.type =jsonObject.getInt("type");
}
}
