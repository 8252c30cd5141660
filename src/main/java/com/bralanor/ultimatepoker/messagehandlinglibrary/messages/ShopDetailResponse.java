/*
 * Carries two lists of ProductValue entries, a tab count and a message flag on top of
 * AbstractMessage, and converts them to and from JSON. toJSON starts from the base object and adds
 * four keys; each list becomes a nested object built by a fresh WrapperJSONType. fromJSON lets the
 * base class parse the string first, then parses it again and reads the same four keys back. Key
 * names written in toJSON and read in fromJSON must stay identical for values to survive a round
 * trip.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class ShopDetailResponse extends AbstractMessage {

	// MessageID - 2097161
	
	private List<ProductValue> chipValueList;
	/**
	 * Read and written under the key "powerChipValueList", in the same nested-object form as
	 * chipValueList.
	 */
	private List<ProductValue> powerChipValueList;
	private int  countTab;
	private boolean showMsg;

	
	/**
	 * Passes 0 for both player IDs and leaves both lists null, countTab 0 and showMsg false until
	 * fromJSON or the setters fill them.
	 */
	public ShopDetailResponse() {
		super(MessageConstants.SHOPDETAILRESPONSE,0, 0);
	}
	
	public ShopDetailResponse(long receiverPlayerID,long contextPlayerID,List<ProductValue> chipValueList , List<ProductValue> powerChipValueList , int countTab,boolean showMsg){
		   super(MessageConstants.SHOPDETAILRESPONSE, receiverPlayerID, contextPlayerID);
		   // The list references are stored as passed, not copied, so later changes the caller
		   // makes to those lists show up in this message and in its JSON.
		   this.chipValueList = chipValueList;
		   this.powerChipValueList = powerChipValueList;
		   this.countTab = countTab;
		   this.showMsg = showMsg;
	}
	
	public List<ProductValue> getChipValueList(){
		return chipValueList;
		}
		public void setChipValueList(List<ProductValue> chipValueList){
			this.chipValueList = chipValueList;
		}
		public List<ProductValue> getPowerChipValueList(){
			return powerChipValueList;
			}
			public void setPowerChipValueList(List<ProductValue> powerChipValueList){
				this.powerChipValueList = powerChipValueList;
			}
		public int getCountTab() {
			return countTab;
		}

		public void setCountTab(int countTab) {
			this.countTab = countTab;
		}

		public boolean isShowMsg() {
			return showMsg;
		}

		public void setShowMsg(boolean showMsg) {
			this.showMsg = showMsg;
		}

		public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ShopDetailResponse{");
		sb.append(super.toString());
		sb.append("chipValueList=").append(chipValueList);
		sb.append(",powerChipValueList=").append(powerChipValueList);
		sb.append(",countTab=").append(countTab);
		sb.append(",showMsg=").append(showMsg);
		sb.append("}");
		return sb.toString();
		}

		public JSONObject toJSON() throws IOException {
			JSONObject jObj = super.toJSON();

			// Each list goes through its own WrapperJSONType, which yields a nested JSON object
			// rather than a plain value; fromJSON reads it back with readList on that nested
			// object.
			jObj.put("chipValueList", (new WrapperJSONType()).getJSONObject(chipValueList));
			jObj.put("powerChipValueList", (new WrapperJSONType()).getJSONObject(powerChipValueList));
			jObj.put("countTab", countTab);
			jObj.put("showMsg", showMsg);
			return jObj;
		}

		public void fromJSON(String json) throws IOException {
			super.fromJSON(json);
			JSONObject jObj = new JSONObject(json);
			this.chipValueList = (new WrapperJSONType()).readList(jObj.getJSONObject("chipValueList"));
					this.powerChipValueList = (new WrapperJSONType()).readList(jObj.getJSONObject("powerChipValueList"));
					this.countTab = jObj.getInt("countTab");
					this.showMsg = jObj.getBoolean("showMsg");
		}

	
}
