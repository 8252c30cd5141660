/*
 * Carries a package count as a message of type PACKAGECLAIMRESPONSE and converts it to JSON and
 * back. toJSON builds on the base class's object and adds one "packageCount" key. fromJSON first
 * passes the raw text to the base class, then parses it again to read that key. The key name must
 * stay the same in both methods.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class PackageClaimResponse extends AbstractMessage {

	private int packageCount;

	/**
	 * Receiver and player ids of 0 give an empty message that fromJSON or the setter can fill in
	 * afterwards.
	 */
	public PackageClaimResponse() {
		super(MessageConstants.PACKAGECLAIMRESPONSE, 0, 0);
	}
	
	public PackageClaimResponse(long receiverID, long playerID, int packageCount) {
		super(MessageConstants.PACKAGECLAIMRESPONSE, receiverID, playerID);
		this.packageCount = packageCount;
	}

	public int getPackageCount() {
	    return packageCount;
	}

	public void setPackageCount(int packageCount) {
	    this.packageCount = packageCount;
	}

	@Override
	public String toString() {
		return "PackageClaimResponse{" + super.toString()
		+ "packageCount=" + packageCount
		+ "}";
	}

	@Override
	public JSONObject toJSON() throws IOException {
		JSONObject jsonObj = super.toJSON();
		jsonObj.put("packageCount", packageCount);
		return jsonObj;
	}

	@Override
	public void fromJSON(String jsonEncodedMsg) throws IOException {
		super.fromJSON(jsonEncodedMsg);
		JSONObject json = new JSONObject(jsonEncodedMsg);
		// The key is read with no default, so text that lacks "packageCount" is handled however
		// the framework JSONObject's getInt handles it.
		packageCount = json.getInt("packageCount");
	}
}
