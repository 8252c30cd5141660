/*
 * Carries a list of user ids and an integer game id as a message of type
 * FRIENDSLEADERBOARDREQUEST. toJSON nests the list through WrapperJSONType and adds the game id on
 * the base object. fromJSON reads both back under the same keys after the base class has read its
 * part.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class FriendsLeaderBoardRequest extends AbstractMessage {
        /**
         * A list of ids, written to and read from JSON under the key "userId".
         */
        private List<Long> userId;
        private int gameId;

        public FriendsLeaderBoardRequest() {
            super(MessageConstants.FRIENDSLEADERBOARDREQUEST, 0, 0);
        }

        /**
         * The list reference is stored as given, so later changes by the caller show up in this
         * request.
         */
        public FriendsLeaderBoardRequest(long receiverId, long senderId, List<Long> userId, int gameId) {
            super(MessageConstants.FRIENDSLEADERBOARDREQUEST, receiverId, senderId);
            this.userId = userId;
            this.gameId = gameId;
        }

        public List<Long> getUserId() {
            return userId;
        }

        public void setUserId(List<Long> value) {
            this.userId = value;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int value) {
            this.gameId = value;
        }

        @Override
        public String toString() {
            return "FriendsLeaderBoardRequest{" + super.toString() + "userId=" + userId + ",gameId=" + gameId + "}";
        }

        @Override
        public JSONObject toJSON() throws IOException {
            JSONObject message = super.toJSON();
            // The list becomes a JSON object through a new WrapperJSONType, so fromJSON must read
            // this key with getJSONObject.
            message.put("userId", new WrapperJSONType().getJSONObject(userId));
            message.put("gameId", gameId);

            return message;
        }

        @Override
        public void fromJSON(String jsonStr) throws IOException {
            // The base class reads its fields from the raw string before it is parsed again here.
            super.fromJSON(jsonStr);

            JSONObject json = new JSONObject(jsonStr);
            // readList turns the nested object back into the list of ids, and gameId is read with
            // getInt to match the int written in toJSON.
            this.userId = new WrapperJSONType().readList(json.getJSONObject("userId"));
            this.gameId = json.getInt("gameId");
        }
}
