/*
 * Carries one tutorialId string on top of the base message fields. toJSON adds it under
 * "tutorialId". fromJSON, after the base class reads the same string, parses it again to read that
 * key back.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class TutorialDetails extends AbstractMessage {
    private String tutorialId;

    public TutorialDetails() {
        // tutorialId stays null until set or read by fromJSON.
        super(MessageConstants.TUTORIALDETAILS,0L,0L);
    }

    public TutorialDetails(long receiverID,long playerID,String tutorialId){
        super(MessageConstants.TUTORIALDETAILS,receiverID,playerID);
        this.tutorialId = tutorialId;
    }

    public String getTutorialId() {
        return tutorialId;
    }

    public void setTutorialId(String tutorialId) {
        this.tutorialId = tutorialId;
    }

    /**
     * The base class text comes straight after the opening brace, ahead of tutorialId.
     */
    public String toString() {
        return "TutorialDetails{" +
                super.toString() +
                "tutorialId=" + tutorialId +
                "}";
    }

    public JSONObject toJSON() throws IOException {
        JSONObject json = super.toJSON();
        json.put("tutorialId", this.tutorialId);
        return json;
    }

    public void fromJSON(String obj) throws IOException{
        super.fromJSON(obj);
        JSONObject json = new JSONObject(obj);
        this.tutorialId = json.getString("tutorialId");
    }
}
