/*
 * Carries title data as a message: the title name and titleId, fun and power chip counts, a level,
 * a start and end slab, the next title name and a shareCode. toJSON adds all nine fields to the
 * base object under keys equal to the field names. fromJSON hands the string to the base class,
 * then parses it again and reads the nine keys back with getString, getLong or getInt according to
 * each field's type. The chip counts are long while level, the slabs and titleId are int, so both
 * sides must agree on those widths.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class TitleChange extends AbstractMessage{
    private String title;
    /**
     * funChips and powerChips are long, unlike the int fields below, and are written and read as
     * longs.
     */
    private long funChips;
    private long powerChips;
    private int level;
    private int startSlab;
    private int endSlab;
    private String nextTitle;
    private String shareCode;
    private int titleId;

    /**
     * Empty Contructor
     */
    public TitleChange(){
        // Ids and numbers start at 0, and title, nextTitle and shareCode at null, until setters or
        // fromJSON fill them.
        super(MessageConstants.TITLECHANGE,0L,0L);
    }

    /**
     * Parameterized Constructor
     * @param receiverID - message receiver id
     * @param playerID - player's id
     * @param title - title
     * @param funChips - fun chips count
     * @param powerChips - power chips count
     * @param level - level
     * @param startSlab - starting slab
     * @param endSlab - ending slab
     * @param titleId - id of the title
     */
    public TitleChange(long receiverID, long playerID, String title, long funChips, long powerChips, int level, int startSlab, int endSlab, String nextTitle, String shareCode, int titleId){
        // The arguments must be passed in this exact order; nextTitle and shareCode sit between
        // endSlab and titleId.
        super(MessageConstants.TITLECHANGE,receiverID,playerID);
        this.title = title;
        this.funChips = funChips;
        this.powerChips = powerChips;
        this.level = level;
        this.startSlab = startSlab;
        this.endSlab = endSlab;
        this.nextTitle = nextTitle;
        this.shareCode = shareCode;
        this.titleId = titleId;
    }

    public String getTitle(){
        return title;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public long getFunChips(){
        return funChips;
    }

    public void setFunChips(long funChips){
        this.funChips = funChips;
    }

    public long getPowerChips(){
        return powerChips;
    }

    public void setPowerChips(long powerChips){
        this.powerChips = powerChips;
    }

    public int getLevel(){
        return level;
    }

    public void setLevel(int level){
        this.level = level;
    }

    public int getStartSlab(){
        return startSlab;
    }

    public void setStartSlab(int startSlab){
        this.startSlab = startSlab;
    }

    public int getEndSlab(){
        return endSlab;
    }

    public void setEndSlab(int endSlab){
        this.endSlab = endSlab;
    }

    public String getNextTitle(){
        return nextTitle;
    }

    public void setNextTitle(String nextTitle){
        this.nextTitle = nextTitle;
    }

    public String getShareCode(){
        return shareCode;
    }

    public void setShareCode(String shareCode){
        this.shareCode = shareCode;
    }

    public int getTitleId(){
        return titleId;
    }

    public void setTitleId(int titleId){
        this.titleId = titleId;
    }

    /**
     * The base class text comes right after the opening brace, before title.
     */
    public String toString(){
        return "TitleChange{"
                +super.toString()
                +"title="+title
                +",funChips="+funChips
                +",powerChips="+powerChips
                +",level="+level
                +",startSlab="+startSlab
                +",endSlab="+endSlab
                +",nextTitle="+nextTitle
                +",shareCode="+shareCode
                +",titleId="+titleId
                +"}";
    }

    /**
     * With level 3, startSlab 100 and endSlab 200, the object gains "level":3, "startSlab":100 and
     * "endSlab":200 beside the base fields and the other six keys.
     */
    public JSONObject toJSON() throws IOException{
        JSONObject json = super.toJSON();
        json.put("title",this.title);
        json.put("funChips",this.funChips);
        json.put("powerChips",this.powerChips);
        json.put("level",this.level);
        json.put("startSlab",this.startSlab);
        json.put("endSlab",this.endSlab);
        json.put("nextTitle",this.nextTitle);
        json.put("shareCode",this.shareCode);
        json.put("titleId",this.titleId);
        return json;
    }

    /**
     * The base class reads its fields from the same string first, so this message's keys sit in
     * one flat object beside them.
     */
    public void fromJSON(String obj) throws IOException{
        super.fromJSON(obj);
        JSONObject json = new JSONObject(obj);
        this.title = json.getString("title");
        this.funChips = json.getLong("funChips");
        this.powerChips = json.getLong("powerChips");
        this.level = json.getInt("level");
        this.startSlab = json.getInt("startSlab");
        this.endSlab = json.getInt("endSlab");
        this.nextTitle = json.getString("nextTitle");
        this.shareCode = json.getString("shareCode");
        this.titleId = json.getInt("titleId");
    }
}
