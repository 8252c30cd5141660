/*
 * Shows a small message popup built entirely from images looked up by name in the language skin: a
 * header, a message and a labelled action button, plus an optional close button. The constructors
 * chain into one that stores the names and callback and, unless told not to, builds the view at
 * once. Passing false leaves building to a later addActors call, which subclasses can override
 * along with getMessagePosition. Both buttons share one listener that dismisses the popup and, for
 * the action button only, notifies the callback.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;

public class InformationPopup extends BasePopup {
	/**
	 * Holds the simple name of the runtime class, so a subclass instance reports its own name
	 * rather than this one.
	 */
	protected final String CLASSNAME = this.getClass().getSimpleName();
	private MultilingualImage headerImage = null;
	private InformationPopupButtonClickCallback buttonClickCallback = null;
	/**
	 * These three strings are drawable names in the language skin, not display text.
	 */
	private String headerStr;
	private String informationMessage;
	private String buttonLabelStr;
	private boolean isCloseButtonAvailable;

	/**
	 * Field initialisers such as buttonListener run before this body, so the listener already
	 * exists when addActors attaches it.
	 */
	public InformationPopup(String headerText, String informationText, String buttonLabel, boolean isCloseButton, InformationPopupButtonClickCallback callback, boolean createView) {
		super();
		this.buttonClickCallback = callback;
		this.headerStr = headerText;
		this.informationMessage = informationText;
		this.buttonLabelStr = buttonLabel;
		this.isCloseButtonAvailable = isCloseButton;
		if(createView) {
			addActors();
		}
	}

	public InformationPopup(String headerText, String informationText, String buttonLabel, boolean isCloseButton) {
		this(headerText, informationText, buttonLabel, isCloseButton, null);
	}

	public InformationPopup(String headerText, String informationText, String buttonLabel, boolean isCloseButton, InformationPopupButtonClickCallback callback) {
		this(headerText, informationText, buttonLabel, isCloseButton, callback, true);
	}

	public InformationPopup(String headerText, String informationText, String buttonLabel, boolean isCloseButton, boolean createView) {
		this(headerText, informationText, buttonLabel, isCloseButton, null, createView);
	}

	protected void addActors() {
		addBackground();
		addHeader();
		addInfoLabel();
		addOkeyButton();
		if (isCloseButtonAvailable) {
			addCloseButton();
		}
	}

	private void addBackground() {
		Image backGround = new Image(skin.getDrawable("smallPopup"));
		Assets.setActorSize(backGround);
		setChildDimension(backGround.getWidth(), backGround.getHeight());
		Assets.horizontalCenterActor(centerGroup);
		Assets.verticalCenterActor(centerGroup);
		addActor(backGround);
	}

	private void addHeader() {
		headerImage = new MultilingualImage(Assets.getLanguageSkin().getDrawable(headerStr));
		Assets.horizontalCenterActor(headerImage, centerGroup, -centerGroup.getWidth() * 0.01f);
		// Places the header in the top quarter, raised by 20% of the space the header leaves
		// there; with a 400 px area and a 60 px header, y = 300 + (100 - 60) * 0.2 = 308.
		headerImage.setY(centerGroup.getHeight() * 0.75f + (centerGroup.getHeight() * 0.25f- headerImage.getHeight())*0.2f);
		addActor(headerImage);
	}

	protected void addInfoLabel() {
		MultilingualImage message = new MultilingualImage(Assets.getLanguageSkin().getDrawable(informationMessage));
		Assets.horizontalCenterActor(message, centerGroup);
		float headerHeight = centerGroup.getHeight() * 0.75f;
		float bottomHeight = centerGroup.getHeight() * 0.35f;
		// Places the message in the band between 35% and 75% of the height, at the fraction of
		// free space given by getMessagePosition; with a 400 px height and an 80 px message, (300
		// - 140 - 80) * 0.5 + 140 = 180, which centres it.
		message.setY((headerHeight - bottomHeight - message.getHeight()) * getMessagePosition() + bottomHeight );
		addActor(message);
	}

	/**
	 * Subclasses can override this: 0 puts the message at the band's bottom, 1 at its top.
	 */
	protected float getMessagePosition() {
		return 0.5f;
	}

	private void addOkeyButton() {
		MultilingualImage text = new MultilingualImage(Assets.getLanguageSkin().getDrawable(buttonLabelStr));
		float centerAlign = 0.05f;
		Button optionButton = new Button(skin.getDrawable("empty_green_btn_normal"),
				skin.getDrawable("empty_green_btn_hilight"));
		Assets.setActorSize(optionButton);

		// Switch to the long button when the label does not fit
		if (text.getWidth() > (optionButton.getWidth() * 0.80f)) {
			optionButton = new Button(skin.getDrawable("greenbtnlong"),
					skin.getDrawable("greenbtnlong_sel"));
			Assets.setActorSize(optionButton);
			// The long button drops the 5% vertical text offset used on the standard one.
			centerAlign = 0.0f;
		}
		Assets.horizontalCenterActor(text, optionButton);
		Assets.verticalCenterActor(text, optionButton,(float)(optionButton.getHeight() *centerAlign));
		optionButton.addActor(text);
		Assets.setPositionFromBottom(optionButton, 50);
		Assets.horizontalCenterActor(optionButton, centerGroup);
		optionButton.setName("Button_information_popup");
		optionButton.addListener(buttonListener);
		addActor(optionButton);
	}

	private void addCloseButton() {
		Button closeButton = new Button(skin.getDrawable("close_btn_green_normal"),
				skin.getDrawable("close_btn_green_click"));
		Assets.setActorSize(closeButton);
		Assets.setPositionFromTop(closeButton, centerGroup, -15);
		Assets.setPositionFromRight(closeButton, centerGroup, -closeButton.getWidth()*0.3f);
		closeButton.setName("Button_close");
		closeButton.addListener(buttonListener);
		addActor(closeButton);
	}

	ChangeListener buttonListener = new ChangeListener() {

		@Override
		public void changed(ChangeEvent event, Actor actor) {
			// Unlike the help popup's listener, the sound plays only for enabled buttons, and the
			// popup is dismissed before the callback runs.
			Button listenerButton = (Button)event.getListenerActor();
			if(!listenerButton.isDisabled()) {
				Assets.playSound("button_click.mp3");
				dismiss();
				// The close button only dismisses; other buttons also notify the callback
				if(!listenerButton.getName().equals("Button_close") && buttonClickCallback != null) {
					buttonClickCallback.onButtonClick();
				}
			}
		}
	};

	public interface InformationPopupButtonClickCallback {
		void onButtonClick();
	}
}
