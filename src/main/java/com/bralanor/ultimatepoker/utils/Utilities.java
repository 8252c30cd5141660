/*
 * Static helpers that keep countdown timers in the "miscellaneousGroup" local storage group, plus
 * a text check and a debug overlay. A timer is saved as milliseconds remaining together with the
 * wall-clock time of saving, and getCountdownTimeLeft subtracts the time elapsed since then.
 */
package com.bralanor.ultimatepoker.utils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;

public class Utilities {

	/*
	 * Persists a timer value across sessions, together with the time it was saved. Used for the free bonus timer.
	 */
	public static void saveBonusTimer(long timeDuration) {
		// A duration of 1000 ms or less clears both keys instead of storing them, e.g. 800 clears.
		if (timeDuration <= 1000) {
			clearBonusTimer();
		} else {
			LocalStorageUtility.storeLocally("miscellaneousGroup", "bonusTimeLeft", timeDuration);
			LocalStorageUtility.storeLocally("miscellaneousGroup", "bonusSaveTimeStamp", System.currentTimeMillis());
		}
	}

	public static void clearBonusTimer() {
		LocalStorageUtility.clearData("miscellaneousGroup", "bonusTimeLeft");
		LocalStorageUtility.clearData("miscellaneousGroup", "bonusSaveTimeStamp");
	}

	public static void savePlayerTurnTimer(long totalTime, long timeLeft) {
		// Both values must exceed 1000 ms; otherwise all three turn keys are cleared.
		if (totalTime > 1000 && timeLeft > 1000) {
			LocalStorageUtility.storeLocally("miscellaneousGroup", "turnTimeLeft", timeLeft);
			LocalStorageUtility.storeLocally("miscellaneousGroup", "turnTotalTime", totalTime);
			LocalStorageUtility.storeLocally("miscellaneousGroup", "turnTimeStamp", System.currentTimeMillis());
		} else {
			clearPlayerTurnTimer();
		}
	}

	public static void clearPlayerTurnTimer() {
		LocalStorageUtility.clearData("miscellaneousGroup", "turnTimeLeft");
		LocalStorageUtility.clearData("miscellaneousGroup", "turnTotalTime");
		LocalStorageUtility.clearData("miscellaneousGroup", "turnTimeStamp");
	}

	/**
	 * For example, 60000 saved with a stamp 10000 ms old returns 50000. The result is floored at
	 * 0, and a saved value of 0 or less is returned as is without the stamp being read.
	 */
	public static long getCountdownTimeLeft(String itemName, String oldTimeStampName) {
		long savedTimeLeft = LocalStorageUtility.getLongValue("miscellaneousGroup", itemName);
		if (savedTimeLeft > 0) {
			long oldTimeStamp = LocalStorageUtility.getLongValue("miscellaneousGroup", oldTimeStampName);
			long currentTimeStamp = System.currentTimeMillis();
			long difference = currentTimeStamp - oldTimeStamp;
			savedTimeLeft = savedTimeLeft - difference;
			if (savedTimeLeft < 0) {
				savedTimeLeft = 0;
			}
		}
		return savedTimeLeft;
	}

	public static boolean isCompleteEnglish(String str) {
		// Needs at least one character, and every character must be a digit, an ASCII letter, a
		// comma, an underscore, a period, a plus or whitespace; an empty string gives false.
		return str.matches("^[0-9a-zA-Z,_.+\\s]+$");
	}
	
	/**
	 * Covers the group with a 70% opaque black image sized to the group's current size. The image
	 * is not touchable, so input still reaches the actors beneath it.
	 */
	public static void showBoundaryRect(Group targetGroup){
		Image boundaryRect = new Image(Assets.getMainGameSkin().getDrawable("whiteimg"));
		boundaryRect.setColor(0.0f, 0.0f, 0.0f, 0.7f);
		boundaryRect.setTouchable(Touchable.disabled);
		boundaryRect.setSize(targetGroup.getWidth(), targetGroup.getHeight());
		targetGroup.addActor(boundaryRect);
	}
}
