/*
 * Builds the lobby's bottom bar as a scene2d Group holding a background sized to the screen width,
 * a bonus button with a countdown ticker and a shine animation, a buy-chips button, a free-chips
 * button and, for users not logged in with Facebook, a sign-in button with a chip-bonus label. The
 * constructor builds these in a fixed order, because later steps read the group height set by the
 * background and the bonus button position set by alignItems. One shared ChangeListener routes
 * clicks by the target actor's name to the current screen controller and sends tracking events.
 * setBonusButtonStates switches the bonus button between a running countdown and a collectable
 * state, and the ticker calls timerEnded back when the countdown finishes.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimatedActor;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimationDrawable;
import com.bralanor.platform.libgdxlibrary.utils.animation.TimeTicker;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualButton;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.controllers.LobbyScreenController;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the ticker callback so that addTimeTicker can register this group as the receiver of
 * timerEnded.
 */
public class LobbyBottomBarButtons extends Group implements TimeTicker.MyTimerCallback {
	
	//group variables
	private Skin assetsSkin = null;
	/**
	 * Added as a child of bonusButton, not of this group; while it runs, clicks on the bonus
	 * button do nothing.
	 */
	TimeTicker timeTicker = null;
	
	//buttons and their labels
	private MultilingualButton bonusButton = null;
	/**
	 * Stays null for Facebook-logged-in users, so alignItems and onLanguageChange check it before
	 * use.
	 */
	private MultilingualButton fbSignInButton = null;
	private MultilingualImage getChipsLeft = null;
	private MultilingualImage getChipsRight = null;
	private Label fbChips = null;
	/**
	 * Holds the left image, the chip count and the right image; addGetChipsLabel discards and
	 * rebuilds it on each call.
	 */
	private Group freeChipsGroup = null;
	private MultilingualButton buyButton = null;
	private Button freeChipsButton = null;
	private Button leaderBoardButton = null;
	/**
	 * Chip figure shown in the label beside the sign-in button, localized by ConvertionUtility.
	 */
	private final long FB_LOGIN_BONUS_COUNT = 100000;
	/**
	 * Delays the controller's fbButtonClicked call by 200 ms after a sign-in click.
	 */
	private Timer fbButtonTimer = null;
	private AnimatedActor collectshine=null;
	
	
	//Constructor
	public LobbyBottomBarButtons(Skin skin) {
		assetsSkin = skin;
		addActors();
	}
	
	//adding actors
	private void addActors() {
		// Must run first: it sets the group's height, and every later setY centres its button on
		// that height.
		addBackground();
		addBonusButton();
		addBuyButton();
		addFreeChipsButton();
		addLeaderBoardButton();
		addFbSignInButton();
		addTimeTicker();
		// Runs after all buttons exist because it counts the non-null ones; addCollectShine comes
		// after it because it positions the shine from bonusButton's final x.
		alignItems();
		addCollectShine();
	}
	/** * Enable CollectShine */
	public void collectshineAnimate(){
		collectshine.setVisible(true);
		collectshine.animate();
	}
	/** * Disable CollectShine */
	public void disablecollectShine(){
		collectshine.setVisible(false);
		collectshine.reset();
	}
	// add collection animation
	private void addCollectShine() {

		collectshine=new AnimatedActor(new AnimationDrawable("bounsshining", Assets.getAtlas("ultimaterummy.atlas").
				createSprites("bounsshining")));
		Assets.setActorSize(collectshine);
		// Each frame lasts 0.05 s and the animation loops until disablecollectShine resets it.
		collectshine.getDrawable().setFrameDuration(0.05F);
		collectshine.getDrawable().setLoop();
		// The shine is drawn above the bonus button, so it ignores touches to let clicks reach the
		// button beneath it.
		collectshine.setTouchable(Touchable.disabled);

		// Offsets the shine left by 32% of the button's width and down by 75% of its height.
		collectshine.setPosition(bonusButton.getX()-bonusButton.getWidth()*0.32f,bonusButton.getY()-bonusButton.getHeight()*0.75f);
		addActor(collectshine);
		// Hidden until setBonusButtonStates is called with no time left.
		disablecollectShine();
	}

