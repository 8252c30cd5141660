// Stand-in for the YouTube Android Player API
// (com.google.android.youtube.player.YouTubePlayerFragment): a platform Fragment whose player is
// local. There is no YouTube app and no network, so nothing is shown or streamed; the player only
// keeps the video it was given and the time since play() was called.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private static final String TAG = "YouTubePlayerFragment";

    public YouTubePlayerFragment() {
    }

    /**
     * The listener gets a new local player on the main looper.
     */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // Ignores developerKey and always succeeds; the library can fail, for example with
        // DEVELOPER_KEY_INVALID.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerFragment.this, new LocalPlayer(), false);
            }
        });
    }

    private static final class LocalPlayer implements YouTubePlayer {
        private String videoId = null;
        private long playStartedAt = -1;

        @Override
        public int getCurrentTimeMillis() {
            // Grows from the first play() after loadVideo; the library gives a playback position
            // that stops at the video's end.
            return playStartedAt < 0 ? 0 : (int) (SystemClock.uptimeMillis() - playStartedAt);
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            Log.d(TAG, "setFullscreen " + fullscreen);
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            Log.d(TAG, "setShowFullscreenButton " + show);
        }

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            playStartedAt = -1;
            Log.d(TAG, "loadVideo " + videoId);
        }

        @Override
        public void play() {
            if (videoId != null && playStartedAt < 0) {
                playStartedAt = SystemClock.uptimeMillis();
            }
            Log.d(TAG, "play " + videoId);
        }
    }
}
