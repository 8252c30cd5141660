/*
 * Sends the reward store's product list as a message holding one list of ProductDetails. toJSON
 * wraps the list into a JSON object through WrapperJSONType under the productDetails key, after
 * the base keys. fromJSON rebuilds the list from that same key once the base has read its part.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class RewardStoreDetails extends AbstractMessage
{
    /**
     * The constructor and the setter keep the caller's list reference as given.
     */
    private List<ProductDetails> productDetails;

    public RewardStoreDetails()
    {
        super(MessageConstants.REWARDSTOREDETAILS, 0L, 0L);
    }

    public RewardStoreDetails(long receiverID, long playerID, List<ProductDetails> productDetails)
    {
        super(MessageConstants.REWARDSTOREDETAILS, receiverID, playerID);
        this.productDetails = productDetails;
    }

    public List<ProductDetails> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<ProductDetails> productDetails) {
        this.productDetails = productDetails;
    }

    @Override
    public String toString()
    {
        // Each element prints with its own toString through List.toString, and a null list prints
        // as null.
        return "RewardStoreDetails{" +
            super.toString() +
            "productDetails=" + productDetails +
            "}";
    }

    @Override
    public JSONObject toJSON() throws IOException
    {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("productDetails", new WrapperJSONType().getJSONObject(this.productDetails));
        return jsonObject;
    }

    @Override
    public void fromJSON(String json) throws IOException
    {
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        this.productDetails= new WrapperJSONType().readList(jsonObject.getJSONObject("productDetails"));
    }

}
