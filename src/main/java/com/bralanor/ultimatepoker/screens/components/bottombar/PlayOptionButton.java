/*
 * Builds one poker action button for the bottom bar as a scene2d Group. createActionButton reads
 * an integer type code and picks a skin background, width, caption and fixed screen position for
 * it, then assembles these in a fresh inner holder group and sizes this group to match. Some types
 * also show a chip icon with a formatted amount, and the "_C" types add a two-image checkbox that
 * setCheckBoxState toggles. showWaitingAnimation and removeWaitingAnimation wrap the holder in a
 * busy loader and switch touch off and back on. The label, checkbox and holder exist only after
 * createActionButton has run.
 */
package com.bralanor.ultimatepoker.screens.components.bottombar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GroupBusyLoader;

public class PlayOptionButton extends Group {
	/**
	 * Type codes for createActionButton, each matched by one switch case; a value outside 10 to 21
	 * matches no case and leaves an empty holder.
	 */
	public static final int BUTTON_FOLD 		=	10;
	public static final int BUTTON_CHECK 		=	11;
	public static final int BUTTON_RAISE		=	12;
	public static final int BUTTON_CALL 		=	13;
	public static final int BUTTON_ALLIN 		=	14;
	public static final int BUTTON_ALLIN_MED 	=	15;
	
	/**
	 * The "_C" codes build the checkbox variants, and they are the only cases that set
	 * isHavingCheckBox to true.
	 */
	public static final int BUTTON_CHECKORFOLD_C 	=	16;
	public static final int BUTTON_CHECK_C			=	17;
	public static final int BUTTON_CALLANY_C 		=	18;
	public static final int BUTTON_FOLD_C 			=	19;
	public static final int BUTTON_CALL_C			=	20;
	public static final int BUTTON_BET			=	21;
	
	/**
	 * Each case passes the matching string to setName on this group, so a parent can find the
	 * current button by name.
	 */
	public static final String BUTTON_ALLIN_STR 		=	"buttonAllIn";
	public static final String BUTTON_ALLIN_MED_STR 	=	"buttonAllInMed";
	public static final String BUTTON_CALL_STR 		=	"buttonCall";
	public static final String BUTTON_CHECK_STR 		=	"buttonCheck";
	public static final String BUTTON_RAISE_STR 		=	"buttonRaise";
	public static final String BUTTON_FOLD_STR 		=	"buttonFold";
	public static final String BUTTON_CHECKORFOLD_C_STR 	=	"buttonCheckOrFoldC";
	public static final String BUTTON_CHECK_C_STR 		=	"buttonCheckC";
	public static final String BUTTON_CALLANY_C_STR 	=	"buttonCallAnyC";
	public static final String BUTTON_FOLD_C_STR 		=	"buttonFoldC";
	public static final String BUTTON_CALL_C_STR 		=	"buttonCallC";
	public static final String BUTTON_BET_STR 			=	"buttonBet";

	/**
	 * Every case of createActionButton rewrites this flag, so it reflects the most recent build
	 * rather than a lasting setting.
	 */
	private boolean isHavingCheckBox = false;
	/**
	 * Reset to false on every rebuild and set by setCheckBoxState, which also updates the images;
	 * setChecked below changes only this flag.
	 */
	private boolean isChecked = false;
	private int butType = 0;
	private long betValue = 0;
	/**
	 * Main caption of the current build; it is null until createActionButton has handled a known
	 * type code.
	 */
	private Label butLabel;
	/**
	 * The single child group that holds the current visuals; it is replaced on each rebuild and is
	 * what the busy loader wraps.
	 */
	private Group buttonHolder;
	/**
	 * Group holding the unchecked and checked images, assigned only by the "_C" cases.
	 */
	private Group checkBox;
	/**
	 * Null whenever no waiting animation is active.
	 */
	private GroupBusyLoader busyLoader = null;
	
	public boolean isHavingCheckBox() {
		return isHavingCheckBox;
	}

