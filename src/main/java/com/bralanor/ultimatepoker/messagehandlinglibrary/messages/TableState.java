/*
 * Sends two integers as a message: a table state code and a time difference. toJSON appends both
 * to the object the base class builds, under the keys tableState and timeDiff. fromJSON hands the
 * string to the base class first and then parses it again to read the same two keys back.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class TableState extends AbstractMessage{

    private int tableState;
    private int timeDiff;

    /**
     * Empty Constructor
     */
    public TableState(){
        // Both ids start at 0, and tableState and timeDiff also stay 0 until a setter or fromJSON
        // changes them.
        super(MessageConstants.TABLESTATE,0L,0L);
    }

    /**
     * Parameterized Constructor
     * @param receiverID - message receiver id
     * @param playerID - player's id
     * @param tableState - state of the table
     * @param timeDiff - time difference
     */
    public TableState(long receiverID, long playerID, int tableState, int timeDiff){
        super(MessageConstants.TABLESTATE,receiverID,playerID);
        this.tableState = tableState;
        this.timeDiff = timeDiff;
    }

    public int getTableState(){
        return tableState;
    }

    public void setTableState(int tableState){
        this.tableState = tableState;
    }

    public int getTimeDiff(){
        return timeDiff;
    }

    public void setTimeDiff(int timeDiff){
        this.timeDiff = timeDiff;
    }

    public String toString(){
        return "TableState{"
                +"tableState="+tableState
                +",timeDiff="+timeDiff
                +"}";
    }

    /**
     * For example, tableState 2 and timeDiff 15 add "tableState":2 and "timeDiff":15 beside the
     * base fields.
     */
    public JSONObject toJSON() throws IOException{
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("tableState",tableState);
        jsonObject.put("timeDiff",timeDiff);
        return jsonObject;
    }

    public void fromJSON(String json) throws IOException{
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        this.tableState = jsonObject.getInt("tableState");
        this.timeDiff = jsonObject.getInt("timeDiff");
    }
}
