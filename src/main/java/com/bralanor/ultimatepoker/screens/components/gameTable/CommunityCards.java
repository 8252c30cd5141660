/*
 * Draws the shared table cards, each seat's bet views and the win banner as one scene2d group,
 * built up in layers: shadows and cards, then losing cards, winning cards and bets, with the
 * banner actors added last. Callers feed card data through setData and then call showCards.
 * showCards compares how many cards are known with how many views exist and deals only the missing
 * flop, turn or river, timing each step with empty tweens on a placeholder image. playPlayerBet
 * and the bet helpers move per-seat bet views, keyed by the player's position number.
 * performWinAnimation sorts the cards into winner and loser layers, pulses the winners and runs
 * one of three banner styles; reset clears cards, pending deal timers, the banner and bets.
 */
package com.bralanor.ultimatepoker.screens.components.gameTable;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimatedActor;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimationDrawable;
import com.bralanor.ultimatepoker.screens.components.BetView;
import com.bralanor.ultimatepoker.screens.components.BetViewTick;
import com.bralanor.ultimatepoker.screens.components.handcards.CardView;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerView;
import com.bralanor.ultimatepoker.utils.GamePlayUtils;
import com.bralanor.ultimatepoker.utils.data.CardData;

import java.util.ArrayList;

public class CommunityCards extends Group {
	/**
	 * Known card data in deal order: the show methods read indexes 0 to 2 as the flop, 3 as the
	 * turn and 4 as the river.
	 */
	ArrayList<CardData> cardDatas = new ArrayList<CardData>();
	/**
	 * Card views created so far. Its size is the next free table slot, and showCards compares it
	 * with cardDatas to decide what still needs dealing. It stays index-aligned with
	 * communityCardShadows.
	 */
	ArrayList<CardView> communityCards = new ArrayList<CardView>();
	ArrayList<Image> communityCardShadows = new ArrayList<Image>();
	ArrayList<BetViewTick> betViews = new ArrayList<BetViewTick>();
	ArrayList<BetView> smallBetViews = new ArrayList<BetView>();
	/**
	 * Empty image that is never drawn. It is only the target of zero-motion tweens whose end
	 * callbacks delay the flop, turn and river, so killing its tweens cancels pending deals.
	 */
	private Image dummyFlop = null;
	/**
	 * Horizontal offset for each table slot in the winning-card pop, indexed by the card's slot
	 * number: slot 0 moves 40 left, slot 2 stays put and slot 4 moves 40 right.
	 */
	private float xShift[] = { -40.0f, -20f, 0f, 20f, 40f };

	float shift = 5f;
	/**
	 * Centre points of the five card slots, relative to this group, each nudged right by shift.
	 * The index is the order in which the card was dealt.
	 */
	private Vector2 tableCardPos[] = { new Vector2(-195f + shift, -40f),
			new Vector2(-100f + shift, -40f), new Vector2(-10f + shift, -40f),
			new Vector2(87f + shift, -40f), new Vector2(190f + shift, -40f) };
	/**
	 * Centres of the matching shadows, set slightly apart from the card centres and one unit
	 * lower.
	 */
	private Vector2 tableCardShadowPos[] = {
			new Vector2(-185f + shift, -41f), new Vector2(-93.5f + shift, -41f),
			new Vector2(-7f + shift, -41f), new Vector2(84f + shift, -41f),
			new Vector2(182.3f + shift, -41f) };
	/**
	 * Bet view centre for each seat, indexed by the player's position number, so only positions 0
	 * to 4 are valid.
	 */
	private Vector2 betPos[] = { 
			   new Vector2(-122f, -140f), 
			   new Vector2(-280f, -107f), 
			   new Vector2(-295f, -5f),
			   new Vector2(290f, -5f), 
			   new Vector2(277f, -107f) 
			};
	/**
	 * Point where each animated card starts, at half scale, before it travels to its slot.
	 */
	private Vector2 dealerPos = new Vector2(530f, 405f);
	// start win Animation
	Vector2 vector2 = new Vector2(0, 0);
	Image winbannerType;
	Group winBannerTypeLayer;
	Group winBanner;
	Image winBannerBg;
	AnimatedActor winround;
	Image whiteeffect;
	Image dummywinBanner;
	Image winstarUp;
	Image winStarDown;
	Group shadowLayer;
	Group loserLayer;
	Group winnerLayer;
	Group betLayer;
	Group betLayerTemp;

	/**
	 * The layers are added before the banner actors, so cards and bets draw beneath the banner.
	 * betLayer must exist before initTableBetViews fills it.
	 */
	public CommunityCards() {
		dummyFlop = new Image();
		shadowLayer =  new Group();
		loserLayer = new Group();
		winnerLayer = new Group();
		betLayer = new Group();
		betLayerTemp =  new Group();
		addActor(shadowLayer);
		addActor(loserLayer);
		addActor(winnerLayer);
		addActor(betLayer);
		addActor(betLayerTemp);
		
		initBannerAnim();
		initTableBetViews();
	}
	
	public Group getBetLayerTemp(){
		return betLayerTemp;
	}

