/*
 * Replies to a version check with an update flag, four text fields (header, content1, content2 and
 * label), a URL and a closeEnabled flag. toJSON adds all seven fields to the base object under
 * keys named after the fields. fromJSON passes the string to the base class, then reads the same
 * seven keys, the strings through getString and the flags through getBoolean. Adding a field means
 * changing the constructor, toJSON, fromJSON and toString together.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VersionUpdateResponse extends AbstractMessage {

    private boolean updateStatus;

    private String header;

    private String content1;

    private String content2;

    private String label;

    private String url;

    private boolean closeEnabled;

    public VersionUpdateResponse() {

        super(MessageConstants.VERSIONUPDATERESPONSE, 0L, 0L);
    }

    /**
     * The seven arguments after receiverID and playerID map one to one onto the fields, and the
     * two IDs go to the base class.
     */
    public VersionUpdateResponse(final long receiverID, final long playerID, final boolean updateStatus, final String header, final String
            content1, final String content2, final String label, final String url, final boolean closeEnabled) {

        super(MessageConstants.VERSIONUPDATERESPONSE, receiverID, playerID);

        this.updateStatus = updateStatus;

        this.header = header;

        this.content1 = content1;

        this.content2 = content2;

        this.label = label;

        this.url = url;

        this.closeEnabled = closeEnabled;
    }

    public boolean isUpdateStatus() {

        return updateStatus;
    }

    public void setUpdateStatus(final boolean updateStatus) {

        this.updateStatus = updateStatus;
    }

    public String getHeader() {

        return header;
    }

    public void setHeader(final String header) {

        this.header = header;
    }

    public String getContent1() {

        return content1;
    }

    public void setContent1(final String content1) {

        this.content1 = content1;
    }

    public String getContent2() {

        return content2;
    }

    public void setContent2(final String content2) {

        this.content2 = content2;
    }

    public String getLabel() {

        return label;
    }

    public void setLabel(final String label) {

        this.label = label;
    }

    public String getUrl() {

        return url;
    }

    public void setUrl(final String url) {

        this.url = url;
    }

    public boolean isCloseEnabled() {

        return closeEnabled;
    }

    public void setCloseEnabled(final boolean closeEnabled) {

        this.closeEnabled = closeEnabled;
    }

    public String toString() {

        return "VersionUpdateResponse{updateStatus=" + this.updateStatus + "," + "header=" + this.header + "," + "content1=" + this
                .content1 + "," + "content2=" + this.content2 + "," + "label=" + this.label + "," + "url=" + this.url + "," + "closeEnabled=" +
                this.closeEnabled + "}";
    }

    public JSONObject toJSON() throws java.io.IOException {

        JSONObject jsonData = super.toJSON();

        // The keys are exactly the field names, and fromJSON depends on that spelling.
        jsonData.put("updateStatus", this.updateStatus);
        jsonData.put("header", this.header);
        jsonData.put("content1", this.content1);
        jsonData.put("content2", this.content2);
        jsonData.put("label", this.label);
        jsonData.put("url", this.url);
        jsonData.put("closeEnabled", this.closeEnabled);

        return jsonData;
    }

    @Override
    public void fromJSON(final String jsonData) throws java.io.IOException {

        super.fromJSON(jsonData);

        JSONObject jsonObj = new JSONObject(jsonData);

        // Reads the flags with getBoolean and the text fields with getString, matching the types
        // that toJSON put.
        this.updateStatus = jsonObj.getBoolean("updateStatus");
        this.header = jsonObj.getString("header");
        this.content1 = jsonObj.getString("content1");
        this.content2 = jsonObj.getString("content2");
        this.label = jsonObj.getString("label");
        this.url = jsonObj.getString("url");
        this.closeEnabled = jsonObj.getBoolean("closeEnabled");
    }
}
