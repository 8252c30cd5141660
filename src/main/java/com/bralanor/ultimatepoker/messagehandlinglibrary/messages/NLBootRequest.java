/*
 * Message carrying a single int gameId on top of the AbstractMessage header. toJSON adds gameId to
 * the base object, and fromJSON lets the base parse the text before reading gameId from it.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class NLBootRequest extends AbstractMessage{
public NLBootRequest(){
    super(MessageConstants.NLBOOTREQUEST,0,0);
	
}

/**
 * The type id is fixed to NLBOOTREQUEST, so each instance serializes under that id.
 */
public NLBootRequest(long sessionKey,long playerFid,int gameId){

	super(MessageConstants.NLBOOTREQUEST,sessionKey,playerFid);
	this.gameId =gameId;
}

private int gameId;

public int getGameId(){
return gameId;
}

public void setGameId(int gameId){
this.gameId =gameId;
}

@Override
public String toString(){
return "NLBootRequest{"+"gameId="+this.gameId+"}";
}

@Override
public JSONObject toJSON()throws IOException{
JSONObject returnValue = super.toJSON();
returnValue.put("gameId",this.gameId);
return returnValue;
}

@Override
public void fromJSON(String input)throws IOException{
super.fromJSON(input);
JSONObject jsonObject =new JSONObject(input);
// Overwrites any gameId set earlier with the value parsed from the text.
this.gameId =jsonObject.getInt("gameId");
}
}
