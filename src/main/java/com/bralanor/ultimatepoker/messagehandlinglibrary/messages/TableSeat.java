/*
 * Carries the details of one table seat as a message: a seat id, a state code, the seated Player,
 * a balance and an fbuid. toJSON first takes the base message's object from AbstractMessage and
 * adds these fields under fixed keys, nesting the player's own JSON inside. fromJSON lets the base
 * class read its part, then parses the same string again to restore each field. The player is
 * rebuilt through MessageFactory, so the nested object must carry its own classID.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class TableSeat extends AbstractMessage{

    private int id;
    private int state;
    private Player player;
    private long seatPlayerBalance;
    private long fbuid;

    /**
     * Empty Constructor
     */
    public TableSeat(){
        // The no-argument form uses 0 for both receiver and player ids, leaving the object to be
        // filled by setters or fromJSON.
        super(MessageConstants.TABLESEAT,0L,0L);
    }

    /**
     * Parameterized Constructor
     * @param receiverID - message receiver id
     * @param playerID - player's id
     */
    public TableSeat(long receiverID, long playerID, int id, int state, Player player, long seatPlayerBalance, long fbuid){
        super(MessageConstants.TABLESEAT,receiverID,playerID);
        this.id = id;
        this.state = state;
        this.player = player;
        this.seatPlayerBalance = seatPlayerBalance;
        this.fbuid = fbuid;
    }

    public int getId(){
        return id;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getState(){
        return state;
    }

    public void setState(int state){
        this.state = state;
    }

    public Player getPlayer(){
        return player;
    }

    public void setPlayer(Player player){
        this.player = player;
    }

    public long getSeatPlayerBalance(){
        return seatPlayerBalance;
    }

    public void setSeatPlayerBalance(long seatPlayerBalance){
        this.seatPlayerBalance = seatPlayerBalance;
    }

    public long getFbuid(){
        return fbuid;
    }

    public void setFbuid(long fbuid){
        this.fbuid = fbuid;
    }

    public String toString(){
        return "TableSeat{"
                +"id="+id
                +",state="+state
                +",player="+player
                +",seatPlayerBalance="+seatPlayerBalance
                +",fbuid="+fbuid
                +"}";
    }

    /**
     * Needs player to be set, since its toJSON is called directly and a null player ends in a
     * NullPointerException.
     */
    public JSONObject toJSON() throws IOException{
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("id",id);
        jsonObject.put("state",state);
        jsonObject.put("player",player.toJSON());
        jsonObject.put("seatPlayerBalance",seatPlayerBalance);
        jsonObject.put("fbuid",fbuid);
        return jsonObject;
    }

    public void fromJSON(String json) throws IOException{
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        this.id = jsonObject.getInt("id");
        this.state = jsonObject.getInt("state");
        // Reads the nested "player" object's classID and passes it, with that object's text, to
        // MessageFactory; the cast means the factory must return a Player for that classID, or a
        // ClassCastException is thrown.
        this.player = (Player)MessageFactory.createMessage(jsonObject.getJSONObject("player").getInt("classID"),jsonObject.getJSONObject("player").toString());
        this.seatPlayerBalance = jsonObject.getLong("seatPlayerBalance");
        this.fbuid = jsonObject.getLong("fbuid");
    }
}
