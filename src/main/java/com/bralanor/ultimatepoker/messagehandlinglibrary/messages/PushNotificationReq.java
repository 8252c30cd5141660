/*
 * Carries a regkey string and a message text in a message tagged with
 * MessageConstants.PUSHNOTIFICATIONREQ. Both values are written to JSON under the keys "regkey"
 * and "message" on top of the parent's object and read back under the same keys. The no-argument
 * constructor leaves both null for fromJSON to fill.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PushNotificationReq extends AbstractMessage {

    private String regkey;
    private String message;

    /**
     * Both ids are 0 and regkey and message are null until fromJSON or the setters set them.
     */
    public PushNotificationReq() {
        super(MessageConstants.PUSHNOTIFICATIONREQ, 0, 0);
    }

    public PushNotificationReq(long receiverID, long playerID,
            String regkey, String message) {
        super(MessageConstants.PUSHNOTIFICATIONREQ, receiverID, playerID);
        this.regkey = regkey;
        this.message = message;
    }

    public String getRegkey() {
        return regkey;
    }

    public void setRegkey(String regkey) {
        this.regkey = regkey;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
	public String toString() {
        return "PushNotificationReq{"+super.toString()+"regkey="+this.regkey+",message="+this.message+"}";
    }

    @Override
    public JSONObject toJSON()
    throws IOException {
        // The two keys join the parent's object rather than a new one, so one JSON holds both the
        // parent's fields and these.
        JSONObject jobj = super.toJSON();
        jobj.put("regkey", this.regkey);
        jobj.put("message", this.message);
        return jobj;
    }

    @Override
    public void fromJSON(String jsonString)
    throws IOException {
        // The parent parses the string for its own keys first. This class then parses it again for
        // "regkey" and "message".
        super.fromJSON(jsonString);
        JSONObject jobj = new JSONObject(jsonString);
        this.regkey = jobj.getString("regkey");
        this.message = jobj.getString("message");
    }
}
