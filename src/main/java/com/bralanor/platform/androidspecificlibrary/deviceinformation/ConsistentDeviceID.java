package com.bralanor.platform.androidspecificlibrary.deviceinformation;

import java.math.BigInteger;

/**
 * Turns raw device identifiers into decimal strings left-padded with zeros to 20 characters.
 */
public class ConsistentDeviceID {

  /**
   * Padding template; its length caps every output at 20 digits.
   */
  private static final String maxStr = "00000000000000000000";

  /**
   * Method to form consistent IMEI or MEID
   *
   * @param deviceID is the raw MEI/ESN/IMEI
   * @return IMEI/MEID consistent value
   */
  public static String getConsistentIMEIorMEID(String deviceID) {
    if (deviceID == null || deviceID.isEmpty()) {
      return null;
    }
    // convert into decimal and pad it with 0s up to 20 digits
    if (deviceID.length() == 14) {
      deviceID = ConsistentMEID(deviceID);
    } else {
      deviceID = ConsistentIMEI(deviceID);
    }

    return deviceID;
  }

  /**
   * @param IMEI int value
   * @return consistent IMEI
   */
  private static String ConsistentIMEI(String IMEI) {
    return paddedStr(IMEI);
  }

  /**
   * @param MEID is hex value
   * @return consistent MEID
   */
  private static String ConsistentMEID(String MEID){
    if (MEID.length() == 14) {
      // The first 8 and last 6 hex digits are converted separately rather than as one number. For
      // example, "A0000000000001" gives 2684354560 * 10^8 + 1.
      BigInteger part1 = new BigInteger(MEID.substring(0, 8), 16); // first 8 digits hex to decimal
      BigInteger part2 = new BigInteger(MEID.substring(8), 16); // Remaining 6 hex digits as hex to decimal
      // Shifting by 8 decimal digits keeps the two parts from overlapping, because 6 hex digits
      // are at most 16777215.
      part1 = part1.multiply(BigInteger.valueOf(100000000)); // shift the higher order part by 8 decimal digits
      MEID = part1.add(part2).toString(); // combine the parts and convert into string
    }
    MEID = paddedStr(MEID);                         // pad it with 0s
    return MEID;
  }

  /**
   * @param MAC is hex value
   * @return consistent MAC
   */
  public static String ConsistentMAC(String MAC) {

    if (MAC == null || MAC.isEmpty()) {
      return null;
    }


    BigInteger retval = BigInteger.ZERO;
    char temp;
    int curIndex = 0;
    // Reads until 12 hex digits are collected or the string ends, skipping separators, so
    // "00:1A:2B:3C:4D:5E" and "001A2B3C4D5E" give the same value.
    for (int i = 12; i > 0; ) {
      // A string that ends on a separator before the last check is reached throws
      // StringIndexOutOfBoundsException.
      temp = MAC.charAt(curIndex++);
      if (temp >= '0' && temp <= '9') {
        retval = retval.multiply(BigInteger.valueOf(16)).add(BigInteger.valueOf(temp - '0'));
        i--;
      } else if (temp >= 'A' && temp <= 'F') {
        retval = retval.multiply(BigInteger.valueOf(16)).add(BigInteger.valueOf((temp - 'A') + 10));
        i--;
      } else if (temp >= 'a' && temp <= 'f') {
        retval = retval.multiply(BigInteger.valueOf(16)).add(BigInteger.valueOf((temp - 'a') + 10));
        i--;
      } else {
        // skip non-hex characters such as separators
        continue;
      }

      if(curIndex == MAC.length()) {
        break;
      }
    }
    String retvalStr = retval.toString();
    retvalStr = paddedStr(retvalStr);
    return retvalStr;
  }

  /**
   * @param AndroidID is hex raw
   * @return consistent Android-ID
   */
  public static String ConsistentAndroidID(String AndroidID) {

    if (AndroidID == null || AndroidID.isEmpty()) {
      return null;
    }

    // Throws NumberFormatException if the ID is not valid hex.
    BigInteger part1 = new BigInteger(AndroidID, 16);
    AndroidID = part1.toString();
    AndroidID = paddedStr(AndroidID);
    return AndroidID;
  }

  /**
   * Pad the String with 0's
   *
   * @param str input string
   * @return string padded with 0's
   */
  private static String paddedStr(String str) {
    // Inputs longer than 20 characters make substring throw StringIndexOutOfBoundsException.
    return maxStr.substring(str.length()) + str;
  }
}
