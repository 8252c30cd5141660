/*
 * Describes a payment pop-up as a message of type PAYMENTPOPUP, carrying a type, chip and
 * power-chip counts, a list of chip amounts to pick from, and a payment status. The plain fields
 * travel as ordinary JSON keys. The list is turned into a nested JSON object by WrapperJSONType
 * when writing and read back through WrapperJSONType from the same "chipsPick" key. Both
 * directions sit on top of the base message's JSON handling.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class PaymentPopUp extends AbstractMessage {
	
	private int type;
	/**
	 * An int here, while chipsPick holds Long values, so the single count and the pick list use
	 * different number types.
	 */
	private int chips;
	private int powerChips;
	/**
	 * Both the constructor and setChipsPick keep the caller's list object itself, not a copy.
	 * Later changes the caller makes to that list show up in this message and in its JSON.
	 */
	private List<Long> chipsPick;
	private int paymentStatus;	

	/**
	 * Leaves chipsPick null and the numbers at 0 under ids of 0, for fromJSON or the setters to
	 * fill in.
	 */
	public PaymentPopUp() {
		super(MessageConstants.PAYMENTPOPUP, 0, 0);
	}

	public PaymentPopUp(long receiverID, long playerID, int type, int chips, int powerChips, List<Long> chipsPick, int paymentStatus) {
		super(MessageConstants.PAYMENTPOPUP, receiverID, playerID);
		this.type = type;
		this.chips = chips;
		this.powerChips = powerChips;
		this.chipsPick = chipsPick;
		this.paymentStatus = paymentStatus;
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getChips() {
		return chips;
	}

	public void setChips(int chips) {
		this.chips = chips;
	}

	public int getPowerChips() {
		return powerChips;
	}

	public void setPowerChips(int powerChips) {
		this.powerChips = powerChips;
	}

	public List<Long> getChipsPick() {
		return chipsPick;
	}

	public void setChipsPick(List<Long> chipsPick) {
		this.chipsPick = chipsPick;
	}

	public int getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(int paymentStatus) {
		this.paymentStatus = paymentStatus;
	}
	
	@Override
	public String toString() {
		// The list is printed through its own toString, straight after the earlier fields.
		return "PaymentPopUp{" + super.toString() + "type=" + type+ ",chips=" + chips+ ",powerChips=" + powerChips+ ",chipsPick=" + chipsPick+ ",paymentStatus=" + paymentStatus+ "}";
	}
	
	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jsonObj = super.toJSON();
		jsonObj.put("type", type);
		jsonObj.put("chips", chips);
		jsonObj.put("powerChips", powerChips);
		// The list is not put in directly. WrapperJSONType converts it to a JSONObject first, and
		// fromJSON relies on that same shape when it reads the value back.
		jsonObj.put("chipsPick", new WrapperJSONType().getJSONObject(chipsPick));
		jsonObj.put("paymentStatus", paymentStatus);
		return jsonObj;
	}

	@Override
	public void fromJSON(String jsonEncodedMsg) throws IOException {
		super.fromJSON(jsonEncodedMsg);
		// The base class reads its part of the text first, and the text is then parsed again here
		// for the pop-up keys.
		JSONObject json = new JSONObject(jsonEncodedMsg);
		type = json.getInt("type");
		chips = json.getInt("chips");
		powerChips = json.getInt("powerChips");
		// The "chipsPick" value is fetched as a JSON object and handed to
		// WrapperJSONType.readList, mirroring the getJSONObject call in toJSON. This line replaces
		// any list set earlier.
		chipsPick = new WrapperJSONType().readList(json.getJSONObject("chipsPick"));
		paymentStatus = json.getInt("paymentStatus");
	}
}
