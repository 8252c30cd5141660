package com.bralanor.ultimatepoker.utils.constants;

/**
 * Names used as keys in the GlobalData message cache.
 */
public class NameConstants {
    /**
     * The pot update notification that waits in the cache until the bets are collected.
     */
    public static final String POT_UPDATE = "PotUpdate";
}
