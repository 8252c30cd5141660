/*
 * Turns the heartbeat window into a strength level. The window is read as a binary number, with
 * the newest result as the lowest bit, and that number is looked up in a 32-entry table. Index 0
 * (no replies) gives DISCONNECTED and index 31 (all replies) gives GOOD.
 */
package com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler;

import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.platform.libgdxlibrary.utils.LibraryUtils;

public class SignalStrengthLogic {

    private static final String CLASSNAME = SignalStrengthLogic.class.getSimpleName();

    public enum SignalStrengthStates {
        DISCONNECTED,
        POOR,
        MODERATE,
        GOOD
    }

    /**
     * Entry i is the state for bit pattern i. For example, 15 (01111, the last four answered) is
     * GOOD, while 16 (10000, only the oldest answered) is POOR.
     */
    private static final SignalStrengthStates[] STRENGTH_LOGIC = {
            SignalStrengthStates.DISCONNECTED,
            SignalStrengthStates.POOR,
            SignalStrengthStates.POOR,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.POOR,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.POOR,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.POOR,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.POOR,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.POOR,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.GOOD,
            SignalStrengthStates.POOR,
            SignalStrengthStates.POOR,
            SignalStrengthStates.POOR,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.POOR,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.GOOD,
            SignalStrengthStates.POOR,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.GOOD,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.GOOD,
            SignalStrengthStates.MODERATE,
            SignalStrengthStates.GOOD
    };

    public static SignalStrengthStates getSignalStrength(boolean[] pingList) {
        int pingValue = 0;
        String signalStrengthString = "";
        // j walks from newest to oldest, and i gives each position's bit weight. Example:
        // [T,F,T,T,F] gives 0+2+4+0+16 = 22, which maps to MODERATE.
        for (int i = 0, j = pingList.length - 1; j >= 0; i++, j--) {
            if (pingList[j]) {
                pingValue += (int) (Math.pow(2, i));
            }
            // The logged bits run newest first, the reverse of the array order.
            signalStrengthString += " " + (pingList[j] ? 1 : 0) + "";//Print result in binary format
        }
        // Windows longer than five can reach 32 or more and wrap around. For example, six replies
        // give 63, and 63 % 32 = 31, which maps to GOOD.
        if (pingValue >= STRENGTH_LOGIC.length) {
            pingValue %= STRENGTH_LOGIC.length;
        }
        SignalStrengthStates currentState = STRENGTH_LOGIC[pingValue];
        if (LibraryData.SHOW_SIGNAL_LOGS) {
            LibraryUtils.showLog(LibraryData.TAG,CLASSNAME + " : Current State = " + currentState + " :" + signalStrengthString);
        }
        return currentState;
    }
}
