/*
 * Message with no payload of its own that carries only the AbstractMessage header; toJSON and
 * fromJSON hand their work to the base class.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class OpenBonousWindow extends AbstractMessage{
public OpenBonousWindow(){
    super(MessageConstants.OPENBONOUSWINDOW,0,0);
	
}

/**
 * Only session key and player fid vary; the type id is fixed to OPENBONOUSWINDOW.
 */
public OpenBonousWindow(long sessionKey,long playerFid){

	super(MessageConstants.OPENBONOUSWINDOW,sessionKey,playerFid);
}

@Override
public String toString(){
return "OpenBonousWindow{"+super.toString()+"}";
}

@Override
public JSONObject toJSON()throws IOException{
// There are no own keys to add, so the base object is returned as it is.
return super.toJSON();
}

@Override
public void fromJSON(String input)throws IOException{
super.fromJSON(input);
// parsed only so malformed input is rejected; this message has no own fields
new JSONObject(input);
}
}
