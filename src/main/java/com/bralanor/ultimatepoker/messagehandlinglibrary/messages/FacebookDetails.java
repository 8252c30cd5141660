/*
 * Collects a profile made of a numeric uid, link, gender, first and last name, plus lists of
 * Education and Work entries, as a message of type FACEBOOKDETAILS. toJSON puts the scalar fields
 * straight onto the object from the base class and passes both lists through WrapperJSONType.
 * fromJSON reverses this with the same key names after the base class has read its part. The name
 * keys are "fName" and "lName", following the field names, while the accessors are getFName and
 * getLName.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.WrapperJSONType;

import java.io.IOException;
import java.util.List;

public class FacebookDetails extends AbstractMessage {
  private long fbUid;
  private String link;
  private String gender;

  private String fName;
  private String lName;

  /**
   * Both lists are stored by reference from the constructor and setters, so changes to the
   * caller's list are seen here.
   */
  private List<Education> education;
  private List<Work> work;

  public FacebookDetails() {
    super(MessageConstants.FACEBOOKDETAILS, 0, 0);
  }

  /**
   * Receiver and sender go to the base class; the seven profile values are stored as passed,
   * including any null list.
   */
  public FacebookDetails(long receiverId, long senderId, long fbUid, String link, String gender, String fName, String lName, List<Education> education, List<Work> work) {
    super(MessageConstants.FACEBOOKDETAILS, receiverId, senderId);
    this.fbUid = fbUid;
    this.link = link;
    this.gender = gender;
    this.fName = fName;
    this.lName = lName;
    this.education = education;
    this.work = work;
  }

  public long getFbUid() {
    return fbUid;
  }

  public void setFbUid(long value) {
    this.fbUid = value;
  }

  public String getLink() {
    return link;
  }

  public void setLink(String value) {
    this.link = value;
  }

  public String getGender() {
    return gender;
  }
  public void setGender(String value) {
    this.gender = value;
  }

  public String getFName() {
    return fName;
  }

  public void setFName(String value) {
    this.fName = value;
  }

  public String getLName() {
    return lName;
  }

  public void setLName(String value) {
    this.lName = value;
  }

  public List<Education> getEducation() {
    return education;
  }

  public void setEducation(List<Education> value) {
    this.education = value;
  }

  public List<Work> getWork() {
    return work;
  }

  public void setWork(List<Work> value) {
    this.work = value;
  }

  @Override
  public String toString() {
    return "FacebookDetails{" + super.toString() + "fbUid=" + fbUid + ",link=" + link + ",gender=" + gender + ",fName=" + fName + ",lName=" + lName + ",education=" + education + ",work="
        + work + "}";
  }

  @Override
  public JSONObject toJSON() throws IOException {
    JSONObject message = super.toJSON();
    message.put("fbUid", fbUid);
    message.put("link", link);
    message.put("gender", gender);

    message.put("fName", fName);
    message.put("lName", lName);

    // Each list goes through its own new WrapperJSONType and is stored as a JSON object, which is
    // why fromJSON reads these keys with getJSONObject.
    message.put("education", new WrapperJSONType().getJSONObject(education));
    message.put("work", new WrapperJSONType().getJSONObject(work));

    return message;
  }

  @Override
  public void fromJSON(String jsonObj) throws IOException {
    super.fromJSON(jsonObj);

    JSONObject json = new JSONObject(jsonObj);
    // Each scalar is read with the getter matching its written type: getLong for fbUid and
    // getString for the four text fields.
    this.fbUid = json.getLong("fbUid");
    this.link = json.getString("link");
    this.gender = json.getString("gender");

    this.fName = json.getString("fName");
    this.lName = json.getString("lName");

    // readList rebuilds both lists from the nested objects stored under "education" and "work".
    this.education = new WrapperJSONType().readList(json.getJSONObject("education"));
    this.work = new WrapperJSONType().readList(json.getJSONObject("work"));
  }
}
