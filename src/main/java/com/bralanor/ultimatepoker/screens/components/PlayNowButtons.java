/*
 * Builds the lobby's row of play buttons from the item IDs in the shared LobbyItemList, gives each
 * button a repeating sheen overlay, and lays the buttons out on precomputed X slots across a
 * 1152-wide group. With fewer than four buttons there is one fixed slot each. With four or more
 * there are 2n-4 slots, and dragging is enabled above four. After construction the group's input
 * listener drives everything: drags shift buttons through moveButtons, release snaps them to whole
 * slots through resetButtonPositions, and a short tap calls playNowButtonClicked on the current
 * LobbyScreenController.
 */
package com.bralanor.ultimatepoker.screens.components;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimatedActor;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimationDrawable;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.controllers.LobbyScreenController;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.LobbyItemList;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.ArrayList;
import java.util.List;

public class PlayNowButtons extends Group {
	private Skin skin;
	private TextureAtlas atlas;
	private TweenManager tweenManager;

	private final short VISIBLE_BUTTONS = 4;
	private final short Y_DISPLACEMENT_FROM_CENTER = -40;
	private final short BUTTON_GAP = 41;

	private List<Button> tableJoinButtons = null;
	private int[] buttonXPositions = null;
	private AnimatedActor[] sheenAnimation = null;
	/**
	 * Scroll offset in whole slots, clamped by resetButtonPositions to VISIBLE_BUTTONS -
	 * totalButtons .. 0; each step below 0 shifts every button one slot left.
	 */
	private short basePosition = 0;
	private short totalButtons = 0;
	/**
	 * Distance between slots 0 and 1; it stays 0 with a single slot, which makes
	 * resetButtonPositions skip snapping.
	 */
	private float buttonGap = 0;
	private Button highStakeBut = null;
	private Image chipIcon;
	private Group contentGroup;
	private Label minBuyInLabel;
	private Label minBuyInValue;
	private Label maxBuyInLabel;
	private Label maxBuyInValue;
	
