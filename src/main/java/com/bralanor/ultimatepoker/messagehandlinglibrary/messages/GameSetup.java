/*
 * Carries the starting state of a hand as a GAMESETUP message. It holds a list of player IDs as
 * Long, a dealer ID, a list of hand-card strings, a list of pot sizes and a recon flag. toJSON
 * writes the header through AbstractMessage, then wraps each of the three lists in its own
 * WrapperJSONType object and adds dealer and recon as plain values. fromJSON reads the header
 * through the superclass, then parses the same string again to rebuild the lists and the two
 * scalars.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class GameSetup extends AbstractMessage {
    /**
     * Both list fields are stored as the caller's own reference, and the getters return that same
     * object.
     */
    private List<Long> playerSeq;
    private long dealer;
    private List<String> playerHandCard;
    private List<Long> potSize;
    private boolean recon;

    /**
     * Starts with IDs of 0, all three lists null, dealer at 0 and recon false.
     */
    public GameSetup() {
        super(MessageConstants.GAMESETUP, 0L, 0L);
    }

    public GameSetup(long receiverID, long playerID, List<Long> playerSeq, long dealer, List<String> playerHandCard, List<Long> potSize, boolean recon)  {
        super(MessageConstants.GAMESETUP, receiverID, playerID);
        this.playerSeq = playerSeq;
        this.dealer = dealer;
        this.playerHandCard = playerHandCard;
        this.potSize = potSize;
        this.recon = recon;
    }

    public List<Long> getPlayerSeq() {
        return playerSeq;
    }

    public void setPlayerSeq(List<Long> playerSeq) {
        this.playerSeq = playerSeq;
    }

    public long getDealer() {
        return dealer;
    }

    public void setDealer(long dealer) {
        this.dealer = dealer;
    }

    public List<String> getPlayerHandCard() {
        return playerHandCard;
    }

    public void setPlayerHandCard(List<String> playerHandCard) {
        this.playerHandCard = playerHandCard;
    }

    public List<Long> getPotSize() {
        return potSize;
    }

    public void setPotSize(List<Long> potSize) {
        this.potSize = potSize;
    }

    public boolean isRecon() {
        return recon;
    }

    public void setRecon(boolean recon) {
        this.recon = recon;
    }

    @Override
    public String toString() {
        // Leaves out super.toString(), so the header IDs are not shown.
        return "GameSetup{" +
                "playerSeq=" + playerSeq +
                ",dealer=" + dealer +
                ",playerHandCard=" + playerHandCard +
                ",potSize=" + potSize +
                ",recon=" + recon +
                '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        // Each list gets a new WrapperJSONType instance. All three keys must match the
        // getJSONObject keys in fromJSON.
        jsonObject.put("playerSeq", new WrapperJSONType().getJSONObject(this.playerSeq));
        jsonObject.put("dealer", this.dealer);
        jsonObject.put("playerHandCard", new WrapperJSONType().getJSONObject(this.playerHandCard));
        jsonObject.put("potSize", new WrapperJSONType().getJSONObject(this.potSize));
        jsonObject.put("recon", this.recon);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        // Parsed again because super.fromJSON returns nothing.
        JSONObject jsonObject = new JSONObject(jsonString);
        this.playerSeq = new WrapperJSONType().readList(jsonObject.getJSONObject("playerSeq"));
        this.dealer = jsonObject.getLong("dealer");
        // playerHandCard holds strings while the other two lists hold Long. The element type comes
        // from what readList returns for the stored object.
        this.playerHandCard = new WrapperJSONType().readList(jsonObject.getJSONObject("playerHandCard"));
        this.potSize = new WrapperJSONType().readList(jsonObject.getJSONObject("potSize"));
        this.recon = jsonObject.getBoolean("recon");
    }
}