	/**
	 * Removing each view detaches it from whichever layer performWinAnimation moved it to. Killing
	 * the placeholder's tweens stops delayed flop, turn or river callbacks from creating cards
	 * again after the reset.
	 */
	public void reset() {
		cardDatas.clear();
		for (int i = 0; i < communityCards.size(); i++) {
			communityCards.get(i).remove();
		}
		communityCards.clear();
		if (Assets.getTweenManager().containsTarget(dummyFlop)){
			Assets.getTweenManager().killTarget(dummyFlop);
		}
        
        for(int i=0;i<communityCardShadows.size();i++){
        	communityCardShadows.get(i).remove();
        }
        communityCardShadows.clear();
        stopBannerAnim();
        resetBetView();
	}

	/**
	 * Appends the card only if no equal CardData is listed, so list order is the order of first
	 * arrival.
	 */
	public void setData(CardData cardData) {
		if (!cardDatas.contains(cardData)) {
			cardDatas.add(cardData);
		}
	}

	/**
	 * Deals only what is missing. Example with five entries and no views: the flop fires after 0
	 * s, the turn after 1.2 s and the river after 2.1 s. With three views, the turn follows after
	 * 0.1 s and the river after 0.9 s. If the views already cover the data, resetWinAnimation
	 * restores the layout instead. Counts below 3 or above 5 deal nothing, although the sound
	 * still plays when animated.
	 */
	public void showCards(boolean animate) {
		switch (cardDatas.size()) {
		case 3:
			// Three entries with views already present means the flop was dealt earlier, so only
			// the layout is restored.
			if (communityCards.size() == 0) {
				showflopCards(animate, true, 0);
			} else {
				resetWinAnimation();
			}
			break;
		case 4:
			if (communityCards.size() > 3) {
				resetWinAnimation();
			} else {
				if (communityCards.size() == 0) {
					showflopCards(animate, false, 0);
				}
				showTurnCard(animate, 0f);
			}
			break;
		case 5:
			if (communityCards.size() > 4) {
				resetWinAnimation();
			} else {
				// Cancels deals still waiting on the placeholder before fresh ones are scheduled,
				// so a pending flop or turn is not created a second time.
				if (Assets.getTweenManager().containsTarget(dummyFlop)) {
					Assets.getTweenManager().killTarget(dummyFlop);
				}
				if (communityCards.size() == 0) {
					showflopCards(animate, false, 0);
					showTurnCard(animate, 1.2f);
					showRiverCard(animate, 2.1f);
				} else if (communityCards.size() == 3) {
					showTurnCard(animate, 0.1f);
					showRiverCard(animate, 0.9f);
				} else {
					showRiverCard(animate, 0);
				}
			}
			break;
		default:
			break;
		}
		if (animate) {
			Assets.playSound("card_deal.mp3");
		}
	}

	ArrayList<String> dummyDatas() {
		ArrayList<String> datas = new ArrayList<String>();
		datas.add("3s");
		datas.add("2d");
		datas.add("5d");
		return datas;
	}

	public void startTest() {
		setData(new CardData("1d"));
		setData(new CardData("1d"));
		setData(new CardData("1d"));
		setData(new CardData("1d"));
		setData(new CardData("1d"));
		showCards(false);
	}
	
	/**
	 * Creates one tick view and one small view per player view, each hidden at that seat's bet
	 * position. getBetPos fails past index 4, so this needs at most five player views.
	 */
	private void initTableBetViews(){
		for (int i = 0; i < GamePlayUtils.getInstance().getPlayerViews().length; i++) {		
			BetViewTick betView = createBetView(i);
			betViews.add(betView);
			betView.setVisible(false);
		}
		
		for (int i = 0; i < GamePlayUtils.getInstance().getPlayerViews().length; i++) {		
			BetView betView = createSmallBetView(i);
			smallBetViews.add(betView);
			betView.setVisible(false);
		}
	}
	
	/**
	 * Blanks the seat's bet-type label without hiding its amount.
	 */
	public void clearBetTypeOnTurn(PlayerView pv){
		int index = pv.getPlayerPositionNumber();
		betViews.get(index).showBetType(true, "");
	}
	
	public boolean getIsBetAmtVisible(PlayerView pv){
		int index = pv.getPlayerPositionNumber();
		BetViewTick betView = (BetViewTick) betViews.get(index);
		return betView.isVisible();
	}
	
