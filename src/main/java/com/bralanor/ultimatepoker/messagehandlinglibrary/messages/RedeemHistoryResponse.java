/*
 * Holds a List of RedeemHistoryDetails as a message tagged with
 * MessageConstants.REDEEMHISTORYRESPONSE. toJSON turns the list into a JSONObject with
 * WrapperJSONType and stores it under "redeemHistoryDetailsList". fromJSON takes that nested
 * object back out and hands it to WrapperJSONType.readList, so both directions depend on the same
 * key and on that helper.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class RedeemHistoryResponse extends AbstractMessage {

    /**
     * The constructor, setter and getter store and return this reference as given, so changes made
     * through it by a caller show up in this message.
     */
    private List<RedeemHistoryDetails> redeemHistoryDetailsList;

    public RedeemHistoryResponse() {
        super(MessageConstants.REDEEMHISTORYRESPONSE, 0, 0);
    }

    public RedeemHistoryResponse(long receiverID, long playerID,
            List<RedeemHistoryDetails> redeemHistoryDetailsList) {
        super(MessageConstants.REDEEMHISTORYRESPONSE, receiverID, playerID);
        this.redeemHistoryDetailsList = redeemHistoryDetailsList;
    }

    public List<RedeemHistoryDetails> getRedeemHistoryDetailsList() {
        return redeemHistoryDetailsList;
    }

    public void setRedeemHistoryDetailsList(
            List<RedeemHistoryDetails> redeemHistoryDetailsList) {
        this.redeemHistoryDetailsList = redeemHistoryDetailsList;
    }

    @Override
	public String toString() {
        // The list's own toString supplies the text, so the output depends on each
        // RedeemHistoryDetails' toString.
        return "RedeemHistoryResponse{"+super.toString()+"redeemHistoryDetailsList="+this.redeemHistoryDetailsList+"}";
    }

    @Override
    public JSONObject toJSON()
    throws IOException {
        JSONObject jobj = super.toJSON();
        // The list is nested as a JSONObject rather than written element by element here; its
        // layout is decided by WrapperJSONType.
        jobj.put("redeemHistoryDetailsList", new WrapperJSONType().getJSONObject(this.redeemHistoryDetailsList));
        return jobj;
    }

    @Override
    public void fromJSON(String jsonString)
    throws IOException {
        super.fromJSON(jsonString);
        JSONObject jobj = new JSONObject(jsonString);
        // The nested object is fetched under the same key toJSON uses and converted back into a
        // list by readList.
        this.redeemHistoryDetailsList = new WrapperJSONType().readList(jobj.getJSONObject("redeemHistoryDetailsList"));
    }
}
