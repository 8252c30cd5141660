/*
 * Runs getSessionId once; the result is used only through its printed output.
 */
package com.bralanor.sessions;

public class Test {
    public static void main(String[] args) {

        SessionID.getSessionId();
    }
}