	TweenCallback tweenCallback=new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			// Each tween carries its sheen actor as user data, so the BEGIN trigger starts that
			// sheen's animation.
			AnimatedActor anim = (AnimatedActor) source.getUserData();
			anim.animate();
		}
	};

	public PlayNowButtons(Skin skin, TextureAtlas atlas, TweenManager tweenManager) {
		this.skin = skin;
		this.atlas = atlas;
		this.tweenManager = tweenManager;
		tableJoinButtons = new ArrayList<Button>();
		initiateView();
	}

	private void initiateView() {
		// The order is required: createButtons fills the list and totalButtons, the sheen array is
		// sized from that count, and the slots need the button widths.
		createButtons();
		setButtonsDimensionAndSheen();
		createButtonPositionsArray();

		// Height comes from the first button, so at least one item ID of 1 or 2 must be present;
		// the fixed width 1152 matches the slot maths and its centre 576.
		float myHeight = tableJoinButtons.get(0).getHeight();
		float myWidth = 1152.0f;

		setSize(myWidth, myHeight);
		Assets.verticalCenterActor(this, Y_DISPLACEMENT_FROM_CENTER);
		resetButtonPositions(0);
		addListener(inputListener);
	}

	private void createButtons() {
		tableJoinButtons.clear();
		LobbyItemList itemList = (LobbyItemList) GlobalData.getInstance().getSocketMessage(LobbyItemList.class);
		for (int i = 0; i < itemList.getItemId().size(); i++) {
			int itemID = itemList.getItemId().get(i);
			// IDs of 0 or less, and any ID other than 1 or 2, add no button; buttons keep the list
			// order.
			if (itemID > 0) {
				switch (itemID) {
				case 2:
					addButton("Button_Choose_Stakes", false, "");
					break;

				case 1:
					addButton("Button_play_now", false, "9ad52c");			// green:- 9ad52c
					break;
				}
			}
		}
	}

	private Button addButton(String buttonName, boolean isShowBuyIn, String colorCode) {
		Button currButton = new Button(skin.getDrawable(buttonName), skin.getDrawable(buttonName + "_sel"), null);
		Assets.setActorSize(currButton);
		currButton.setName(buttonName);
		tableJoinButtons.add(currButton);
		totalButtons++;
		// Names are compared with ==, which matches here because Java interns the string literals
		// passed in this class.
		if(buttonName=="Button_High_Stakes")
		{
			highStakeBut=currButton;
		}
		// Every button except the choose-stakes one gets its name-keyed text image.
		if (buttonName != "Button_Choose_Stakes") {
			attachPlayText(currButton);
		}
		
		if(isShowBuyIn){
			attachHighStakeInfo(isShowBuyIn, colorCode, currButton);
		}
		return currButton;
	}
	
	private void addPtLabel(String buttonName){
		
	}

	private void attachHighStakeInfo(boolean showInfo, String colorCode, Button currButton) {
		
		contentGroup = new Group();

		// colorCode is parsed as a hex colour, such as the 9ad52c passed for play now.
		Label.LabelStyle style = new Label.LabelStyle(Assets.getFont24(), Color.valueOf(colorCode));
		
		minBuyInLabel = new Label("Min:", style);
		minBuyInLabel.setAlignment(Align.right);
		// The right-aligned Min label is widened by 15 before the chip; Max takes the same width
		// so both value columns line up.
		minBuyInLabel.setWidth(minBuyInLabel.getWidth()+15);
		minBuyInLabel.setPosition(0.0f, 0.0f);
		contentGroup.addActor(minBuyInLabel);
		
		chipIcon = new Image(Assets.getMainGameSkin().getDrawable("play_now_chips"));
		chipIcon.setPosition(minBuyInLabel.getX()+minBuyInLabel.getWidth()+3.0f, minBuyInLabel.getY()+(minBuyInLabel.getHeight()/2.0f) - (chipIcon.getHeight()/2.0f)-2.0f);
		contentGroup.addActor(chipIcon);

		minBuyInValue = new Label(" ", style);
		minBuyInValue.setAlignment(Align.left);
		minBuyInValue.setPosition(chipIcon.getX()+chipIcon.getWidth()+3.0f, minBuyInLabel.getY());
		contentGroup.addActor(minBuyInValue);
		
		maxBuyInLabel = new Label("Max:", style);
		maxBuyInLabel.setAlignment(Align.right);
		maxBuyInLabel.setWidth(minBuyInLabel.getWidth());
		maxBuyInLabel.setPosition(minBuyInLabel.getX(), minBuyInLabel.getY()-maxBuyInLabel.getHeight()-2.0f);
		contentGroup.addActor(maxBuyInLabel);
		
		// chipIcon is reassigned, so afterwards the field holds the Max row's icon, which
		// setHighStakeInfoPos uses for the width.
		chipIcon = new Image(Assets.getMainGameSkin().getDrawable("play_now_chips"));
		chipIcon.setPosition(maxBuyInLabel.getX()+maxBuyInLabel.getWidth()+3.0f, maxBuyInLabel.getY()+(maxBuyInLabel.getHeight()/2.0f) - (chipIcon.getHeight()/2.0f) -2.0f);
		contentGroup.addActor(chipIcon);

		maxBuyInValue = new Label(" ", style);
		maxBuyInValue.setAlignment(Align.left);
		maxBuyInValue.setPosition(chipIcon.getX()+chipIcon.getWidth()+3.0f, maxBuyInLabel.getY());
		contentGroup.addActor(maxBuyInValue);
		
		contentGroup.setHeight(chipIcon.getHeight()*2.0f+5.0f);
		Assets.setPositionFromBottom(contentGroup, currButton, 55.0f);
		currButton.addActor(contentGroup);
		// Stays hidden until setHighStakeData fills the values and setHighStakeInfoPos sizes and
		// shows it.
		contentGroup.setVisible(false);
	}
	
	private void setHighStakeInfoPos(Button currButton){
		// Width is the Min label plus chip plus the wider value plus 10, e.g. 60 + 20 + 50 + 10 =
		// 140; the group is then centred on highStakeBut with offset 8 and moved 13 left.
		float valueWidth = minBuyInValue.getWidth()>maxBuyInValue.getWidth()?minBuyInValue.getWidth():maxBuyInValue.getWidth();
		contentGroup.setWidth(minBuyInLabel.getWidth()+chipIcon.getWidth() + valueWidth+10.0f);
		Assets.horizontalCenterActor(contentGroup, highStakeBut, 8.0f);
		contentGroup.setX(contentGroup.getX()-13);
		contentGroup.setVisible(true);
	}
	
	private void setHighStakeData(String minBuyInVal, String maxBuyInVal, Button currButton){
		// Without a high stakes button nothing is filled; pack resizes each value label to its
		// text so the width is measured on the new values.
		if(currButton != null){
			minBuyInValue.setText(minBuyInVal);
			minBuyInValue.pack();
			maxBuyInValue.setText(maxBuyInVal);
			maxBuyInValue.pack();		
			setHighStakeInfoPos(currButton);
		}		
			
	}
	
	public void setData(long smallBlind, long bigBlind, long minBuyIn, long maxBuyIn, String labelName) {
		Label label = (Label) findActor(labelName+"_label");
		String minBuyInStr;
		// Amounts above 10000 go through getNormalizedNumber(value, 2, 4); 10000 and below get the
		// localized full number.
		if(minBuyIn > 10000){
			minBuyInStr = ConvertionUtility.getNormalizedNumber(minBuyIn, 2, 4);
		}
		else{
			minBuyInStr = ConvertionUtility.getLocalizedNumber(minBuyIn);
		}
		String maxBuyInStr;
		if(maxBuyIn > 10000){
			maxBuyInStr = ConvertionUtility.getNormalizedNumber(maxBuyIn, 2, 4);
		}
		else{
			maxBuyInStr = ConvertionUtility.getLocalizedNumber(maxBuyIn);
		}
		String message = "Min: "+minBuyInStr + "\nMax: "+maxBuyInStr;
		setHighStakeData(minBuyInStr, maxBuyInStr, highStakeBut);
		
	}

	public void updateMinBuyIn(long minBuyIn, String key) {
	}

	private void attachPlayText(Button currButton) {
		MultilingualImage buttonText = new MultilingualImage(Assets.getLanguageSkin().getDrawable(currButton.getName()));
		Assets.verticalCenterActor(buttonText, currButton);
		Assets.horizontalCenterActor(buttonText, currButton);
		currButton.addActor(buttonText);
	}

	private void setButtonsDimensionAndSheen() {
		sheenAnimation = new AnimatedActor[totalButtons];
		// One sequence holds a timer tween per button; after the loop it is set to repeat forever
		// with a 3 s delay between runs.
		Timeline timeline = Timeline.createSequence();
		for (int i = 0; i < totalButtons; i++) {
			Button currButton = tableJoinButtons.get(i);
			addActor(currButton);

			// The sheen overlays its button at the same size and is not touchable, so it does not
			// catch touches meant for the row.
			AnimatedActor sheen = new AnimatedActor(new AnimationDrawable(currButton.getName(), atlas.createSprites("ssheen")));
			sheen.getDrawable().setFrameDuration(0.050f);
			sheen.setTouchable(Touchable.disabled);
			sheen.setSize(currButton.getWidth(), currButton.getHeight());
			addActor(sheen);
			
			float duration = sheen.getDrawable().spritecount() * 0.05f;
			// The step is a third of one sheen play-through: 12 frames give 0.6 s, and 0.3 - 0.1 =
			// 0.2 s.
			duration = (duration / 2.0f) - (duration / 6.0f);
			
			
			// Throwaway Images serve only as timers; each tween's BEGIN callback starts one sheen,
			// so the sheens start one step apart.
			timeline.
			push(Tween.to(new Image(), 1, duration)
						.setCallbackTriggers(TweenCallback.BEGIN)
						.setCallback(tweenCallback)
						.setUserData(sheen));
				
			
			sheenAnimation[i] = sheen;			
		}
		((Timeline) timeline.repeat(-1, 3f)).start(tweenManager);
	}

	private void createButtonPositionsArray() {
		// Below four buttons there is one fixed slot per button.
		if (totalButtons < VISIBLE_BUTTONS) {
			buttonXPositions = new int[totalButtons];
			if (totalButtons != 2) {
				// Each button is centred in an equal share of 1152: three 300-wide buttons give
				// shares of 384 and X = 42, 426, 810.
				int partWidth = 1152 / totalButtons;
				for (int i = 0; i < totalButtons; i++) {
					buttonXPositions[i] = (int) ((partWidth - tableJoinButtons.get(i).getWidth()) / 2.0f + partWidth * i);
				}
			} else {
				// Exactly two buttons sit around the screen centre, one button width apart: at
				// centre - 1.5 widths and centre + 0.5 widths.
				buttonXPositions[0] = (int) (Assets.getScreenTotalWidth() / 2.0f - tableJoinButtons.get(0).getWidth() * 1.5f);
				buttonXPositions[1] = (int) (Assets.getScreenTotalWidth() / 2.0f + tableJoinButtons.get(0).getWidth() * 0.5f);
			}
		} else {
			// slots on both sides of the center, so buttons can be scrolled past the visible ones
			buttonXPositions = new int[(totalButtons * 2) - VISIBLE_BUTTONS];
			// Slots are the first button's width + 10 apart, with an extra 41 on each side of 576;
			// five 200-wide buttons give six slots, half = 3, at X = -85, 125, 335, 617, 827,
			// 1037.
			int centerPosition = 576;

			int halfPosition = buttonXPositions.length / 2;
			Button firstButton = tableJoinButtons.get(0);
			for (int i = 0, j = 0; i < buttonXPositions.length; i++, j++) {
				int calculatedGap = 10;
				int displacement = BUTTON_GAP;

				if (i < halfPosition) {
					int positionValue = (halfPosition - 1) - j;
					displacement += (firstButton.getWidth() + calculatedGap) * positionValue;
					buttonXPositions[i] = (int) (centerPosition - displacement - firstButton.getWidth());
				} else {
					int positionValue = j - halfPosition;
					displacement += (firstButton.getWidth() + calculatedGap) * positionValue;
					buttonXPositions[i] = centerPosition + displacement;
				}
			}
		}
		if (buttonXPositions.length > 1) {
			buttonGap = buttonXPositions[1] - buttonXPositions[0];
		}
	}

	private void moveButtons(float displacement) {
		// j is the first button's slot: basePosition 0 puts the last button on the last slot, and
		// j never drops below 0.
		int j = totalButtons - VISIBLE_BUTTONS + basePosition;
		j = (j < 0) ? 0 : j;
		if (canMoveFurther(j, displacement)) {
			for (int i = 0; i < totalButtons; i++, j++) {
				float movementMultiplier = 1.0f;
				// A button on slot VISIBLE_BUTTONS/2 while dragging right, or on the next slot
				// while dragging left, moves by (slot 3 - slot 2) / buttonGap times the drag; with
				// five buttons that is 282 / 210 ≈ 1.34, covering the wider centre gap.
				if ((displacement > 0 && j == VISIBLE_BUTTONS / 2) || (displacement < 0 && j == (VISIBLE_BUTTONS/2 + 1))) {
					movementMultiplier = (buttonXPositions[VISIBLE_BUTTONS - 1] - buttonXPositions[(VISIBLE_BUTTONS/2)]) / buttonGap;
				}
				tableJoinButtons.get(i).setX(buttonXPositions[j] + displacement * movementMultiplier);
			}
		}
	}

	private boolean canMoveFurther(int basePos, float displacement) {
		float finalFirstElementPosition = displacement + buttonXPositions[basePos];
		float finalLastElementPosition = displacement + buttonXPositions[totalButtons + basePos - 1];

		// A drag may overshoot the outer slots by 40% of a gap (84 for a 210 gap); beyond that it
		// is ignored and the buttons stay where the last accepted drag put them.
		float deltaMove = buttonGap * 0.4f;

		if ((finalFirstElementPosition < buttonXPositions[0] - deltaMove) || (finalLastElementPosition > buttonXPositions[buttonXPositions.length - 1] + deltaMove)) {
			return false;
		}
		return true;
	}

	private void resetButtonPositions(float totalDisplacement) {
		if (buttonGap == 0) {
			positionButtons(0);
			return;
		}
		// The drag is split into whole slots, since the cast truncates toward zero, and a
		// remainder that keeps the drag's sign.
		short positionJump = (short) (totalDisplacement / buttonGap);
		positionJump += basePosition;
		float leftOver = totalDisplacement % buttonGap;

		float duration;
		// A remainder over 30% of a gap rounds one more slot in the drag direction; duration is
		// the distance left divided by twice the gap. For a gap of 210 and a drag of -300: jump
		// -1, remainder 90 > 63, so jump -2 and duration 120 / 420 ≈ 0.29 s.
		if (Math.abs(leftOver) > buttonGap * 0.3f) {
			positionJump = (totalDisplacement < 0) ? (short) (positionJump - 1) : (short) (positionJump + 1);
			duration = (buttonGap - Math.abs(leftOver)) / (buttonGap * 2.0f);
		} else {
			duration = Math.abs(leftOver) / (buttonGap * 2.0f);
		}

		short lowerLimit = (short) (VISIBLE_BUTTONS - totalButtons);
		short upperLimit = 0;
		if (positionJump > upperLimit) {
			positionJump = upperLimit;
		} else if (positionJump < lowerLimit) {
			positionJump = lowerLimit;
		}
		basePosition = positionJump;
		positionButtons(duration);
	}

	private void positionButtons(float duration) {
		int j = totalButtons - VISIBLE_BUTTONS + basePosition;
		j = (j < 0) ? 0 : j;

		Timeline timeLine = Timeline.createParallel();
		for (int i = 0; i < totalButtons; i++, j++) {
			Button currButton = (Button) tableJoinButtons.get(i);
			// Buttons tween to their slots in parallel, keeping Y, while each sheen jumps straight
			// to its slot.
			timeLine.push(Tween.to(currButton, 1, duration).target(buttonXPositions[j], currButton.getY()));
			sheenAnimation[i].setPosition(buttonXPositions[j], currButton.getY());
		}
		timeLine.start(tweenManager);
	}

	InputListener inputListener = new InputListener() {

		float initialPoint = 0.0f;

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Returning true makes this listener receive the drag and release of the same touch.
			killSheenAnimation();
			initialPoint = x;
			return true;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			// The row only moves under a drag when there are more buttons than VISIBLE_BUTTONS.
			if (totalButtons > VISIBLE_BUTTONS) {
				moveButtons(x - initialPoint);
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// Only pointer 0 ends a gesture; releases from other fingers are ignored.
			if (event.getPointer() <= 0) {
				float totalDisplacement = x - initialPoint;
				
				
				// Under 10 units of travel counts as a tap; either way the row is then snapped
				// back onto whole slots.
				if (Math.abs(totalDisplacement) < 10) {
					sendClickMessage(x);
				} else {
					playSheenAnimation();
				}
				resetButtonPositions(totalDisplacement);
			}
		}
	};

	private void sendClickMessage(float xPos) {
		for (int i = 0; i < totalButtons; i++) {
			Button currButton = tableJoinButtons.get(i);
			// The tap X is in this group's coordinates, the same space as the buttons' X, so the
			// first button spanning it is clicked; the current controller must be a
			// LobbyScreenController.
			if (xPos >= currButton.getX() && xPos <= currButton.getX() + currButton.getWidth()) {
				Assets.playSound("lobby_game_button_click.mp3");
				((LobbyScreenController) GlobalData.getInstance().getCurrController()).playNowButtonClicked(currButton.getName());
				break;
			}
		}
	}

	/**
	 * Only resets each sheen and sets its visibility; the repeating timeline keeps running.
	 */
	public void killSheenAnimation() {
		for (int i = 0; i < totalButtons; i++) {
			sheenAnimation[i].reset();
			sheenAnimation[i].setVisible(false);
		}
	}

	public void playSheenAnimation() {
		for (int i = 0; i < totalButtons; i++) {
			sheenAnimation[i].reset();
			sheenAnimation[i].setVisible(true);
		}
	}

	public void onLanguageChange() {
		addPtLabel("Button_play_now");
		addPtLabel("Button_High_Stakes");
		for (Button button : tableJoinButtons) {
			for (Actor actor : button.getChildren()) {
				// Each button's text image is swapped for one read from the current language skin;
				// MultilingualImage children whose name contains _point are kept.
				if(actor instanceof MultilingualImage && (actor.getName() == null || !actor.getName().contains("_point")))
				{
					actor.remove();
					attachPlayText(button);
				}
			}
		}
	}


}
