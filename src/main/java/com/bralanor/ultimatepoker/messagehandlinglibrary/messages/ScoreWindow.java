/*
 * Sends a list of PlayerScore entries together with a joker card string as one message. toJSON
 * adds the list through WrapperJSONType and the card as a plain string, both on top of the base
 * message's JSON object. fromJSON lets the base class read the string first, then parses it again
 * for these two keys. Key names must match in both directions.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class ScoreWindow extends AbstractMessage {

    private List<PlayerScore> playerScoreList;
    private String jokerCard;

    public ScoreWindow() {
        super(MessageConstants.SCOREWINDOW, 0, 0);
    }

    public ScoreWindow(long receiverID, long playerID, List<PlayerScore> playerScoreList, String jokerCard) {
        super(MessageConstants.SCOREWINDOW, receiverID, playerID);
        // Both references are stored as passed; the list is not copied.
        this.playerScoreList = playerScoreList;
        this.jokerCard = jokerCard;
    }

    public List<PlayerScore> getPlayerScoreList() {
        return playerScoreList;
    }

    public void setPlayerScoreList(List<PlayerScore> playerScoreList) {
        this.playerScoreList = playerScoreList;
    }

    public String getJokerCard() {
        return jokerCard;
    }

    public void setJokerCard(String jokerCard) {
        this.jokerCard = jokerCard;
    }

    @Override
    public String toString() {
        // Unlike RummyHSCondDet, super.toString() comes first, so base message state is printed
        // ahead of this class's fields.
        return "ScoreWindow{" + super.toString() + "playerScoreList=" + playerScoreList + ",jokerCard=" + jokerCard + '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        // The list is not added directly; WrapperJSONType turns it into a JSON object, which
        // fromJSON then hands to readList.
        jsonObject.put("playerScoreList", new WrapperJSONType().getJSONObject(playerScoreList));
        jsonObject.put("jokerCard", jokerCard);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonStr) throws IOException {
        super.fromJSON(jsonStr);
        JSONObject object = new JSONObject(jsonStr);
        // readList gets the object stored under "playerScoreList", the same key toJSON used; the
        // joker card is read afterwards as a plain string.
        playerScoreList = new WrapperJSONType().readList(object.getJSONObject("playerScoreList"));
        jokerCard = object.getString("jokerCard");
    }

}
