/*
 * Builds and drives one seat's view at a poker table as a scene2d group. It layers a frame, a name
 * (plain label or a rendered image), a URL-loaded profile picture, a ticking chip balance, a
 * pop-up move indicator and a green refill effect over the balance. createView must run its steps
 * in order, because later layers size and place themselves from the frame size, blueImage and
 * playerChipBalanceBg. Effects run on the shared tween manager from Assets. The flags
 * canShowProfileName, canLoadProfilePicture and doRefill let later calls decide what the tween and
 * load callbacks are still allowed to do.
 */
package com.bralanor.ultimatepoker.screens.components.playerprofile;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.utils.DataCallback;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.platform.libgdxlibrary.utils.LoadImageFromURL;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimatedActor;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimationDrawable;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.platform.libgdxlibrary.viewcomponents.NewLabelTick;
import com.bralanor.platform.libgdxlibrary.viewcomponents.TintGroup;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayNotif;
import com.bralanor.ultimatepoker.utils.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PlayerPortrait extends TintGroup {
	
	final float flipDuration = 1.0f;
	
	
	
	/**
	 * turnAnimationHolder is sized to the whole seat and handed out through getTurnLayer for
	 * others to draw into.
	 */
	private Group emptyProfileHolder = null, turnAnimationHolder = null;
	private MultilingualImage seatOpenLabel = null;
	private Image blueImage = null;
	private Label englishPlayerNameLabel = null;
	private MultilingualImage playerNameImage = null;
	
	private Image profilePicture = null;
	
	
	private Timer animationClearingTask = null;
	private long timeLeft = 0, totalTime = 0;
	
	public enum PlayerStates{
		JOINED, LEFT, FOLD, DEALME, BLIND, WINNINGTYPE, POTSETTLE, OPENCARDS, LOSER
	}
	

	/**
	 * The value 4 here matches the move type that animateUserMoveIndicator treats as all-in.
	 */
	public static final int BET_TYPE_SMALL_BLIND = 1,BET_TYPE_BIG_BLIND = 2,BET_TYPE_CALL = 3,BET_TYPE_ALL_IN = 4,BET_TYPE_RAISE = 5, BET_TYPE_CHECK = 6;
	private final float DROP_OVERLAY_ALPHA = 0.6f;
	/**
	 * Both states start as LEFT, so isPlayingPlayer returns false until a state is set.
	 */
	private PlayerStates previousPlayerState = PlayerStates.LEFT;
	private PlayerStates currentPlayerState = PlayerStates.LEFT;
	private boolean canLoadProfilePicture = false;
	private LoadImageFromURL loadImageHandler = null;
	private NewLabelTick txt_balance;

	private int userMoveType = 0;
	private AnimatedActor allInStars = null;
	/**
	 * Cleared when a move indicator animation starts; only showProfileName(true) sets it again,
	 * and the animation's end restores the name only if it is set.
	 */
	private boolean canShowProfileName = true;
	
	public PlayerPortrait() {
		super();		
		createView();
	}
	
	/**
	 * @return the previousPlayerState
	 */
	public PlayerStates getPreviousPlayerState() {
		return previousPlayerState;
	}
	
	/**
	 * @param previousPlayerState the previousPlayerState to set
	 */
	public void setPreviousPlayerState(PlayerStates previousPlayerState) {
		this.previousPlayerState = previousPlayerState;
	}
	
	/**
	 * @return the currentPlayerState
	 */
	public PlayerStates getCurrentPlayerState() {
		return currentPlayerState;
	}
	
	/**
	 * @param currentPlayerState the currentPlayerState to set
	 * @param isMakePVDull whether a joined player is shown dimmed
	 */
	public void setCurrentPlayerState(PlayerStates currentPlayerState, boolean isMakePVDull) {
		this.currentPlayerState = currentPlayerState;
		System.out.println("this.currentPlayerState : " + this.currentPlayerState);
		if(currentPlayerState == PlayerStates.FOLD){
			Color color = new Color(0.5f,0.5f,0.5f,1);
			setColor(color);
		}
		else if(currentPlayerState == PlayerStates.JOINED){
			if(isMakePVDull){
				Color color = new Color(0.5f,0.5f,0.5f,0.5f);
				setColor(color);
			}
		}else if(currentPlayerState == PlayerStates.LEFT){
			killRefillAnimation();
		}else{
			Color color = new Color(1f,1f,1f,1f);
			setColor(color);
		}
		
	}
	
	/**
	 * Restores an untinted, fully opaque seat whatever the current state is.
	 */
	public void changeDropPlayersOpacity(){

			Color color = new Color(1,1,1,1);
			setColor(color);
		
	}
	
	/**
	 * The order matters: createEmptyPortrait sets the group size that later layers center against,
	 * and initRefillAnimation positions itself from playerChipBalanceBg, which addStackLayers
	 * creates.
	 */
	private void createView() {		
		createEmptyPortrait();
		addStackLayers();
		initRefillAnimation();
	}
	
	
	private void createEmptyPortrait(){
		Image emptyPortrait = new Image(Assets.getMainGameSkin().getDrawable("emptyPlayerPortrait"));
		Assets.setActorSize(emptyPortrait);
		addActor(emptyPortrait);
		// The group takes the frame image's size, so getWidth and getHeight are valid for every
		// later layer.
		setSize(emptyPortrait.getWidth(), emptyPortrait.getHeight());
	}
	
	/**
	 * Children are added in draw order: name label, profile picture, turn layer, balance
	 * background, chip, balance text and move indicator. The filler is inserted at index 0 so it
	 * draws behind everything, including the frame.
	 */
	private void addStackLayers() {
		addEmptyProfile();
		
		turnAnimationHolder = new Group();
		turnAnimationHolder.setWidth(getWidth());
		turnAnimationHolder.setHeight(getHeight());
		
		englishPlayerNameLabel = new Label("", new Label.LabelStyle(Assets.getFont24(), Color.WHITE));
		englishPlayerNameLabel.setAlignment(Align.center);
		
		Assets.horizontalCenterActor(englishPlayerNameLabel, this);
		// The name sits 23% of the seat height below the top edge.
		Assets.setPositionFromTop(englishPlayerNameLabel, this, getHeight() * 0.23f);
		
		addActor(englishPlayerNameLabel);
		
		addPlayerProfile();
		
		addActor(turnAnimationHolder);
		
		attachChipBalanceView();
		
		fillProfileEmptySpace();
		

		attachUserMoveIndicator();
	}

	Image chipImage,playerChipBalanceBg;
	private Group userMoveIndicatorGroup;
	private Label betTypeLabel;
	/**
	 * Bet amounts at or above this value go to getNormalizedNumber, and smaller ones to
	 * getLocalizedNumber.
	 */
	public final static int SUFFIX_FORMAT_FROM = 100000;
	private boolean isMe;
	
	
	/**
	 * Reads the balance label's end value instead of a separately stored field.
	 */
	public long getSeatPlayerBalance(){
		return txt_balance.getEnd();
	}

	/**
	 * Converts the background's bottom-left corner to stage coordinates, so actors outside this
	 * group can aim at it.
	 */
	public Vector2 getPlayerBalanceChipPos(){
		return localToStageCoordinates(new Vector2(playerChipBalanceBg.getX(),playerChipBalanceBg.getY()));
	}
	private void attachChipBalanceView(){
		playerChipBalanceBg = new Image(Assets.getMainGameSkin().getDrawable("playerChipBalanceBg"));
		playerChipBalanceBg.setWidth(176 * LibraryData.DIMENSION_MULTIPLIER);
		playerChipBalanceBg.setHeight(58 * LibraryData.DIMENSION_MULTIPLIER);
		
		Assets.horizontalCenterActor(playerChipBalanceBg, this, getWidth()*0.005f);
        // Uses the group's own y at build time; at the default position 0 the background hangs 25
        // units below the frame's bottom edge.
        playerChipBalanceBg.setY(getY() - 25);
		
		addActor(playerChipBalanceBg);
		
		chipImage = new Image(Assets.getMainGameSkin().getDrawable("chipImage"));
		chipImage.setWidth(32 * LibraryData.DIMENSION_MULTIPLIER);
		chipImage.setHeight(32 * LibraryData.DIMENSION_MULTIPLIER);
		
		chipImage.setX(playerChipBalanceBg.getX() + 12);
		// Centers the chip vertically on the background, then lifts it 7 units.
		chipImage.setY(playerChipBalanceBg.getY() + playerChipBalanceBg.getHeight() / 2 - chipImage.getHeight() / 2 + 7);
		addActor(chipImage);
		
		txt_balance = new NewLabelTick("", new Label.LabelStyle(Assets.getFont24(), Color.WHITE));
		// Uses the same 100000 as SUFFIX_FORMAT_FROM.
		txt_balance.setThresholdValue(100000);
		addActor(txt_balance);
		txt_balance.setTickAlign(NewLabelTick.TickAlign.CENTER);
		txt_balance.setBasePosition(playerChipBalanceBg.getX() + playerChipBalanceBg.getWidth() / 2 + chipImage.getWidth() / 4, chipImage.getY() + chipImage.getHeight() / 2);
		// Hidden until the first updateSeatPlayerBalance call.
		txt_balance.setVisible(false);
	}
	
	/**
	 * On the first call the label is shown and its initial value is set to the same amount as the
	 * tick target, so the first balance does not tick up from an earlier value. Later calls only
	 * set a new target and restart ticking.
	 */
	public void updateSeatPlayerBalance(long balinLong){
		
		if(!txt_balance.isVisible()){
			txt_balance.setVisible(true);
			txt_balance.setInitialValue(balinLong);
		}
		txt_balance.setTick(balinLong);
		txt_balance.startTicking();
	}
	
	private void attachUserMoveIndicator(){
		userMoveIndicatorGroup = new Group();
		addActor(userMoveIndicatorGroup);
		betTypeLabel = new Label(" ", new Label.LabelStyle(Assets.getFont24(), Color.WHITE));
		betTypeLabel.setAlignment(Align.center);
		betTypeLabel.setOrigin(Align.center);
		userMoveIndicatorGroup.addActor(betTypeLabel);
		
		userMoveIndicatorGroup.setVisible(false);
	}
	
	/**
	 * Notification type 4 returns before anything else, so it neither shows nor hides the
	 * indicator. Types 2, 3, 5, 6, 7 and 8 pick a label text. An unknown type keeps the previous
	 * text. When visible is false the group is only hidden, with no animation.
	 */
	public void showUserMoveIndicator(boolean visible, GamePlayNotif data){

		// notification type 4 shows no move indicator
		if(data.getNotifType() == 4){
            return ;
        }
        
        // umt stays 0 except for type 7, which sets 4 and so turns on the all-in effects.
        int umt = 0;
        String soundName = "";
        if(visible){
            switch (data.getNotifType()) {
                case 6:
                    betTypeLabel.setText("Raise");
                    soundName = "chips_out_of_profile.mp3";
                    break;
                case 7:
                    umt = 4;
                    betTypeLabel.setText("All In");
                    break;
                case 3:
                    betTypeLabel.setText("B.Blind");
                    break;
                case 2:
                    betTypeLabel.setText("S.Blind");
                    break;
                case 5:
                    betTypeLabel.setText("Call");
                    soundName = "chips_out_of_profile.mp3";
                    break;
                case 8:
                    betTypeLabel.setText("Check");
                    break;
                default:
                    break;
            }
        
            // A sound plays only for Raise and Call, the two cases that assign a file name.
            if(soundName!="")
                Assets.playSound(soundName);
        
            // pack sizes the label to its new text, so the group can match it and be centered on
            // the name label's center point.
            betTypeLabel.pack();
            userMoveIndicatorGroup.setSize(betTypeLabel.getWidth(), betTypeLabel.getHeight());
            userMoveIndicatorGroup.setOrigin(Align.center);
            userMoveIndicatorGroup.setPosition(englishPlayerNameLabel.getX() + englishPlayerNameLabel.getWidth()/2 - userMoveIndicatorGroup.getWidth()/2,
                                              englishPlayerNameLabel.getY() + englishPlayerNameLabel.getHeight()/2 - userMoveIndicatorGroup.getHeight()/2);
            long betVal = data.getTotalBetAmount();
        
            if (betVal > 0) {
                if (betVal >= SUFFIX_FORMAT_FROM) {
                    ConvertionUtility.getNormalizedNumber(betVal, 2, 4);
                } else {
                    ConvertionUtility.getLocalizedNumber(betVal);
                }
            }
		
        }
        userMoveIndicatorGroup.setVisible(visible);
        if(visible)
        animateUserMoveIndicator(umt);
	}
	
	public Vector2 getPlayerBalancePos(){
		return localToStageCoordinates(new Vector2(chipImage.getX(),chipImage.getY()));
	}
	
	/**
	 * Hides the name and shows the indicator, then runs one type-3 tween from a reset scale of 1
	 * toward 1.8, 1.8 over 0.3 s. repeatYoyo(1, .25f) waits 0.25 s and plays it back once, so
	 * COMPLETE fires after about 0.3 + 0.25 + 0.3 = 0.85 s.
	 */
	private void animateUserMoveIndicator(int umt){
		canShowProfileName = false;
		userMoveType = umt;
		userMoveIndicatorGroup.setVisible(false);
		englishPlayerNameLabel.setVisible(false);
		userMoveIndicatorGroup.setVisible(true);
		// For all-in, sun rays and a looping star animation are centered on the indicator; the
		// stars are removed when the pop tween completes.
		if(userMoveType == 4){
			startRayRotation(1.5f);
			allInStars = new AnimatedActor(new AnimationDrawable("allinstars", Assets.getAtlas("ultimaterummy.atlas").createSprites("allinstars"))); 
			allInStars.getDrawable().setFrameDuration(0.05f);
			allInStars.getDrawable().setLoop();
			allInStars.setTouchable(Touchable.disabled);
			allInStars.setSize(82.5f, 39.600002f);
			allInStars.animate();
			allInStars.setPosition(userMoveIndicatorGroup.getX() + userMoveIndicatorGroup.getWidth()/2 - allInStars.getWidth()/2, 
					userMoveIndicatorGroup.getY() + userMoveIndicatorGroup.getHeight()/2 - allInStars.getHeight()/2);
			addActor(allInStars);
		}
		// The scale is reset before tweening, so a new move starts from the same size even if an
		// earlier pop was cut short.
		userMoveIndicatorGroup.setScale(1);
		Tween.to(userMoveIndicatorGroup, 3, 0.3f)
		.target(1.8f, 1.8f)
		.repeatYoyo(1, .25f)
		.setCallbackTriggers(TweenCallback.COMPLETE)
		.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// The name returns only if showProfileName(true) ran while the pop was playing,
				// because animateUserMoveIndicator cleared the flag.
				if(allInStars != null){
					allInStars.remove();
				}
				if(canShowProfileName) {
					userMoveIndicatorGroup.setVisible(false);
					englishPlayerNameLabel.setVisible(true);
				}
			}
		}).start(Assets.getTweenManager());
	}
	
	/**
	 * Passing true hides the indicator and sets canShowProfileName again, so a running pop will
	 * also end on the name. Passing false only hides the label and leaves the flag as it is.
	 */
	public void showProfileName(boolean visible){
		
		if(visible && userMoveIndicatorGroup!=null){
			userMoveIndicatorGroup.setVisible(false);
		}
		
		if(englishPlayerNameLabel != null){
			if(visible){
				canShowProfileName = true;
			}
			englishPlayerNameLabel.setVisible(visible);
		}
	}
	
	private Image sun_effects = null;
	/**
	 * Adds a 104 by 104 ray image centered on the move indicator, starting at alpha 0. A type-4
	 * tween toward -200 repeats without end every `time` seconds, and a type-5 tween toward 0.3
	 * yoyos without end every time/2. resume removes the image.
	 */
	private void startRayRotation(float time) { 
		sun_effects = new Image(Assets.getMainGameSkin().getDrawable("sun_effects"));
		sun_effects.setSize(104, 104);
		sun_effects.setOrigin(sun_effects.getWidth()/2, sun_effects.getHeight()/2);
		sun_effects.setPosition(userMoveIndicatorGroup.getX() + userMoveIndicatorGroup.getWidth()/2 - sun_effects.getWidth()/2, 
				userMoveIndicatorGroup.getY() + userMoveIndicatorGroup.getHeight()/2 - sun_effects.getHeight()/2);
 
		addActor(sun_effects); 
		
		sun_effects.setColor(sun_effects.getColor().r, sun_effects.getColor().g, sun_effects.getColor().b, 0);
		sun_effects.setRotation(0);
		Tween.to(sun_effects,4, time).ease(TweenEquations.easeNone).repeat(-1, 0).target(-200) .start(Assets.getTweenManager());
		Tween.to(sun_effects,5, time/2).ease(TweenEquations.easeNone).repeatYoyo(-1, 0) .target(0.3f) .start(Assets.getTweenManager()).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				sun_effects.remove();
			}
		});
	}

	
	/**
	 * The holder is sized to the whole seat and made fully transparent. blueImage is a 92-unit
	 * square (times DIMENSION_MULTIPLIER) set 18% of the height up from the bottom; its bounds
	 * later place the profile picture and the filler.
	 */
	private void addEmptyProfile(){
		
		emptyProfileHolder = new Group();
		emptyProfileHolder.setWidth(getWidth());
		emptyProfileHolder.setHeight(getHeight());
		
		ViewUtils.setAlpha(emptyProfileHolder, 0f);
		
		blueImage = new Image(Assets.getMainGameSkin().getDrawable("seat_open"));
		blueImage.setWidth(92 * LibraryData.DIMENSION_MULTIPLIER);
		blueImage.setHeight(92 * LibraryData.DIMENSION_MULTIPLIER);
		Assets.horizontalCenterActor(blueImage, this, getWidth()*0.005f);
		blueImage.setY(getHeight() * 0.18f);
		
		emptyProfileHolder.addActor(blueImage);
		
		addSeatOpenText();
	}
	
	/**
	 * Removes the previous label first, so a language change replaces the image instead of
	 * stacking a second one.
	 */
	private void addSeatOpenText(){
		if(seatOpenLabel != null){
			seatOpenLabel.remove();
		}
		seatOpenLabel = new MultilingualImage(Assets.getLanguageSkin().getDrawable("seatOpen"));
		seatOpenLabel.setAlign(Align.center);
		Assets.horizontalCenterActor(seatOpenLabel, this);
		// Centered vertically on blueImage, so it follows the seat-open circle.
		Assets.verticalCenterActor(seatOpenLabel, blueImage, blueImage.getY());
		emptyProfileHolder.addActor(seatOpenLabel);
	}
	
	/**
	 * The picture is 98% of blueImage and inset by 1% of its size on each side. With a multiplier
	 * of 1 that is 90.16 units square, offset 0.92 from blueImage's corner.
	 */
	private void addPlayerProfile(){
		float reduceValue = 0.98f;
		profilePicture = new Image();

		profilePicture.setSize(blueImage.getWidth() * reduceValue, blueImage.getHeight() * reduceValue);
		profilePicture.setPosition(blueImage.getX() + blueImage.getWidth() * (1 - reduceValue)/2, blueImage.getY() + blueImage.getHeight() * (1 - reduceValue)/2);
		addActor(profilePicture);
	}
	
	/**
	 * A colored square with blueImage's bounds, inserted at index 0, fills whatever the frame and
	 * picture leave transparent.
	 */
	private void fillProfileEmptySpace(){
		Image filler = new Image(Assets.getMainGameSkin().getDrawable("whiteimg"));
		filler.setSize(blueImage.getWidth(), blueImage.getHeight());
		filler.setPosition(blueImage.getX(), blueImage.getY());
		filler.setColor(Color.valueOf("7A061B"));
		addActorAt(0, filler);
	}
	
	public Group getTurnLayer() {
		return turnAnimationHolder;
	}
	
	/**
	 * Names are cut to 6 characters. All-English names go straight into the label. Other names are
	 * sent as a SCREENSHOT_TEXT message with language, name, 28, false, 500 and a callback, and
	 * the callback receives a Texture to show as an image.
	 */
	public void showPlayerInfo(String userName, String profileURL) {
		if(userName.length() > 6)
		userName= userName.substring(0,6);
		if(Utilities.isCompleteEnglish(userName))
			englishPlayerNameLabel.setText(userName);
		else{
			List<Object> screenshotData = new ArrayList<Object>();
			screenshotData.add(Assets.getCurrentLanguage());
			screenshotData.add(userName);
			screenshotData.add(28);
			screenshotData.add(false);
			screenshotData.add(500);
			
			screenshotData.add(new DataCallback() {
				
				@Override
				public void dataCallback(Object texture) {
					if(playerNameImage != null){
						playerNameImage.remove();
					}
			        		playerNameImage = new MultilingualImage((Texture)texture);
			        		Assets.horizontalCenterActor(playerNameImage, PlayerPortrait.this);
			        		Assets.setPositionFromTop(playerNameImage, PlayerPortrait.this, playerNameImage.getHeight() * 0.6f);
			        		// Inserted two positions below the top of the child list, so the last
			        		// two children at that moment draw over the name image; right after
			        		// construction those are greenAnim and greenfill.
			        		addActorAt(getChildren().size - 2, playerNameImage);
				}
			});
			UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.SCREENSHOT_TEXT, screenshotData);
		}
		// The silhouette shows until the loaded image arrives, or stays if no result is applied.
		profilePicture.setDrawable(Assets.getMainGameSkin().getDrawable("silhoutte_male"));
		// This flag lets only one load apply its image, and clearMemory blocks a late result. A
		// load still running when showPlayerInfo is called again is cancelled, so only the newest
		// load can apply its image.
		canLoadProfilePicture = true;
		if(loadImageHandler != null) {
			loadImageHandler.cancelImageLoad();
		}
		loadImageHandler = new LoadImageFromURL();
		Gdx.app.debug("PlayerPortrait", "showPlayerInfo : profileURL = " + profileURL);
		loadImageHandler.loadImage(profileURL, new LoadImageFromURL.ImageLoadedInterface() {
			
			@Override
			public void imageLoaded(TextureRegion imageTexture, String localStoragePath) {	
				Gdx.app.debug("PlayerPortrait", "showPlayerInfo : imageLoaded : 1 canLoadProfilePicture = " + canLoadProfilePicture);
				if(canLoadProfilePicture){
					profilePicture.setDrawable(new TextureRegionDrawable(imageTexture));
				}
				canLoadProfilePicture = false;
			}
		});
	}
	
	public void reset() {
		
	}
	
	/**
	 * Cancels any pending load and clears the flag, so a late result cannot repaint the picture.
	 * Also removes the name image, empties the label and falls back to the silhouette. A failure
	 * in that last step is only logged.
	 */
	public void clearMemory() {
		reset();
		if(loadImageHandler != null) {
			loadImageHandler.cancelImageLoad();
		}
		if(playerNameImage != null){
			playerNameImage.remove();
		}
		if(englishPlayerNameLabel != null){
			englishPlayerNameLabel.setText("");
		}
		canLoadProfilePicture = false;
		try{
		profilePicture.setDrawable(Assets.getMainGameSkin().getDrawable("silhoutte_male"));
		}catch(Exception e){
			Gdx.app.log("PlayerPortrait", "clearMemory : Exception = " + e.toString());
		}
	}	
	
	/**
	 * Returns true for every state except LEFT and JOINED, so a FOLD seat still counts as playing.
	 */
	public boolean isPlayingPlayer() {
		return (!currentPlayerState.equals(PlayerStates.LEFT))&&(!currentPlayerState.equals(PlayerStates.JOINED));
	}
	
	/**
	 * Rebuilds the seat-open image from the current language skin.
	 */
	public void onLanguageChange(){
		addSeatOpenText();
	}
	
	public PlayerStates getPlayerState(){
		return currentPlayerState;
	}
	
	

	/**
	 * dummygreenfill is never added to the group; it exists only as a tween target that times the
	 * end of the green frame animation. doRefill is true while a refill effect may be running.
	 */
	AnimatedActor greenAnim;
	Image greenfill,dummygreenfill;
	boolean doRefill = false;
	/**
	 * Must run after attachChipBalanceView: both refill actors are centered on the balance
	 * background and raised by a seventh of its height. The closing killRefillAnimation call only
	 * clears doRefill here, since doRefill starts false.
	 */
	public void initRefillAnimation(){
		dummygreenfill = new Image();
		greenfill = new Image(Assets.getMainGameSkin().getDrawable("greenfill"));
		Assets.setActorSize(greenfill);
		greenAnim = new AnimatedActor(new AnimationDrawable("greenAnim", Assets.getAtlas("ultimaterummy.atlas").createSprites("green"))); 
		greenAnim.getDrawable().setFrameDuration(0.05f);
		greenAnim.setTouchable(Touchable.disabled);
		Assets.setActorSize(greenAnim);
		greenfill.setVisible(false);
		greenAnim.reset();
		greenAnim.setVisible(false);
		addActor(greenAnim);
		addActor(greenfill);
		greenfill.setPosition(playerChipBalanceBg.getX()+playerChipBalanceBg.getWidth()/2 - greenfill.getWidth()/2, (playerChipBalanceBg.getY()+playerChipBalanceBg.getHeight()/2 - greenfill.getHeight()/2)+playerChipBalanceBg.getHeight()/7);
		greenAnim.setPosition(playerChipBalanceBg.getX()+playerChipBalanceBg.getWidth()/2 - greenAnim.getWidth()/2, (playerChipBalanceBg.getY()+playerChipBalanceBg.getHeight()/2 - greenAnim.getHeight()/2)+playerChipBalanceBg.getHeight()/7);
		killRefillAnimation();
	}
	
	/**
	 * Plays the green frames, then fades greenfill in and blinks it. For example, with a 0.05 s
	 * frame duration and 20 sprites, frameTime is 1.0 s. The dummy tween hides greenAnim at 1.0 s.
	 * greenfill's 0.1 s tween toward 1 starts at 0.75 s. It then runs five 0.4 s yoyo passes (1 to
	 * 0 to 1 to 0 to 1 to 0) over 2.0 s before the effect is killed.
	 */
	public void showRefillAnimation(){
		// Stops any earlier refill first, so tweens and callbacks from two runs never overlap.
		killRefillAnimation();
		doRefill = true;
		greenfill.setColor(1, 1, 1, 0);
		greenfill.setVisible(false);
		greenAnim.setVisible(true);
		
		greenAnim.animate();
		float frameTime = greenAnim.getDrawable().getFrameDuration() * greenAnim.getDrawable().spritecount();
		// dummy tween that only times the end of the green animation
		Tween.to(dummygreenfill, 2, greenAnim.getDrawable().getFrameDuration() * greenAnim.getDrawable().spritecount()).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				greenAnim.reset();
				greenAnim.setVisible(false);
			}
		}).start(Assets.getTweenManager());
		
		Tween.to(greenfill,5,(float) 0.1).target(1).delay((float) (3*frameTime/4))
		.setCallbackTriggers(TweenCallback.ANY)
		.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// greenfill becomes visible only when its delayed tween starts, so it stays hidden
				// for the first three quarters of the frame animation.
				if(type==TweenCallback.START){
					greenfill.setVisible(true);
				}else if(type == TweenCallback.END){
					// Forces alpha to exactly 1 before the blink tween, which starts from the
					// current alpha.
					greenfill.setColor(1, 1, 1, 1);
					Tween.to(greenfill, 5, 0.4f)
					.target(0).repeatYoyo(4, 0).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							killRefillAnimation();
						}
					}).start(Assets.getTweenManager());
				}
				
			}
		}).start(Assets.getTweenManager());
	}
	
	/**
	 * Does work only while doRefill is set, so calling it when idle just clears the flag. Killing
	 * the tweens on both targets also stops their pending callbacks, including the blink tween.
	 */
	public void killRefillAnimation(){
		if(greenAnim != null && doRefill){
			greenAnim.reset();
			if(Assets.getTweenManager().containsTarget(greenfill)){
				Assets.getTweenManager().killTarget(greenfill);
			}
			if(Assets.getTweenManager().containsTarget(dummygreenfill)){
				Assets.getTweenManager().killTarget(dummygreenfill);
			}
			greenfill.setVisible(false);
			greenAnim.setVisible(false);
		}
		doRefill = false;
	}

	/**
	 * Returns the seat to its resting look: the name is fully opaque and visible, star and ray
	 * images are removed, the refill effect stops, and the indicator is hidden at scale 1.
	 */
	public void resume() {
		if(englishPlayerNameLabel != null){
			ViewUtils.setAlpha(englishPlayerNameLabel, 1f);
			englishPlayerNameLabel.setVisible(true);
		}
		if(allInStars != null){
			allInStars.remove();
		}
		
		if(sun_effects != null){
			sun_effects.remove();
		}
		
		killRefillAnimation();
		userMoveIndicatorGroup.setVisible(false);
		userMoveIndicatorGroup.setScale(1.0f);
		
	}
}
