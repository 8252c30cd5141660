/*
 * Carries a deal type, a list of community card strings and a recon flag on top of the base IDs.
 * The card list is encoded through WrapperJSONType rather than put directly, and it is decoded
 * with that helper's readList, so both directions depend on the same helper.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class DealCards extends AbstractMessage {

    private int dealType;
    private List<String> communityCard;
    private boolean recon;

    public DealCards() {
        super(MessageConstants.DEALCARDS, 0L, 0L);
    }

    public DealCards(long receiverID, long playerID, int dealType, List<String> communityCard, boolean recon) {
        super(MessageConstants.DEALCARDS, receiverID, playerID);
        this.dealType = dealType;
        // Keeps the caller's list reference rather than a copy, so later changes the caller makes
        // to that list show up in this message.
        this.communityCard = communityCard;
        this.recon = recon;
    }

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public List<String> getCommunityCard() {
        return communityCard;
    }

    public void setCommunityCard(List<String> communityCard) {
        this.communityCard = communityCard;
    }

    public boolean isRecon() {
        return recon;
    }

    public void setRecon(boolean recon) {
        this.recon = recon;
    }

    @Override
    public String toString() {

        return "DealCards{dealType=" + dealType + ",communityCard=" + communityCard + ",recon=" + recon + "}";
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject json = super.toJSON();
        json.put("dealType", dealType);
        // WrapperJSONType wraps the list in a JSONObject, which is why fromJSON reads it back with
        // getJSONObject rather than as an array.
        json.put("communityCard", new WrapperJSONType().getJSONObject(communityCard));
        return json;
    }

    @Override
    public void fromJSON(String json) throws IOException {
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        this.dealType = jsonObject.getInt("dealType");
        // readList turns the wrapper object back into a list, and the communityCard key must match
        // the one toJSON writes.
        this.communityCard = new WrapperJSONType().readList(jsonObject.getJSONObject("communityCard"));
    }
};
