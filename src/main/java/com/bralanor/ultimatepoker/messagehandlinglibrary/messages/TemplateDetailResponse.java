/*
 * Describes a table template in one response message: a templateID, integer settings for ante,
 * minimum and maximum buy-in, fixedLimit, maximum players and small blind, and a boolean permium
 * flag. toJSON starts from the base message's object and adds each of the eight fields under a key
 * equal to its field name. fromJSON lets the base class read the same string first, then parses it
 * again and reads the eight keys back. Nothing checks the values against each other, so a minBuyin
 * above maxBuyin passes through unchanged.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class TemplateDetailResponse extends AbstractMessage{

    private int templateID;
    private int ante;
    private int minBuyin;
    private int maxBuyin;
    private int fixedLimit;
    /**
     * The JSON key is spelled permium as well, so both sides of the wire must use that exact
     * spelling.
     */
    private boolean permium;
    private int maxPlayer;
    private int smallBlind;

    /**
     * empty constructor
     */
    public TemplateDetailResponse(){
        // All eight fields start at 0 or false until set or filled by fromJSON.
        super(MessageConstants.TEMPLATEDETAILRESPONSE,0L,0L);
    }

    /**
     * Parameterized Constructor
     */
    public TemplateDetailResponse(long receiverID, long playerID, int templateID, int ante, int minBuyin, int maxBuyin, int fixedLimit, boolean permium, int maxPlayer, int smallBlind){
        // Takes the eight fields in a fixed order after the two ids; since seven of them are int,
        // swapping two such as minBuyin and maxBuyin still compiles, so call sites must follow
        // this order.
        super(MessageConstants.TEMPLATEDETAILRESPONSE,receiverID,playerID);
        this.templateID = templateID;
        this.ante = ante;
        this.minBuyin = minBuyin;
        this.maxBuyin = maxBuyin;
        this.fixedLimit = fixedLimit;
        this.permium = permium;
        this.maxPlayer = maxPlayer;
        this.smallBlind = smallBlind;
    }

    public int getTemplateID(){
        return templateID;
    }

    public void setTemplateID(int templateID){
        this.templateID = templateID;
    }

    public int getAnte(){
        return ante;
    }

    public void setAnte(int ante){
        this.ante = ante;
    }

    public int getMinBuyin(){
        return minBuyin;
    }

    public void setMinBuyin(int minBuyin){
        this.minBuyin = minBuyin;
    }

    public int getMaxBuyin(){
        return maxBuyin;
    }

    public void setMaxBuyin(int maxBuyin){
        this.maxBuyin = maxBuyin;
    }

    public int getFixedLimit(){
        return fixedLimit;
    }

    public void setFixedLimit(int fixedLimit){
        this.fixedLimit = fixedLimit;
    }

    public boolean isPermium(){
        return permium;
    }

    public void setPermium(boolean permium){
        this.permium = permium;
    }

    public int getMaxPlayer(){
        return maxPlayer;
    }

    public void setMaxPlayer(int maxPlayer){
        this.maxPlayer = maxPlayer;
    }

    public int getSmallBlind(){
        return smallBlind;
    }

    public void setSmallBlind(int smallBlind){
        this.smallBlind = smallBlind;
    }

    public String toString(){
        return "TemplateDetailResponse{"
                +"templateID="+templateID
                +",ante="+ante
                +",minBuyin="+minBuyin
                +",maxBuyin="+maxBuyin
                +",fixedLimit="+fixedLimit
                +",permium="+permium
                +",maxPlayer="+maxPlayer
                +",smallBlind="+smallBlind
                +"}";
    }

    /**
     * For example, ante 10 and smallBlind 5 appear as "ante":10 and "smallBlind":5 next to the
     * base fields.
     */
    public JSONObject toJSON() throws java.io.IOException{
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("templateID",this.templateID);
        jsonObject.put("ante",this.ante);
        jsonObject.put("minBuyin",this.minBuyin);
        jsonObject.put("maxBuyin",this.maxBuyin);
        jsonObject.put("fixedLimit",this.fixedLimit);
        jsonObject.put("permium",this.permium);
        jsonObject.put("maxPlayer",this.maxPlayer);
        jsonObject.put("smallBlind",this.smallBlind);
        return jsonObject;
    }

    public void fromJSON(String json) throws IOException{
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        this.templateID = jsonObject.getInt("templateID");
        this.ante = jsonObject.getInt("ante");
        this.minBuyin = jsonObject.getInt("minBuyin");
        this.maxBuyin = jsonObject.getInt("maxBuyin");
        this.fixedLimit = jsonObject.getInt("fixedLimit");
        // Read as a boolean to match how toJSON writes it; the other seven are read with getInt.
        this.permium = jsonObject.getBoolean("permium");
        this.maxPlayer = jsonObject.getInt("maxPlayer");
        this.smallBlind = jsonObject.getInt("smallBlind");
    }
}
