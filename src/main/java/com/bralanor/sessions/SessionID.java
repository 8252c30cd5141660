/*
 * Builds a session identifier from a random UUID with its hyphens stripped, giving 32 hexadecimal
 * characters, and prints it to standard output before returning it.
 */
package com.bralanor.sessions;

import java.math.BigInteger;
import java.util.UUID;

public class SessionID {

    private static final BigInteger B64 = BigInteger.ZERO.setBit(64);
 
    public static String getSessionId() {
        UUID uuid = UUID.randomUUID();
        String sessionIdStr = removeHyphens(uuid.toString());
        System.out.println("SessionID : getSessionId " + sessionIdStr);
        return sessionIdStr;
    }
 
    private static String removeHyphens(String uuidStr) {
        return uuidStr.replace("-", "");
    }
 
    private static String toUnsignedString(long num) {
        return num >= 0 ? String.valueOf(num) : BigInteger.valueOf(num).add(B64).toString();
    }
}
