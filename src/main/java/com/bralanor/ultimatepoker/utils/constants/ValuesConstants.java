/*
 * Mixes mutable statics that other code sets at run time, SKIN_ID and VIDEOTIME, with final
 * constants. In the chat list, "chatThanks" sits at index 3, so it is sent as message id 4 and
 * drawn from the images "chatThanks" and "chatThanksMsg".
 */
package com.bralanor.ultimatepoker.utils.constants;

import com.bralanor.configuration.ConfigConstants;

/**
 * Values shared by the game screens, the login flow and the Android side.
 */
public class ValuesConstants {
    /**
     * The skin of the build; the Android activity sets it before the game starts (1 is the Play
     * Store skin, the only one in the tree). It is sent to the server in the login and store
     * requests.
     */
    public static int SKIN_ID = 1;

    /**
     * Position in milliseconds of the tutorial video when it was last left, or -1 when the video
     * should start from the beginning.
     */
    public static long VIDEOTIME = -1;

    /**
     * Keys of GlobalData.getConfigValue: the keys the Android side fills the config map with.
     */
    public static final String SOCKET_SERVER = ConfigConstants.SOCKET_SERVER;
    /**
     * Like the server key, this only names a config entry. The port comes back from getConfigValue
     * as a String, because the config map holds strings.
     */
    public static final String SOCKET_PORT = ConfigConstants.SOCKET_PORT;

    /**
     * Amounts from this value on are shown in the short form.
     */
    public static final long THOUSAND = 1000;

    /**
     * Ids of the predefined chat lines. Each id and each id + "Msg" names an image in the
     * language atlas, and the index + 1 is the message id sent in the Chat request.
     */
    public static final String[] PREDEFINED_CHAT_LIST = {"chatGoodLuck", "chatNiceHand", "chatWellPlayed", "chatThanks", "chatHurryUp"};
}
