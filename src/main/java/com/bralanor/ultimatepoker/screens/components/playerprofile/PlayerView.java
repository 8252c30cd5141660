/*
 * Draws and animates one poker seat as a scene2d group: the portrait, two hand cards, a dealer
 * icon, a check label, a fold badge, a chat bubble, winner rays and a particle effect. The seat's
 * PlayerPositionsEnum picks the layout offsets for each piece, so most methods branch on it.
 * setPlayerState is the main entry point: it first resets colours, card grouping and pending dim
 * timers, then runs the behaviour for the new state and finally records that state as the previous
 * one. Every animation goes through the shared tween manager from Assets, and callbacks chain the
 * longer sequences. getCardPos is the single source of card layout, used by setCardPos,
 * showPackImage and displayAsOpenCards.
 */
package com.bralanor.ultimatepoker.screens.components.playerprofile;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ImageURLGenerator;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.controllers.GamePlayScreenController;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayNotif;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.Player;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PotWinners;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableSeat;
import com.bralanor.ultimatepoker.screens.GamePlayScreen;
import com.bralanor.ultimatepoker.screens.components.ChatBubble;
import com.bralanor.ultimatepoker.screens.components.handcards.CardView;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerPortrait.PlayerStates;
import com.bralanor.ultimatepoker.utils.GamePlayUtils.PlayerPositionsEnum;
import com.bralanor.ultimatepoker.utils.data.CardData;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.ArrayList;

public class PlayerView extends Group {

	/**
	 * RGB multiplier for dimmed portraits and cards, with alpha kept at 1. It is static and
	 * public, so changing it affects every seat.
	 */
	public static float dimValue = 0.3f;

	public static float DUMMYVALUE = -1000;
	/**
	 * Supplied from outside through setCardThrowLayers and null until then, so every use here
	 * checks for null first.
	 */
	private Group cardSettleLayer;
	private Group cardThrowLayer;

	private PlayerPortrait playerPortrait = null;

	private MyProfileBackground myScoreDisplay = null;
	private ChatBubble chatGroup = null;

	private Image dealerIcon = null;

	private final float DECK_SCALE = 0.5f;
	/**
	 * chipXPos stays 0. chipYPos is set in addPositionSpecificView, and getChipPosition returns
	 * both in this group's local coordinates.
	 */
	private float chipXPos = 0, chipYPos = 0;
	private PlayerPositionsEnum playerPosition = null;
	private Vector2 chipsCountHolderPosition = null;

	/**
	 * sun_effects is created lazily by addWinnerImages. dummy is never added to the stage and
	 * serves only as a tween target for timed delays in showWinner and potAmountWinAnimation.
	 */
	private Image sun_effects = null, dummy = new Image();

	private int seatID = 0;
	private Player playerData;

	Label.LabelStyle whiteStyle = new Label.LabelStyle(Assets.getFont20(), Color.WHITE);
	Label txt_Pack = new Label("Fold", whiteStyle), txt_playerState;
	Image packImage;
	/**
	 * Created up front so clearDealerIcon and showDelaerIcon can clear it even before any ring
	 * animation has run.
	 */
	private Group dealerCircleHolder = new Group(), checkLabelGroup;

	/**
	 * Exactly two hand cards, filled by displayClosedCards during initialize. Many methods index
	 * [0] and [1] directly and assume both are non-null.
	 */
	CardView[] cardViews = new CardView[2];
	Group cardHolder = new Group();
	/**
	 * Invisible timer target for the loser un-dim delay, kept as a field so killDimAnimation can
	 * cancel that delay by target.
	 */
	Image dummyDim;
	boolean playerCardData;

	/**
	 * Controls drawing only. draw still advances the particle effect every frame.
	 */
	boolean showParticleEffect;
	ParticleEffect particleEffect;
	private Group chatBubbleLayer;
	private PotWinners potWinners;
	private boolean isTurn;

	public void setSeatID(int id) {
		this.seatID = id;
	}

	public int getSeatID() {
		return seatID;
	}

	public PlayerPositionsEnum getPlayerPosition() {
		return playerPosition;
	}

	public void changeDropPlayersOpacity() {
		playerPortrait.changeDropPlayersOpacity();
	}

	/**
	 * Maps the seat to an index from 0 to 5. -1 is returned only for an enum constant that has no
	 * case here.
	 */
	public int getPlayerPositionNumber() {
		int positionNumber = -1;
		switch (playerPosition) {
		case MY_POSITION:
			positionNumber = 0;
			break;
		case LEFT_BOTTOM:
			positionNumber = 1;
			break;
		case LEFT_TOP:
			positionNumber = 2;
			break;
		case RIGHT_TOP:
			positionNumber = 3;
			break;
		case RIGHT_BOTTOM:
			positionNumber = 4;
			break;
		case TOP:
			positionNumber = 5;
			break;
		default:
			break;
		}
		return positionNumber;
	}

	public boolean isTurn() {
		return isTurn;
	}

	public void setTurn(boolean isTurn) {
		this.isTurn = isTurn;
	}

	/**
	 * initialize must run first because it builds the portrait and card views. txt_playerState
	 * must exist before setPlayerState, which writes to it through setPlayerStateText. The seat
	 * starts in the LEFT state.
	 */
	public PlayerView(PlayerPositionsEnum position, int seatID) {
		dummyDim = new Image();
		this.seatID = seatID;
		playerPosition = position;

		initialize();

		txt_playerState = new Label("", whiteStyle);
		setPlayerState(PlayerPortrait.PlayerStates.LEFT, null, false);


	}

