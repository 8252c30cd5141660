/*
 * Describes a finished reward-store order as a message: email and phone, product name and ID, a
 * status code, an order ID, a reward points figure and an availability count. toJSON writes all
 * eight after the base keys. fromJSON reads them back with getString, getLong or getInt, matching
 * each field's type. The no-argument constructor leaves the three strings null and the numbers
 * zero until fromJSON or the setters run.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class RewardStoreComplete extends AbstractMessage
{
    private String email;
    /**
     * Phone is held as a long, so it is written as a number and read back with getLong, not as
     * text.
     */
    private long phone;
    private String productName;
    /**
     * An int code passed through as received; this class gives the values no meaning and checks
     * none.
     */
    private int status;
    private String orderId;
    private int productId;
    private long rewardPoints;
    /**
     * An int count carried beside rewardPoints, which is a long; fromJSON reads the two with
     * getInt and getLong respectively.
     */
    private int availCnt;

    public RewardStoreComplete()
    {
        super(MessageConstants.REWARDSTORECOMPLETE, 0L, 0L);
    }

    public RewardStoreComplete(long receiverID, long playerID, String email, long phone, String productName, int status, String orderId, int productId, long rewardPoints, int availCnt)
    {
        super(MessageConstants.REWARDSTORECOMPLETE, receiverID, playerID);
        this.email = email;
        this.phone = phone;
        this.productName = productName;
        this.status = status;
        this.orderId = orderId;
        this.productId = productId;
        this.rewardPoints = rewardPoints;
        this.availCnt = availCnt;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public long getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(long rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public int getAvailCnt() {
        return availCnt;
    }

    public void setAvailCnt(int availCnt) {
        this.availCnt = availCnt;
    }

    @Override
    public String toString()
    {
        // Strings are concatenated directly, so a null email, productName or orderId prints as the
        // word null.
        return "RewardStoreComplete{" +
            super.toString() +
            "email=" + email +
            ",phone=" + phone +
            ",productName=" + productName +
            ",status=" + status +
            ",orderId=" + orderId +
            ",productId=" + productId +
            ",rewardPoints=" + rewardPoints +
            ",availCnt=" + availCnt +
            "}";
    }

    @Override
    public JSONObject toJSON() throws IOException
    {
        // The order of these puts does not matter to fromJSON, which looks each value up by key
        // name.
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("email", this.email);
        jsonObject.put("phone", this.phone);
        jsonObject.put("productName", this.productName);
        jsonObject.put("status", this.status);
        jsonObject.put("orderId", this.orderId);
        jsonObject.put("productId", this.productId);
        jsonObject.put("rewardPoints", this.rewardPoints);
        jsonObject.put("availCnt", this.availCnt);
        return jsonObject;
    }

    @Override
    public void fromJSON(String json) throws IOException
    {
        // The base part is read first from the same raw string. Each of the eight keys is then
        // looked up by name, the three strings with getString.
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        this.email= jsonObject.getString("email");
        this.phone= jsonObject.getLong("phone");
        this.productName= jsonObject.getString("productName");
        this.status= jsonObject.getInt("status");
        this.orderId= jsonObject.getString("orderId");
        this.productId= jsonObject.getInt("productId");
        this.rewardPoints= jsonObject.getLong("rewardPoints");
        this.availCnt= jsonObject.getInt("availCnt");
    }

}
