/*
 * Tells its receiver a table ID, the only payload besides the base IDs. toJSON stores it as the
 * long key tableId and fromJSON reads that key back, which keeps the round trip symmetric.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class CurrentTableInfo extends AbstractMessage {
    private long tableId;
    
    /**
     * Both IDs and tableId start at 0, so fromJSON or setTableId must supply the real value.
     */
    public CurrentTableInfo() {
        super(MessageConstants.CURRENTTABLEINFO, 0L, 0L);    
    }
    
    public CurrentTableInfo(long receiverID, long playerID,long tableId) {
        super(MessageConstants.CURRENTTABLEINFO,receiverID,playerID);    
        this.tableId = tableId;
    }
    
    
    public long getTableId() {
        return tableId;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    @Override
    public String toString() {
        return "CurrentTableInfo{" + super.toString()+"tableId="+tableId+'}';
    }
    
    
    
    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject json = super.toJSON();

        json.put("tableId", tableId);
        return json;
    }

    @Override
    public void fromJSON(String json) throws IOException {
        // Lets the base class take its fields from the string before tableId is read from a fresh
        // parse of it.
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        this.tableId = jsonObject.getLong("tableId");
    }
};
