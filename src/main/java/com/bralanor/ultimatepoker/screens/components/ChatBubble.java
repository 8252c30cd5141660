/*
 * Shows a player's chat message in a speech bubble whose arrow points left, right or down. The
 * constructor picks the bubble image for the arrow type and sizes a wrapping label to the area
 * beside or above the arrow. setChatText hides the bubble for blank input, shows a localized image
 * for strings in the predefined list, or otherwise shows the text itself. For shown messages it
 * then starts a java.util.Timer that hides the bubble after five seconds. onLanguageChange
 * rebuilds only the predefined image, using the drawable name kept in currentChatString.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.ultimatepoker.utils.constants.ValuesConstants;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChatBubble extends Group {
	private Label chatLabel = null;
	private Image predefinedChatImage = null;
	private Timer chatBubbleClearingTask = null;
	/**
	 * Holds the language skin drawable name of the predefined message on display, or null when
	 * free text is shown.
	 */
	private String currentChatString = null;
	private int currentArrowType = ARROW_LEFT;
	public static final int ARROW_LEFT = 1;
	public static final int ARROW_RIGHT = 2;
	public static final int ARROW_BOTTOM = 3;
	/**
	 * Both arrow sizes scale with the platform dimension multiplier, like the other actor sizes.
	 */
	private final float ARROW_WIDTH = 23F * LibraryData.DIMENSION_MULTIPLIER;
	private final float ARROW_HEIGHT = 18F * LibraryData.DIMENSION_MULTIPLIER;

	public ChatBubble(int arrowType) {

		createChatBubble(arrowType);

	}

	private void createChatBubble(int arrowType) {
		currentArrowType = arrowType;

		chatLabel = new Label("", new Label.LabelStyle(Assets.getFont24(), Color.WHITE));
		chatLabel.setWrap(true);
		chatLabel.setAlignment(1); // center
		Image chatBubble;
		// first : get the background image (the speech bubble)
		switch (currentArrowType) {
		case ARROW_LEFT:
			chatBubble = new Image(Assets.getMainGameSkin().getDrawable("chat_bubble4"));
			Assets.setActorSize(chatBubble);

			// Reduce width by arrow size
			chatLabel.setWidth(chatBubble.getWidth() - ARROW_WIDTH);
			chatLabel.setHeight(chatBubble.getHeight());
			// set the chat label position
			chatLabel.setX(ARROW_WIDTH);
			break;
		case ARROW_RIGHT:
			chatBubble = new Image(Assets.getMainGameSkin().getDrawable("chat_bubble3"));
			Assets.setActorSize(chatBubble);
			// Reduce width by arrow size
			chatLabel.setWidth(chatBubble.getWidth() - ARROW_WIDTH);
			chatLabel.setHeight(chatBubble.getHeight());
			Assets.setPositionFromRight(chatLabel, chatBubble, ARROW_WIDTH);
			break;
		case ARROW_BOTTOM:
		// Any value other than ARROW_LEFT or ARROW_RIGHT gets the bubble with the bottom arrow.
		default:
			chatBubble = new Image(Assets.getMainGameSkin().getDrawable("chat_bubble1"));
			Assets.setActorSize(chatBubble);
			chatLabel.setWidth(chatBubble.getWidth());
			// Reduce height by arrow size
			chatLabel.setHeight(chatBubble.getHeight() - ARROW_HEIGHT);
			break;
		}

		// Aligns the label's top with the bubble's top, so in the bottom case the reduced height
		// leaves the arrow strip below uncovered.
		Assets.setPositionFromTop(chatLabel, chatBubble, 0);

		// second : add image to the group
		addActor(chatBubble);
		// third : add chatLabel to the group
		addActor(chatLabel);

		setWidth(chatBubble.getWidth());
		setHeight(chatBubble.getHeight());

	}

	public void setChatText(String chatStr) {
		// Cancels the previous hide timer, so an earlier message cannot hide this newer one early.
		if (chatBubbleClearingTask != null) {
			chatBubbleClearingTask.cancel();
		}

		if (predefinedChatImage != null) {
			predefinedChatImage.remove();
			predefinedChatImage = null;
		}

		// Null or blank input hides the bubble at once and schedules no timer.
		if (chatStr == null || chatStr.trim().length() == 0) {
			setVisible(false);
			return;
		}

		// Cleared so that onLanguageChange ignores free text; createPredefinedChatImage sets it
		// again for predefined strings.
		currentChatString = null;
		// First make the chat bubble visible
		setVisible(true);
		Assets.playSound("user_notification.mp3");

		List<String> predefinedList = Arrays.asList(ValuesConstants.PREDEFINED_CHAT_LIST);

		if (predefinedList.contains(chatStr)) {
			// The drawable name is the chat string with "Msg" appended, looked up in the language
			// skin.
			createPredefinedChatImage(chatStr + "Msg");
			chatLabel.setText("");
		} else {
			chatLabel.setText(chatStr);
		}

		// Hide the bubble again after 5 seconds
		addAnimationClearingTimer(5F);
	}

	private void createPredefinedChatImage(String chatStr) {
		if (predefinedChatImage != null) {
			predefinedChatImage.remove();
		}
		currentChatString = chatStr;
		predefinedChatImage = new Image(Assets.getLanguageSkin().getDrawable(chatStr));
		Assets.setActorSize(predefinedChatImage);
		// Shrinks the image to 80% of its skin size so it sits inside the bubble.
		predefinedChatImage.setSize(predefinedChatImage.getWidth() * 0.80F, predefinedChatImage.getHeight() * 0.80F);
		addActor(predefinedChatImage);

		switch (currentArrowType) {
		case ARROW_LEFT:
			// The horizontal offset is half the arrow width, positive for the left arrow and
			// negative for the right, mirroring the side the arrow is on.
			Assets.horizontalCenterActor(predefinedChatImage, this, ARROW_WIDTH * 0.5F);
			Assets.verticalCenterActor(predefinedChatImage, this, getHeight() * 0.01F);
			break;
		case ARROW_RIGHT:
			Assets.horizontalCenterActor(predefinedChatImage, this, -ARROW_WIDTH * 0.5F);
			Assets.verticalCenterActor(predefinedChatImage, this, getHeight() * 0.01F);
			break;
		case ARROW_BOTTOM:
		default:
			Assets.horizontalCenterActor(predefinedChatImage, this);
			Assets.verticalCenterActor(predefinedChatImage, this, ARROW_HEIGHT * 0.5F);
			break;

		}
	}

	public float getBubbleWidth() {
		return getWidth();
	}

	public float getBubbleHeight() {
		return getHeight();
	}

	private void addAnimationClearingTimer(float time)
	{
		chatBubbleClearingTask = null;
		// Each message creates a new java.util.Timer; its task runs on that timer's thread after
		// time × 1000 ms, which is 5000 ms for the 5-second call.
		chatBubbleClearingTask = new Timer();
		chatBubbleClearingTask.schedule(new TimerTask() {

			@Override
			public void run() {
				setVisible(false);
			}
		}, (long) (1000 * time));
	}

	public void onLanguageChange() {
		// call this function when the language has changed. It will check if
		// this chatbubble was showing a predefined message. In this case, it
		// will recreate the image from the messages sprite sheet
		if (currentChatString == null || currentChatString.isEmpty()) {
			return;
		}

		createPredefinedChatImage(currentChatString);
	}
}
