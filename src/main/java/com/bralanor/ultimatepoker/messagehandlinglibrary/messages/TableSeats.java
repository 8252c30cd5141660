/*
 * Wraps a list of TableSeat messages into one message. toJSON adds to the base object a nested
 * object built by WrapperJSONType from the list. fromJSON turns that nested object back into a
 * list with readList, after the base class has read its own fields from the same string.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class TableSeats extends AbstractMessage{

    private List<TableSeat> seats;

    /**
     * Empty Constructor
     */
    public TableSeats(){
        super(MessageConstants.TABLESEATS,0L,0L);
    }

    /**
     * Parameterized Constructor
     * @param receiverID - message receiver's id
     * @param playerID - player's id
     * @param seats - list of table seats with other details
     */
    public TableSeats(long receiverID, long playerID, List<TableSeat> seats){
        super(MessageConstants.TABLESEATS,receiverID,playerID);
        // Stores the caller's list reference as given, so later changes the caller makes to that
        // list show up in this message.
        this.seats = seats;
    }

    public List<TableSeat> getSeats(){
        return seats;
    }

    public void setSeats(List<TableSeat> seats){
        this.seats = seats;
    }

    public String toString(){
        return "TableSeats{"
                +"seats="+seats
                +"}";
    }

    public JSONObject toJSON() throws IOException{
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("seats",new WrapperJSONType().getJSONObject(seats));
        return jsonObject;
    }

    public void fromJSON(String json) throws IOException{
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        // The list comes back from readList, which must yield TableSeat elements for callers of
        // getSeats to work.
        this.seats = new WrapperJSONType().readList(jsonObject.getJSONObject("seats"));
    }
}
