/*
 * Describes the options offered for one turn as a GAMEPLAYTURN message. It holds six boolean flags
 * (fold, check, call, raise, allIn, bet), the long callValue and allInValue, a list of betAmounts
 * and a time value. toJSON adds every field after the header from AbstractMessage. betAmounts is
 * the only field that WrapperJSONType wraps into a nested object. fromJSON reads the header
 * through the superclass, parses the string again and overwrites all ten fields.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class GamePlayTurn extends AbstractMessage {
    /**
     * Each flag is stored and serialized on its own. Nothing in this class ties the flags
     * together, so any combination of true and false values goes through unchanged.
     */
    private boolean fold;
    private boolean check;
    private boolean call;
    private boolean raise;
    private boolean allIn;
    /**
     * callValue and allInValue are kept exactly as given. No range or sign check happens here.
     */
    private long callValue;
    private long allInValue;
    /**
     * The getter and setter share this list reference with the caller rather than copying it.
     */
    private List<Long> betAmounts;
    private long time;
    private boolean bet;

    /**
     * Starts with IDs of 0, every flag false, a null betAmounts and all numbers at 0.
     */
    public GamePlayTurn() {
        super(MessageConstants.GAMEPLAYTURN, 0L, 0L);
    }

    public GamePlayTurn(long receiverID, long playerID, boolean fold, boolean check, boolean call, boolean raise, boolean allIn, long callValue, long allInValue, List<Long> betAmounts, long time, boolean bet)  {
        super(MessageConstants.GAMEPLAYTURN, receiverID, playerID);
        this.fold = fold;
        this.check = check;
        this.call = call;
        this.raise = raise;
        this.allIn = allIn;
        this.callValue = callValue;
        this.allInValue = allInValue;
        this.betAmounts = betAmounts;
        this.time = time;
        this.bet = bet;
    }

    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCall() {
        return call;
    }

    public void setCall(boolean call) {
        this.call = call;
    }

    public boolean isRaise() {
        return raise;
    }

    public void setRaise(boolean raise) {
        this.raise = raise;
    }

    public boolean isAllIn() {
        return allIn;
    }

    public void setAllIn(boolean allIn) {
        this.allIn = allIn;
    }

    public long getCallValue() {
        return callValue;
    }

    public void setCallValue(long callValue) {
        this.callValue = callValue;
    }

    public long getAllInValue() {
        return allInValue;
    }

    public void setAllInValue(long allInValue) {
        this.allInValue = allInValue;
    }

    public List<Long> getBetAmounts() {
        return betAmounts;
    }

    public void setBetAmounts(List<Long> betAmounts) {
        this.betAmounts = betAmounts;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isBet() {
        return bet;
    }

    public void setBet(boolean bet) {
        this.bet = bet;
    }

    @Override
    public String toString() {
        // Leaves out super.toString(), so only this class's ten fields appear.
        return "GamePlayTurn{" +
                "fold=" + fold +
                ",check=" + check +
                ",call=" + call +
                ",raise=" + raise +
                ",allIn=" + allIn +
                ",callValue=" + callValue +
                ",allInValue=" + allInValue +
                ",betAmounts=" + betAmounts +
                ",time=" + time +
                ",bet=" + bet +
                '}';
    }

    @Override
    public JSONObject toJSON() throws IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("fold", this.fold);
        jsonObject.put("check", this.check);
        jsonObject.put("call", this.call);
        jsonObject.put("raise", this.raise);
        jsonObject.put("allIn", this.allIn);
        jsonObject.put("callValue", this.callValue);
        jsonObject.put("allInValue", this.allInValue);
        // A new WrapperJSONType wraps the list into a JSON object. fromJSON reads the same
        // "betAmounts" key with getJSONObject.
        jsonObject.put("betAmounts", new WrapperJSONType().getJSONObject(this.betAmounts));
        jsonObject.put("time", this.time);
        jsonObject.put("bet", this.bet);
        return jsonObject;
    }

    @Override
    public void fromJSON(String jsonString) throws IOException {
        super.fromJSON(jsonString);
        // Parsed a second time because the superclass keeps its parsed object to itself.
        JSONObject jsonObject = new JSONObject(jsonString);
        this.fold = jsonObject.getBoolean("fold");
        this.check = jsonObject.getBoolean("check");
        this.call = jsonObject.getBoolean("call");
        this.raise = jsonObject.getBoolean("raise");
        this.allIn = jsonObject.getBoolean("allIn");
        this.callValue = jsonObject.getLong("callValue");
        this.allInValue = jsonObject.getLong("allInValue");
        // readList turns the nested object back into the list that toJSON wrapped.
        this.betAmounts = new WrapperJSONType().readList(jsonObject.getJSONObject("betAmounts"));
        this.time = jsonObject.getLong("time");
        // bet is read last, but keys are looked up by name, so the order of these lines does not
        // matter to the JSON.
        this.bet = jsonObject.getBoolean("bet");
    }
}
