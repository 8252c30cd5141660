/*
 * Shows a vertical raise picker. openPanel builds a background, an all-in button, a labelled scale
 * and a slider, and closePanel removes them. Dragging the slider offsets its value by the minimum
 * raise and snaps it to multiples of the increment through getUpdatedSliderVal and
 * getNearestSelectionVal. refreshSliderVal then shows the value and reports it to the PlayOptions
 * reference. selectedValue is the shared state: snapping compares against it, open sets it to the
 * minimum, close sets it to 0, and the all-in button overwrites it.
 */
package com.bralanor.ultimatepoker.screens.components.bottombar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.ultimatepoker.screens.BaseScreen;

public class RaiseSlidingPanel extends Group {
	
	private BaseScreen screenRef;
		
	private float SLIDER_HEIGHT = 410;
	/**
	 * The scrubber travels SLIDER_HEIGHT minus this, 363 units, and both the scale spacing and the
	 * value label position use that span.
	 */
	private float SCRUBBER_HEIGHT = 47;
	private long minRaiseAmt;
	private long allInAmt;
	private long incrementRaiseVal;

	Image raisePanelBg;
	Button raisePanelAllInButton;
	private Slider slider;
	PlayOptions playOptionsRef = null;
	
	long selectedValue = 0;
	private boolean isPanelOpened = false;
	private Group scaleGroup;
	private Label sliderSelectionVal;
	
	Label allInLabel = null;
	
	public long getSelectedValue() {
		return selectedValue;
	}

	public interface SlidingPanelCallback {
		public void onSelectValue(float value);
		public void onSelectAllIn(float value);
	}
	
	public RaiseSlidingPanel(BaseScreen baseScreen, PlayOptions callbackRef) {
		screenRef = baseScreen;
		playOptionsRef  = callbackRef;
	}
	
	public boolean isPanelOpened() {
		return isPanelOpened;
	}
	
	/**
	 * Acts only while closed, so repeated calls don't stack duplicate actors. createBg runs first
	 * because the all-in button is placed against the background, and the amounts are stored
	 * before createScale reads them.
	 */
	public void openPanel(long minRaiseAmount, long allInAmount, long incrementRaiseValue) {
		if (!isPanelOpened) {
			createBg();
			createAllInButton();
			
			minRaiseAmt = minRaiseAmount;
			allInAmt = allInAmount;
			incrementRaiseVal = incrementRaiseValue;
			
			createScale();
			
			isPanelOpened = true;
			
			Slider.SliderStyle ss = new Slider.SliderStyle(Assets.getMainGameSkin().getDrawable("onePixelTransparent"),
					Assets.getMainGameSkin().getDrawable("raiseSlideScrubber"));
			float sliderMinVal = 0;
			// The slider works in offsets from the minimum: with 100 and 1000 it spans 0 to 900 in
			// steps of 1.
			float sliderMaxVal = allInAmt - minRaiseAmt;
			slider = new Slider(sliderMinVal, sliderMaxVal, 1, true, ss);
			slider.setHeight(SLIDER_HEIGHT);
			slider.setPosition(145, 0);
			slider.setAnimateDuration(.3f);
			addActor(slider);
	
			slider.addListener(new ChangeListener() {
				public void changed (ChangeEvent event, Actor actor) {
					long val = (long) (slider.getValue() + minRaiseAmt);
					long updatedVal = val;
					
					// Both end values skip snapping, so the exact minimum and all-in amount can be
					// reached even when they are not multiples of the increment.
					if (val != minRaiseAmt && val != allInAmt) 
						updatedVal = (long) getUpdatedSliderVal(val);
					
					refreshSliderVal(updatedVal);
				}
			});
			
			sliderSelectionVal = new Label("" + minRaiseAmt, new LabelStyle(Assets.getFont30(), Color.valueOf("00FF66")));
			sliderSelectionVal.setAlignment(16); // right-aligned
			setSliderSelectionValPos();
			addActor(sliderSelectionVal);
			
			selectedValue = minRaiseAmt;
			playOptionsRef.onSelectValue(selectedValue);

		}
	}
	
