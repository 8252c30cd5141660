/*
 * Reply counterpart with the same field set and JSON layout as Ping, identified by the
 * PINGRESPONSE constant. Basic values are written under their own names, the single PingNested as
 * its own toJSON object, and the PingNested list through WrapperJSONType. Reading reverses this
 * after the base class has consumed its part. The nested object is recreated by MessageFactory
 * from the classID inside it, so every key must match between toJSON and fromJSON.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class PingResponse extends AbstractMessage {

	private int myInt;
	private long myLong;
	private float myFloat;
	private double myDouble;
	private boolean myBoolean;
	private String myString;
	private PingNested myNested;
	private List<PingNested> myList;

	public PingResponse() {
		super(MessageConstants.PINGRESPONSE, 0, 0);
	}

	/**
	 * The nested object and the list are kept by reference, so the caller must not reuse them if
	 * the message content has to stay fixed.
	 */
	public PingResponse(long receiverID, long playerID, int myInt, long myLong, float myFloat, double myDouble, boolean myBoolean, String myString, PingNested myNested, List<PingNested> myList) {
		super(MessageConstants.PINGRESPONSE, receiverID, playerID);
		this.myInt = myInt;
		this.myLong = myLong;
		this.myFloat = myFloat;
		this.myDouble = myDouble;
		this.myBoolean = myBoolean;
		this.myString = myString;
		this.myNested = myNested;
		this.myList = myList;
	}

	public int getMyInt() {
		return this.myInt;
	}

	public void setMyInt(int myInt) {
		this.myInt = myInt;
	}

	public long getMyLong() {
		return this.myLong;
	}

	public void setMyLong(long myLong) {
		this.myLong = myLong;
	}

	public float getMyFloat() {
		return this.myFloat;
	}

	public void setMyFloat(float myFloat) {
		this.myFloat = myFloat;
	}

	public double getMyDouble() {
		return this.myDouble;
	}

	public void setMyDouble(double myDouble) {
		this.myDouble = myDouble;
	}

	public boolean isMyBoolean() {
		return this.myBoolean;
	}

	public void setMyBoolean(boolean myBoolean) {
		this.myBoolean = myBoolean;
	}

	public String getMyString() {
		return this.myString;
	}

	public void setMyString(String myString) {
		this.myString = myString;
	}

	public PingNested getMyNested() {
		return this.myNested;
	}

	public void setMyNested(PingNested myNested) {
		this.myNested = myNested;
	}

	public List<PingNested> getMyList() {
		return this.myList;
	}

	public void setMyList(List<PingNested> myList) {
		this.myList = myList;
	}

	public String toString() {
		return "PingResponse{" + super.toString() + "myInt=" + myInt +
				",myLong=" + myLong +
				",myFloat=" + myFloat +
				",myDouble=" + myDouble +
				",myBoolean=" + myBoolean +
				",myString=" + myString +
				",myNested=" + myNested +
				",myList=" + myList + "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jsonObject = super.toJSON();
		jsonObject.put("myInt", this.myInt);
		jsonObject.put("myLong", this.myLong);
		jsonObject.put("myFloat", this.myFloat);
		jsonObject.put("myDouble", this.myDouble);
		jsonObject.put("myBoolean", this.myBoolean);
		jsonObject.put("myString", this.myString);
		// myNested has no null check, so it must be assigned before this call; otherwise a
		// NullPointerException ends serialization.
		jsonObject.put("myNested", this.myNested.toJSON());
		jsonObject.put("myList", new WrapperJSONType().getJSONObject(this.myList));
		return jsonObject;
	}

	@Override
	public void fromJSON(String jsonString) throws IOException {
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
		this.myInt = jsonObject.getInt("myInt");
		this.myLong = jsonObject.getLong("myLong");
		this.myFloat = jsonObject.getFloat("myFloat");
		this.myDouble = jsonObject.getDouble("myDouble");
		this.myBoolean = jsonObject.getBoolean("myBoolean");
		this.myString = jsonObject.getString("myString");
		// The nested object's classID selects what MessageFactory builds from that object's JSON
		// text. The cast then requires a PingNested, and any other returned type throws
		// ClassCastException.
		this.myNested = (PingNested) MessageFactory.createMessage(jsonObject.getJSONObject("myNested").getInt("classID"), jsonObject.getJSONObject("myNested").toString());
		// Reads back the list that toJSON wrapped under "myList", replacing any list set earlier.
		this.myList = new WrapperJSONType().readList(jsonObject.getJSONObject("myList"));
	}
}
