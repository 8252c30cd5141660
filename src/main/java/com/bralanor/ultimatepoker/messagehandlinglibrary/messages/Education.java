/*
 * Describes one education entry, made of a type string, a numeric school id and a school name, as
 * a message of type EDUCATION. toJSON adds the three fields to the object the base class builds,
 * and fromJSON reads them back under the same keys after the base class has read its own part.
 * FacebookDetails holds a list of these entries.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class Education extends AbstractMessage {
  private String edutype;
  private long eduschoolid;
  private String eduschoolname;

  /**
   * Receiver and sender are 0 and all three fields unset until fromJSON or the setters fill them.
   */
  public Education() {
    super(MessageConstants.EDUCATION, 0, 0);
  }

  public Education(long receiverId, long senderId, String edutype, long eduschoolid, String eduschoolname) {
    super(MessageConstants.EDUCATION, receiverId, senderId);
    this.edutype = edutype;
    this.eduschoolid = eduschoolid;
    this.eduschoolname = eduschoolname;
  }

  public String getEdutype() {
    return edutype;
  }

  public void setEdutype(String value) {
    this.edutype = value;
  }

  public long getEduschoolid() {
    return eduschoolid;
  }

  public void setEduschoolid(long value) {
    this.eduschoolid = value;
  }

  public String getEduschoolname() {
    return eduschoolname;
  }

  public void setEduschoolname(String value) {
    this.eduschoolname = value;
  }

  @Override
  public String toString() {
    return "Education{" + super.toString() + "edutype=" + edutype + ",eduschoolid=" + eduschoolid + ",eduschoolname="
        + eduschoolname + "}";
  }

  @Override
  public JSONObject toJSON() throws IOException {
    JSONObject message = super.toJSON();
    message.put("edutype", edutype);
    // The id is written as a long and read back with getLong rather than getInt, so the full
    // 64-bit value is kept.
    message.put("eduschoolid", eduschoolid);
    message.put("eduschoolname", eduschoolname);

    return message;
  }

  @Override
  public void fromJSON(String jsonStr) throws IOException {
    // The base class reads its fields first; this method then parses the same string again for the
    // three education keys.
    super.fromJSON(jsonStr);

    JSONObject message = new JSONObject(jsonStr);
    this.edutype = message.getString("edutype");
    this.eduschoolid = message.getLong("eduschoolid");
    this.eduschoolname = message.getString("eduschoolname");
  }
}
