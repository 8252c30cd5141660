/*
 * Shows a horizontal slider for picking a raise amount between a minimum raise and an all-in
 * amount. openPanel stores the bounds, builds the slider with its range shifted to start at zero,
 * and attaches a change listener. On each change the listener maps the slider position back to an
 * amount and, unless it sits on either bound, snaps it to a multiple of the raise increment before
 * storing it as selectedValue. Snapping compares against the previous selectedValue, so the amount
 * moves in increment-sized steps from the last selection. closePanel removes the slider and resets
 * the state so openPanel can build it again.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.ultimatepoker.screens.components.bottombar.PlayOptions;

public class ChooseStakeSlidingPanel extends Group {

	public interface SlidingPanelCallback {
		public void onSelectValue(float value);

		public void onSelectAllIn(float value);
	}
	
	PlayOptions playOptionsRef = null;
	
	long selectedValue = 0;
	private long minRaiseAmt, allInAmt, incrementRaiseVal;
	private boolean isPanelOpened = false;
	private Slider slider;
	private Label sliderSelectionVal;
	
	public ChooseStakeSlidingPanel() {
	}

	public long getSelectedValue() {
		return selectedValue;
	}

	public boolean isPanelOpened() {
		return isPanelOpened;
	}

	public void openPanel(long minRaiseAmount, long allInAmount, long incrementRaiseValue, float width) {
		// While the panel is open a repeated call does nothing, so new bounds are ignored until
		// closePanel runs.
		if (!isPanelOpened) {
			this.minRaiseAmt = minRaiseAmount;
			this.allInAmt = allInAmount;
			this.incrementRaiseVal = incrementRaiseValue;

			isPanelOpened = true;

			Slider.SliderStyle sliderStyle = new Slider.SliderStyle(
					Assets.getMainGameSkin().getDrawable("nl_progress_bg"), Assets.getMainGameSkin().getDrawable("nl_drag_normal"));
			final float sliderMinVal = 0,  sliderMaxVal=allInAmt-minRaiseAmt;
			 /* the slider range [minRaiseAmt, allInAmt] is shifted to [0, allInAmt - minRaiseAmt]; minRaiseAmt is added back when reading the value */

			slider = new Slider(sliderMinVal, sliderMaxVal, 1, false, sliderStyle);
			slider.setWidth(width);
			slider.setPosition(0, 0);
			slider.setAnimateDuration(0.3f);
			addActor(slider);

			slider.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent changeEvent, Actor actor) {
					// The float slider position plus minRaiseAmt is truncated to a whole amount.
					long val = (long) (slider.getValue() + minRaiseAmt), updatedVal = val;

					// Both bounds skip snapping, so the player can always reach the exact minimum
					// or all-in even when they are not multiples of the increment.
					if (val != minRaiseAmt && val != allInAmt) {
						updatedVal = (long) getUpdatedSliderVal(val);
					}
					refreshSliderVal(updatedVal);
				}
			});

			// The new slider starts at its minimum, 0, which maps to minRaiseAmt.
			selectedValue = minRaiseAmt;

			addProgressBar();
	
		}
	}

	private void refreshSliderVal(long updatedVal) {
		int roundVal = Math.round(updatedVal);
		// Amounts of 100000 and above use the normalized formatting routine and smaller ones use
		// the localized one.
		if (roundVal >= 100000) {
			ConvertionUtility.getNormalizedNumber(roundVal, 2, 4);
		} else {
			ConvertionUtility.getLocalizedNumber(roundVal);
		}

		selectedValue = updatedVal;

		Assets.playSound("raise_bar_slider.mp3");

		setSliderSelectionValPos();
	}

	private void addProgressBar() {
		Image progressBar = new Image(Assets.getMainGameSkin().getDrawable("nl_proger_bar"));
		progressBar.setName("progressBar");

		Assets.setActorSize(progressBar);
		progressBar.setY(30);
		addActor(progressBar);

	}

	private float getUpdatedSliderVal(float val) {
		float updatedValue;

		// The direction comes from comparing the new position with the last stored selection, not
		// with the previous slider position.
		if (val < selectedValue) {
			updatedValue = getNearestSelectionVal(val, "down");
		} else if (val > selectedValue) {
			updatedValue = getNearestSelectionVal(val, "up");
		} else
			updatedValue = selectedValue;

		if (val != selectedValue) {
			Gdx.app.log("RaiseSlidingPanel", "getUpdatedSliderVal : updatedValue = " + updatedValue);
		}

		return updatedValue;
	}

	private float getNearestSelectionVal(float val, String direction) {
		// modVal is a float remainder, while incrementRaiseVal / 2 below is whole-number division,
		// so an increment of 5 gives a halfway point of 2.
		float updatedValue = 0, modVal = val % incrementRaiseVal;

		if (direction == "up") {
			// Example with selected 100, increment 50 and val 180: modVal 30, 180 >= 150 and 30 >
			// 25, so the result is 200; with val 130 it is below 150 and stays at 100.
			if (modVal == 0)
				updatedValue = val;
			else if (val >= selectedValue + incrementRaiseVal) {
				if (modVal > incrementRaiseVal / 2)
					updatedValue = val + (incrementRaiseVal - modVal);
				else
					updatedValue = val - modVal;
			} else
				updatedValue = selectedValue;
		} else if (direction == "down") {
			// Example with selected 300, increment 50 and val 230: modVal 30, 230 <= 250, so the
			// result rounds up to 250; with val 270 it stays at 300.
			if (modVal == 0)
				updatedValue = val;
			else if (val <= selectedValue - incrementRaiseVal) {
				if (modVal > incrementRaiseVal / 2)
					updatedValue = val + (incrementRaiseVal - modVal);
				else
					updatedValue = val - modVal;
			} else
				updatedValue = selectedValue;
		}

		// A snap past either bound is clamped back to the range [minRaiseAmt, allInAmt].
		updatedValue = Math.max(minRaiseAmt, Math.min(allInAmt, updatedValue));

		return updatedValue;
	}

	private void setSliderSelectionValPos() {
	}

	public void closePanel() {
		slider.remove();
		isPanelOpened = false;
		selectedValue = 0;
	}

}
