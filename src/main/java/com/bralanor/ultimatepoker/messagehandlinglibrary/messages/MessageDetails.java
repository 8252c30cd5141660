/*
 * Carries one text message entry (numeric id, text, language name, status flag and name) as a
 * message built with the MESSAGEDETAILS code, and converts it to and from JSON. toJSON starts from
 * the object the base class builds and adds the five fields under their own names. fromJSON first
 * hands the raw string to the base class and then parses it again to read those same five keys, so
 * both methods must keep the key names in step.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class MessageDetails extends AbstractMessage {

    private int msgId;
    private String msg;
    private String languageName;
    private boolean status;
    private String msgName;

    /**
     * Passes 0 for both ids and leaves the fields at Java defaults (msgId 0, status false, all
     * strings null) until the setters or fromJSON replace them.
     */
    public MessageDetails() {
        super(MessageConstants.MESSAGEDETAILS, 0, 0);
    }

    /**
     * Ids go to the base constructor and the other five values are stored as given, with no
     * checks, so null strings are kept.
     */
    public MessageDetails(long receiverID, long playerID, int msgId, String msg,String languageName,boolean status, String msgName) {
        super(MessageConstants.MESSAGEDETAILS, receiverID, playerID);
        this.msgId = msgId;
        this.msg = msg;
        this.status = status;
        this.languageName = languageName;
        this.msgName= msgName;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsgName() {
        return msgName;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MessageDetails").append("{");
        // The base class's text is appended with no separator before msgId, so the output reads
        // MessageDetails{ followed directly by that text and then msgId=….
        sb.append(super.toString());
        sb.append("msgId").append("=").append(msgId).append(",");
        sb.append("msg").append("=").append(msg).append(",");
        sb.append("languageName").append("=").append(languageName).append(",");
        sb.append("status").append("=").append(status).append(",");
        sb.append("msgName").append("=").append(msgName).append("}");
        return sb.toString();
    }

    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("msgId", msgId);
        jsonObject.put("msg", msg);
        jsonObject.put("languageName", languageName);
        jsonObject.put("status", status);
        jsonObject.put("msgName", msgName);
        return jsonObject;
    }
    
    public void fromJSON(String jsonInput) throws IOException {
        // The input string is parsed twice, once inside super.fromJSON and once below. Each field
        // is read with the key toJSON writes, so output from toJSON reads back into the same five
        // values.
        super.fromJSON(jsonInput);
        JSONObject jsonObject = new JSONObject(jsonInput);
        msgId = jsonObject.getInt("msgId");
        msg = jsonObject.getString("msg");
        languageName = jsonObject.getString("languageName");
        status = jsonObject.getBoolean("status");
        msgName = jsonObject.getString("msgName");
    }
}