	public void setHavingCheckBox(boolean isHavingCheckBox) {
		this.isHavingCheckBox = isHavingCheckBox;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Only stores the flag; the checkbox images keep their visibility, so use setCheckBoxState to
	 * keep the display in step.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getButType() {
		return butType;
	}

	public void setButType(int butType) {
		this.butType = butType;
	}

	public long getBetValue() {
		return betValue;
	}

	public void setBetValue(long betValue) {
		this.betValue = betValue;
	}

	/**
	 * Replaces the text but keeps the position that was computed from the old label width, so a
	 * centred caption is not re-centred and a caption followed by a chip icon can reach into it.
	 * The label must already exist, so call createActionButton first.
	 */
	public void setButLabel(String butLabel) {
		this.butLabel.setText(butLabel);
	}

	/**
	 * Creates a button of specified type and also shows value if set
	 * @param buttonType
	 * @param valueToShow
	 * 
	 */
	public void createActionButton(int buttonType, long valueToShow)
	{
		// Type and amount are stored before the switch, so they are recorded even for a code that
		// matches no case.
		setButType(buttonType);
		setBetValue(valueToShow);
		
		// Removing the previous holder keeps repeated calls from stacking old visuals under the
		// new ones.
		if (buttonHolder != null) {
			buttonHolder.remove();
		}
		buttonHolder = new Group();

		//temp value storage
		Label amountVal;
		Image chipImage;
		Button button;
		String betValStr;
		
		switch (buttonType) {
		case BUTTON_FOLD:
			// The Button takes an up drawable and a pressed ("_sel") drawable from the main game
			// skin; sizes scale by DIMENSION_MULTIPLIER while the final group position does not.
			button = new Button(Assets.getMainGameSkin().getDrawable("playOptButRedSmall"), Assets.getMainGameSkin().getDrawable("playOptButRedSmall_sel"));
			setName(BUTTON_FOLD_STR);
			button.setWidth(243*LibraryData.DIMENSION_MULTIPLIER);
			button.setHeight(84*LibraryData.DIMENSION_MULTIPLIER);
			button.setX(0);
			button.setY(0);
			buttonHolder.addActor(button);
			
			// Matching the group to the button keeps the hit area and the loader centring in
			// showWaitingAnimation in line with what is drawn.
			this.setSize(button.getWidth(), button.getHeight());
			
			butLabel = new Label("FOLD", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			// With touch disabled on the label, touches fall through to the button underneath
			// instead of stopping on the text.
			butLabel.setTouchable(Touchable.disabled);
			// Centres the caption on the button, e.g. with a multiplier of 1 the width is 243, and
			// a 60-wide label gets x = 0 + 121.5 - 30 = 91.5.
			butLabel.setPosition(button.getX()+button.getWidth()/2-butLabel.getWidth()/2, 
					button.getY()+button.getHeight()/2-butLabel.getHeight()/2);
			
			buttonHolder.addActor(butLabel);
			// Absolute coordinates in the parent; FOLD uses the 250 slot, while CHECKORFOLD_C and
			// FOLD_C use 230.
			setPosition(250f, 10);
			isHavingCheckBox = false;
			isChecked = false;
			break;
		// Same layout as FOLD apart from the caption and the 650 slot; the button keeps the Actor
		// default position of 0,0.
		case BUTTON_CHECK:
			button = new Button(Assets.getMainGameSkin().getDrawable("playOptButRedSmall"), Assets.getMainGameSkin().getDrawable("playOptButRedSmall_sel"));
			setName(BUTTON_CHECK_STR);
			button.setWidth(243*LibraryData.DIMENSION_MULTIPLIER);
			button.setHeight(84*LibraryData.DIMENSION_MULTIPLIER);
			buttonHolder.addActor(button);
			
			this.setSize(button.getWidth(), button.getHeight());
			
			butLabel = new Label("CHECK", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			butLabel.setTouchable(Touchable.disabled);
			butLabel.setPosition(button.getX()+button.getWidth()/2-butLabel.getWidth()/2, 
					button.getY()+button.getHeight()/2-butLabel.getHeight()/2);
			buttonHolder.addActor(butLabel);
			setPosition(650f, 10);
			isHavingCheckBox = false;
			isChecked = false;
			break;
		// Green small background in the 920 slot, the same slot and size that BET and CALLANY_C
		// use.
		case BUTTON_RAISE:
			button = new Button(Assets.getMainGameSkin().getDrawable("playOptButGreenSmall"), Assets.getMainGameSkin().getDrawable("playOptButGreenSmall_sel"));
			setName(BUTTON_RAISE_STR);
			button.setWidth(243*LibraryData.DIMENSION_MULTIPLIER);
			button.setHeight(84*LibraryData.DIMENSION_MULTIPLIER);
			buttonHolder.addActor(button);
			
			this.setSize(button.getWidth(), button.getHeight());
			
			butLabel = new Label("RAISE", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			butLabel.setTouchable(Touchable.disabled);
			butLabel.setPosition(button.getX()+button.getWidth()/2-butLabel.getWidth()/2, 
					button.getY()+button.getHeight()/2-butLabel.getHeight()/2);
			
			buttonHolder.addActor(butLabel);
			setPosition(920f, 10);
			isHavingCheckBox = false;
			isChecked = false;
			break;
		// Wider red button whose content is left-aligned: caption at x 50, then the chip icon 10
		// past the caption, then the amount 10 past the chip.
		case BUTTON_CALL:
			button = new Button(Assets.getMainGameSkin().getDrawable("playOptButRedBig"), Assets.getMainGameSkin().getDrawable("playOptButRedBig_sel"));
			setName(BUTTON_CALL_STR);
			button.setWidth(295*LibraryData.DIMENSION_MULTIPLIER);
			button.setHeight(84*LibraryData.DIMENSION_MULTIPLIER);
			buttonHolder.addActor(button);
			
			this.setSize(button.getWidth(), button.getHeight());
			
			butLabel = new Label("CALL", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			butLabel.setTouchable(Touchable.disabled);
			butLabel.setPosition(50f, button.getY()+button.getHeight()/2-butLabel.getHeight()/2);
			
			buttonHolder.addActor(butLabel);
			
			chipImage = new Image(Assets.getMainGameSkin().getDrawable("chipImage"));
			chipImage.setTouchable(Touchable.disabled);
			chipImage.setWidth(23*LibraryData.DIMENSION_MULTIPLIER);
			chipImage.setHeight(23*LibraryData.DIMENSION_MULTIPLIER);
			// The chip follows the caption's measured width, so a longer caption pushes the chip
			// and amount to the right.
			chipImage.setX(butLabel.getX() + butLabel.getWidth() + 10f);
			chipImage.setY(button.getY() + button.getHeight()/2 - chipImage.getHeight()/2);
			buttonHolder.addActor(chipImage);
			
			//Normalise valueToShow at values >= 100 thousand points
			
			if(valueToShow >= 100000) {
				betValStr = ConvertionUtility.getNormalizedNumber(valueToShow, 2, 4);
			} else {
				betValStr = ConvertionUtility.getLocalizedNumber(valueToShow);
			}
			
			amountVal = new Label(betValStr, new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			amountVal.setTouchable(Touchable.disabled);
			amountVal.setPosition(chipImage.getX() + chipImage.getWidth() + 10f,
					button.getY() + button.getHeight()/2 - amountVal.getHeight()/2);
			buttonHolder.addActor(amountVal);
			
			// Shares the 650 slot with CHECK, CHECK_C and CALL_C, so only one of them fits there
			// at a time.
			setPosition(650f, 10);
			isHavingCheckBox = false;
			isChecked = false;
			break;
		// Same content layout as CALL but on a 318-wide green background.
		case BUTTON_ALLIN:
			button = new Button(Assets.getMainGameSkin().getDrawable("playOptButGreenBig"), Assets.getMainGameSkin().getDrawable("playOptButGreenBig_sel"));
			setName(BUTTON_ALLIN_STR);
			button.setWidth(318*LibraryData.DIMENSION_MULTIPLIER);
			button.setHeight(84*LibraryData.DIMENSION_MULTIPLIER);
			buttonHolder.addActor(button);
			
			this.setSize(button.getWidth(), button.getHeight());
			
			butLabel = new Label("ALL IN", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			butLabel.setTouchable(Touchable.disabled);
			butLabel.setPosition(50f, button.getY()+button.getHeight()/2-butLabel.getHeight()/2);
			
			buttonHolder.addActor(butLabel);
			
			chipImage = new Image(Assets.getMainGameSkin().getDrawable("chipImage"));
			chipImage.setTouchable(Touchable.disabled);
			chipImage.setWidth(23*LibraryData.DIMENSION_MULTIPLIER);
			chipImage.setHeight(23*LibraryData.DIMENSION_MULTIPLIER);
			chipImage.setX(butLabel.getX() + butLabel.getWidth() + 10f);
			chipImage.setY(button.getY() + button.getHeight()/2 - chipImage.getHeight()/2);
			buttonHolder.addActor(chipImage);
			
			//Normalise valueToShow at values >= 100 thousand points
						if(valueToShow >= 100000) {
							betValStr = ConvertionUtility.getNormalizedNumber(valueToShow, 2, 4);
						} else {
							betValStr = ConvertionUtility.getLocalizedNumber(valueToShow);
						}            
			amountVal = new Label(betValStr, new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			amountVal.setTouchable(Touchable.disabled);
			amountVal.setPosition(chipImage.getX() + chipImage.getWidth() + 10f,
					button.getY() + button.getHeight()/2 - amountVal.getHeight()/2);
			buttonHolder.addActor(amountVal);
			
			setPosition(650f, 10);
			isHavingCheckBox = false;
			isChecked = false;
			break;
		// Medium variant of ALL IN: 265 wide, caption at x 40 instead of 50, and placed at 912
		// instead of 650.
		case BUTTON_ALLIN_MED:
			button = new Button(Assets.getMainGameSkin().getDrawable("playOptButGreenMedium"), Assets.getMainGameSkin().getDrawable("playOptButGreenMedium_sel"));
			setName(BUTTON_ALLIN_MED_STR);
			button.setWidth(265*LibraryData.DIMENSION_MULTIPLIER);
			button.setHeight(84*LibraryData.DIMENSION_MULTIPLIER);
			buttonHolder.addActor(button);
			
			this.setSize(button.getWidth(), button.getHeight());
			
			butLabel = new Label("ALL IN", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			butLabel.setTouchable(Touchable.disabled);
			butLabel.setPosition(40f, button.getY()+button.getHeight()/2-butLabel.getHeight()/2);
			
			buttonHolder.addActor(butLabel);
			
			chipImage = new Image(Assets.getMainGameSkin().getDrawable("chipImage"));
			chipImage.setTouchable(Touchable.disabled);
			chipImage.setWidth(23*LibraryData.DIMENSION_MULTIPLIER);
			chipImage.setHeight(23*LibraryData.DIMENSION_MULTIPLIER);
			chipImage.setX(butLabel.getX() + butLabel.getWidth() + 10f);
			chipImage.setY(button.getY() + button.getHeight()/2 - chipImage.getHeight()/2);
			buttonHolder.addActor(chipImage);
			
			//Normalise valueToShow at values >= 100 thousand points
						if(valueToShow >= 100000) {
							betValStr = ConvertionUtility.getNormalizedNumber(valueToShow, 2, 4);
						} else {
							betValStr = ConvertionUtility.getLocalizedNumber(valueToShow);
						}
			
			amountVal = new Label(betValStr, new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			amountVal.setTouchable(Touchable.disabled);
			amountVal.setPosition(chipImage.getX() + chipImage.getWidth() + 10f,
					button.getY() + button.getHeight()/2 - amountVal.getHeight()/2);
			buttonHolder.addActor(amountVal);
			
			setPosition(912f, 10);
			isHavingCheckBox = false;
			isChecked = false;
			break;
		// First checkbox layout: checkbox at x 30, centred vertically, caption 20 past the
		// checkbox's right edge, e.g. with a multiplier of 1 the caption x is 30 + 42 + 20 = 92.
		case BUTTON_CHECKORFOLD_C:
			button = new Button(Assets.getMainGameSkin().getDrawable("playOptButRedBig"), Assets.getMainGameSkin().getDrawable("playOptButRedBig_sel"));
			setName(BUTTON_CHECKORFOLD_C_STR);
			button.setWidth(295*LibraryData.DIMENSION_MULTIPLIER);
			button.setHeight(84*LibraryData.DIMENSION_MULTIPLIER);
			buttonHolder.addActor(button);
			
			this.setSize(button.getWidth(), button.getHeight());
			
			// A new checkbox group is built for each rebuild and kept in the field so
			// setCheckBoxState can reach its images later.
			checkBox = getCheckBoxBut();
			// Touch is disabled so a tap on the box area still reaches the button behind it.
			checkBox.setTouchable(Touchable.disabled);
			checkBox.setPosition(30f, button.getY()+button.getHeight()/2-checkBox.getHeight()/2);
			buttonHolder.addActor(checkBox);
			
			butLabel = new Label("CHECK / FOLD", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			butLabel.setTouchable(Touchable.disabled);
			butLabel.setPosition(checkBox.getX()+checkBox.getWidth()+20f, 
					button.getY()+button.getHeight()/2-butLabel.getHeight()/2);
			
			buttonHolder.addActor(butLabel);
			
			setPosition(230f, 10);
			// The box starts with the unchecked image showing, which matches isChecked being reset
			// to false.
			isHavingCheckBox = true;
			isChecked = false;
			break;
		// Medium red background at 262 wide in the 650 slot.
		case BUTTON_CHECK_C:
			button = new Button(Assets.getMainGameSkin().getDrawable("playOptButRedMedium"), Assets.getMainGameSkin().getDrawable("playOptButRedMedium_sel"));
			setName(BUTTON_CHECK_C_STR);
			button.setWidth(262*LibraryData.DIMENSION_MULTIPLIER);
			button.setHeight(84*LibraryData.DIMENSION_MULTIPLIER);
			buttonHolder.addActor(button);
			
			this.setSize(button.getWidth(), button.getHeight());
			
			checkBox = getCheckBoxBut();
			checkBox.setTouchable(Touchable.disabled);
			checkBox.setPosition(30f, button.getY()+button.getHeight()/2-checkBox.getHeight()/2);
			buttonHolder.addActor(checkBox);
			
			butLabel = new Label("CHECK", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			butLabel.setTouchable(Touchable.disabled);
			butLabel.setPosition(checkBox.getX()+checkBox.getWidth()+20f, 
					button.getY()+button.getHeight()/2-butLabel.getHeight()/2);
			
			buttonHolder.addActor(butLabel);
			
			setPosition(650f, 10);
			isHavingCheckBox = true;
			isChecked = false;
			break;
		// Medium red background at 243 wide in the 920 slot.
		case BUTTON_CALLANY_C:
			button = new Button(Assets.getMainGameSkin().getDrawable("playOptButRedMedium"), Assets.getMainGameSkin().getDrawable("playOptButRedMedium_sel"));
			setName(BUTTON_CALLANY_C_STR);
			button.setWidth(243*LibraryData.DIMENSION_MULTIPLIER);
			button.setHeight(84*LibraryData.DIMENSION_MULTIPLIER);
			buttonHolder.addActor(button);
			
			this.setSize(button.getWidth(), button.getHeight());
			
			checkBox = getCheckBoxBut();
			checkBox.setTouchable(Touchable.disabled);
			checkBox.setPosition(30f, button.getY()+button.getHeight()/2-checkBox.getHeight()/2);
			buttonHolder.addActor(checkBox);
			
			butLabel = new Label("CALL ANY", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			butLabel.setTouchable(Touchable.disabled);
			butLabel.setPosition(checkBox.getX()+checkBox.getWidth()+20f, 
					button.getY()+button.getHeight()/2-butLabel.getHeight()/2);
			
			buttonHolder.addActor(butLabel);
			setPosition(920f, 10);
			isHavingCheckBox = true;
			isChecked = false;
			break;
		// Same layout and 230 slot as CHECKORFOLD_C, with only the caption changed.
		case BUTTON_FOLD_C:
			button = new Button(Assets.getMainGameSkin().getDrawable("playOptButRedMedium"), Assets.getMainGameSkin().getDrawable("playOptButRedMedium_sel"));
			setName(BUTTON_FOLD_C_STR);
			button.setWidth(243*LibraryData.DIMENSION_MULTIPLIER);
			button.setHeight(84*LibraryData.DIMENSION_MULTIPLIER);
			buttonHolder.addActor(button);
			
			this.setSize(button.getWidth(), button.getHeight());
			
			checkBox = getCheckBoxBut();
			checkBox.setTouchable(Touchable.disabled);
			checkBox.setPosition(30f, button.getY()+button.getHeight()/2-checkBox.getHeight()/2);
			buttonHolder.addActor(checkBox);
			
			butLabel = new Label("FOLD", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			butLabel.setTouchable(Touchable.disabled);
			butLabel.setPosition(checkBox.getX()+checkBox.getWidth()+20f, 
					button.getY()+button.getHeight()/2-butLabel.getHeight()/2);
			
			buttonHolder.addActor(butLabel);
			
			setPosition(230f, 10);
			isHavingCheckBox = true;
			isChecked = false;
			break;  
		// Combines the checkbox layout with the chip and amount: checkbox, then caption, then
		// chip, then amount, each placed from the previous actor's right edge.
		case BUTTON_CALL_C:
			button = new Button(Assets.getMainGameSkin().getDrawable("playOptButRedBig"), Assets.getMainGameSkin().getDrawable("playOptButRedBig_sel"));
			setName(BUTTON_CALL_C_STR);
			button.setWidth(295*LibraryData.DIMENSION_MULTIPLIER);
			button.setHeight(84*LibraryData.DIMENSION_MULTIPLIER);
			buttonHolder.addActor(button);
			
			this.setSize(button.getWidth(), button.getHeight());
			
			checkBox = getCheckBoxBut();
			checkBox.setTouchable(Touchable.disabled);
			checkBox.setPosition(30f, button.getY()+button.getHeight()/2-checkBox.getHeight()/2);
			buttonHolder.addActor(checkBox);
			
			butLabel = new Label("CALL", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			butLabel.setTouchable(Touchable.disabled);
			butLabel.setPosition(checkBox.getX()+checkBox.getWidth()+20f, 
					button.getY()+button.getHeight()/2-butLabel.getHeight()/2);
			
			buttonHolder.addActor(butLabel);
			
			chipImage = new Image(Assets.getMainGameSkin().getDrawable("chipImage"));
			chipImage.setTouchable(Touchable.disabled);
			chipImage.setWidth(23*LibraryData.DIMENSION_MULTIPLIER);
			chipImage.setHeight(23*LibraryData.DIMENSION_MULTIPLIER);
			chipImage.setX(butLabel.getX() + butLabel.getWidth() + 10f);
			chipImage.setY(button.getY() + button.getHeight()/2 - chipImage.getHeight()/2);
			buttonHolder.addActor(chipImage);
			
			//Normalise valueToShow at values >= 100 thousand points
						if(valueToShow >= 100000) {
							betValStr = ConvertionUtility.getNormalizedNumber(valueToShow, 2, 4);
						} else {
							betValStr = ConvertionUtility.getLocalizedNumber(valueToShow);
						}
			
			amountVal = new Label(betValStr, new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			amountVal.setTouchable(Touchable.disabled);
			amountVal.setPosition(chipImage.getX() + chipImage.getWidth() + 10f,
					button.getY() + button.getHeight()/2 - amountVal.getHeight()/2);
			buttonHolder.addActor(amountVal);
			
			setPosition(650f, 10);
			isHavingCheckBox = true;
			isChecked = false;
			break;
		// Same background, size and slot as RAISE, with a centred "BET" caption.
		case BUTTON_BET:
			button = new Button(Assets.getMainGameSkin().getDrawable("playOptButGreenSmall"), Assets.getMainGameSkin().getDrawable("playOptButGreenSmall_sel"));
			setName(BUTTON_BET_STR);
			button.setWidth(243*LibraryData.DIMENSION_MULTIPLIER);
			button.setHeight(84*LibraryData.DIMENSION_MULTIPLIER);
			buttonHolder.addActor(button);
			
			this.setSize(button.getWidth(), button.getHeight());
			
			butLabel = new Label("BET", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
			butLabel.setTouchable(Touchable.disabled);
			butLabel.setPosition(button.getX()+button.getWidth()/2-butLabel.getWidth()/2, 
					button.getY()+button.getHeight()/2-butLabel.getHeight()/2);
	
			buttonHolder.addActor(butLabel);
			setPosition(920f, 10);
			isHavingCheckBox = false;
			isChecked = false;
			break;
			
		}
		// The holder is attached only after the switch has filled it; for an unmatched code it is
		// attached empty.
		addActor(buttonHolder);
	}
	
	/**
	 * Checks/Unchecks checkbox, if present
	 * @param checkState
	 */
	public void setCheckBoxState(boolean checkState) {
		// The checkbox exists only after a "_C" build; without it, nothing changes and isChecked
		// keeps its value.
		if(checkBox != null) {
			Image boxUnCheckState, boxCheckState;
			// findActor looks the images up by the names given in getCheckBoxBut, and the casts
			// depend on those names belonging to Image actors.
			boxUnCheckState = (Image)checkBox.findActor("playOptButUnCheck");
			boxCheckState   = (Image)checkBox.findActor("playOptButCheck");
			
			// Exactly one of the two stacked images is visible, so the box shows a single state.
			if(checkState) {
				boxUnCheckState.setVisible(false);
				boxCheckState.setVisible(true);
			} else {
				boxUnCheckState.setVisible(true);
				boxCheckState.setVisible(false);
			}
			
			isChecked = checkState;
		}
		else
		{
			System.out.println("Alex - Crash fix if touchdown - Button changed from chech to normal - touch up");
		}
	}
	
	/**
	 * Both images are placed at the group origin, so they overlap exactly and visibility alone
	 * selects the state shown; unchecked starts visible.
	 */
	private Group getCheckBoxBut() {
		Group checkBoxBut = new Group();
		checkBoxBut.setName("checkBox");
		
		Image playOptButUnCheck = new Image(Assets.getMainGameSkin().getDrawable("playOptButUnCheck"));
		playOptButUnCheck.setName("playOptButUnCheck");
		playOptButUnCheck.setWidth(42f*LibraryData.DIMENSION_MULTIPLIER);
		playOptButUnCheck.setHeight(43f*LibraryData.DIMENSION_MULTIPLIER);
		playOptButUnCheck.setVisible(true);
		checkBoxBut.addActor(playOptButUnCheck);
		
		Image playOptButCheck = new Image(Assets.getMainGameSkin().getDrawable("playOptButCheck"));
		playOptButCheck.setName("playOptButCheck");
		playOptButCheck.setWidth(42f*LibraryData.DIMENSION_MULTIPLIER);
		playOptButCheck.setHeight(43f*LibraryData.DIMENSION_MULTIPLIER);
		playOptButCheck.setVisible(false);
		checkBoxBut.addActor(playOptButCheck);

		// A new Group has zero size, so without these lines the callers' centring would use a
		// height of 0 and the caption would sit only 20 past x 30.
		checkBoxBut.setWidth(playOptButUnCheck.getWidth());
		checkBoxBut.setHeight(playOptButUnCheck.getHeight());
		return checkBoxBut;
	}
	
	public void showWaitingAnimation() {
		// The holder is captured first; removeWaitingAnimation clears any earlier loader so two
		// animations never run on the same holder.
		Actor toLoad = buttonHolder;
		// removeWaitingAnimation sets touch back on, so it has to run before the
		// setTouchable(disabled) below or the button would stay tappable while busy.
		removeWaitingAnimation();
		
		// The loader wraps the current holder; 0.2f is passed to GroupBusyLoader as given.
		busyLoader = new GroupBusyLoader(toLoad, 0.2f);
		// Centres the animation in this group, e.g. a 243x84 group with a 40x40 loader gives
		// (101.5, 22).
		busyLoader.setAnimationPosition(getWidth()/2-busyLoader.getWidth()/2, getHeight() / 2-busyLoader.getHeight()/2);
		setTouchable(Touchable.disabled);
		
		// An exception from startAnimation is only printed, and touch stays disabled until
		// removeWaitingAnimation runs.
		try {
			if (busyLoader != null) {
				busyLoader.startAnimation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Can be called repeatedly, and it turns touch on even when no loader is active.
	 */
	public void removeWaitingAnimation() {
		if (busyLoader != null) {
			busyLoader.clearAnimation();
			busyLoader = null;
		}
		setTouchable(Touchable.enabled);
	}
}