	//add background
	private void addBackground() {
		Image bg = new Image(assetsSkin.getDrawable("lobby_bottom_bar_bg"));
		Assets.setActorSize(bg);
		// The full screen width is the span that alignItems divides into equal slots.
		setSize(Assets.getScreenTotalWidth(),bg.getHeight());
		addActor(bg);
	}
	
	//button listener
	ChangeListener buttonListener = new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The listener actor is the button the listener was added to; events from a
				// disabled button are dropped.
				if(!((Button)event.getListenerActor()).isDisabled()) {
					buttonClicked(event);
				}
			}
		};
	
	// add bonus button to the group
	private void addBonusButton() {
		bonusButton = new MultilingualButton("collectText", "Bonus_default", "Bonus_default", 0, 0.10f);
		bonusButton.addListener(buttonListener);
		// buttonClicked identifies this button only by this name.
		bonusButton.setName("Button_bonus");
		// Centred vertically in the bar, then lowered by 17 units.
		bonusButton.setY(getHeight()/2 - bonusButton.getHeight()/2 - 17);
		addActor(bonusButton);
	}
	
	//add buy button to the group
	private void addBuyButton() {
		buyButton = new MultilingualButton("buyText", "Buy_chips_default", "Buy_chips_highlighted", 2, 0,
											0.05f, 0);
		// Not renamed here; buttonClicked matches it under "buyText", the same key passed as its
		// first argument.
		buyButton.addListener(buttonListener);
		buyButton.setY(getHeight()/2 - buyButton.getHeight()/2 -17);
		addActor(buyButton);
	}
	
	private void addFreeChipsButton() {
		freeChipsButton = new Button(
				assetsSkin.getDrawable("Free_chips_default"),
				assetsSkin.getDrawable("Free_chips_highlighted"));
		Assets.setActorSize(freeChipsButton);
		freeChipsButton.addListener(buttonListener);
		freeChipsButton.setName("Button_free_chips");
		freeChipsButton.setY(getHeight()/2 - freeChipsButton.getHeight()/2 -17);
		addActor(freeChipsButton);
	}
	
	private void addLeaderBoardButton() {
	}
	
	private void addFbSignInButton() {
		// Removes any earlier sign-in button so that repeated calls do not stack buttons.
		if(fbSignInButton != null) {
			fbSignInButton.remove();
			fbSignInButton = null;
		}
		// Only guests get the button and the chips label; otherwise the field stays null and
		// alignItems uses one fewer slot while leaderBoardButton is also null.
		if(!LoggedInUserData.getInstance().isFBLogin()) {
			fbSignInButton = new MultilingualButton("fLoginSmall", 
					"f_sign_in_default", "f_sign_in_highlighted",
					2, 0, 0.1f, 0.05f);
			fbSignInButton.addListener(buttonListener);
			// Lowered by 10 units from centre rather than the 17 used by the other buttons.
			fbSignInButton.setY(getHeight()/2 - fbSignInButton.getHeight()/2 - 10);
			addActor(fbSignInButton);
			//add label to show chips for free
			addGetChipsLabel();
		}
		// Cancels any sign-in call still waiting on the 200 ms delay.
		if(fbButtonTimer != null) {
			fbButtonTimer.cancel();
		}
	}
	
	private void fbButtonTimer() {
		fbButtonTimer = null;
		// A java.util.Timer runs its task on the timer's own background thread, not on the render
		// thread.
		fbButtonTimer = new Timer();
		
		fbButtonTimer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				GlobalData.getInstance().getCurrController().fbButtonClicked();
			}
		}, 200);
		
	}
	
	/**
	 * Lays out left image, number and right image with 5-unit gaps; for example, a 60-wide image
	 * at x 0 puts the number at 65, and an 80-wide number puts the right image at 150.
	 */
	private void addGetChipsLabel() {
		if(freeChipsGroup != null) {
			freeChipsGroup.clear();
			freeChipsGroup.remove();
			freeChipsGroup = null;
		}
		freeChipsGroup = new Group();
		
		Label.LabelStyle chipCountStyle = new Label.LabelStyle(Assets.getFont20(),Color.YELLOW);
		String formatChips = ConvertionUtility.getLocalizedNumber((double) FB_LOGIN_BONUS_COUNT);
		fbChips = new Label(formatChips, chipCountStyle);
		freeChipsGroup.addActor(fbChips);
		
		getChipsLeft = new MultilingualImage(Assets.getLanguageSkin().getDrawable("getChipsLeft"));
		freeChipsGroup.addActor(getChipsLeft);
		Assets.verticalCenterActor(getChipsLeft,fbChips, fbChips.getHeight()*0.05f);
		fbChips.setX(getChipsLeft.getX()+ getChipsLeft.getWidth() + 5);
		
		getChipsRight = new MultilingualImage(Assets.getLanguageSkin().getDrawable("getChipsRight"));
		Assets.verticalCenterActor(getChipsRight, fbChips, fbChips.getHeight()*0.05f);
		getChipsRight.setX(fbChips.getX() + fbChips.getWidth() + 5);
		freeChipsGroup.addActor(getChipsRight);
		
		// The group's width ends at the right image's edge, so alignItems can centre it in its
		// slot.
		freeChipsGroup.setWidth(getChipsRight.getX() + getChipsRight.getWidth());
		// Reads fbSignInButton, so this method may only run after that button exists; both callers
		// check for it.
		freeChipsGroup.setY(getHeight()/2 - fbSignInButton.getHeight()/2 - 25);
		addActor(freeChipsGroup);
	}
	
	private void addTimeTicker() {
		timeTicker = new TimeTicker();
		timeTicker.setTouchable(Touchable.disabled);
		timeTicker.setMyTimerCallback(this);
		// Coordinates are relative to the bonus button: 40% across its width and 10% up its
		// height.
		timeTicker.setX(bonusButton.getWidth() * 0.4f);
		timeTicker.setY(bonusButton.getHeight() * 0.1f);
		bonusButton.addActor(timeTicker);
	}
	
	//align item inside group
	private void alignItems()
	{
		// Splits the bar width into equal slots, one per present item, and centres each button in
		// its slot; for example, 1280 wide with 4 items gives 320-unit slots, so a 200-wide bonus
		// button sits at x 60.
		float partWidth;
		int totalItems = 0;
		if(bonusButton!=null) 
			totalItems++;	
		
		if(buyButton!=null)
			totalItems++;
		
		if(freeChipsButton!=null)
			totalItems++;
		
		// The sign-in button and the leaderboard button share a single slot.
		if(fbSignInButton != null || leaderBoardButton != null)
			totalItems++;
		
		// totalItems is at least 3 on both call paths, because the bonus, buy and free-chips
		// buttons are created before alignItems first runs.
		partWidth = (getWidth()/totalItems);
		
		float currX = 0;
		if(bonusButton!=null) {
			bonusButton.setX(currX + ((partWidth - bonusButton.getWidth()) * 0.5f));
			currX += partWidth;
		}
		
		
		if(buyButton!=null) {
			buyButton.setX(currX + ((partWidth - buyButton.getWidth()) * 0.5f));
			currX += partWidth;
		}
		
		if(freeChipsButton!=null) {
			freeChipsButton.setX(currX + ((partWidth - freeChipsButton.getWidth()) * 0.5f));
			currX += partWidth;
		}
		
		if(fbSignInButton != null) {
			fbSignInButton.setX(currX + ((partWidth - fbSignInButton.getWidth()) * 0.5f));
			// The 0.475 factor places the chips label slightly left of the slot's centre.
			freeChipsGroup.setX(currX + ((partWidth - freeChipsGroup.getWidth()) * 0.475f));
			currX += partWidth;
		}
		if(leaderBoardButton != null) {
			leaderBoardButton.setX(currX + ((partWidth - leaderBoardButton.getWidth()) * 0.5f));
			currX += partWidth;
		}
	}
	
	//method called on clicking buttons
	public void buttonClicked(ChangeListener.ChangeEvent event) {
		// Cleared only for a bonus click while the countdown runs; every other click, including an
		// unmatched name, plays the sound.
		boolean playSound = true;
		TrackingData trackData = new TrackingData();
		
		switch(event.getTarget().getName()) {
		case "Button_bonus" :
				// While the countdown runs, the click neither reaches the controller nor makes a
				// sound.
				if(timeTicker.isRunningNow()) {
					playSound = false; 	//Do not play sound
				} else {
					((LobbyScreenController)GlobalData.getInstance().getCurrController()).onBonusClicked();
				}
			break;
			
		case "buyText" :
			GlobalData.getInstance().getCurrController().onStoreButtonClicked();
			
			trackData.setSt1("Store");
			trackData.setSt2("Click");
			trackData.setSt3("Lobby");
			trackData.setName("GameBtnStore");
			TrackingUtility.trackAction(trackData);
			break;
			
		case "fLoginSmall" : 
			// Goes through the delay timer instead of calling the controller directly.
			fbButtonTimer();
			
			trackData.setSt1("Fconnect");
			trackData.setSt3("Lobby");
			trackData.setName("ClickedFconnect");
			TrackingUtility.trackAction(trackData);
			break;
			
		case "Button_free_chips": 
			((LobbyScreenController)GlobalData.getInstance().getCurrController()).onFreeChipsClicked();
			
			trackData.setSt1("Lobby");
			// The tracking event records whether the user is a Facebook user or a guest.
			trackData.setSt3(LoggedInUserData.getInstance().isFBLogin()?"Facebook":"Guest");
			trackData.setName("ClickedEarnChips");
			TrackingUtility.trackAction(trackData);
			break;
			
		default:
			break;
		}
		
		if(playSound) {
			Assets.playSound("button_click.mp3");
		}
	}

	@Override
	public void timerEnded() {
		// A finished countdown is handled like zero time left, which makes the bonus collectable.
		setBonusButtonStates(0);
	}
	
	public void setBonusButtonStates(long timeLeft) {
		int horizontalAlign = 0;
		int verticalAlign = 0;
		float horizontalDispl = 0;
		float verticalDispl = 0; 
		String buttonText;
		String buttonState;
		
		// Zero or negative time resets the ticker, highlights the button and starts the shine; a
		// positive value starts the countdown from timeLeft and hides the shine.
		if(timeLeft <= 0) {
			timeTicker.reset();
			buttonText = "collectText";
			buttonState = "Bonus_hihglighted";
			horizontalDispl = 0.2f;
			collectshineAnimate();
		} else {
			timeTicker.setTime(timeLeft);
			timeTicker.start();
			buttonText = "bonusText";
			buttonState = "Bonus_default";
			
			verticalDispl = 0.075f;
			horizontalDispl = 0.35f;
			disablecollectShine();
		}
		bonusButton.changeButtonStyle(buttonText, buttonState, buttonState, 
									  horizontalAlign, verticalAlign, 
									  horizontalDispl, verticalDispl); 
		// Applied again after the restyle, since buttonClicked finds the bonus button only by this
		// name.
		bonusButton.setName("Button_bonus");
	}

	public void onLanguageChange() {
		if(fbSignInButton != null) {
			fbSignInButton.onLanguageChange();
			// The chips label takes its images from the language skin, so it is rebuilt rather
			// than relabelled.
			addGetChipsLabel();
		}
		buyButton.onLanguageChange();
		bonusButton.onLanguageChange();
		
		// Realigns the buttons because the relabelled buttons and the rebuilt label can change
		// width.
		alignItems();
	}
}
