// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubePlayer):
// the player calls CustomYoutubePlayerFragment makes.
package com.google.android.youtube.player;

/**
 * The library interface also has pause, seekToMillis, release and more.
 */
public interface YouTubePlayer {
    int getCurrentTimeMillis();

    void setFullscreen(boolean fullscreen);

    void setShowFullscreenButton(boolean show);

    void loadVideo(String videoId);

    void play();

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }
}