	/**
	 * Order matters. The first addWinnerImages call runs while playerPortrait is still null, and
	 * it only works because sun_effects is also null, so the create branch is taken. The second
	 * call, after sizing, centres the rays on the portrait. createCheckLbel must come before
	 * addPositionSpecificView, which sets the check label's X and Y.
	 */
	private void initialize() {
		addWinnerImages();

		playerPortrait = new PlayerPortrait();
		addActor(playerPortrait);
		playerPortrait.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Clicks on an empty seat are not tracked. Emptiness depends on playerData, which
				// setPlayerData sets.
				if (!isSeatEmpty()) {
					String vValue = "";
					String nValue = "GameBtnSelfie";
					// Your own seat is tracked with an empty value. Other seats send the player's
					// ID as the value.
					if (playerPosition != PlayerPositionsEnum.MY_POSITION) {
						vValue = getPlayerID() + "";
						nValue = "GameBtnOtherFace";
					}
					TrackingData trackData = new TrackingData();
					trackData.setSt1("GamePlay");
					trackData.setSt2("Click");
					trackData.setName(nValue);
					trackData.setValue(vValue);
					TrackingUtility.trackAction(trackData);
				}
			}
		});

		// The group takes the portrait's size, so the position's displacement factors scale with
		// it. For example, a width of 200 and a factor of 1.5 give an offset of 300 passed to the
		// centring helper.
		setSize(playerPortrait.getWidth(), playerPortrait.getHeight());

		float xDisplacement = getWidth() * playerPosition.getXDisplacement();
		float yDisplacement = getHeight() * playerPosition.getYDisplacement();

		Assets.horizontalCenterActor(this, xDisplacement);
		Assets.verticalCenterActor(this, yDisplacement);
		createCheckLbel();
		setOrigin(Align.center);
		addWinnerImages();

		initialiseParticle();
		addPositionSpecificView();

		initPackImage();

		addChatBubbleLayer();

	}

	/**
	 * Runs after addPositionSpecificView has added cardHolder, so the pack image and its label
	 * draw above the cards. Other seats get a 90% badge.
	 */
	private void initPackImage() {
		packImage = new Image(Assets.getMainGameSkin().getDrawable("pack_main"));
		Assets.setActorSize(packImage);
		if(playerPosition != PlayerPositionsEnum.MY_POSITION){
			packImage.setSize(packImage.getWidth() * 0.9f, packImage.getHeight() * 0.9f);
		}
		addActor(packImage);
		addActor(txt_Pack);
		txt_Pack.pack();
	}

	public Group getTurnLayer() {
		return playerPortrait.getTurnLayer();
	}

	/**
	 * Centres the badge over the span of both cards. The span runs from x to x + gap + cardWidth,
	 * so packX works out to x + (cardWidth + gap) / 2 - packWidth / 2. Example: width 60 and open
	 * gap 48 give a centre offset of 54, and a 40-wide badge lands at x + 34. The badge only
	 * appears while the hand cards are visible.
	 */
	private void showPackImage(boolean value) {
		if (getHandCardsVisiblilty() && value) {
			txt_Pack.setVisible(true);
			packImage.setVisible(true);
			float x = 0, y = 0;
			ArrayList<Vector2> poss = getCardPos(cardViews[0].getSingleCardView().isOpen());
			// Open cards put the badge slightly below the cards' bottom edge. Closed cards centre
			// it vertically on the card.
			if (cardViews[0].getSingleCardView().isOpen()) {
				y = poss.get(0).y - packImage.getHeight() / 10;
			}else
				y = poss.get(0).y + (cardViews[0].getHeight()/2) - packImage.getHeight()/2;

			x = poss.get(0).x;
			float packX = x + (-(cardViews[0].getWidth() - (poss.get(1).x - poss.get(0).x)) + cardViews[0].getWidth() * 2) / 2f - packImage.getWidth()/2f;
			packImage.setPosition(packX, y);

			txt_Pack.setPosition(packImage.getX() + packImage.getWidth() / 2 - txt_Pack.getWidth() / 2, packImage.getY() + packImage.getHeight() / 2 - txt_Pack.getHeight() / 2);
		} else {
			txt_Pack.setVisible(false);
			packImage.setVisible(false);
		}
	}

	private void createCheckLbel() {
		checkLabelGroup = new Group();
		Image checkBg = new Image(Assets.getMainGameSkin().getDrawable("betbg"));
		// Width scales with DIMENSION_MULTIPLIER, while the height stays fixed at 25.
		checkBg.setSize(100 * LibraryData.DIMENSION_MULTIPLIER, 25);
		checkLabelGroup.addActor(checkBg);
		checkLabelGroup.setSize(checkBg.getWidth(), checkBg.getHeight());
		Label checkLabel = new Label("Check", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
		checkLabelGroup.addActor(checkLabel);
		checkLabel.pack();
		checkLabel.setX(checkLabelGroup.getX() + checkLabelGroup.getWidth() / 2 - checkLabel.getWidth() / 2);
		checkLabel.setY(checkLabelGroup.getY() + checkLabelGroup.getHeight() / 2 - checkLabel.getHeight() / 2);
		addActor(checkLabelGroup);

		showCheckLable(false, false);
	}

	/**
	 * Y is set relative to the portrait. The raised variant adds 30 for your own seat and the
	 * bottom seats, and 20 for the top side seats. For example, with the portrait at Y 0, LEFT_TOP
	 * gives -60 normally and -40 raised. TOP has no case, so its Y is left as is. X is set only
	 * once, in addPositionSpecificView.
	 */
	public void showCheckLable(boolean isVisible, boolean isCheckUpAlign) {
		checkLabelGroup.setVisible(isVisible);
		if (isCheckUpAlign) {
			switch (playerPosition) {
				case MY_POSITION:
					checkLabelGroup.setY(playerPortrait.getY() + 115 + 30);
					break;
				case LEFT_BOTTOM:
					checkLabelGroup.setY(playerPortrait.getY() + 45 + 30);
					break;
				case LEFT_TOP:
					checkLabelGroup.setY(playerPortrait.getY() - 60 + 20);
					break;
				case RIGHT_TOP:
					checkLabelGroup.setY(playerPortrait.getY() - 60 + 20);
					break;
				case RIGHT_BOTTOM:
					checkLabelGroup.setY(playerPortrait.getY() + 45 + 30);
					break;
			}
		}else {
			switch (playerPosition) {
				case MY_POSITION:
					checkLabelGroup.setY(playerPortrait.getY() + 115);
					break;
				case LEFT_BOTTOM:
					checkLabelGroup.setY(playerPortrait.getY() + 45);
					break;
				case LEFT_TOP:
					checkLabelGroup.setY(playerPortrait.getY() - 60);
					break;
				case RIGHT_TOP:
					checkLabelGroup.setY(playerPortrait.getY() - 60);
					break;
				case RIGHT_BOTTOM:
					checkLabelGroup.setY(playerPortrait.getY() + 45);
					break;
			}
		}
	}

	public void updateSeatPlayerBalance(long balance) {
		playerPortrait.updateSeatPlayerBalance(balance);

	}

	/**
	 * stores the seated player and shows their profile once they have joined
	 */
	public void setPlayerData(TableSeat tableSeat) {
		// tableSeat must be non-null. The player's fields are read only in the JOINED state, and
		// setPlayerState sets that state on the portrait before calling here. The balance is
		// updated whatever the state.
		Player data = tableSeat.getPlayer();
		this.playerData = data;
		if (getPlayerState() == PlayerStates.JOINED) {
			final String s;
			// IDs above 1000 use a profile picture URL requested at size 92. Any other ID uses the
			// bot image URL built from the player's image field.
			if (data.getFbuid() > 1000L)
				s = ImageURLGenerator.getFbProfilePicUrl(data.getFbuid(), (int) (92));
			else
				s = ImageURLGenerator.getBotURL(data.getImageURL());
			playerPortrait.showPlayerInfo(data.getLoginID() + "", s);
		}
		updateSeatPlayerBalance(tableSeat.getSeatPlayerBalance());
	}

	/**
	 * called when any player is leaving the screen
	 */
	private void leaveAnimation(boolean animate) {
		// Alpha and scale are reset to 1 first, so the 0.3-second parallel tween always starts
		// from the full state, even if a join animation was still running. leaveFinalState runs at
		// the END callback.
		if (animate) {
			ViewUtils.setAlpha(this, 1);
			setScale(1);
			Timeline playerLeave = Timeline.createParallel();
			playerLeave.push(Tween.to(this, 5, 3 * 0.1f).target(0));
			playerLeave.push(Tween.to(this, 3, 3 * 0.1f).target(0.5f, 0.5f));

			playerLeave.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					leaveFinalState();
				}
			}).start(Assets.getTweenManager());
		} else
			leaveFinalState();

	}

	/**
	 * Re-checks the state because it may change during the 0.3-second tween. The seat is hidden
	 * and cleared only if it is still LEFT.
	 */
	private void leaveFinalState() {
		if (getPlayerState() == PlayerStates.LEFT) {
			setVisible(false);
			clearMemory();
		}
	}

	/**
	 * chatGroup must already exist. It is created in addPositionSpecificView during construction.
	 */
	public void reset(boolean clearDealerIcon) {
		chatGroup.setChatText("");
		clearAnimations(clearDealerIcon);
		Gdx.app.debug("PlayerView", "reset : clearDealerIcon = " + clearDealerIcon);
		if (clearDealerIcon)
			clearDealerIcon();
	}

	/**
	 * Nulling playerData makes isSeatEmpty true and makes getPlayerID return -1.
	 */
	public void clearMemory() {
		reset(true);
		playerPortrait.clearMemory();
		playerData = null;
	}

	public void killLeaveAnimation() {
		ViewUtils.setAlpha(this, 1);
		setScale(1);
	}

	/**
	 * fade and scale-in animation for a player taking the seat
	 */
	public void joinAnimation() {
		// The first parallel step lasts 0.4 s and overshoots the scale to 1.1. Three 0.12 s steps
		// then go to 0.95, then 1.03, then settle at 1, for 0.76 s in total.
		ViewUtils.setAlpha(this, 0);
		setScale(0.2f);
		Timeline playerJoin = Timeline.createSequence();
		playerJoin.beginParallel();
		playerJoin.push(Tween.to(this, 5, 4 * 0.1f).target(1));
		playerJoin.push(Tween.to(this, 3, 4 * 0.1f).target(1.1f, 1.1f));
		playerJoin.end();
		playerJoin.push(Tween.to(this, 3, 0.12f).target(0.95f, 0.95f));
		playerJoin.push(Tween.to(this, 3, 0.12f).target(1.03f, 1.03f));
		playerJoin.push(Tween.to(this, 3, 0.12f).target(1, 1));
		playerJoin.start(Assets.getTweenManager());
	}

	/**
	 * Cancels the pending loser un-dim timer so it cannot fire later, then un-dims the cards at
	 * once.
	 */
	public void killDimAnimation() {
		if (Assets.getTweenManager() != null && Assets.getTweenManager().containsTarget(dummyDim))
			Assets.getTweenManager().killTarget(dummyDim);
		setColorForCards(false);

	}

	/**
	 * Only snaps alpha and scale back to 1, like killLeaveAnimation.
	 */
	public void killJoinAnimation() {
		ViewUtils.setAlpha(this, 1);
		setScale(1);
	}

	/**
	 * reset animated objects
	 */
	public void clearAnimations(boolean clearDealerIcon) {
		Gdx.app.log("PlayerView", "clearAnimations : clearDealerIcon = " + clearDealerIcon);
		if (clearDealerIcon)
			clearDealerIcon();
		removeWinningAnim();
	}

	/**
	 * return this view's seat position
	 */
	public PlayerPositionsEnum getMyPosition() {
		return playerPosition;
	}

	/**
	 * get whether current seat is empty or not
	 */
	private boolean isSeatEmpty() {
		// A seat is empty before setPlayerData runs, or after clearMemory.
		return (playerData == null);
	}

	/**
	 * Returns -1 for an empty seat.
	 */
	public long getPlayerID() {
		return playerData != null ? playerData.getUserID() : -1;
	}

	public Vector2 getBalancePos() {
		return playerPortrait.getPlayerBalancePos();
	}

	/**
	 * Lays out the dealer icon (75% of its skin size), the chat bubble, the chip anchors and the
	 * check label X for this seat. chipYPos defaults to 10% of the height and becomes 75% for the
	 * bottom seats. chipsCountHolderPosition sits at x = width for left seats and at x =
	 * -holderWidth for right seats, with y = chipYPos - 1.1 × holderHeight. Your own seat and TOP
	 * leave it at (0, 0). The chip holder image is only measured here.
	 */
	private void addPositionSpecificView() {

		dealerIcon = new Image(Assets.getMainGameSkin().getDrawable("dealer_icon"));
		Assets.setActorSize(dealerIcon);
		float scaleValue = 0.75f;
		dealerIcon.setSize(dealerIcon.getWidth() * scaleValue, dealerIcon.getHeight() * scaleValue);
		Vector2 dealerIconPosition = new Vector2();

		chipsCountHolderPosition = new Vector2();
		Image chipHolderImage = new Image(Assets.getMainGameSkin().getDrawable("chipCountHolder"));
		Assets.setActorSize(chipHolderImage);

		chipYPos = this.getHeight() * 0.1f;
		// Stage coordinates are needed because the chat bubble lives on a stage-level layer, not
		// inside this group. The value is taken once, so later moves of this view do not carry the
		// bubble with them.
		Vector2 playerPortraitPos = getPlayerPortraitPos();
		switch (playerPosition) {

			case MY_POSITION:
				chatGroup = new ChatBubble(3);
				// Centres the bubble horizontally above the portrait.
				chatGroup.setPosition(playerPortraitPos.x + playerPortrait.getWidth() / 2 - chatGroup.getBubbleWidth() / 2, playerPortraitPos.y + playerPortrait.getHeight());

				dealerIconPosition.x = -dealerIcon.getWidth() * 0.2f;
				dealerIconPosition.y = this.getHeight() - dealerIcon.getHeight() * 0.8f;

				checkLabelGroup.setX(playerPortrait.getX() - 100f);
				checkLabelGroup.setY(playerPortrait.getY() + 115);
				break;

			case LEFT_BOTTOM:
				chatGroup = new ChatBubble(1);
				chatGroup.setPosition(playerPortraitPos.x + playerPortrait.getWidth() - 15, playerPortraitPos.y + 25);

				dealerIconPosition.x = this.getWidth() - dealerIcon.getWidth() * 0.65f;
				dealerIconPosition.y = this.getHeight() - dealerIcon.getHeight() * 0.65f;

				chipYPos = this.getHeight() * 0.75f;
				chipsCountHolderPosition.x = this.getWidth();
				chipsCountHolderPosition.y = chipYPos - chipHolderImage.getHeight() * 1.1f;

				checkLabelGroup.setX(playerPortrait.getX() + playerPortrait.getWidth() + 80f);
				checkLabelGroup.setY(playerPortrait.getY() + 45);
				break;
			case LEFT_TOP:
				chatGroup = new ChatBubble(1);
				chatGroup.setPosition(playerPortraitPos.x + playerPortrait.getWidth() - 15, playerPortraitPos.y + chatGroup.getBubbleHeight() / 2 + 5);

				dealerIconPosition.x = this.getWidth() - dealerIcon.getWidth() * 0.50f;
				dealerIconPosition.y = this.getHeight() - dealerIcon.getHeight() * 0.85f;

				chipsCountHolderPosition.x = this.getWidth();
				chipsCountHolderPosition.y = chipYPos - chipHolderImage.getHeight() * 1.1f;

				checkLabelGroup.setX(playerPortrait.getX() + 95f);
				checkLabelGroup.setY(playerPortrait.getY() - 60);
				break;
			case RIGHT_TOP:
				chatGroup = new ChatBubble(2);
				chatGroup.setPosition(playerPortraitPos.x - chatGroup.getBubbleWidth() + 15, playerPortraitPos.y + chatGroup.getBubbleHeight() / 2 + 5);

				dealerIconPosition.x = -dealerIcon.getWidth() * 0.50f;
				dealerIconPosition.y = this.getHeight() - dealerIcon.getHeight() * 0.85f;

				chipsCountHolderPosition.x = -chipHolderImage.getWidth();
				chipsCountHolderPosition.y = chipYPos - chipHolderImage.getHeight() * 1.1f;

				checkLabelGroup.setX(playerPortrait.getX() - 70f);
				checkLabelGroup.setY(playerPortrait.getY() - 60);
				break;
			case RIGHT_BOTTOM:
				chatGroup = new ChatBubble(2);
				chatGroup.setPosition(playerPortraitPos.x - chatGroup.getBubbleWidth() + 15, playerPortraitPos.y + 25);

				dealerIconPosition.x = -dealerIcon.getWidth() * 0.35f;
				dealerIconPosition.y = this.getHeight() - dealerIcon.getHeight() * 0.65f;

				chipYPos = this.getHeight() * 0.75f;
				chipsCountHolderPosition.x = -chipHolderImage.getWidth();
				chipsCountHolderPosition.y = chipYPos - chipHolderImage.getHeight() * 1.1f;

				checkLabelGroup.setX(playerPortrait.getX() - 170f);
				checkLabelGroup.setY(playerPortrait.getY() + 45);

				break;
			case TOP:
				chatGroup = new ChatBubble(1);
				chatGroup.setPosition(playerPortraitPos.x + playerPortrait.getWidth() - 15, playerPortraitPos.y + chatGroup.getBubbleHeight() / 2 + 5);

				dealerIconPosition.x = this.getWidth() - dealerIcon.getWidth() * 0.50f;
				dealerIconPosition.y = this.getHeight() - dealerIcon.getHeight() * 0.85f;

				dealerIconPosition.x = -dealerIcon.getWidth() * 0.50f;
				dealerIconPosition.y = this.getHeight() - dealerIcon.getHeight() * 0.85f;
				break;
		}

		dealerIcon.setPosition(dealerIconPosition.x, dealerIconPosition.y);

		// Added after the portrait and the rays, so the cards draw above them. The pack image is
		// added later and draws above the cards.
		addActor(cardHolder);
		displayClosedCards();

		// During construction this branch creates the layer that receives chatGroup.
		if (chatBubbleLayer == null)
			addChatBubbleLayer();
		chatBubbleLayer.addActor(chatGroup);
		chatGroup.setChatText("");
	}

	/**
	 * Bottom-left corner of the portrait, converted to stage coordinates.
	 */
	public Vector2 getPlayerPortraitPos() {
		return localToStageCoordinates(new Vector2(playerPortrait.getX(), playerPortrait.getY()));
	}

	/**
	 * used for show player current move indicator on player view
	 */
	public void showUserMoveIndicator(boolean isVisible, GamePlayNotif playNotif) {
		playerPortrait.showUserMoveIndicator(isVisible, playNotif);
	}

	public void showProfileName(boolean isVisible) {
		if (playerPortrait != null) {
			playerPortrait.showProfileName(isVisible);
		}
	}

	/**
	 * show player chat bubble on screen along with chat msg
	 */
	public void showChatText(String chatMessage) {
		chatGroup.setChatText(chatMessage);
	}

	/**
	 * show dealer icon on respective player view
	 */
	public void showDelaerIcon(boolean shdAnimate) {
		// Re-adding the icon moves it to the end of the child list, so it draws on top.
		addActor(dealerIcon);
		dealerIcon.setOrigin(dealerIcon.getWidth() / 2, dealerIcon.getHeight() / 2);
		// The instant path kills any pending icon tweens, snaps the icon to full scale and
		// opacity, and drops leftover rings.
		if (!shdAnimate) {
			if (Assets.getTweenManager().containsTarget(dealerIcon))
				Assets.getTweenManager().killTarget(dealerIcon);
			dealerIcon.setScale(1, 1);
			dealerIcon.setColor(1, 1, 1, 1);
			dealerCircleHolder.clear();
		} else {
			// The animated path starts at 10× scale and fully transparent, and shrinks to 1 over
			// 0.4 s. It then pops to 1.5 and back to 1 in two 0.1 s steps. The ring animation
			// starts 0.6 s after the call.
			dealerIcon.setScale(10, 10);
			dealerIcon.setColor(1, 1, 1, 0);
			Assets.playSound("dealer_icon.mp3");
			Tween.to(dealerIcon, 5, 0.4f).target(1)
					.start(Assets.getTweenManager());
			Tween.to(dealerIcon, 3, 0.4f).target(1, 1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

				public void onEvent(int type, BaseTween<?> source) {
					Tween.to(dealerIcon, 3, 0.1f).target(1.5f, 1.5f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

						public void onEvent(int type, BaseTween<?> source) {
							Tween.to(dealerIcon, 3, 0.1f).target(1f, 1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

								public void onEvent(int type, BaseTween<?> source) {
									dealerCircleAnimation();
								}
							}).start(Assets.getTweenManager());
						}
					}).start(Assets.getTweenManager());
				}
			}).start(Assets.getTweenManager());
		}
	}

	public long getAmountWihtPlayer() {
		return playerPortrait.getSeatPlayerBalance();
	}

	/*
	 * Play animations on dealer icon
	 * 
	 */
	private void dealerCircleAnimation() {
		final float duration = 0.5f;
		final int totalFrames = 2;
		final float delay = duration / totalFrames;
		final int repetition = 1;
		final float scaleValue = 2f;
		final Timeline tweenLine = Timeline.createParallel();
		dealerCircleHolder.setWidth(dealerIcon.getWidth());
		dealerCircleHolder.setHeight(dealerIcon.getHeight());
		Assets.horizontalCenterActor(dealerCircleHolder);
		Assets.verticalCenterActor(dealerCircleHolder);
		dealerCircleHolder.setOrigin(Align.center);

		addActor(dealerCircleHolder);
		dealerCircleHolder.setX(dealerIcon.getX());
		dealerCircleHolder.setY(dealerIcon.getY());

		for (int i = 0; i < totalFrames; i++) {
			Image frame = new Image(Assets.getMainGameSkin().getDrawable("dealer_circle"));
			frame.setSize(dealerIcon.getWidth(), dealerIcon.getHeight());
			frame.setOrigin(Align.center);
			dealerCircleHolder.addActor(frame);
			// delay(i × delay) gives start offsets of 0 s and 0.25 s for the two frames.
			tweenLine.push(Tween.to(frame, 3, duration).target(scaleValue, scaleValue).delay(i * delay).repeat(repetition, 0));
			tweenLine.push(Tween.to(frame, 5, duration).target(0).delay(i * delay).repeat(repetition, 0));
		}
		tweenLine.start(Assets.getTweenManager());
	}

	/**
	 * remove dealer icon from seat
	 */
	public void clearDealerIcon() {
		Gdx.app.log("PlayerView", "clearDealerIcon");
		if (dealerIcon != null)
			dealerIcon.remove();
		if (dealerCircleHolder != null) {
			dealerCircleHolder.clear();
			dealerCircleHolder.remove();
		}
	}

	/**
	 * Every position loads the same effect files. The effect is placed at the portrait centre in
	 * the parent's coordinates, because draw renders it after super.draw, when the batch is back
	 * in parent space. The position is captured once, during initialize.
	 */
	private void initialiseParticle() {
		particleEffect = new ParticleEffect();
		switch (playerPosition) {
			case MY_POSITION:
				particleEffect.load(Gdx.files.internal("particle//amith"), Gdx.files.internal("particle//images"));
				break;
			default:
				particleEffect.load(Gdx.files.internal("particle//amith"), Gdx.files.internal("particle//images"));
				break;
		}
		((ParticleEmitter)particleEffect.getEmitters().first()).setPosition(Gdx.graphics.getWidth() / 2,Gdx.graphics.getHeight() / 2);
		particleEffect.setPosition(getX()+playerPortrait.getX() + playerPortrait.getWidth() / 2,
				getY()+playerPortrait.getY() + playerPortrait.getHeight() / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		particleEffect.update(Gdx.graphics.getDeltaTime());
		if (showParticleEffect) {
			particleEffect.draw(batch);
		}

	}

	/**
	 * Restarts the emitters. Only opponent seats play a sound here; your own seat gets its sound
	 * from the POTSETTLE branch.
	 */
	public void showParticleEffect() {
		showParticleEffect = true;
		particleEffect.start();
		if (playerPosition != PlayerPositionsEnum.MY_POSITION) {
			Assets.playSound("win_chips_profile_opponents.mp3");
		}

	}

	public void hideSequenceIndicator() {
	}

	/**
	 * The first call creates hidden rays at 80% size with a centred origin. Later calls only
	 * re-centre the rays on the portrait.
	 */
	private void addWinnerImages() {
		if (sun_effects != null) {
			sun_effects.setPosition(playerPortrait.getX() + playerPortrait.getWidth() / 2 - sun_effects.getWidth() / 2,
					playerPortrait.getY() + playerPortrait.getHeight() / 2 - sun_effects.getHeight() / 2);
		} else {

			sun_effects = new Image(Assets.getMainGameSkin().getDrawable("sun_effects"));
			Assets.setActorSize(sun_effects);
			sun_effects.setSize(sun_effects.getWidth() * 0.8f, sun_effects.getHeight() * 0.8f);
			sun_effects.setOrigin(sun_effects.getWidth() / 2, sun_effects.getHeight() / 2);
			sun_effects.setVisible(false);
			addActor(sun_effects);
		}
	}

	/**
	 * Sorts the open cards into winners and losers with CardData equality through contains. With
	 * one winning card, the other card must also be open: it is dimmed and the winner pulses. With
	 * two, both pulse together inside cardHolder. With none, the open cards are dimmed for 3.6 s.
	 */
	void showWinnerHighlight(ArrayList<String> winningcardStrings) {

		ArrayList<CardView> winnerCards = new ArrayList<CardView>();
		ArrayList<CardView> loseCards = new ArrayList<CardView>();
		ArrayList<CardData> cardatas = new ArrayList<CardData>();
		for (int i = 0; i < winningcardStrings.size(); i++) {
			cardatas.add(new CardData(winningcardStrings.get(i)));
		}
		for (int i = 0; i < cardViews.length; i++) {
			if (cardViews[i].getSingleCardView().isOpen()) {
				cardViews[i].setZIndex(i);
				if (cardatas.contains(cardViews[i].getSingleCardView().getCardData())) {
					winnerCards.add(cardViews[i]);
				} else {
					loseCards.add(cardViews[i]);
				}
			}
		}

		// Opponent seats scale to 1.25, and your own seat to 1.2.
		float scaleValue = 1.25f;
		switch (playerPosition) {
			case MY_POSITION:
				scaleValue = 1.2f;
				break;
		}
		if (winnerCards.size() != 0) {
			if (winnerCards.size() == 1) {
				CardView loseCardView = loseCards.get(0);
				loseCardView.setColor(dimValue, dimValue, dimValue, 1);
				loseCardView.getSingleCardView().setColor(dimValue, dimValue, dimValue, 1);
				CardView cardView = winnerCards.get(0);
				switch (playerPosition) {
					case MY_POSITION:
						// Sets the pivot so the card grows away from the portrait: left-middle for
						// your own seat, bottom-left for left seats, bottom-right for right seats.
						cardView.setOrigin(0, cardView.getHeight() / 2);
						break;
					case LEFT_TOP:
					case LEFT_BOTTOM:
						cardView.setOrigin(0, 0);
						break;
					case RIGHT_TOP:
					case RIGHT_BOTTOM:
						cardView.setOrigin(cardView.getWidth(), 0);
						break;
				}
				// Raises the z-index so the pulsing card draws above its neighbour, for example
				// index 0 becomes 2. Both cards get their order back 3.6 s later, which matches
				// 0.3 s up, a 3 s yoyo delay and 0.3 s back.
				cardView.setZIndex((cardView.getZIndex() + 1) * 2);
				Tween tween = ((Tween) Tween.to(cardView, 3, 0.3f).target(scaleValue, scaleValue).repeatYoyo(1, 3f));
				tween.start(Assets.getTweenManager());
				// A throwaway Image serves only as the timer's target.
				tween = Tween.to(new Image(), 2, 3.6f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						for (int i = 0; i < cardViews.length; i++) {
							cardViews[i].setZIndex(i);
						}
					}
				});
				tween.start(Assets.getTweenManager());
			} else if (winnerCards.size() == 2) {
				if (winnerCards.get(0).getX() != 0) {
					// Holder width = 2w - (w - gap) = w + gap, the span of both cards. For
					// example, 60 + 48 = 108. The holder moves to the first card and the cards are
					// re-placed at 0 and gap, so nothing moves on screen but the pair can scale as
					// one unit. The X != 0 guard skips a pair that is already grouped.
					// defaultCardHolder undoes the grouping.
					cardHolder.setSize(winnerCards.get(0).getWidth() * 2 - (winnerCards.get(0).getWidth() - (winnerCards.get(1).getX() - winnerCards.get(0).getX())), winnerCards.get(0).getHeight());
					cardHolder.setPosition(winnerCards.get(0).getX(), winnerCards.get(0).getY());
					winnerCards.get(0).setPosition(0, 0);
					winnerCards.get(1).setPosition(getCardGap(true), 0);
				}

				switch (playerPosition) {
					case MY_POSITION:
						cardHolder.setOrigin(0, cardHolder.getHeight() / 2);
						break;
					case LEFT_TOP:
					case LEFT_BOTTOM:
						cardHolder.setOrigin(0, 0);
						break;
					case RIGHT_TOP:
					case RIGHT_BOTTOM:
						cardHolder.setOrigin(cardHolder.getWidth(), 0);
						break;
				}
				Tween tween = ((Tween) Tween.to(cardHolder, 3, 0.3f).target(scaleValue, scaleValue).repeatYoyo(1, 3f));
				tween.start(Assets.getTweenManager());
			}
		} else {

			for (int i = 0; i < loseCards.size(); i++) {
				loseCards.get(i).setColor(dimValue, dimValue, dimValue, 1);
				loseCards.get(i).getSingleCardView().setColor(dimValue, dimValue, dimValue, 1);
			}

			Tween tween = Tween.to(new Image(), 2, 3.6f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					for (int i = 0; i < loseCards.size(); i++) {
						loseCards.get(i).setColor(1, 1, 1, 1);
						loseCards.get(i).getSingleCardView().setColor(1, 1, 1, 1);
					}
				}
			});
			tween.start(Assets.getTweenManager());
		}
	}

	/**
	 * Undoes the two-card grouping. Checking the holder's X tells whether a grouping happened, and
	 * setCardPos then puts both cards back at their layout positions. It also clears scale, pivot
	 * and draw order left by the winner pulse.
	 */
	private void defaultCardHolder() {
		if (cardHolder.getX() != 0) {
			cardHolder.setPosition(0, 0);
			setCardPos();
		}

		for (int i = 0; i < cardViews.length; i++) {
			cardViews[i].defaultOrigin();
			cardViews[i].setScale(1, 1);
			cardViews[i].setZIndex(i);
		}

		cardHolder.setScale(1, 1);
	}

	/**
	 * Applies the same grouping and pivot as the two-winner case of showWinnerHighlight, but
	 * starts no tween and dims nothing.
	 */
	public void winnerPositionFixfor2Cards(ArrayList<String> winningcardStrings) {

		ArrayList<CardData> cardatas = new ArrayList<CardData>();
		ArrayList<CardView> winnerCards = new ArrayList<CardView>();
		for (int i = 0; i < winningcardStrings.size(); i++) {
			cardatas.add(new CardData(winningcardStrings.get(i)));
		}
		for (int i = 0; i < cardViews.length; i++) {
			if (cardViews[i].getSingleCardView().isOpen()) {
				cardViews[i].setZIndex(i);
				if (cardatas.contains(cardViews[i].getSingleCardView().getCardData())) {
					winnerCards.add(cardViews[i]);
				}
			}
		}

		if (winnerCards.size() == 2) {
			if (winnerCards.get(0).getX() != 0) {
				cardHolder.setSize(winnerCards.get(0).getWidth() * 2 - (winnerCards.get(0).getWidth() - (winnerCards.get(1).getX() - winnerCards.get(0).getX())), winnerCards.get(0).getHeight());
				cardHolder.setPosition(winnerCards.get(0).getX(), winnerCards.get(0).getY());
				winnerCards.get(0).setPosition(0, 0);
				winnerCards.get(1).setPosition(getCardGap(true), 0);
				System.out.println("winnerPositionFixfor2Cards");
			}

			switch (playerPosition) {
				case MY_POSITION:
					cardHolder.setOrigin(0, cardHolder.getHeight() / 2);
					break;
				case LEFT_TOP:
				case LEFT_BOTTOM:
					cardHolder.setOrigin(0, 0);
					break;
				case RIGHT_TOP:
				case RIGHT_BOTTOM:
					cardHolder.setOrigin(cardHolder.getWidth(), 0);
					break;
			}
		}
	}

	/**
	 * Always clears the dealer icon and the winner visuals first. When value is true, winners must
	 * be non-null, and the highlight runs once maindelay has passed on the tween manager. The
	 * WINNINGTYPE branch passes 0.
	 */
	public void showWinner(boolean value, float maindelay, final PotWinners winners) {
		clearAnimations(true);
		sun_effects.setVisible(false);

		killRayRotation();
		if (value) {
			Tween.to(dummy, 1, maindelay).target(0, 0).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					showWinnerHighlight(new ArrayList<String>(winners.getWinnerCardList().getPlayerHandCard()));
				}
			}).start(Assets.getTweenManager());
		}

	}

	/**
	 * A 1.3 s timer: its START callback starts the particles, and its END callback starts 2.2 s of
	 * rays and asks the game screen for the chip animation. This needs the current controller to
	 * be a GamePlayScreenController, otherwise getGamePlayScreen returns null.
	 */
	private void potAmountWinAnimation(final long potAmount) {
		Tween.to(dummy, 1, 1.3f).target(0, 0).setCallbackTriggers(TweenCallback.ANY).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.START) {
					showParticleEffect();
				} else if (type == TweenCallback.END) {
					startRayRotation(2.2f);
					getGamePlayScreen().showPlayerBetAnimation(2, PlayerView.this, potAmount,0.2f);
				}
			}
		}).start(Assets.getTweenManager());
	}

	/**
	 * The rays rotate to -200 over the given time, twice in a row, for 4.4 s at 2.2 s. Alpha rises
	 * to 0.3 over half the time and yoyos back, so the rays are seen for 2.2 s. The rays stay
	 * visible at alpha 0 until killRayRotation.
	 */
	private void startRayRotation(float time) {
		sun_effects.setVisible(true);

		sun_effects.setColor(sun_effects.getColor().r, sun_effects.getColor().g, sun_effects.getColor().b, 0);
		sun_effects.setRotation(0);
		Tween.to(sun_effects, 4, time).ease(TweenEquations.easeNone).repeat(1, 0f).target(-200).start(Assets.getTweenManager());
		Tween.to(sun_effects, 5, time / 2).ease(TweenEquations.easeNone).repeatYoyo(1, 0f).target(0.3f).start(Assets.getTweenManager())
				.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			public void onEvent(int type, BaseTween<?> source) {
			}
		});
	}

	/**
	 * Kills every tween on the rays, including rotation and fade.
	 */
	public void killRayRotation() {
		sun_effects.setVisible(false);
		if (Assets.getTweenManager().containsTarget(sun_effects))
			Assets.getTweenManager().killTarget(sun_effects);
	}

	/**
	 * Stops drawing the particles, but does not stop their update in draw.
	 */
	public void removeWinningAnim() {
		killRayRotation();
		showParticleEffect = false;
	}

	public Vector2 getChipsBgPos() {
		return playerPortrait.getPlayerBalanceChipPos();
	}

	/**
	 * Returns a new vector on each call, so callers can change it freely.
	 */
	public Vector2 getChipPosition() {
		return new Vector2(chipXPos, chipYPos);
	}

	public Vector2 getChipValuePosition() {
		return new Vector2(chipsCountHolderPosition);
	}

	/**
	 * Overrides scene2d's Actor.getName, so anything that reads this actor's name gets the login
	 * ID. Needs a seated player.
	 */
	public String getName() {
		return playerData.getLoginID();
	}

	public boolean isPlayingPlayer() {
		return playerPortrait.isPlayingPlayer();
	}

	public void onLanguageChange() {
		playerPortrait.onLanguageChange();
		if (chatGroup != null) {
			chatGroup.onLanguageChange();
		}
	}

	//Code for card handling

	private ArrayList<String> dummyDatas() {
		ArrayList<String> datas = new ArrayList<String>();
		datas.add("10h");
		datas.add("3h");
		return datas;
	}

	/**
	 * Builds both cards face-down with the same placeholder data, at 80% size for opponents. The
	 * cards are added in index order, so each index matches its starting z-index.
	 */
	private void displayClosedCards() {
		for (int i = 0; i < cardViews.length; i++) {
			if (i == 0) {
				cardViews[i] = new CardView(new CardData("handcardbg"));

			} else {
				cardViews[i] = new CardView(new CardData("handcardbg"));
			}
			Assets.setActorSize(cardViews[i]);
			if (playerPosition != PlayerPositionsEnum.MY_POSITION) {
				cardViews[i].setSize(cardViews[i].getWidth() * 0.8f, cardViews[i].getHeight() * 0.8f);
			}
			cardHolder.addActor(cardViews[i]);
		}
	}

	/**
	 * Marks both cards closed, then re-lays them out with the closed gap.
	 */
	private void showClosedCards() {
		for (int i = 0; i < cardViews.length; i++) {
			cardViews[i].getSingleCardView().setOpen(false);
		}
		setCardPos();
	}

	/**
	 * stringData must hold at least two entries, one per card index.
	 */
	private void setPlayerCardData(ArrayList<String> stringData) {
		if (cardViews != null) {
			for (int i = 0; i < cardViews.length; i++) {
				cardViews[i].getSingleCardView().setCardData(new CardData(stringData.get(i)));
			}
		}
	}

	/**
	 * Left-side seats keep card 0 fixed and move only card 1. Right-side seats are anchored at the
	 * right card, so both cards move: their closed and open x values differ, -0.88w and -0.93w.
	 * The animated tweens start only on the last loop pass, so each starts once. Both flips share
	 * the same delay.
	 */
	private void displayAsOpenCards(boolean animate, float delay) {
		ArrayList<Vector2> poss = getCardPos(true);
		for (int i = 0; i < cardViews.length; i++) {
			if (animate) {
				cardViews[i].flip(true, delay);

				if (i == cardViews.length - 1) {
					switch (playerPosition) {
						case MY_POSITION:
						case LEFT_BOTTOM:
						case LEFT_TOP:
							Tween.to(cardViews[1], 1, 0.4f).delay(delay).target(poss.get(1).x, poss.get(1).y).start(Assets.getTweenManager());
							break;
						case RIGHT_TOP:
						case RIGHT_BOTTOM:
							Tween.to(cardViews[0], 1, 0.4f).delay(delay).target(poss.get(0).x, poss.get(0).y).start(Assets.getTweenManager());
							Tween.to(cardViews[1], 1, 0.4f).delay(delay).target(poss.get(1).x, poss.get(1).y).start(Assets.getTweenManager());
							break;
					}
				}
			} else {
				cardViews[i].getSingleCardView().setOpen(true);
				cardViews[i].getSingleCardView().dotableSkew();
				cardViews[i].setScale(1, 1);
				switch (playerPosition) {
					case MY_POSITION:
					case LEFT_BOTTOM:
					case LEFT_TOP:
						cardViews[1].setPosition(poss.get(1).x, poss.get(1).y);
						break;
					case RIGHT_TOP:
					case RIGHT_BOTTOM:
						cardViews[0].setPosition(poss.get(0).x, poss.get(0).y);
						cardViews[1].setPosition(poss.get(1).x, poss.get(1).y);
						break;
				}
			}
		}
	}

	/**
	 * Card 0's open flag decides the layout of both cards.
	 */
	private void setCardPos() {
		ArrayList<Vector2> pos = getCardPos(cardViews[0].getSingleCardView().isOpen());
		if (pos != null) {
			for (int i = 0; i < cardViews.length; i++) {
				cardViews[i].setPosition(pos.get(i).x, pos.get(i).y);
			}
		}
	}

	/**
	 * Closed cards overlap with a gap of a third of a card, open cards with 0.8 of a card. For
	 * example, width 60 gives a closed gap of 20 and an open gap of 48.
	 */
	private float getCardGap(boolean isOpen) {
		float value;
		if (!isOpen) {
			value = cardViews[0].getWidth() / 3f;
		} else {
			value = cardViews[0].getWidth() / 1.25f;
			switch (playerPosition) {
				case MY_POSITION:
					value = cardViews[0].getWidth() / 1.25f;
					break;
				default:
					break;
			}
		}
		return value;
	}

	/**
	 * Returns positions in card-index order, or null before the cards exist. Only right seats use
	 * specialFix. Example, a right seat with width 50 and open cards: card 1 sits at x = -46.5 and
	 * card 0 at -86.5. For y, a portrait 120 high with cards 80 high gives (60 - 40) × 0.65 = 13.
	 */
	public ArrayList<Vector2> getCardPos(boolean open) {
		ArrayList<Vector2> pos = new ArrayList<Vector2>();
		if (cardViews[0] == null) {
			pos = null;
		} else {
			float closedCardGap = getCardGap(false);
			float openCardGap = getCardGap(true);
			float x = 0, y = 0, specialFix;
			if (open){
				specialFix = 0.93f;
			}else{
				specialFix = 0.88f;
			}
			switch (playerPosition) {
				case MY_POSITION:
					openCardGap = cardViews[0].getWidth() / 1.25f;
					x = playerPortrait.getWidth() - cardViews[0].getWidth() / 10;
					y = ((playerPortrait.getHeight() / 2) - cardViews[0].getHeight() / 3.8f) * .65f;
					break;
				case LEFT_BOTTOM:
					x = playerPortrait.getWidth() * 0.93f;
					y = ((playerPortrait.getHeight() / 2) - cardViews[0].getHeight() / 2) * 0.65f;
					break;
				case LEFT_TOP:
					x = playerPortrait.getWidth() * 0.93f;
					y = ((playerPortrait.getHeight() / 2) - cardViews[0].getHeight() / 2) * 0.65f;
					break;
				case RIGHT_TOP:
					x = -cardViews[0].getWidth() * specialFix;
					y = ((playerPortrait.getHeight() / 2) - cardViews[0].getHeight() / 2) * 0.65f;
					break;
				case RIGHT_BOTTOM:
					x = -cardViews[0].getWidth() * specialFix;
					y = ((playerPortrait.getHeight() / 2) - cardViews[0].getHeight() / 2) * 0.65f;
					break;
			}
			// TOP has no case in the first switch, so its cards start at the origin and spread
			// rightward.
			switch (playerPosition) {
				case MY_POSITION:
				case LEFT_BOTTOM:
				case LEFT_TOP:
				case TOP:
					for (int i = 0; i < cardViews.length; i++) {
						if (i == 0) {
							pos.add(new Vector2(x, y));
						} else if (open) {
							pos.add(new Vector2(x + openCardGap, y));
						} else
							pos.add(new Vector2(x + closedCardGap  , y));
					}
					break;
				case RIGHT_TOP:
				case RIGHT_BOTTOM:
					// Builds from the last card backwards and inserts at the front, so list index
					// i still belongs to card i.
					for (int i = cardViews.length - 1; i >= 0; i--) {
						if (i == cardViews.length - 1) {
							pos.add(0, new Vector2(x, y));
						} else if (open)
							pos.add(0, new Vector2(x - openCardGap, y));
						else
							pos.add(0, new Vector2(x - closedCardGap, y));
					}
					break;
			}
		}
		return pos;
	}

	/**
	 * The bubble layer sits on a stage-level layer outside this group, so this view's transform
	 * and visibility do not apply to it.
	 */
	private void addChatBubbleLayer() {
		chatBubbleLayer = new Group();
		GameStage.getLayer3().addActor(chatBubbleLayer);
	}

	/**
	 * Returns null whenever the current controller is of another type.
	 */
	private GamePlayScreen getGamePlayScreen() {
		return GlobalData.getInstance().getCurrController() instanceof GamePlayScreenController ? ((GamePlayScreenController) GlobalData.getInstance()
				.getCurrController()).getGameScreen() : null;
	}

	public Group getCardThrowLayer() {
		return cardThrowLayer;
	}

	public Group getCardSettleLayer() {
		return cardSettleLayer;
	}

	/**
	 * These layers are owned elsewhere. This view only clears them and toggles their visibility
	 * during state changes.
	 */
	public void setCardThrowLayers(Group cardThrowLayer, Group cardSettleLayer) {
		this.cardThrowLayer = cardThrowLayer;
		this.cardSettleLayer = cardSettleLayer;
	}

	/**
	 * The throw layer is emptied and hidden. The settle layer is emptied but left visible.
	 */
	private void clearThrowLayers() {
		if (cardThrowLayer != null) {
			cardThrowLayer.clear();
			cardThrowLayer.setVisible(false);
		}
		if (cardSettleLayer != null) {
			cardSettleLayer.clear();
			cardSettleLayer.setVisible(true);
		}
	}

	public void resume() {
		if (playerPortrait != null) {

			playerPortrait.resume();
		}
	}

	public void pause() {
	}

	/**
	 * The portrait state is set first so that getPlayerState and setPlayerData see the new state.
	 * The shared reset then snaps join and leave, clears the layers, un-dims, hides the badge,
	 * ungroups the cards and cancels the dim timer before the per-state work. data is an ArrayList
	 * of card strings for DEALME, a TableSeat or {TableSeat, Boolean} for JOINED, a Boolean,
	 * {Boolean, ArrayList} or ArrayList for OPENCARDS, an optional Boolean for LOSER, and
	 * PotWinners for WINNINGTYPE and POTSETTLE.
	 */
	public void setPlayerState(PlayerPortrait.PlayerStates currentPlayerState, Object data, boolean isMakePVDull) {
		playerPortrait.setCurrentPlayerState(currentPlayerState, isMakePVDull);
		killJoinAnimation();
		killLeaveAnimation();
		clearThrowLayers();
		this.setVisible(true);

		setColorForItems(false);
		showPackImage(false);
		defaultCardHolder();
		killDimAnimation();
		for (int j = 0; j < cardViews.length; j++) {
			cardViews[j].defaultOrigin();
		}
		switch (currentPlayerState) {
			case DEALME:
				if (cardThrowLayer != null)
					cardThrowLayer.setVisible(true);
				setPlayerStateText("DEALME");

				setHandCardsVisiblilty(false);
				if (data != null) {
					setPlayerCardData((ArrayList<String>) data);
				}
				break;
			case JOINED:
				reset(true);
				setPlayerStateText("JOINED");

				setHandCardsVisiblilty(false);
				if (data != null) {
					if (data.getClass().isArray()) {
						@SuppressWarnings("unchecked")
						Object[] arr = (Object[]) data;
						setPlayerData((TableSeat) arr[0]);
						// The join animation plays only when coming from LEFT and the flag in the
						// second array slot is true.
						if (playerPortrait.getPreviousPlayerState() == PlayerStates.LEFT && ((boolean) arr[1]))
							joinAnimation();
					} else
						setPlayerData((TableSeat) data);
				}
				break;
			case LEFT:
				setPlayerStateText("LEFT");

				setHandCardsVisiblilty(false);
				// A repeated LEFT skips the animation and goes straight to the final hidden state.
				boolean animate = true;
				if (playerPortrait.getPreviousPlayerState() == PlayerStates.LEFT)
					animate = false;
				leaveAnimation(animate);
				// Hides the settle layer again, since clearThrowLayers left it visible.
				if (cardSettleLayer != null)
					cardSettleLayer.setVisible(false);
				removeWinningAnim();

				break;
			case BLIND:
				setPlayerStateText("BLIND");

				setHandCardsVisiblilty(true);
				showClosedCards();
				System.out.println("TTTTTTTTT"+getCardPos(true).get(0).x);
				System.out.println("EEEEEEEEEEEE"+cardViews[0].getX());
				break;
			case OPENCARDS:
				boolean animateOpencards = true;
				if (data != null) {
					if (data instanceof Boolean) {
						animateOpencards = (boolean) data;
					} else if (data.getClass().isArray()) {
						@SuppressWarnings("unchecked")
						Object[] arr = (Object[]) data;
						animateOpencards = (boolean) arr[0];
						setPlayerCardData((ArrayList<String>) arr[1]);
					} else
						setPlayerCardData((ArrayList<String>) data);
				}
				setPlayerStateText("OPENCARDS" + animateOpencards);
				setHandCardsVisiblilty(true);
				// When the cards are closed and animation is wanted, they first go to closed
				// positions and then flip and slide. Otherwise they are placed at their current
				// layout and displayAsOpenCards runs with the given flag.
				if (!isOpenCards() && animateOpencards) {
					showClosedCards();
					displayAsOpenCards(animateOpencards, 0);
				} else {
					setCardPos();
					displayAsOpenCards(animateOpencards, 0);
				}
				break;
			case FOLD:
				setPlayerStateText("FOLD");
				// The badge appears only if the cards are already visible from an earlier state,
				// because FOLD does not change card visibility.
				setColorForItems(true);
				showPackImage(true);
				break;
			case LOSER:
				setPlayerStateText("LOSER");
				boolean loserAnimate = true;
				// Data that is null or not a Boolean leaves the animation on.
				if(data instanceof Boolean)
					loserAnimate = (boolean) data;
				forLoser(loserAnimate);
				break;
			case WINNINGTYPE:
				setPlayerStateText("WINNINGTYPE");
				showWinner(true, 0, (PotWinners) data);
				if (playerPosition == PlayerPositionsEnum.MY_POSITION) {
				}
				break;
			case POTSETTLE:
				setPlayerStateText("POTSETTLE");
				if (playerPosition == PlayerPositionsEnum.MY_POSITION) {
					Assets.playSound("winwithfold.mp3");
				}
				// Kept for getPotWinners. The data must be non-null here.
				potWinners = (PotWinners) data;
				potAmountWinAnimation(potWinners.getPotAmount());
				break;
			default:
				break;
		}
		// Must stay last, because the JOINED and LEFT branches read the previous state to decide
		// whether to animate.
		playerPortrait.setPreviousPlayerState(playerPortrait.getCurrentPlayerState());
	}

	public PotWinners getPotWinners() {
		return potWinners;
	}

	/**
	 * Dims only visible, open cards. With animation, they un-dim after 3.6 s through the dummyDim
	 * timer. Without it, they stay dim until the next setPlayerState un-dims everything.
	 */
	private void forLoser(boolean animate) {
		if (getHandCardsVisiblilty()) {
			if (isOpenCards())
				setColorForCards(true);
		}
		if (animate) {

			Tween.to(dummyDim, 2, 3.6f).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					setColorForCards(false);
				}
			}).start(Assets.getTweenManager());
		}
	}

	private void setColorForItems(boolean isDim) {

		if (isDim)
			playerPortrait.setColor(dimValue, dimValue, dimValue, 1f);
		else
			playerPortrait.setColor(1f, 1f, 1f, 1f);
		setColorForCards(isDim);
	}

	/**
	 * Colours both the card wrapper and its inner single-card view.
	 */
	private void setColorForCards(boolean isDim) {
		for (int i = 0; i < cardViews.length; i++) {
			if (isDim) {
				cardViews[i].setColor(dimValue, dimValue, dimValue, 1f);
				cardViews[i].getSingleCardView().setColor(dimValue, dimValue, dimValue, 1f);
			} else {
				cardViews[i].setColor(1f, 1f, 1f, 1f);
				cardViews[i].getSingleCardView().setColor(1f, 1f, 1f, 1f);
			}
		}
	}

	/**
	 * Card 0's open flag stands for the whole hand.
	 */
	private boolean isOpenCards() {
		return cardViews != null && cardViews[0] != null && cardViews[0].getSingleCardView().isOpen();
	}

	private void setPlayerStateText(String text) {
		System.out.println("NNNNNNNNNNNNNNNNN-------->>" + text);

		txt_playerState.setText(text);
		txt_playerState.pack();
		// Centres the label using the portrait's local size.
		txt_playerState.setPosition(playerPortrait.getWidth() / 2 - txt_playerState.getWidth() / 2, playerPortrait.getHeight() / 2 - txt_playerState.getHeight() / 2);
	}

	private void setHandCardsVisiblilty(boolean value) {
		for (int i = 0; i < cardViews.length; i++) {
			cardViews[i].setVisible(value);
		}
	}

	/**
	 * Card 0's visibility stands for both cards, since setHandCardsVisiblilty always sets them
	 * together.
	 */
	private boolean getHandCardsVisiblilty() {
		return cardViews != null && cardViews[0] != null && cardViews[0].isVisible();
	}

	/**
	 * The seat state is kept in the portrait. This view stores no copy of its own.
	 */
	public PlayerStates getPlayerState() {
		return playerPortrait.getPlayerState();
	}

	public void gameInProgress() {}

	public void gameComplete() {}

	public void showRefillAnimation() {}
}
