/*
 * Carries one discarded card string and a nested list of card groups as a message of type FINISH.
 * toJSON puts the card directly on the base object and nests the groups through WrapperJSONType.
 * fromJSON reads the card with getString and rebuilds the groups with readList, after the base
 * class reads its own fields.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class Finish extends AbstractMessage {
        private String discardCard;
        /**
         * Each inner list is one group of card strings; for example [["a","b"],["c"]] holds two
         * groups, the first with two cards.
         */
        private List<List<String>> groupCards;

        public Finish() {
            super(MessageConstants.FINISH, 0, 0);
        }

        /**
         * Both values are stored as passed, and the nested list is kept by reference, not copied.
         */
        public Finish(long receiverId, long senderId, String discardCard, List<List<String>> groupCards) {
            super(MessageConstants.FINISH, receiverId, senderId);
            this.discardCard = discardCard;
            this.groupCards = groupCards;
        }

        public String getDiscardCard() {
            return discardCard;
        }

        public void setDiscardCard(String value) {
            this.discardCard = value;
        }

        public List<List<String>> getGroupCards() {
            return groupCards;
        }

        public void setGroupCards(List<List<String>> value) {
            this.groupCards = value;
        }

        @Override
        public String toString() {
            return "Finish{" + super.toString() + "discardCard=" + discardCard + ",groupCards=" + groupCards + "}";
        }

        @Override
        public JSONObject toJSON() throws IOException {
            JSONObject message = super.toJSON();
            message.put("discardCard", discardCard);
            // The whole nested list goes through one WrapperJSONType call and is stored as an
            // object under "groupCards".
            message.put("groupCards", new WrapperJSONType().getJSONObject(groupCards));

            return message;
        }

        @Override
        public void fromJSON(String jsonObj) throws IOException {
            super.fromJSON(jsonObj);

            JSONObject json = new JSONObject(jsonObj);
            this.discardCard = json.getString("discardCard");
            // readList rebuilds the nested list from the object written under "groupCards".
            this.groupCards = new WrapperJSONType().readList(json.getJSONObject("groupCards"));
        }
}
