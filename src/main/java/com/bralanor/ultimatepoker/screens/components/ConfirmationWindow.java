/*
 * Builds a popup with a header image, a message image, yes and no buttons, and an optional warning
 * image, each looked up by key in the language skin. The constructor stores the callback and
 * dismissOnYes before building the actors, because the button listeners read them. A warning moves
 * the message band and the buttons upward to leave room for the warning near the bottom. Yes calls
 * the callback and closes only when dismissOnYes is set. No calls the callback and always closes.
 * A null callback is skipped.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualButton;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;

public class ConfirmationWindow extends BasePopup {

	public interface ConfirmationCallback {
		public void onYesButton();

		public void onNoButton();
	}

	private boolean dismissOnYes = true;
	private ConfirmationCallback callback = null;

	/**
	 * Pass dismissOnYes as false to keep the window open after yes; the shorter constructor
	 * defaults it to true.
	 */
	public ConfirmationWindow(String headerText, String messageText, String infoLable, int windowAlign, ConfirmationCallback callback,
			boolean dismissOnYes) {
		this.dismissOnYes = dismissOnYes;
		this.callback = callback;
		addActors(headerText, messageText, infoLable, windowAlign);
	}

	public ConfirmationWindow(String headerText, String messageText, String infoLable, int windowAlign, ConfirmationCallback callback) {
		this(headerText, messageText, infoLable, windowAlign, callback, true);
	}

	private void addActors(String headerText, String messageText, String warning, int windowAlign) {
		// A null or empty warning key means no warning row.
		boolean hasWarning = (warning != null && !warning.isEmpty());

		// The background must come first because it sizes centerGroup, and every later position is
		// computed from centerGroup's size.
		addBackground(windowAlign);
		addHeader(headerText);
		addMessage(messageText, hasWarning);
		addYesButton(hasWarning);
		addNoButton(hasWarning);

		if (hasWarning) {
			addWarning(warning);
		}
	}

	private void addBackground(int windowAlign) {
		Image bg = new Image(Assets.getMainGameSkin().getDrawable("smallPopup"));
		Assets.setActorSize(bg);
		setChildDimension(bg.getWidth(), bg.getHeight());

		// 1 = top, 2 = right, 3 = bottom, 4 = left, 5 = center
		switch (windowAlign) {
		// Alignment values outside 1 to 5 leave centerGroup where it is.
		case 1:
			Assets.horizontalCenterActor(centerGroup);
			Assets.setPositionFromTop(centerGroup, 20);
			break;
		case 3:
			Assets.horizontalCenterActor(centerGroup);
			Assets.setPositionFromBottom(centerGroup, 20);
			break;
		case 2:
			Assets.setPositionFromRight(centerGroup, 20);
			Assets.verticalCenterActor(centerGroup);
			break;
		case 4:
			Assets.setPositionFromExtremeLeft(centerGroup, 20);
			Assets.verticalCenterActor(centerGroup);
			break;
		case 5:
			Assets.horizontalCenterActor(centerGroup);
			Assets.verticalCenterActor(centerGroup);
			break;
		}

		addActor(bg);
	}

	private void addHeader(String headerText) {
		MultilingualImage header = new MultilingualImage(Assets.getLanguageSkin().getDrawable(headerText));
		Assets.horizontalCenterActor(header, centerGroup);
		Assets.setPositionFromTop(header, centerGroup, header.getHeight() * 0.42f);

		addActor(header);
	}

	private void addMessage(String messageText, boolean hasWarning) {
		MultilingualImage message = new MultilingualImage(Assets.getLanguageSkin().getDrawable(messageText));
		Assets.horizontalCenterActor(message, centerGroup);

		float headerHeight = centerGroup.getHeight() * 0.75f;
		float bottomHeight = centerGroup.getHeight() * (hasWarning ? 0.4f : 0.3f);

		// Centers the message between the bottom band and 75% of the height; for a height of 400,
		// no warning and a message 80 high, y = (300 - 120 - 80) * 0.5 + 120 = 170.
		message.setY((headerHeight - bottomHeight - message.getHeight()) * 0.5f + bottomHeight);
		addActor(message);
	}

	private void addYesButton(boolean hasWarning) {
		MultilingualButton yesButton = new MultilingualButton("yesButton", "empty_green_btn_normal", "empty_green_btn_hilight", -0.01f,
				0.05f);
		// With a warning the buttons sit at 0.7 of their height instead of 0.35, above the warning
		// placed at 10% of the window height.
		yesButton.setY((hasWarning ? 0.7f : 0.35f) * yesButton.getHeight());
		// Yes is shifted left by 20% of the window width and no, below, right by the same amount,
		// so they sit side by side.
		Assets.horizontalCenterActor(yesButton, centerGroup, -centerGroup.getWidth() * 0.2f);

		yesButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent changeEvent, Actor actor) {
				Assets.playSound("button_click.mp3");

				// The callback runs before dismiss, while the popup is still shown.
				if (callback != null) {
					callback.onYesButton();
				}

				if (dismissOnYes) {
					dismiss();
				}
			}
		});

		addActor(yesButton);
	}

	private void addNoButton(boolean hasWarning) {
		MultilingualButton noButton = new MultilingualButton("noButton", "no_btn_normal", "no_btn_hilight", -0.01f, 0.05f);
		noButton.setY((hasWarning ? 0.7f : 0.35f) * noButton.getHeight());
		Assets.horizontalCenterActor(noButton, centerGroup, centerGroup.getWidth() * 0.2f);

		noButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent changeEvent, Actor actor) {
				Assets.playSound("button_click.mp3");
				if (callback != null) {
					callback.onNoButton();
				}
				// Unlike yes, this closes the window whatever dismissOnYes holds.
				dismiss();
			}
		});
		addActor(noButton);
	}

	private void addWarning(String warning) {
		MultilingualImage message = new MultilingualImage(Assets.getLanguageSkin().getDrawable(warning));
		Assets.horizontalCenterActor(message, centerGroup);
		message.setY(centerGroup.getHeight() * 0.1f);
		addActor(message);

	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
