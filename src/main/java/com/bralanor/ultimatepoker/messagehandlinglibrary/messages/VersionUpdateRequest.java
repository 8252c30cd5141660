/*
 * Asks for an update check for a given version number, sent as one long "versionNo" key on top of
 * the base message.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VersionUpdateRequest extends AbstractMessage {

    /**
     * Kept as a long from end to end: toJSON puts the long and fromJSON reads it back with getLong
     * rather than getInt, so a value such as 3000000000 is not narrowed.
     */
    private long versionNo;

    /**
     * Builds a blank instance with receiver and player IDs of 0, to be filled from JSON.
     */
    public VersionUpdateRequest() {

        super(MessageConstants.VERSIONUPDATEREQUEST, 0L, 0L);
    }

    public VersionUpdateRequest(final long receiverID, final long playerID, final long versionNo) {

        super(MessageConstants.VERSIONUPDATEREQUEST, receiverID, playerID);

        this.versionNo = versionNo;
    }

    public long getVersionNo() {

        return versionNo;
    }

    public void setVersionNo(final long versionNo) {

        this.versionNo = versionNo;
    }

    public String toString() {

        return "VersionUpdateRequest{" + super.toString() + "versionNo=" + this.versionNo + "}";
    }

    public JSONObject toJSON() throws java.io.IOException {

        JSONObject jsonData = super.toJSON();

        jsonData.put("versionNo", this.versionNo);

        return jsonData;
    }

    @Override
    public void fromJSON(final String jsonData) throws java.io.IOException {

        super.fromJSON(jsonData);

        JSONObject jsonObj = new JSONObject(jsonData);

        this.versionNo = jsonObj.getLong("versionNo");
    }
}
