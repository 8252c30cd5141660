/*
 * Fragment that plays the tutorial video fullscreen and reports how long the player took to
 * initialise. playVideo starts initialisation. On a fresh, not restored, success it reports the
 * elapsed time, keeps the player and starts the video. When the view is destroyed, the playback
 * position is saved to a shared static field.
 */
package com.bralanor.ultimatepoker;

import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.ultimatepoker.utils.constants.ValuesConstants;
import com.bralanor.ultimatepoker.utils.data.GlobalData;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import java.util.Date;

public class CustomYoutubePlayerFragment extends YouTubePlayerFragment{
	/**
	 * Set only on a fresh initialisation success; it stays null after a failure or a restored
	 * initialisation.
	 */
	private YouTubePlayer YPlayer;
	
	@Override
	public void onDestroyView() {
		// The position in milliseconds is stored before calling the superclass; -1 means no player
		// was ever obtained.
		if(YPlayer!=null){
			ValuesConstants.VIDEOTIME = YPlayer.getCurrentTimeMillis();
		}else{
			ValuesConstants.VIDEOTIME = -1;
		}
		super.onDestroyView();
	}
	
	@Override
	public void onStop() {
		System.out.println("AAAA-->>onStop");
		super.onStop();
	}

	@Override
	public void onDetach() {
		System.out.println("AAAA-->>onDetach");
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		System.out.println("AAAA-->>onDestroy");
		super.onDestroy();
	}

	public void playVideo(){
		// Captured here so the listener can work out buffer time: a success 850 ms later reports
		// "850".
		final long initiateTime = new Date().getTime();
		initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
			@Override
			public void onInitializationSuccess(YouTubePlayer.Provider arg0, YouTubePlayer player, boolean wasRestored) {
				// A restored player is left untouched: nothing is tracked and YPlayer is not set.
				if(!wasRestored){
					long loadTime = new Date().getTime();
					TrackingData trackData = new TrackingData();
					trackData.setSt1("Tutorial");
					trackData.setSt2("Display");
					trackData.setName("BufferTime");
					trackData.setValue(loadTime-initiateTime+"");
					TrackingUtility.trackAction(trackData);
					
					YPlayer = player;
					YPlayer.setFullscreen(true);
					YPlayer.setShowFullscreenButton(false);
					YPlayer.loadVideo(GlobalData.getInstance().getTutorialID());
					YPlayer.play();
				}
			}
			
			// Failures are ignored, so destroying the view afterwards stores -1.
			@Override
			public void onInitializationFailure(YouTubePlayer.Provider arg0, YouTubeInitializationResult arg1) {
			}
		});
	}
}
