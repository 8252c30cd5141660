/*
 * Carries a reward winner broadcast popup built on AbstractPopup rather than AbstractMessage. It
 * has its own fields: an int otherWon, a float rewardStore and a list of ProductDetailsPopup. It
 * also sets and serializes the inherited type and priority fields, overriding their accessors.
 * toJSON puts type and priority after super.toJSON, and fromJSON reads them after super.fromJSON,
 * so the values held after parsing are the ones read here.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractPopup;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class RewardWinnerBroadCastPopup extends AbstractPopup
{
    private int otherWon;
    /**
     * A float, written as a float and read back with getFloat.
     */
    private float rewardStore;
    private List<ProductDetailsPopup> productIdList;

    public RewardWinnerBroadCastPopup()
    {
        super(MessageConstants.REWARDWINNERBROADCASTPOPUP, 0L, 0L);
    }

    public RewardWinnerBroadCastPopup(long receiverID, long playerID, int type, float priority, int otherWon, float rewardStore, List<ProductDetailsPopup> productIdList)
    {
        // The base constructor takes only the message type and the two IDs, so type and priority
        // are assigned here afterwards.
        super(MessageConstants.REWARDWINNERBROADCASTPOPUP, receiverID, playerID);
        this.type = type;
        this.priority = priority;
        this.otherWon = otherWon;
        this.rewardStore = rewardStore;
        this.productIdList = productIdList;
    }

    /**
     * These overrides read and write the inherited type and priority fields directly.
     */
    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public float getPriority() {
        return priority;
    }

    @Override
    public void setPriority(float priority) {
        this.priority = priority;
    }

    public int getOtherWon() {
        return otherWon;
    }

    public void setOtherWon(int otherWon) {
        this.otherWon = otherWon;
    }

    public float getRewardStore() {
        return rewardStore;
    }

    public void setRewardStore(float rewardStore) {
        this.rewardStore = rewardStore;
    }

    public List<ProductDetailsPopup> getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(List<ProductDetailsPopup> productIdList) {
        this.productIdList = productIdList;
    }

    @Override
    public String toString()
    {
        return "RewardWinnerBroadCastPopup{" +
            super.toString() +
            "type=" + type +
            ",priority=" + priority +
            ",otherWon=" + otherWon +
            ",rewardStore=" + rewardStore +
            ",productIdList=" + productIdList +
            "}";
    }

    @Override
    public JSONObject toJSON() throws IOException
    {
        JSONObject jsonObject = super.toJSON();
        // type and priority are put under their own keys after the base object is built.
        jsonObject.put("type", this.type);
        jsonObject.put("priority", this.priority);
        jsonObject.put("otherWon", this.otherWon);
        jsonObject.put("rewardStore", this.rewardStore);
        jsonObject.put("productIdList", new WrapperJSONType().getJSONObject(this.productIdList));
        return jsonObject;
    }

    @Override
    public void fromJSON(String json) throws IOException
    {
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        // These reads come after super.fromJSON, so if the base also sets type or priority, the
        // values read here are the ones kept.
        this.type= jsonObject.getInt("type");
        this.priority= jsonObject.getFloat("priority");
        this.otherWon= jsonObject.getInt("otherWon");
        this.rewardStore= jsonObject.getFloat("rewardStore");
        // The list is rebuilt through WrapperJSONType from the object stored under productIdList.
        this.productIdList= new WrapperJSONType().readList(jsonObject.getJSONObject("productIdList"));
    }

}