	/**
	 * Zero and unchanged values report nothing and play no sound, so a drag that snaps back to the
	 * current selection stays silent. The label is repositioned in every case so it follows the
	 * scrubber.
	 */
	private void refreshSliderVal(long updatedVal) {
		if (updatedVal != 0 && updatedVal != selectedValue) {
			int roundVal = Math.round(updatedVal);
			String roundValStr;
			if (roundVal >= 100000)
				roundValStr = ConvertionUtility.getNormalizedNumber(roundVal, 2, 4);
			else
				roundValStr = ConvertionUtility.getLocalizedNumber(roundVal);
			
			sliderSelectionVal.setText(roundValStr);
			
			selectedValue = updatedVal;
			playOptionsRef.onSelectValue(selectedValue);
			
			Assets.playSound("raise_bar_slider.mp3");
			
		}
		
		setSliderSelectionValPos();
	}
	
	private float getUpdatedSliderVal(float val) {
		float updatedValue;
		if (val < selectedValue) {
			updatedValue = getNearestSelectionVal(val, "down");
		}else if (val > selectedValue){
			updatedValue = getNearestSelectionVal(val, "up");
		}else{
			updatedValue = selectedValue;
		}
		
		if (val != selectedValue)
			Gdx.app.log("RaiseSlidingPanel", "getUpdatedSliderVal : updatedValue = " + updatedValue);
		
		return updatedValue;
	}
	
	/**
	 * Snaps only once val is a full increment past selectedValue, otherwise the selection stays.
	 * With increment 50 and selection 100, 180 has remainder 30, which is over half, so it rounds
	 * up to 200. 160 rounds down to 150, and 130 stays 100. Rounding up is refused if it would
	 * pass allInAmt.
	 */
	private float getNearestSelectionVal(float val, String direction) {
		float updatedValue = 0;
		
		float modVal = val % incrementRaiseVal;
		if(direction == "up"){
			if (modVal == 0) {
				updatedValue = val;
			}else{
				if (val >= (selectedValue  + incrementRaiseVal)) {
					if(modVal > incrementRaiseVal/2 && val + (incrementRaiseVal - modVal) <= allInAmt)
						updatedValue = val + (incrementRaiseVal - modVal);				
					else
						updatedValue = val - modVal;
				}
				else{
					updatedValue = selectedValue;
				}
			}
		}else if(direction == "down"){
			if (modVal == 0) {
				updatedValue =  val;
			}else{
				// With increment 50, selection 200 and minimum 100, 140 rounds up to 150 and 120
				// rounds down to 100, clamped at minRaiseAmt. 170 is less than a step away, so 200
				// stays.
				if (val <= (selectedValue  - incrementRaiseVal)) {
					if (modVal > incrementRaiseVal/2) 
						updatedValue = val + (incrementRaiseVal - modVal);
					else
						updatedValue = Math.max(val - modVal, minRaiseAmt);
				}
				else{
					updatedValue = selectedValue;
				}
			}
		}
		
		return updatedValue;
	}
	
	/**
	 * The label sits 30 units left of the slider at height 8 plus 363 times the slider percent,
	 * for example 189.5 at the midpoint.
	 */
	private void setSliderSelectionValPos() {
		sliderSelectionVal.setPosition(slider.getX() - sliderSelectionVal.getWidth() - 30,
				+  8 + (SLIDER_HEIGHT - SCRUBBER_HEIGHT) * slider.getPercent());
	}
	
	private void createBg() {		 	
		 raisePanelBg = new Image(Assets.getMainGameSkin().getDrawable("raisePanelBg"));
		 raisePanelBg.setWidth(290 * LibraryData.DIMENSION_MULTIPLIER); 
		 raisePanelBg.setHeight(534 * LibraryData.DIMENSION_MULTIPLIER);
		 raisePanelBg.setPosition(0, 0);
		 addActor(raisePanelBg);

		 setSize(raisePanelBg.getWidth(), raisePanelBg.getHeight());
	}
	
