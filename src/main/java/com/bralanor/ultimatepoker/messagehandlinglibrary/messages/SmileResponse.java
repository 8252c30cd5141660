/*
 * Message pairing an integer smileId with a long player ID named smilePalyer, built on
 * AbstractMessage. toJSON adds both under keys spelled exactly as the fields. fromJSON reads them
 * back with getInt and getLong after the base class has parsed the same string. The spellings in
 * both methods must match for values to survive a round trip.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class SmileResponse extends AbstractMessage{
        
        // MessageID -  6291482
        
        private int smileId;      
        /**
         * Kept as a long and read back with getLong, so IDs above the int range keep their full
         * value.
         */
        private long smilePalyer;

        
        /**
         * Produces an empty shell with zero IDs, smileId 0 and smilePalyer 0, for fromJSON or the
         * setters to fill.
         */
        public SmileResponse() {
                super(MessageConstants.SMILERESPONSE,0, 0);
        }
        
        public SmileResponse(long receiverPlayerID,long contextPlayerID,int smileId, long smilePalyer){
                super(MessageConstants.SMILERESPONSE, receiverPlayerID, contextPlayerID);
                this.smileId = smileId;
                this.smilePalyer = smilePalyer;
        }

        public int getSmileId() {
                return smileId;
        }

        public void setSmileId(int smileId) {
                this.smileId = smileId;
        }

        public long getSmilePalyer() {
                return smilePalyer;
        }

        public void setSmilePalyer(long smilePalyer) {
                this.smilePalyer = smilePalyer;
        }
        /**
         * Base fields come first, followed by smileId and smilePalyer, all inside one pair of
         * braces.
         */
        public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("SmileResponse{");
                sb.append(super.toString());    
                sb.append("smileId=").append(smileId);
                sb.append(",smilePalyer=").append(smilePalyer);
                sb.append("}");
                
                return sb.toString();
        }

	    public JSONObject toJSON() throws IOException{
	        JSONObject jObj = super.toJSON();
	        jObj.put("smileId", smileId);
	        jObj.put("smilePalyer", smilePalyer);
	        return jObj;
	    }


	    public void fromJSON(String json) throws IOException{
	        super.fromJSON(json);
	        JSONObject jObj = new JSONObject(json);
	        this.smileId = jObj.getInt("smileId");
	        this.smilePalyer = jObj.getLong("smilePalyer");
	   
	    }
        
}
