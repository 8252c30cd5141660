// Stand-in for the YouTube Android Player API
// (com.google.android.youtube.player.YouTubeInitializationResult). The stand-in's player always
// initializes, so no failure result is ever given.
package com.google.android.youtube.player;

/**
 * No constants, unlike the library's enum, which has SUCCESS, DEVELOPER_KEY_INVALID and others.
 */
public enum YouTubeInitializationResult {
}