	/**
	 * Draws 12 ticks bounding 11 equal divisions, stepping up by the rounded division height of 33
	 * units (363 / 11).
	 */
	private void createScale() {
		scaleGroup = new Group();
		scaleGroup.setPosition(125, SCRUBBER_HEIGHT / 2 - 1);
		addActor(scaleGroup);
		
		int numOfDivisions = 11;
		float divisionHeight = 0;
		int highlightDivisionIndex = 0;
		
		float diffVal = allInAmt - minRaiseAmt;
		// A zero increment leaves the height and highlight index at 0, so every tick sits at y 0
		// and only the top tick is labelled.
		if (incrementRaiseVal != 0) {
			divisionHeight = (SLIDER_HEIGHT - SCRUBBER_HEIGHT) / numOfDivisions;
			highlightDivisionIndex = 4; 
		}
		
		float yPos = 0, scaleVal = minRaiseAmt;
		int scaleMarkHt = 3;
		for (int i = 0; i <= numOfDivisions; i++) {
			Image divisionImg = new Image(Assets.getMainGameSkin().getDrawable("whiteimg"));
			divisionImg.setColor(133,133,133,1);
			float xPos;
			
			// With index 4, ticks 3, 7 and 11 are long and labelled with scaleVal, which at tick i
			// is minRaiseAmt plus i elevenths of the range. For 100 to 1000, tick 3 reads 345 and
			// tick 11 reads the all-in amount.
			if (highlightDivisionIndex != 0 && (i+1) % highlightDivisionIndex == 0 && i != 0) {
				divisionImg.setSize(30, scaleMarkHt);
				xPos = -5;
				divisionImg.setPosition(xPos, yPos);
				
				Label divValLabel = new Label(" ", new LabelStyle(Assets.getFont20(), Color.WHITE));
				scaleGroup.addActor(divValLabel);
				int roundVal = Math.round(scaleVal);
				String roundValStr;
				if (roundVal >= 10000)
					roundValStr = ConvertionUtility.getNormalizedNumber(roundVal, 2, 4);
				else
					roundValStr = ConvertionUtility.getLocalizedNumber(roundVal);
				divValLabel.setText(roundValStr);
				divValLabel.setPosition(divisionImg.getX() + divisionImg.getWidth() + 8, divisionImg.getY() - divValLabel.getHeight() / 2);
			}
			else{
				divisionImg.setSize(20, scaleMarkHt);
				xPos = 0;
				divisionImg.setPosition(xPos, yPos);
				if(i == numOfDivisions){
					Label divValLabel = new Label(" ", new LabelStyle(Assets.getFont20(), Color.WHITE));
					divValLabel.setPosition(divisionImg.getX() + divisionImg.getWidth() + 8, divisionImg.getY() - divValLabel.getHeight() / 2);
					scaleGroup.addActor(divValLabel);
					int roundVal = Math.round(allInAmt);
					divValLabel.setText(""+roundVal);
				}
			}

			scaleGroup.addActor(divisionImg);
			
			scaleVal = minRaiseAmt + ((i+1) * diffVal) / numOfDivisions;
			yPos += Math.round(divisionHeight);
		}
	}

	private void createAllInButton() {
		raisePanelAllInButton = new Button(Assets.getMainGameSkin().getDrawable("raisePanelAllInButton"),
				Assets.getMainGameSkin().getDrawable("raisePanelAllInButton"));
		this.setName("raisePanelAllInButton");
		raisePanelAllInButton.setWidth(224 * LibraryData.DIMENSION_MULTIPLIER);
		raisePanelAllInButton.setHeight(82 * LibraryData.DIMENSION_MULTIPLIER);
		raisePanelAllInButton.setPosition(raisePanelBg.getX() + raisePanelBg.getWidth()/2 - raisePanelAllInButton.getWidth()/2 + 25,
				raisePanelBg.getY() + raisePanelBg.getHeight() - raisePanelAllInButton.getHeight());
		// Sets selectedValue directly and reports through onSelectAllIn, leaving the slider and
		// value label where they are.
		raisePanelAllInButton.addListener(new ClickListener()
		{
		    public void clicked(InputEvent event, float x, float y)
		    {
		        super.clicked(event,x,y);
				selectedValue = allInAmt;
				playOptionsRef.onSelectAllIn(selectedValue);
		    }
		});
		addActor(raisePanelAllInButton);
		
		allInLabel = new Label("ALL IN", new LabelStyle(Assets.getFont20(), Color.WHITE));
		allInLabel.setTouchable(Touchable.disabled);
		allInLabel.setPosition(raisePanelAllInButton.getX()  + raisePanelAllInButton.getWidth()/2 - allInLabel.getWidth()/2,
				raisePanelAllInButton.getY() + raisePanelAllInButton.getHeight()/2 - allInLabel.getHeight()/2 + 5);
		addActor(allInLabel);
	}

	/**
	 * Must follow openPanel, since it dereferences the actors that openPanel creates. Clearing
	 * isPanelOpened lets the next open rebuild everything.
	 */
	public void closePanel() {
		raisePanelBg.remove();
		slider.remove();
		raisePanelAllInButton.remove();
		scaleGroup.remove();
		sliderSelectionVal.remove();
		allInLabel.remove();
		
		isPanelOpened = false;
		selectedValue = 0;
	}
}
