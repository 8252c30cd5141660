/*
 * Carries one boolean result as a message of type FINDMEAGAMERESPONSE. toJSON adds it under
 * "result" to the base object, and fromJSON reads it back with getBoolean after the base class
 * reads its own fields.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class FindMeAGameResponse extends AbstractMessage {

    private boolean result;

    public FindMeAGameResponse() {
        super(MessageConstants.FINDMEAGAMERESPONSE, 0, 0);
    }

    /**
     * Receiver and sender go to the base class; the default constructor leaves both at 0 and
     * result false.
     */
    public FindMeAGameResponse(long receiverId, long senderId, boolean result) {
        super(MessageConstants.FINDMEAGAMERESPONSE, receiverId, senderId);
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean value) {
        this.result = value;
    }

	@Override
	public String toString() {
		return "FindMeAGameResponse{" + super.toString() + "result=" + result + "}";
	}

        @Override
        public JSONObject toJSON() throws IOException {
            JSONObject message = super.toJSON();
            message.put("result", result);
            
            return message;
        }

        @Override
        public void fromJSON(String jsonStr) throws IOException {
            // The base class reads its part first, then the same string is parsed again for
            // "result".
            super.fromJSON(jsonStr);

            JSONObject json = new JSONObject(jsonStr);
            this.result = json.getBoolean("result");
        }
}