	/**
	 * Does nothing unless smallBetAmount is positive. Whether the seat's bet view was visible on
	 * entry picks the path. A first bet flies the main view in from the player's balance. A later
	 * bet flies the small view in, hides it and then animates the main view. Visibility is read
	 * before setVisible(true) below, so that line must stay after the checks.
	 */
	public void playPlayerBet(PlayerView pv ,final long amount,final long smallBetAmount,boolean animate,int betType){
       if(smallBetAmount>0){
    	int index = pv.getPlayerPositionNumber();
    	final int typeOfBet = betType;
		final BetViewTick betView = (BetViewTick) betViews.get(index);
		final BetView smallBetView = (BetView) smallBetViews.get(index);
        // The animated amount update is used only for a bet already on show. Otherwise the amount
        // is set directly and the small view's amount is left unchanged.
        if(betView.isVisible() && animate){
        	betView.setAmount(amount);
        	smallBetView.setAmount(smallBetAmount);
        }else{
        	betView.setAmountDirect(amount);
        }
		// Both views share the seat's centre, so the small one appears to merge into the main one.
		Vector2 betPosition = getBetPos(index);
		Assets.horizontalCenterActor(betView, betPosition.x);
		Assets.verticalCenterActor(betView, betPosition.y);
		Assets.horizontalCenterActor(smallBetView, betPosition.x);
		Assets.verticalCenterActor(smallBetView, betPosition.y);
		if(animate){
			Vector2 balancePos = pv.getBalancePos();
			pv.showCheckLable(false,false);
			// Tween.from starts the view at the balance position and brings it back to where it
			// was just placed, over 0.4 s. The label is set only when it lands.
			if(!betView.isVisible()){
			   Tween.from(betView, 1, 0.4f).target(balancePos.x,balancePos.y).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> arg1) {
					betView.showBetType(true,getBetDisplayStr(typeOfBet));
				}
			}).start(Assets.getTweenManager());
			}else{
              smallBetView.setVisible(true);
			  Tween.from(smallBetView, 1, 0.4f).target(balancePos.x,balancePos.y).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> arg1) {
						smallBetView.setVisible(false);
						betView.animate();
						betView.showBetType(true,getBetDisplayStr(typeOfBet));
					}
			 }).start(Assets.getTweenManager());
			}
		}else{
			// Without animation the small view is simply kept hidden.
			smallBetView.setVisible(false);
		}
		betView.setVisible(true);
		// Labels the bet at once unless the type is 8 (shown as Check) or it is this player's
		// turn. In animated runs the tween callbacks set the label again when they finish.
		if(!(typeOfBet == 8 ) && !pv.isTurn()){
			betView.showBetType(true,getBetDisplayStr(typeOfBet));
		}
       }
	}
	
	
	/**
	 * Maps bet type codes to label text; type 4 and any code not listed give an empty label.
	 */
	private String getBetDisplayStr(int betType){
		String displayStr = "";
		switch(betType){
		case 2:
			 displayStr = "S.Blind";
			 break;
         case 3:
        	 displayStr = "B.Blind";
        	 break;
         case 4:
        	 displayStr = "";
        	 break;
         case 5:
        	 displayStr = "Call";
        	 break;
         case 6:
        	 displayStr = "Raise";
        	 break;
         case 7:
        	 displayStr = "All In";
        	 break;
         case 8:
        	 displayStr = "Check";
        	 break;
         case 13:
        	 displayStr = "Bet";
        	 break;
		}
		return displayStr;
	}

	/**
	 * Hides every bet view and every player's check label; the views themselves are kept for
	 * reuse.
	 */
	public void resetBetView() {
		for (int i = 0; i < betViews.size(); i++) {
			betViews.get(i).setVisible(false);
		}
		
		for (int i = 0; i < smallBetViews.size(); i++) {
			smallBetViews.get(i).setVisible(false);
		}
		for(PlayerView playerView:GamePlayUtils.getInstance().getPlayerViews()){
			playerView.showCheckLable(false,false);
		}
	}

	/**
	 * With animation, the three flop cards are created together when the placeholder tween ends
	 * after delay, and their flips are staggered 0.15 s apart. Without animation they are placed
	 * face up at once.
	 */
	private void showflopCards(boolean animate, boolean sequencing, float delay) {
		float interval = 0.15f;
		if (!sequencing) {
			interval = 0;
		}
		if (animate) {
			// Zero-distance tween used purely as a timer; its end callback does the work.
			Tween.to(dummyFlop, 2, delay).target(0, 0)
					.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int arg0, BaseTween<?> arg1) {
							createCommunityCard(cardDatas.get(0), animate, 0.0f);
							createCommunityCard(cardDatas.get(1), animate, 0.15f);
							createCommunityCard(cardDatas.get(2), animate, 0.3f);
						}
					}).start(Assets.getTweenManager());
		} else {
			createCommunityCard(cardDatas.get(0), animate, 0.0f * interval);
			createCommunityCard(cardDatas.get(1), animate, 1.0f * interval);
			createCommunityCard(cardDatas.get(2), animate, 2.0f * interval);
		}
	}

	/**
	 * The turn is always cardDatas index 3, but it goes into whichever slot is free when its
	 * callback runs.
	 */
	private void showTurnCard(boolean animate, float delay) {
		if (animate) {
			Tween.to(dummyFlop, 2, delay).target(0, 0)
					.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int arg0, BaseTween<?> arg1) {
							createCommunityCard(cardDatas.get(3), animate, 0.0f);
						}
					}).start(Assets.getTweenManager());
		} else {
			createCommunityCard(cardDatas.get(3), animate, 0.0f);
		}
	}

	private void showRiverCard(boolean animate, float delay) {
		if (animate) {
			Tween.to(dummyFlop, 2, delay).target(0, 0)
					.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int arg0, BaseTween<?> arg1) {
							createCommunityCard(cardDatas.get(4), animate, 0.0f);
						}
					}).start(Assets.getTweenManager());
		} else {
			createCommunityCard(cardDatas.get(4), animate, 0.0f);
		}
	}

	public void clearCards() {
	}

	public void highlightWinningCards() {
	}

	public enum TableCardType {
		FLOP, TURN, RIVER
	}

	/**
	 * Adds at most five views. The slot index is the list size at the moment of the call, so calls
	 * must run in deal order. The card is cut to 77% height, its single-card view learns its slot,
	 * and a hidden shadow is built at the matching shadow position.
	 */
	private void createCommunityCard(CardData cardValue, final boolean animate,
			float delay) {
		if (communityCards.size() < 5) {
			final CardView communityCard = new CardView(cardValue);
			Assets.setActorSize(communityCard);
			communityCard.setSize(communityCard.getWidth(),communityCard.getHeight()*0.77f);
			communityCard.setOrigin(communityCard.getWidth() / 2,
					communityCard.getHeight() / 2);

			communityCard.getSingleCardView().setCardPos(communityCards.size());
			// Shadow sprites are numbered from 1, so slot 0 uses shadow 1.
			final Image shadow = new Image(Assets.getAtlas("ultimaterummy.atlas").createSprite("cardshadow",communityCards.size()+1));
			Assets.setActorSize(shadow);
			Assets.verticalCenterActor(shadow,tableCardShadowPos[communityCards.size()].y);
			Assets.horizontalCenterActor(shadow,tableCardShadowPos[communityCards.size()].x);

			shadow.setOrigin(shadow.getWidth() / 2,shadow.getHeight() / 2);
            shadow.setVisible(false);
			// An animated card starts at half size at the dealer point. Over 0.5 s with
			// easeOutCubic it moves to the slot centre and tweens to 1. On arrival it flips after
			// delay, while the shadow appears with a short yoyo tween.
			if (animate) {
				communityCard.setScale(0.5f, 0.5f);
				communityCard.setPosition(dealerPos.x, dealerPos.y);
				Tween.to(communityCard, 1, 0.5f).setCallbackTriggers(TweenCallback.END)
						.setCallback(new TweenCallback() {
							@Override
							public void onEvent(int arg0, BaseTween<?> arg1) {
								communityCard.flip(animate, delay);
								shadow.setVisible(true);
								Tween.to(shadow,3,0.2f).delay(delay)
									 .target(.2f, 1f)
									 .repeatYoyo(1, 0)
									 .start(Assets.getTweenManager());
							}
						})
						.ease(TweenEquations.easeOutCubic)
						.target(Assets.getHorizontalCenterActor(communityCard,tableCardPos[communityCards.size()].x),
								Assets.getVerticalCenterActor(communityCard,tableCardPos[communityCards.size()].y))
						.start(Assets.getTweenManager());
				Tween.to(communityCard, 3, 0.5f)
				.ease(TweenEquations.easeOutCubic)
				.target(1f, 1f)
				.start(Assets.getTweenManager());
			} else {
				// An unanimated card is centred on its slot and opened at once. Its shadow stays
				// hidden until performWinAnimation shows it.
				Assets.verticalCenterActor(communityCard,tableCardPos[communityCards.size()].y);
				Assets.horizontalCenterActor(communityCard,tableCardPos[communityCards.size()].x);
				communityCard.getSingleCardView().setOpen(true);
			}
			// Appending here, before any callback fires, claims the slot, so the next call takes
			// the following index.
			communityCardShadows.add(shadow);
			communityCards.add(communityCard);
			// The shadow is added first so that the card draws above it within shadowLayer.
			shadowLayer.addActor(shadow);
			shadowLayer.addActor(communityCard);
		}
	}
	
	/**
	 * Builds a tick bet view centred on the seat's bet position inside betLayer; initTableBetViews
	 * hides it.
	 */
	public BetViewTick createBetView(int pos) {
		Vector2 betPosition = getBetPos(pos);
		final BetViewTick betView = new BetViewTick(0, 1);
		Assets.horizontalCenterActor(betView, betPosition.x);
		Assets.verticalCenterActor(betView, betPosition.y);
		betLayer.addActor(betView);
		return betView;
	}
	
	public BetView createSmallBetView(int pos) {
		Vector2 betPosition = getBetPos(pos);
		final BetView betView = new BetView(0, 1);
		Assets.horizontalCenterActor(betView, betPosition.x);
		Assets.verticalCenterActor(betView, betPosition.y);
		betLayer.addActor(betView);
		return betView;
	}


	/**
	 * Re-centres every tick view on its seat and reapplies its amount and stored bet-type label;
	 * their visibility is left unchanged. All small views are hidden.
	 */
	public void setAllBetPos() {
		for (int i = 0; i < betViews.size(); i++) {
			Vector2 betPosition = getBetPos(i);
			BetViewTick betView = (BetViewTick) betViews.get(i);
			Assets.horizontalCenterActor(betView,betPosition.x);
			Assets.verticalCenterActor(betView,betPosition.y);
			betView.setAmountDirect();
			betView.showBetType(true, betView.getBetType());
		}
		
		for (int i = 0; i < smallBetViews.size(); i++) {
			BetView betView = (BetView) smallBetViews.get(i);
			betView.setVisible(false);
		}
	}

	/**
	 * Hides both bet views of the given seat.
	 */
	public void betTakenForAnimation(int index) {
		((BetViewTick) betViews.get(index)).setVisible(false);
		((BetView) smallBetViews.get(index)).setVisible(false);
	}
	
	
	public Vector2 getBetPos(int pos){
		return betPos[pos];
	}
	
	/**
	 * Returns a vector holding PlayerView.DUMMYVALUE in both coordinates when the seat shows no
	 * bet; otherwise returns that seat's bet centre.
	 */
	public Vector2 getBetPos(PlayerView playerView) {
		BetView betView = getBetView(playerView.getPlayerPositionNumber());
		if(!betView.isVisible())
			return new Vector2(PlayerView.DUMMYVALUE,PlayerView.DUMMYVALUE);
		
		return betPos[playerView.getPlayerPositionNumber()];
	}

	public BetView getBetView(int pos) {
		return betViews.get(pos);
	}

	/**
	 * Resets the layout first, so repeated calls start from slot positions at full scale. Each
	 * card equal to one built from cardNames moves to winnerLayer and the rest go to loserLayer,
	 * which sits beneath it. Losers are dimmed. Winners tween to 1.3 and shift by their slot's
	 * xShift and 25 up, then return after a 3 s hold. Example: a winner in slot 4 moves 40 right.
	 */
	public void performWinAnimation(ArrayList<String> cardNames, int wintype) {
		resetWinAnimation();
        // Shadows left hidden after an unanimated deal are shown here.
        for(int i=0;i<communityCardShadows.size();i++){
        	communityCardShadows.get(i).setVisible(true);
        }
		ArrayList<CardView> winCards = new ArrayList<CardView>();
		final ArrayList<CardView> loseCards = new ArrayList<CardView>();
		ArrayList<CardData> cardatas = new ArrayList<CardData>();
		for (int i = 0; i < cardNames.size(); i++) {
			cardatas.add(new CardData(cardNames.get(i)));
		}
		for (int i = 0; i < communityCards.size(); i++) {
			if (cardatas.contains(communityCards.get(i).getSingleCardView().getCardData())) {
				winCards.add(communityCards.get(i));
				communityCards.get(i).remove();
				winnerLayer.addActor(communityCards.get(i));
			} else {
				loseCards.add(communityCards.get(i));
				communityCards.get(i).remove();
				loserLayer.addActor(communityCards.get(i));
			}
		}

		for (int i = 0; i < loseCards.size(); i++) {
			CardView singleCard = loseCards.get(i);
			singleCard.getSingleCardView().setColor(PlayerView.dimValue,PlayerView.dimValue,PlayerView.dimValue, 1.0f);
		}

		for (int i = 0; i < winCards.size(); i++) {
			final CardView singleCard = winCards.get(i);
			Tween.to(singleCard, 3, 0.3f)
			     .target(1.3f, 1.3f)
			     .repeatYoyo(1, 3f)
			     .start(Assets.getTweenManager());

			Tween.to(singleCard, 1, 0.3f)
			     .target(singleCard.getX() + xShift[singleCard.getSingleCardView().getCardPos()],singleCard.getY() + 25)
				.repeatYoyo(1, 3f)
				.start(Assets.getTweenManager());
		}

		// Throwaway image used only as a 3.3 s timer that undims the losing cards. That is when
		// the winners begin returning: 0.3 s out plus the 3 s hold.
		Tween.to(new Image(), 2, 3.3f).target(0, 0)
				.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						for (int i = 0; i < loseCards.size(); i++) {
							CardView singleCard = loseCards.get(i);
							singleCard.getSingleCardView().setColor(1.0f, 1.0f, 1.0f, 1.0f);
						}
					}
				}).start(Assets.getTweenManager());
		startBannerAnim(wintype);

	}

	/**
	 * Puts each card back at the slot for its list index, opened and at full scale, and sets the
	 * shadows back to full scale.
	 */
	public void resetWinAnimation() {
		for (int i = 0; i < communityCards.size(); i++) {
			CardView cardView = communityCards.get(i);
			cardView.getSingleCardView().setOpen(true);
			cardView.getSingleCardView().dotableSkew();
			Assets.verticalCenterActor(cardView, tableCardPos[i].y);
			Assets.horizontalCenterActor(cardView, tableCardPos[i].x);
			cardView.setScale(1f, 1f);
		}
		
		for(int i=0;i<communityCardShadows.size();i++){
			communityCardShadows.get(i).setScale(1f,1f);
        }
	}

	/**
	 * A winType of 5 or less picks the super style, 6 to 8 the medium style, and anything higher
	 * the small style. Earlier banner tweens are killed first. A type image taken from the atlas
	 * sprite numbered winType is then set to 90% size and centred inside the banner. Every style
	 * ends through the shared 3 s timer at the bottom.
	 */
	private void startBannerAnim(int winType) {
		float resizefactor = 1.0f;
		boolean isSuper = false, medium = false;

		if (winType <= 5) {// super
			isSuper = true;
		} else if (winType <= 8) {// medium
			medium = true;
		}
		final boolean finalsuper = isSuper;
		final boolean finalmedium = medium;
		stopBannerAnim();

		winround.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		winBanner.setScale(1f, 1f);
		winBanner.setColor(1.0f, 1.0f, 1.0f, 1.0f);

		// Drops the previous type image so that only one sits in the type layer.
		if (winbannerType != null) {
			winbannerType.remove();
			winbannerType = null;
		}
		winbannerType = new Image(Assets.getAtlas("ultimaterummy.atlas").createSprite("wintype",winType));
		if (winbannerType != null) {
			Assets.setActorSize(winbannerType);
			winbannerType.setSize(winbannerType.getWidth() * 0.9f,winbannerType.getHeight() * 0.9f);
			winBannerTypeLayer.addActor(winbannerType);
			resizefactor = 1f;
			winbannerType.setSize(winbannerType.getWidth() * resizefactor,winbannerType.getHeight() * resizefactor);
			winbannerType.setPosition(winBanner.getWidth() / 2
					- winbannerType.getWidth() / 2,winBanner.getHeight() / 2
					- winbannerType.getHeight() / 2);
		}

		// Super style: the banner starts at 4 and transparent. It tweens to 0.85 over 0.3 s with
		// easeInCubic and then to 1 over 0.4 s, while it fades in.
		if (finalsuper) {
			winBanner.setPosition(vector2.x, vector2.y);
			winBanner.setVisible(true);
			winBanner.setScale(4.0f, 4.0f);
			winBanner.setColor(1.0f, 1.0f, 1.0f, 0f);

			Tween.to(winBanner, 3, 0.3f).target(0.85f, 0.85f)
					.setCallbackTriggers(TweenCallback.END)
					.ease(TweenEquations.easeInCubic)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int arg0, BaseTween<?> arg1) {
							Tween.to(winBanner, 3, 0.4f).target(1f, 1f)
									.start(Assets.getTweenManager());
						}
					})
					.start(Assets.getTweenManager());

			// white effect
			Tween.to(dummywinBanner, 2, 0.3f).delay(0.2f)
					.setCallbackTriggers(TweenCallback.ANY)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> arg1) {
							// The placeholder tween fires START after its 0.2 s delay and END 0.3
							// s later. START grows whiteeffect from 0, pulses its alpha and then
							// starts winround; END sweeps the two stars.
							if (type == TweenCallback.START) {
								whiteeffect.setVisible(true);
								whiteeffect.setColor(1.0f, 1.0f, 1.0f, 0f);
								whiteeffect.setScale(0, 0);
								Tween.to(whiteeffect, 3, 0.2f)
										.target(4.0f, 4.0f)
										.setCallbackTriggers(TweenCallback.END)
										.setCallback(new TweenCallback() {
											@Override
											public void onEvent(
													int arg0,
													BaseTween<?> arg1) {
												winround.setVisible(true);
												winround.animate();
											}
										}).start(Assets.getTweenManager());

								Tween.to(whiteeffect, 5, 0.1f).target(0.6f)
										.repeatYoyo(1, 0)
										.start(Assets.getTweenManager());
							} else if (type == TweenCallback.END) {
								winstarUp.setVisible(true);
								winStarDown.setVisible(true);
								winstarUp.setColor(1.0f, 1.0f, 1.0f, 0.1f);
								winStarDown.setColor(1.0f, 1.0f, 1.0f, 0.1f);
								winstarUp.setRotation(0);
								winStarDown.setRotation(0);
								// The stars run in opposite directions. winstarUp goes from
								// startPos, a quarter of its width left of the banner, to endPos,
								// three quarters of a star width in from the right edge;
								// winStarDown goes the reverse way.
								final float startPos = -winstarUp.getWidth() / 4;
								final float endPos = winBanner.getWidth()
										- winStarDown.getWidth() * 3 / 4;
								winstarUp.setPosition(startPos, winBanner
										.getHeight()
										- winstarUp.getHeight()
										/ 1.85f);
								winStarDown.setPosition(endPos, -winStarDown
										.getHeight()
										/ 2.2f);
								// Each star fades up over 0.15 s and starts fading back at 0.35 s,
								// so it dims just as the 0.5 s sweep ends.
								float timeStar = 0.5f;
								float timestarAlpha = 0.15f;
								Tween.to(winstarUp, 5, timestarAlpha)
										.target(1)
										.start(Assets.getTweenManager());
								Tween.to(winStarDown, 5, timestarAlpha)
										.target(1)
										.start(Assets.getTweenManager());
								Tween.to(winstarUp, 5, timestarAlpha)
										.delay(timeStar - timestarAlpha)
										.target(0.1f)
										.start(Assets.getTweenManager());
								Tween.to(winStarDown, 5, timestarAlpha)
										.delay(timeStar - timestarAlpha)
										.target(0.1f)
										.start(Assets.getTweenManager());

								Tween.to(winstarUp, 1, timeStar)
										.target(endPos, winstarUp.getY())
										.start(Assets.getTweenManager());
								Tween.to(winStarDown, 1, timeStar)
										.target(startPos, winStarDown.getY())
										.setCallbackTriggers(
												TweenCallback.END)
										.setCallback(new TweenCallback() {
											@Override
											public void onEvent(
													int arg0,
													BaseTween<?> arg1) {
												// When winStarDown arrives, both stars and winround
												// are hidden, and winround is reset.
												winstarUp.setVisible(false);
												winStarDown.setVisible(false);
												winround.setVisible(false);
												winround.reset();
													}
												}).start(Assets.getTweenManager());

								Tween.to(winstarUp, 4, timeStar)
										.target(-180f)
										.start(Assets.getTweenManager());
								Tween.to(winStarDown, 4, timeStar)
										.target(180f)
										.start(Assets.getTweenManager());
								Tween.to(winround, 5, timeStar)
										.target(0f)
										.start(Assets.getTweenManager());
							}
						}
					}).target(20, 20).start(Assets.getTweenManager());
			Tween.to(winBanner, 5, 0.3f).ease(TweenEquations.easeInCubic)
					.target(1).start(Assets.getTweenManager());
		} else if (finalmedium) {
			// Medium style: the banner starts one unit left of and four units below its base. The
			// later jitter tween targets +1, +4 from there, so the banner shakes between that
			// offset and the base.
			winBanner.setPosition(vector2.x - 1, vector2.y - 4);

			// whiteeffect grows over 0.15 s while its alpha peaks at 0.9 and returns; winround
			// starts after 0.075 s.
			whiteeffect.setVisible(true);
			whiteeffect.setColor(1.0f, 1.0f, 1.0f, 0f);
			whiteeffect.setScale(0, 0);

			Tween.to(whiteeffect, 3, 0.15f).target(4.0f, 4.0f)
					.start(Assets.getTweenManager());
			Tween.to(whiteeffect, 5, 0.075f).target(0.9f)
					.repeatYoyo(1, 0)
					.start(Assets.getTweenManager());

			Tween.to(dummywinBanner, 2, 0.075f)
					.setCallbackTriggers(TweenCallback.END)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int arg0, BaseTween<?> arg1) {
							winround.setVisible(true);
							winround.animate();
						}
					}).target(20, 20).start(Assets.getTweenManager());
			Tween.to(dummywinBanner, 2, 0.15f)
					.setCallbackTriggers(TweenCallback.END)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int arg0, BaseTween<?> arg1) {
							// The banner appears after 0.15 s and wobbles with three ±20 rotation
							// yoyos staggered 0.1 s apart, plus a fast position jitter of 1/30 s
							// per leg.
							winBanner.setVisible(true);
							winBanner.setRotation(0);
							Tween.to(winBanner, 4, 0.05f).target(20)
									.repeatYoyo(1, 0)
									.start(Assets.getTweenManager());
							Tween.to(winBanner, 4, 0.05f).delay(0.1f)
									.target(-20).repeatYoyo(1, 0)
									.start(Assets.getTweenManager());
							Tween.to(winBanner, 4, 0.05f).delay(0.2f)
									.target(20).repeatYoyo(1, 0)
									.start(Assets.getTweenManager());
							Tween.to(winBanner, 1, (1f / 30f))
									.target(winBanner.getX() + 1,
											winBanner.getY() + 4)
									.delay(0.1f).repeatYoyo(10, 0)
									.start(Assets.getTweenManager());

							// This 2.8 s timer starts after the 0.15 s delay, so this fade comes
							// at about 2.95 s, just before the shared 3 s timer does the same.
							Tween.to(dummywinBanner, 1, 2.8f).target(0, 0)
									.setCallbackTriggers(TweenCallback.END)
									.setCallback(new TweenCallback() {
										@Override
										public void onEvent(int arg0,
												BaseTween<?> arg1) {
											winround.setVisible(false);
											winround.reset();
											Tween.to(winBanner, 5, 0.2f)
													.target(0.0f)
													.start(Assets.getTweenManager());
										}
									}).start(Assets.getTweenManager());
						}
					}).target(20, 20).start(Assets.getTweenManager());

		} else {// small
			// Small style: the banner opens horizontally from zero width to full scale and fades
			// in over 0.4 s; winround starts after 0.3 s.
			winBanner.setPosition(vector2.x, vector2.y);
			winBanner.setVisible(true);
			winBanner.setScale(0.0f, 1f);
			winBanner.setRotation(0);
			winBanner.setColor(1.0f, 1.0f, 1.0f, 0f);
			Tween.to(winBanner, 3, 0.4f).target(1, 1)
					.start(Assets.getTweenManager());
			Tween.to(winBanner, 5, 0.4f).target(1)
					.start(Assets.getTweenManager());

			Tween.to(dummywinBanner, 2, 0.3f)
					.setCallbackTriggers(TweenCallback.END)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int arg0, BaseTween<?> arg1) {
							winround.setVisible(true);
							winround.animate();
						}
					}).target(20, 20).start(Assets.getTweenManager());
		}

		// Shared end for all styles: after 3 s, winround is hidden and reset and the banner fades
		// out.
		Tween.to(dummywinBanner, 1, 3).target(0, 0)
				.setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						winround.setVisible(false);
						winround.reset();
						Tween.to(winBanner, 5, 0.2f).target(0.0f)
								.start(Assets.getTweenManager());
					}
				}).start(Assets.getTweenManager());
	}

	/**
	 * Hides the banner, winround and whiteeffect, and kills tweens on the banner, whiteeffect, the
	 * placeholder and both stars, so their pending callbacks do not fire during a new banner run.
	 */
	private void stopBannerAnim() {
		winBanner.setVisible(false);
		winBanner.setRotation(0);
		winround.setVisible(false);
		winround.reset();
		whiteeffect.setVisible(false);
		if (Assets.getTweenManager().containsTarget(winBanner))
			Assets.getTweenManager().killTarget(winBanner);
		if (Assets.getTweenManager().containsTarget(whiteeffect))
			Assets.getTweenManager().killTarget(whiteeffect);
		if (Assets.getTweenManager().containsTarget(dummywinBanner))
			Assets.getTweenManager().killTarget(dummywinBanner);
		if (Assets.getTweenManager().containsTarget(winstarUp))
			Assets.getTweenManager().killTarget(winstarUp);
		if (Assets.getTweenManager().containsTarget(winStarDown))
			Assets.getTweenManager().killTarget(winStarDown);
	}

	/**
	 * Builds the banner group from the background, the type layer and two stars. It sizes the
	 * group to the background, centres it horizontally at y -92 and saves that point in vector2.
	 * winround loops 0.05 s frames and ignores touch. winround and whiteeffect are centred on the
	 * banner, with whiteeffect raised by a tenth of its height. The banner is added last so it
	 * draws above them, and stopBannerAnim leaves everything hidden.
	 */
	private void initBannerAnim() {
		float resizefactor = 1.0f;
		dummywinBanner = new Image();
		winBanner = new Group();
		winBannerTypeLayer = new Group();

		winBannerBg = new Image(Assets.getMainGameSkin().getDrawable("winbanner"));
		winstarUp = new Image(Assets.getMainGameSkin().getDrawable("starwin"));
		winStarDown = new Image(Assets.getMainGameSkin().getDrawable("starwin"));
		Assets.setActorSize(winstarUp);
		Assets.setActorSize(winStarDown);
		winstarUp.setOrigin(winstarUp.getWidth() / 2, winstarUp.getHeight() / 2);
		winStarDown.setOrigin(winStarDown.getWidth() / 2, winStarDown
				.getHeight() / 2);

		Assets.setActorSize(winBannerBg);

		winBanner.addActor(winBannerBg);
		winBanner.addActor(winBannerTypeLayer);
		winBanner.addActor(winstarUp);
		winBanner.addActor(winStarDown);

		winstarUp.setVisible(false);
		winStarDown.setVisible(false);
		winBanner.setSize(winBannerBg.getWidth(), winBannerBg.getHeight());
		winBannerTypeLayer.setSize(winBannerBg.getWidth(),winBannerBg.getHeight());
		winBanner.setSize(winBanner.getWidth() * resizefactor,
				winBanner.getHeight() * resizefactor);
		winBannerBg.setSize(winBanner.getWidth(), winBanner.getHeight());
		Assets.horizontalCenterActor(winBanner);
		Assets.verticalCenterActor(winBanner, -92f);
		vector2.set(winBanner.getX(), winBanner.getY());
		winBanner.setOrigin(winBanner.getWidth() / 2,winBanner.getHeight() / 2);
		winround = new AnimatedActor(new AnimationDrawable("chakra", 
				                         Assets.getAtlas("ultimaterummy.atlas").createSprites("chakra")));
		                   
		winround.getDrawable().setFrameDuration(0.05f);
		winround.getDrawable().setLoop();
		winround.setTouchable(Touchable.disabled);
		Assets.setActorSize(winround);
		winround.setPosition(winBanner.getX() + winBanner.getWidth() / 2- winround.getWidth() / 2, winBanner.getY() + winBanner.getHeight()/ 2- winround.getHeight() / 1.9f);

		whiteeffect = new Image(Assets.getMainGameSkin().getDrawable("whiteeffect"));
		Assets.setActorSize(whiteeffect);
		whiteeffect.setSize(whiteeffect.getWidth() * resizefactor,whiteeffect.getHeight() * resizefactor);
		whiteeffect.setPosition(winBanner.getX() + winBanner.getWidth() / 2- whiteeffect.getWidth() / 2, winBanner.getY() + winBanner.getHeight()/ 2 - whiteeffect.getHeight()/ 2 + whiteeffect.getHeight()/10);
		whiteeffect.setOrigin(whiteeffect.getWidth() / 2,whiteeffect.getHeight() / 2);
		addActor(whiteeffect);
		addActor(winround);
		addActor(winBanner);

		stopBannerAnim();
	}
}
