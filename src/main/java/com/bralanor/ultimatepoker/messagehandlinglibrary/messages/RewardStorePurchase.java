/*
 * Carries a reward-store purchase request: email, phone, product ID, game ID and an operator
 * string. toJSON adds the five fields after the base keys. fromJSON reads each back by the same
 * name, using the getter that matches its type. The no-argument constructor leaves email and
 * operator null and the numbers zero until then.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class RewardStorePurchase extends AbstractMessage
{
    private String email;
    private long phone;
    private int productId;
    private int gameId;
    /**
     * Free text read with getString; no values are checked here.
     */
    private String operator;

    public RewardStorePurchase()
    {
        super(MessageConstants.REWARDSTOREPURCHASE, 0L, 0L);
    }

    /**
     * Nothing is validated here: an empty email or a zero productId is stored as given.
     */
    public RewardStorePurchase(long receiverID, long playerID, String email, long phone, int productId, int gameId, String operator)
    {
        super(MessageConstants.REWARDSTOREPURCHASE, receiverID, playerID);
        this.email = email;
        this.phone = phone;
        this.productId = productId;
        this.gameId = gameId;
        this.operator = operator;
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

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    @Override
    public String toString()
    {
        // String concatenation renders a null email or operator as null.
        return "RewardStorePurchase{" +
            super.toString() +
            "email=" + email +
            ",phone=" + phone +
            ",productId=" + productId +
            ",gameId=" + gameId +
            ",operator=" + operator +
            "}";
    }

    @Override
    public JSONObject toJSON() throws IOException
    {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("email", this.email);
        jsonObject.put("phone", this.phone);
        jsonObject.put("productId", this.productId);
        jsonObject.put("gameId", this.gameId);
        jsonObject.put("operator", this.operator);
        return jsonObject;
    }

    @Override
    public void fromJSON(String json) throws IOException
    {
        // The base part is read first, then the five keys come from a second parse of the same
        // string.
        super.fromJSON(json);
        JSONObject jsonObject = new JSONObject(json);
        this.email= jsonObject.getString("email");
        this.phone= jsonObject.getLong("phone");
        this.productId= jsonObject.getInt("productId");
        this.gameId= jsonObject.getInt("gameId");
        this.operator= jsonObject.getString("operator");
    }

}
