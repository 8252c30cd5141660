/*
 * Carries a list of LeaderBoardsFriendsDetail entries as a message of type
 * FRIENDSLEADERBOARDRESPONSE, layered on the AbstractMessage header. toJSON lets the superclass
 * write the header first, then adds the list. fromJSON lets the superclass read the header from
 * the same string, then rebuilds the list. Both methods use the key "leaderBoardsFriendsDetail",
 * so that key must stay identical on both sides.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class FriendsLeaderBoardResponse extends AbstractMessage {
    private List<LeaderBoardsFriendsDetail> leaderBoardsFriendsDetail;

    /**
     * Builds an empty message with receiver and player IDs of 0 and a null list, to be filled in
     * afterwards by fromJSON or the setter.
     */
    public FriendsLeaderBoardResponse() {
        super(MessageConstants.FRIENDSLEADERBOARDRESPONSE, 0L, 0L);
    }

    public FriendsLeaderBoardResponse(long receiverID, long playerID, List<LeaderBoardsFriendsDetail> leaderBoardsFriendsDetail)  {
        super(MessageConstants.FRIENDSLEADERBOARDRESPONSE, receiverID, playerID);
        this.leaderBoardsFriendsDetail = leaderBoardsFriendsDetail;
    }

    public List<LeaderBoardsFriendsDetail> getLeaderBoardsFriendsDetail() {
        return leaderBoardsFriendsDetail;
    }

    public void setLeaderBoardsFriendsDetail(List<LeaderBoardsFriendsDetail> leaderBoardsFriendsDetail) {
        this.leaderBoardsFriendsDetail = leaderBoardsFriendsDetail;
    }

    @Override
    public String toString() {
        return "FriendsLeaderBoardResponse{" + super.toString() +
                "leaderBoardsFriendsDetail=" + leaderBoardsFriendsDetail +
                '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        // The list is not stored as a plain array but as the JSON object that WrapperJSONType
        // builds from it. fromJSON must therefore read it back with getJSONObject and readList,
        // not as an array.
        jsonObject.put("leaderBoardsFriendsDetail", new WrapperJSONType().getJSONObject(this.leaderBoardsFriendsDetail));
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
        this.leaderBoardsFriendsDetail = new WrapperJSONType().readList(jsonObject.getJSONObject("leaderBoardsFriendsDetail"));
    }
}
