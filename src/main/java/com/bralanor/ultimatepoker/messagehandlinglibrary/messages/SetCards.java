/*
 * Carries a player's cards as a list of string lists, one inner list per group. The nested list
 * goes through WrapperJSONType when written and through readList when read, both under the key
 * "cards", on top of the base message's JSON object.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class SetCards extends AbstractMessage {

    private List<List<String>> cards;

    public SetCards() {
        super(MessageConstants.SETCARDS, 0, 0);
    }

    public SetCards(long receiverID, long playerID, List<List<String>> cards) {
        super(MessageConstants.SETCARDS, receiverID, playerID);
        // The outer list is stored by reference, and so are its inner lists.
        this.cards = cards;
    }

    public List<List<String>> getCards() {
        return cards;
    }

    public void setCards(List<List<String>> cards) {
        this.cards = cards;
    }

    @Override
    public String toString() {
        return "SetCards{" + super.toString() + "cards=" + cards + '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        // The nested list is wrapped as a JSON object rather than added directly; fromJSON depends
        // on that shape.
        jsonObject.put("cards", new WrapperJSONType().getJSONObject(cards));
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonStr) throws IOException {
        super.fromJSON(jsonStr);
        JSONObject object = new JSONObject(jsonStr);
        // readList rebuilds the nested list from the object stored under "cards", the key toJSON
        // wrote.
        cards = new WrapperJSONType().readList(object.getJSONObject("cards"));
    }

}
