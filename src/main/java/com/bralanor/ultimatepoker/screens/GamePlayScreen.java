/*
 * Drives the poker table screen. The constructor builds the scene once: background, header bar,
 * pot holder, player portraits, community cards, announcement view, play options, and one throw
 * and one settle card layer per seat. Public handlers then take parsed socket messages and turn
 * them into tween-based animations on the shared Assets tween manager. Several handlers share
 * state: preSelActionHappen and forceClearPreSelections pass pre-selected checkbox actions between
 * clearPreSelections, handleGamePlayTurn and startPlayerTurn. The potWinnerList field and the
 * POT_UPDATE message stored in GlobalData let resume rebuild winner cards and pending pot totals.
 * Seat views come from the GamePlayUtils singleton, and several methods read the latest cached
 * messages from GlobalData.
 */
package com.bralanor.ultimatepoker.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimatedActor;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimationDrawable;
import com.bralanor.platform.libgdxlibrary.utils.animation.DottedLoader;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler.SignalStrengthLogic.SignalStrengthStates;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.controllers.GamePlayScreenController;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ChangeSeatBalance;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.DealCards;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayNotif;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayTurn;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GameSetup;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GameStatus;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayerBet;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayerBetList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayerCardDetails;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayerState;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PotWinnerList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PotWinners;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableInfo;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableSeat;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableSeats;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableState;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TemplateDetailResponse;
import com.bralanor.ultimatepoker.screens.components.BetView;
import com.bralanor.ultimatepoker.screens.components.ConfirmationWindow;
import com.bralanor.ultimatepoker.screens.components.GameHeaderBarButtons;
import com.bralanor.ultimatepoker.screens.components.PotHolder;
import com.bralanor.ultimatepoker.screens.components.PotItem;
import com.bralanor.ultimatepoker.screens.components.TableAnnouncementView;
import com.bralanor.ultimatepoker.screens.components.TurnTimer;
import com.bralanor.ultimatepoker.screens.components.bottombar.PlayOptionButton;
import com.bralanor.ultimatepoker.screens.components.bottombar.PlayOptions;
import com.bralanor.ultimatepoker.screens.components.gameTable.CommunityCards;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerPortrait.PlayerStates;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerView;
import com.bralanor.ultimatepoker.screens.components.popups.ChatView;
import com.bralanor.ultimatepoker.screens.components.popups.HelpPopup;
import com.bralanor.ultimatepoker.screens.components.popups.MenuView;
import com.bralanor.ultimatepoker.utils.GamePlayUtils;
import com.bralanor.ultimatepoker.utils.GamePlayUtils.PlayerPositionsEnum;
import com.bralanor.ultimatepoker.utils.HardCodedValues;
import com.bralanor.ultimatepoker.utils.SocketMessageParser;
import com.bralanor.ultimatepoker.utils.Utilities;
import com.bralanor.ultimatepoker.utils.constants.NameConstants;
import com.bralanor.ultimatepoker.utils.constants.PathConstants;
import com.bralanor.ultimatepoker.utils.data.CardData;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;

public class GamePlayScreen extends BaseScreen{
	
	private Group seatShuffleLayer = null;
	/**
	 * Parent group of every PlayerView; resume sets its alpha back to 1.
	 */
	private Group playersLayer = null;
	private Group declareTimeHolder = null;
	private boolean animatePlayerJoin = false;
	/**
	 * Created once in createView; its leave-table buttons are switched by
	 * disableLeaveTableButtons, dealCards and gameInProgress.
	 */
	private MenuView backMenu = null;
	private GameHeaderBarButtons headerBarView = null;
	private Group dealerChipCount = null;

	int aa = 0;

	/**
	 * Never added to the stage here; it only serves as the tween target timing a whole deal, so
	 * killDealingAnimation can find that timer and cancel it.
	 */
	private Image dummyCardDeal = new Image();
	/**
	 * Card-back images of the latest deal, rebuilt when the dealing timer starts; it stays null
	 * until the first deal.
	 */
	Image[] cardAnim;

	/**
	 * One group per seat position index. createPlayerProfiles indexes these arrays by position, so
	 * the seat count from GamePlayUtils must not exceed five.
	 */
	Group [] cardThrowLayer = new Group[5];//Throw Layer
	/**
	 * Paired with cardThrowLayer by position; showPlayerBetAnimation adds winning chips here
	 * through PlayerView.getCardSettleLayer, and resume clears it.
	 */
	Group [] cardSettleLayer = new Group[5];//settleLayer

	ConfirmationWindow confirmWindow;

	CommunityCards communityCards;
	private PotHolder potHolder;

	/**
	 * Never drawn; every delayed winner callback from testPlayerAnimation is tweened on it, so
	 * killGameWinnerAnimation can cancel them all at once.
	 */
	private Image winnerAmin = new Image();
	
	/**
	 * Last winner list received; resume reopens opponent cards from it, and resetCommunityCards
	 * sets it back to null.
	 */
	PotWinnerList potWinnerList = null;

	/**
	 * Set by clearPreSelections and read once by the next startPlayerTurn, which then treats any
	 * checkbox selection as cleared.
	 */
	private boolean forceClearPreSelections = false;
	
	/**
	 * Builds the scene first, then the turn-indicator actors that showTurnStart later moves into a
	 * player's turn layer.
	 */
	public GamePlayScreen(){
		createView();
		initTurnAnumationRelated();
	}

	/**
	 * Order matters here. layering must run before createPlayerProfiles, which hands the per-seat
	 * groups to the views. createPlayerViews must run before createPlayerProfiles as well. The
	 * settle and throw layers are added to layer 3 last, so they draw above the announcement and
	 * declare holders, with throw layers above settle layers.
	 */
	private void createView() {
		
		layering();
		
		// Empties the parser queue before any of the views that its messages update exist.
		SocketMessageParser.getInstance().clearQueue();
		createBg("gameTable");
		addHeaderBarButtons();
		addPotHolder();
		
		// The views created here are the ones createPlayerProfiles attaches to playersLayer and to
		// the per-seat layers.
		GamePlayUtils.getInstance().createPlayerViews();
		
		communityCards = new CommunityCards();
		
		createPlayerProfiles();

		GameStage.getLayer2().addActor(communityCards);
	
		recreateAnnouncementView();
		
		setDeclareTimeoutHolder();
		
		addMenuView();
		
		GamePlayUtils.getInstance().clearAllPlayerTurn();
		
		addPlayerOptions();
		
		addSettleCardlayer();
		
		addThrowlayer();
	}
	
	int testCounter;

	/**
	 * Cycled by getDummyPotWinner.
	 */
	int type;
	/**
	 * Builds a PotWinners with a fixed two-card hand and amount 1000. Each call moves the card
	 * type on by one, skipping 2 and wrapping after 11: starting from 0 the values run 1, 3, 4 …
	 * 11, 1.
	 */
	private PotWinners getDummyPotWinner(long playerID,int potId){
		type++;
		if(type==2) type=3;
		if(type>11) type=1;
		
		ArrayList<String> handcards=new ArrayList<String>();
		handcards.add("1d");
		handcards.add("1d");
		
		PotWinners potWinner=new PotWinners();
		potWinner.setPlayerID(playerID);
		potWinner.setWinnerCardList(new PlayerCardDetails(0,0,handcards) );
		potWinner.setWinnerCardType(type);
		potWinner.setPotAmount(1000);
		potWinner.setPotType(potId);
		return potWinner;
	}
	
	/**
	 * Builds 20 winners (player IDs 0–4 for each pot ID 0–3) and opponent card lists for five
	 * players. loadHardCodedData feeds the result to handlePotWinnerList.
	 */
	private PotWinnerList getDummyPotWinnerList(){
		
		ArrayList<String> handcards=new ArrayList<String>();
		handcards.add("1d");
		handcards.add("1d");
		
		ArrayList<PlayerCardDetails> cardDetails = new ArrayList<PlayerCardDetails>();
		for (int i = 0; i < 5; i++) {
			cardDetails.add(new PlayerCardDetails(0,i,handcards));
		}
		PotWinnerList potWinnerList=new PotWinnerList();
		// Elapsed time of 204001 ms gives handlePotWinnerList a server budget of (204001−500)/1000
		// ≈ 203.5 s.
		potWinnerList.setElapsedTime(204*1000+1);
		potWinnerList.setOpponentCardList(cardDetails);

		ArrayList<PotWinners> arrayList=new ArrayList<PotWinners>();
		arrayList.add(getDummyPotWinner(0,0));
		arrayList.add(getDummyPotWinner(1,0));
		arrayList.add(getDummyPotWinner(2,0));
		arrayList.add(getDummyPotWinner(3,0));
		arrayList.add(getDummyPotWinner(4,0));
	
		arrayList.add(getDummyPotWinner(0,1));
		arrayList.add(getDummyPotWinner(1,1));
		arrayList.add(getDummyPotWinner(2,1));
		arrayList.add(getDummyPotWinner(3,1));
		arrayList.add(getDummyPotWinner(4,1));
		
		arrayList.add(getDummyPotWinner(0,2));
		arrayList.add(getDummyPotWinner(1,2));
		arrayList.add(getDummyPotWinner(2,2));
		arrayList.add(getDummyPotWinner(3,2));
		arrayList.add(getDummyPotWinner(4,2));
		
		arrayList.add(getDummyPotWinner(0,3));
		arrayList.add(getDummyPotWinner(1,3));
		arrayList.add(getDummyPotWinner(2,3));
		arrayList.add(getDummyPotWinner(3,3));
		arrayList.add(getDummyPotWinner(4,3));
		
		potWinnerList.setPotWinners(arrayList);
		return potWinnerList;
	}

	 PotWinners potWinners;
	/**
	 * Returns the cached potWinners once it has been built, so the shuffle happens only on the
	 * first call.
	 */
	PotWinners dummyDatas(){
		if (potWinners!=null) return potWinners;
		this.aa++;
		ArrayList<String> datas=new ArrayList<String>();
		datas.add("3s");
		datas.add("2d");
		datas.add("5d");
		
		Random rand = new Random();
		int noOfCaRDS= datas.size();
		Collections.shuffle(datas);
		ArrayList<String> randomData = new ArrayList<String>();
		System.out.println("TOBIAS__>>");
		for (int i = 0; i < noOfCaRDS; i++) {
			randomData.add(datas.get(i));
			System.out.print(","+randomData.get(i));
		}
		
		PlayerCardDetails cardDetails = new PlayerCardDetails();
		cardDetails.setPlayerHandCard(randomData);

		potWinners=new PotWinners();
		potWinners.setWinnerCardType(3);
		potWinners.setWinnerCardList(cardDetails);
		potWinners.setPotAmount(1000);
		potWinners.setAnimationType(true);
		return potWinners;
	}
	
	private void addMenuView() {
		backMenu = new MenuView();
	}

	/**
	 * Only creates the groups; addSettleCardlayer and addThrowlayer attach them to the stage, and
	 * createPlayerProfiles gives each seat its pair.
	 */
	void layering(){
		for (int i = 0; i < cardThrowLayer.length; i++) {
			cardThrowLayer[i] = new Group();
		}
		for (int i = 0; i < cardSettleLayer.length; i++) {
			cardSettleLayer[i] = new Group();
		}
	}

	void addThrowlayer(){

		for (int i = 0; i <cardThrowLayer.length; i++) {
			GameStage.getLayer3().addActor(cardThrowLayer[i]);
		}
	}

	void addSettleCardlayer(){
		for (int i = 0; i <cardSettleLayer.length; i++) {
			GameStage.getLayer3().addActor(cardSettleLayer[i]);
		}
	}

	/**
	 * Positions the holder at offsets from the centre (−3 horizontally, 98 vertically) and creates
	 * the main pot before the side pot.
	 */
	private void addPotHolder() {
		potHolder = new PotHolder();
		Assets.horizontalCenterActor(potHolder,-3.0f);
		Assets.verticalCenterActor(potHolder, 98.0f);
		GameStage.getLayer2().addActor(potHolder);
		potHolder.createMainPot();
		potHolder.createSidePot();
	}

		/**
		 * Tweens a white image from (0,0) toward the point 80% of the way to (300,300), after a 3
		 * s delay.
		 */
		void test3Points(){
		Vector2 p1 = new Vector2(0, 0);
		Vector2 p2 = new Vector2(300, 300);
		Vector2 p3 = thirdPoint(p1,p2,0.8f);
		
		Image i = new Image(Assets.getMainGameSkin().getDrawable("whiteimg"));
		i.setPosition(p1.x,p1.y );
		GameStage.getLayer3().addActor(i);
		Tween.to(i, 1, 3.0f).delay(3.0f).target(p3.x,p3.y).start(Assets.getTweenManager());
	}
	
	/**
	 * Returns the point that lies a fraction percent along the segment from p1 to p2. For
	 * p1=(0,0), p2=(300,300) and 0.8: the distance is about 424.26, 80% of it is about 339.41, the
	 * unit vector is about (0.7071, 0.7071), and the result is (240, 240). A value above 1 goes
	 * past p2. When p1 equals p2 the distance is 0, and the float divisions give NaN coordinates.
	 */
	Vector2 thirdPoint(Vector2 p1,Vector2 p2,float percent)//(x1, y1), (x2, y2), percentage
	{
	    float distance =(float) Math.sqrt( Math.pow((p2.y - p1.y),2) + Math.pow((p2.x - p1.x),2));
	    float lessDistance = distance * percent;
	    float unitX = (p2.x - p1.x) / distance;
	    float unitY = (p2.y - p1.y) / distance;
	    float x3 = p1.x + lessDistance * unitX;
	    float y3 = p1.y + lessDistance * unitY;
	    return new Vector2(x3, y3);
	}

	/**
	 * Type 1 flies a seat's current table bet into the main pot. Type 2 flies chipValue from the
	 * winner's pot to the player and adds it to the player's balance. Any other type does nothing.
	 */
	public void showPlayerBetAnimation(int animateType,final PlayerView pv,final long chipValue,float delay){
		switch (animateType) {

		case 1:
			// A new BetView copies the seat's amount, so the copy flies while betTakenForAnimation
			// is told that seat's bet was taken.
			final BetView tableBet = communityCards.getBetView(pv.getPlayerPositionNumber());
			final BetView betAmtObj = new BetView(tableBet.getAmount(),animateType);
			Vector2 poss =  communityCards.getBetPos(pv);
			// Seats without a bet position return DUMMYVALUE and are skipped, which lets
			// handlePotUpdate call this for every seat.
			if (poss.x != PlayerView.DUMMYVALUE) {

				Assets.horizontalCenterActor(betAmtObj, poss.x);
				Assets.verticalCenterActor(betAmtObj, poss.y);
				communityCards.getBetLayerTemp().addActor(betAmtObj);

				float potX = potHolder.getX() + (potHolder.getWidth()/2f) - (betAmtObj.getWidth()/2f);
				float potY = (float) (potHolder.getY() - (betAmtObj.getHeight()*0.7));

				PotItem potItem1 = potHolder.getPotItem(0);
				Vector2 potPos = potHolder.getPotPos(0);
				// The target centres the copy on pot item 0, nudged left by width/27 and raised by
				// a ninth of the pot height. For a pot 100 wide and a bet 54 wide: x = potPos.x +
				// 50 − 27 − 2 = potPos.x + 21.
				float toXPos = (potPos.x+ (potItem1.getWidth()/2f) - (betAmtObj.getWidth()/2f)) - (betAmtObj.getWidth()/27f);
				float toYPos = (potPos.y+ (potItem1.getHeight()/9.5f));

				Vector2 p4 = new Vector2(toXPos, toYPos);

				communityCards.betTakenForAnimation(pv.getPlayerPositionNumber());

				// The copy is removed as soon as it arrives; the pot total itself changes through
				// handlePotUpdate.
				Tween.to(betAmtObj, 1,0.7f).target(p4.x,p4.y
						).setCallbackTriggers(
								TweenCallback.END).setCallback(new TweenCallback(){
									@Override
									public void onEvent(int eventType,BaseTween<?> source){
										betAmtObj.remove();
									}
								}).start(Assets.getTweenManager());
			}
			break;

		case 2:

			final BetView betAmtObj1 = new BetView(chipValue,animateType);

			// The fallback start is just left of and below the pot holder; it is used when the
			// player has no PotWinners or the pot item is missing.
			float betXPos = (float) (potHolder.getX() - (betAmtObj1.getWidth()*1.1));
			float betYPos = (float) (potHolder.getY() - (betAmtObj1.getHeight()*0.5));
			
			if(pv.getPotWinners() != null){

				// The winner's pot type selects which pot the chips leave from, so side-pot wins
				// start at their own pot.
				int pos = pv.getPotWinners().getPotType();

				PotItem potItem = potHolder.getPotItem(pos);
				Vector2 potPos = potHolder.getPotPos(pos);

				if(potItem != null){
					betXPos = potPos.x + (potItem.getWidth()/2f) - (betAmtObj1.getWidth()/2f);
					betYPos = potPos.y + (potItem.getHeight()/2f) - (betAmtObj1.getHeight()/2f);
				}
			}

			betAmtObj1.setPosition(betXPos, betYPos);
			pv.getCardSettleLayer().addActor(betAmtObj1);
			// The chip stays hidden through the tween delay and is shown on START, so it does not
			// sit on the pot while earlier winners animate.
			betAmtObj1.setVisible(false);

			float toXPos;
			float toYPos;
			float playerchipsY = 0;
			// The player's own portrait is targeted at 10% of its height, other seats at 15%.
			if(pv == GamePlayUtils.getInstance().getMyProfile()){

				toXPos = (pv.getX()+ (pv.getWidth()/2f) - (betAmtObj1.getWidth()*0.5f));
				toYPos = (float) (pv.getY() + (pv.getHeight()*0.1));
				playerchipsY = pv.getY();
			}else{

				toXPos = pv.getX() + (pv.getWidth()/2f) - (betAmtObj1.getWidth()/2f);
				toYPos = (float) (pv.getY() + (pv.getHeight()*0.15));
				playerchipsY = pv.getY();
			}
			final float playerChipsYPos = playerchipsY;

			Tween.to(betAmtObj1, 1,1.2f).target(toXPos,
					toYPos).delay(delay).ease(TweenEquations.easeOutCubic
							).setCallbackTriggers(
									TweenCallback.ANY
									).setCallback(new TweenCallback(){
										@Override
										public void onEvent(int eventType,BaseTween<?> source){
											// The pot's animation and the chip's appearance both
											// wait until the staggered delay has ended.
											if(eventType == TweenCallback.START){

												if(pv.getPotWinners() != null){
													int pos = pv.getPotWinners().getPotType();
													potHolder.potAnimation(pos,true);
												}

												betAmtObj1.setVisible(true);
												
											}else if(eventType == TweenCallback.END){
												
												// The balance is raised only when the chip arrives.
												// Two 0.9 s tweens then run at the same time: a
												// type-5 tween toward 0 and a drop to the portrait's
												// y. The chip is removed when the drop ends.
												pv.updateSeatPlayerBalance(pv.getAmountWihtPlayer()+chipValue);
												Tween.to(betAmtObj1, 5,0.9f).target(0).setCallback(new TweenCallback(){
													@Override
													public void onEvent(int eventType,BaseTween<?> source){
								
													}
													}).start(Assets.getTweenManager());
												
												Tween.to(betAmtObj1, 1,0.9f).target(betAmtObj1.getX(),
														playerChipsYPos
														).setCallbackTriggers(
																TweenCallback.END).setCallback(new TweenCallback(){
																	@Override
																	public void onEvent(int eventType,BaseTween<?> source){
																		betAmtObj1.remove();
																	}
																}).start(Assets.getTweenManager());
											}
										}
									}).start(Assets.getTweenManager());
			break;
		}
	}
	
	/**
	 * Each community card string goes to setData in order. If there is at least one card, dealType
	 * 1000 calls showCards(false) and any other type calls showCards(true). An empty list still
	 * clears pre-selections and bet views.
	 */
	public void doCardDealing(DealCards dealCards){
		
		Gdx.app.debug(UltimatePoker.TAG, "doCardDealing 1 : dealCards = " + dealCards.toString());
		
		ArrayList<String> cardStrings = new ArrayList<String>(dealCards.getCommunityCard());
		
		Gdx.app.debug(UltimatePoker.TAG, "doCardDealing 2 : cardStrings = " + cardStrings.toString() + " : " +
				"cardStrings.size() = " + cardStrings.size());

		for (int i = 0; i < cardStrings.size(); i++) {
			
			Gdx.app.debug(UltimatePoker.TAG, "doCardDealing 3 : cardStrings.get(i) = " + cardStrings.get(i));
			
			communityCards.setData(new CardData(cardStrings.get(i)));
		}
		
		if(cardStrings.size() > 0){
			
			Gdx.app.debug(UltimatePoker.TAG, "doCardDealing 4 : dealCards.getDealType() = " + dealCards.getDealType());
			
			if(dealCards.getDealType() == 1000){
				communityCards.showCards(false);
			}else{
				communityCards.showCards(true);
			}

		}
		// This sets preSelActionHappen, so the next timed handleGamePlayTurn is skipped once, and
		// it forces the next startPlayerTurn to drop any checkbox choice.
		clearPreSelections();
		communityCards.resetBetView();
	}
	
	/**
	 * Puts every listed seat into the deal state. The dealer icon is animated only when
	 * gameSetup.isRecon() is false.
	 */
	public void enablePlayersForGame(GameSetup gameSetup){
		startDeal(gameSetup,true);
		showDealerIcon(!gameSetup.isRecon());
		
		Gdx.app.debug(UltimatePoker.TAG, "~~~~~ enablePlayersForGame : gameSetup.getPlayerSeq() = " + gameSetup.getPlayerSeq().toString());
		Gdx.app.debug(UltimatePoker.TAG, "~~~~~ enablePlayersForGame : gameSetup.getDealer() = " + gameSetup.getDealer());
	}

	public void setPlayerHandCards(List<String> playerHandCard){
		// Copies the list, so later changes to the message list do not reach the portrait.
		GamePlayUtils.getInstance().getMyProfile().setPlayerState(PlayerStates.OPENCARDS,new ArrayList<>(playerHandCard),false);
	}

	public void handleSmallBlind(GamePlayNotif playNotif){
		Gdx.app.debug(UltimatePoker.TAG, "~~~~~ handleSmallBlind : playNotif.getBetAmount() = " + playNotif.getBetAmount() + " : " +
				"playNotif.getPlayingUser() = " + playNotif.getPlayingUser());
		PlayerView playingPlayer = GamePlayUtils.getInstance().getPlayerFromUserID(playNotif.getPlayingUser());
		showUserMoveIndicator(true,playNotif, playingPlayer);
	}
	/**
	 * Unlike the small blind, the big blind also starts the card-dealing animation 0.6 s later for
	 * the players GamePlayUtils reports as dealing.
	 */
	public void handleBigBlind(GamePlayNotif playNotif){
		Gdx.app.debug(UltimatePoker.TAG, "~~~~~ handleBigBlind : playNotif.getBetAmount() = " + playNotif.getBetAmount() + " : " +
				"playNotif.getPlayingUser() = " + playNotif.getPlayingUser());
		PlayerView playingPlayer = GamePlayUtils.getInstance().getPlayerFromUserID(playNotif.getPlayingUser());
		showUserMoveIndicator(true,playNotif, playingPlayer);
		newCardDealingAnimation(0.6f,GamePlayUtils.getInstance().getDealingPlayers());
	}

	public void showUserMoveIndicator(boolean visible,GamePlayNotif playNotif, PlayerView playingPlayer){
		// Passes both the running total and this move's amount, plus the notification type, with
		// the animate flag set to true.
		communityCards.playPlayerBet(playingPlayer,playNotif.getTotalBetAmount(),playNotif.getBetAmount(),true,playNotif.getNotifType());
	}
	
	public void showInfoGroup(boolean isVisible, boolean showMessage){
		hidePlayOptionButtons();
		playOptions.showInfoGroup(true, true);
	}

	/**
	 * Type 4 folds the player, hides the check label and, for the player's own seat, shows the
	 * info group. Type 7 only plays a sound. Type 8 shows the check label. Any known player then
	 * gets the bet indicator. Players not found by user ID skip both the fold and the indicator.
	 */
	public void handlePlayOptions(GamePlayNotif playNotif) {
		Gdx.app.debug(UltimatePoker.TAG, "~~~~~ handlePlayOptions : playNotif.getNotifType() = " + playNotif.getNotifType());
		PlayerView playingPlayer = GamePlayUtils.getInstance().getPlayerFromUserID(playNotif.getPlayingUser());
		switch(playNotif.getNotifType()){
		case 4: {
			if (playingPlayer != null) {
				playingPlayer.setPlayerState(PlayerStates.FOLD,null,false);
				playingPlayer.showCheckLable(false, false);
				if(playingPlayer.getPlayerPosition() == PlayerPositionsEnum.MY_POSITION){
					showInfoGroup(true, true);
				}
				Assets.playSound("fold.mp3");
			}
			break;
		}
		case 7:{
			Assets.playSound("all_in.mp3");
			break;
		}
		case 8:{
			Assets.playSound("check.mp3");
			long playerId = playNotif.getPlayingUser();
			handlePlayerCheck(playerId);
			break;
		} 
		}
		if (playingPlayer != null) {
			showUserMoveIndicator(true, playNotif, playingPlayer);
		}

		// CLEARING ANIMATION ON PLAYER TURN ON RECEIVING PLAYNOTIF
		if (playNotif != null) {
			long betResponsePlayerId = playNotif.getPlayingUser();
			long currentPlayerId = GamePlayUtils.getInstance().getPlayingPlayer();

			Gdx.app.debug("GamePlayScreen", "handlePlayOptions : playNotif.getPlayingUser() = " + playNotif.getPlayingUser() + " : " +
					"currentPlayerId = " + currentPlayerId);

			// The playing player is the one recorded by startPlayerTurn, so only a notification
			// from whoever holds the running turn ends the turn timer.
			if(betResponsePlayerId == currentPlayerId){
				killturnAnimation();
				if(playOptions != null){
					playOptions.removeWaitingAnimations();
				}
			}
		}
	}

	public void handlePlayerCheck(long playerId) {
		PlayerView dialabePlayerView;
		boolean isCheckLabelUpAlign;

		isCheckLabelUpAlign = communityCards.getIsBetAmtVisible(GamePlayUtils.getInstance().getPlayerFromUserID(playerId));
		dialabePlayerView = GamePlayUtils.getInstance().getPlayerFromUserID(playerId);
		dialabePlayerView.showCheckLable(true, isCheckLabelUpAlign); 
	}
	
	/**
	 * Clearing all three layers also detaches the player views, cards, pots and turn actors. A 70%
	 * black overlay, stretched to 110% of screen height, and a dotted loader are then left on
	 * layer 3.
	 */
	public void makeEverythingInvisible(){
		GameStage.getLayer1().clear();
		GameStage.getLayer2().clear();
		GameStage.getLayer3().clear();
		Image greyBg = new Image(assetsSkin.getDrawable("whiteimg"));
		greyBg.setColor(0,0,0,0.7f);
		Assets.stretchActorToFullscreen(greyBg);
		greyBg.setHeight(greyBg.getHeight()*1.1f);
		GameStage.getLayer3().addActor(greyBg);
		DottedLoader dottedLoader = new DottedLoader(assetsSkin.getDrawable("loadingDots"),0.7f);
		Assets.horizontalCenterActor(dottedLoader);
		Assets.verticalCenterActor(dottedLoader);
		GameStage.getLayer3().addActor(dottedLoader);
		dottedLoader.startAnimation();
	}
	
	/**
	 * When animated, the message is stored under POT_UPDATE and applied after 0.65 s, while every
	 * seat's bet flies into the pot. resume applies a stored message that has not been consumed
	 * yet. When not animated, it is applied at once. Profile names are shown in both cases.
	 */
	public void handlePotUpdate(GamePlayNotif playNotif,boolean animate) {

		if(animate){
			GlobalData.getInstance().saveSocketMessage(playNotif, NameConstants.POT_UPDATE);
		}
		
		Gdx.app.debug(UltimatePoker.TAG, "~~~~~ handlePotUpdate : playNotif.getPotSize() = " + playNotif.getPotSize().toString());
		if(animate){
	
			// The new Image is just a timer target; nothing is drawn.
			Tween.to(new Image(),2,0.65f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback(){
				@Override
				public void onEvent(int eventType, BaseTween<?> source)  {


					// The message is read back from GlobalData rather than captured, so what gets
					// applied is whatever is stored under POT_UPDATE when the timer fires.
					GamePlayNotif playNotif = (GamePlayNotif)GlobalData.getInstance().removeSocketMessage(NameConstants.POT_UPDATE);
					potHolder.handlePotUpdate(playNotif);  
					potHolder.playChipBounce();
				}
			}).start(Assets.getTweenManager());

			for (PlayerView playerView : GamePlayUtils.getInstance().getPlayerViews()) {
				playerView.showCheckLable(false, false);
			}
			
			for(int i=0;i<GamePlayUtils.getInstance().getPlayerViews().length;i++){
				// The 100 is ignored by type 1, which takes its amount from the seat's table bet
				// view.
				showPlayerBetAnimation(1,GamePlayUtils.getInstance().getPlayerFromPos(i),100,0);
			}

			killturnAnimation();

			// This compares against pot amounts that have not been updated yet, because the update
			// waits 0.65 s. The sound therefore plays when the pot count or any amount changes.
			if(!checkPotValues(new ArrayList<>(playNotif.getPotSize()))){
				Assets.playSound("chip_stacks_collide.mp3");
			}
		}else{
			potHolder.handlePotUpdate(playNotif);
		}
		showProfileNames();
	}

	/**
	 * Returns true only when there are as many new values as pots and each amount matches by
	 * index. For example, pots [500,200] against [500,200] gives true; against [700] gives false
	 * because the sizes differ.
	 */
	boolean checkPotValues(ArrayList<Long> newPotValues){
		System.out.println("newPotValues.size()"+newPotValues.size());
		System.out.println("potHolder.getNoOfPots()"+potHolder.getNoOfPots());
		if(newPotValues.size() == potHolder.getNoOfPots()){
			for(int i = 0;i<potHolder.getNoOfPots();i++){
				if(potHolder.getPotItem(i).getCurrentAmount() != newPotValues.get(i)){
					System.out.println("pot amount"+potHolder.getPotItem(i).getCurrentAmount());
					System.out.println("pot amount"+String.valueOf(newPotValues.get(i)));
					return false;
				}
			}
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Cancels every pending winner callback scheduled on winnerAmin, including those for later
	 * pots.
	 */
	public void killGameWinnerAnimation(){
		if (Assets.getTweenManager().containsTarget(winnerAmin)) {
			Assets.getTweenManager().killTarget(winnerAmin);
		}
	}

	/**
	 * Opens opponents' cards, groups winners by pot ID (highest first), then runs two passes. The
	 * first pass only measures the total client-side duration. The second schedules the win-type
	 * and pot-settle animations, shifted earlier when that duration is longer than the server's
	 * elapsed budget.
	 */
	public void handlePotWinnerList(PotWinnerList potWinnerList) {

		this.potWinnerList = potWinnerList;

		showProfileNames();
		communityCards.resetBetView();
		killturnAnimation();

		// Seconds given to each winner's win-type display; it is multiplied by the number of
		// winners counted so far.
		final float wintypeAnimation  = 3.6f;

		// Extra seconds added for each pot group index, so later pots start after earlier ones.
		final float potSettleAnimation = 3.5f;


		// Becomes 2.4 s when at least one opponent (not the player's own seat) has cards to reveal
		// without recon. Recon reveals set it back to 0, and so does the last recon opponent
		// processed.
		float opencardDuration = 0;

		{//OPEN_CARDS
			ArrayList<PlayerCardDetails> allPlayers = new ArrayList<>(potWinnerList.getOpponentCardList());

			for (int i = 0; i < allPlayers.size(); i++) {
				PlayerCardDetails cardDetails = allPlayers.get(i);
				PlayerView playerView = GamePlayUtils.getInstance().getPlayerFromUserID(cardDetails.getPlayerID());

				if(playerView != null && playerView.getPlayerPosition() != PlayerPositionsEnum.MY_POSITION){

					System.out.println("Bartholomew111->>" + opencardDuration);
					ArrayList<String> opponenCards  = new ArrayList<>(cardDetails.getPlayerHandCard());

					if (opponenCards.size()!= 0) {
						opencardDuration = 2.4f;/*OPen Card Anim*/
					     System.out.println("Bartholomew333->>"+opencardDuration);
					     
						// Recon passes an array whose first element is false, the same form resume
						// uses to reopen cards.
						if (potWinnerList.isRecon()) {
							Object[] arr = new Object[2];
							arr[0] = new Boolean(false);
							arr[1] = opponenCards;
							playerView.setPlayerState(PlayerStates.OPENCARDS, arr,false);
							opencardDuration=0;
						}else{
							playerView.setPlayerState(PlayerStates.OPENCARDS, opponenCards,false);
						}
					}
				}
			}	
		}

		// counter counts scheduled winners across all pots. counter1 adds up whole bucket sizes,
		// so each pot's settle delay falls after all its winners' win-type slots.
		int counter = 0;
		int counter1 = 0;
		float totalDelay = 0;

System.out.println("Bartholomew"+opencardDuration);
		ArrayList<PotWinners> potWinners = new ArrayList<>(potWinnerList.getPotWinners());
		// A winner list that is empty gives no buckets, so nothing is scheduled and only the card
		// reveals run.
		ArrayList<ArrayList<PotWinners>> sortedPotwinner = getWinnersWithSamePotID(potWinners);
		
		for(int i = 0;i<sortedPotwinner.size();i++){ 
			counter1 += sortedPotwinner.get(i).size();
			for(int j = 0;j<sortedPotwinner.get(i).size();j++){
				
				PotWinners winners = sortedPotwinner.get(i).get(j);
				PlayerView playerView = GamePlayUtils.getInstance().getPlayerFromUserID(winners.getPlayerID());
				
				if(playerView != null && playerView.getPlayerState()!=PlayerStates.LEFT){
					// With animate false and isPotWin false, testPlayerAnimation calls
					// showPlayerAnimations with animate false, which does nothing. This pass only
					// yields wintime and totalDelay.
					float delay1 = (counter * wintypeAnimation) + opencardDuration+ (i*potSettleAnimation);
					int wintime = testPlayerAnimation(playerView,winners,delay1,false,false);
					// wintime is 0 when the winner has no cards. Then delay2 drops to
					// opencardDuration + i×3.5 and no win-type slots are counted for this pot.
					float delay2 = (counter1 *wintypeAnimation * wintime) + opencardDuration + (i*potSettleAnimation);
					totalDelay = delay2;
					counter++;
				}
			}
		}

		System.out.println(potWinnerList.getElapsedTime()/1000.0f+"<<---TOTAL->>"+(totalDelay+potSettleAnimation));
		float totalClientTime = totalDelay + potSettleAnimation;
		// Example: one pot with two carded winners and a 2.4 s reveal gives delay2 = 2×3.6+2.4 =
		// 9.6, so the client total is 13.1. With an elapsed time of 10500 ms the server budget is
		// 10.0, and timeOVER is 3.1.
		float totalServerTime = (float) (potWinnerList.getElapsedTime()-500)/1000;
		float timeOVER = 0;
		if (totalServerTime<totalClientTime){
			timeOVER = totalClientTime-totalServerTime;
		}
		// Both counters restart so the second pass recomputes the same delays as the first.
		counter = 0;counter1 = 0;

		for(int i = 0;i<sortedPotwinner.size();i++){ 
			counter1 += sortedPotwinner.get(i).size();
			for(int j = 0;j<sortedPotwinner.get(i).size();j++){

				PotWinners winners = sortedPotwinner.get(i).get(j);
				PlayerView playerView = GamePlayUtils.getInstance().getPlayerFromUserID(winners.getPlayerID());
				if(playerView != null && playerView.getPlayerState()!=PlayerStates.LEFT){
					float delay1 = (counter * wintypeAnimation) + opencardDuration+ (i*potSettleAnimation);
					// Continuing the example: the first winner's delay1 of 2.4 is less than 3.1,
					// so animate is false and its win-type display is dropped. The second winner's
					// 6.0 − 3.1 = 2.9 s is scheduled.
					int wintime = testPlayerAnimation(playerView,winners,delay1-timeOVER,false,(delay1 >= timeOVER)?true:false);
					float delay2 = (counter1 * wintypeAnimation * wintime) + opencardDuration + (i*potSettleAnimation);
					// Pot settles use delay2 − timeOVER, here 6.5 s. If that value is negative,
					// animate is false, and the balance and pot are applied at once without
					// animation.
					testPlayerAnimation(playerView,winners,(delay2 )-timeOVER,true,(delay2 >= timeOVER)?true:false);
					counter++;
				}
			}

		}
	}


	/**
	 * Sets the seat's balance to the sent amount. A refill also plays the portrait's refill
	 * animation and shows the header hint.
	 */
	public void handleChangeSeatBalalnce(ChangeSeatBalance changeSeatBalance) {

		System.out.println(">>>>>>>>>>>>>>>handleChangeSeatBalalnce<<<<<<<<<<<<<<<<<<<"+changeSeatBalance);
		PlayerView playerView = GamePlayUtils.getInstance().getPlayerFromUserID(changeSeatBalance.getGplayerID());
		if (playerView != null && changeSeatBalance!=null) {
			playerView.updateSeatPlayerBalance(changeSeatBalance.getUpdateBal());

			if(changeSeatBalance.isRefill()){
				playerView.showRefillAnimation();
				if(headerBarView != null){
					showAutoRefillHint(true);
				}
			}
		}

	}	

	public void showAutoRefillHint(boolean isVisible){
		if(headerBarView != null){
			headerBarView.showAutoRefillHint(isVisible);
		}
	}
	
	@Override
	public void hideUnhideAutoRefillButton(){
		if(headerBarView != null){
			headerBarView.hideUnhideAutoRefillButton();
		}
	}

	/**
	 * Replays each listed bet onto the table with the animate flag false. Bet types of zero or
	 * below are sent as 0, and type 4 also folds the seat. Null lists, null entries and unknown
	 * players are skipped.
	 */
	public void handlePlayerBetList(PlayerBetList playerBetList) {

		if(playerBetList != null){

			List<PlayerBet> betList = playerBetList.getBetAmts();

			if(betList != null){
				int len = betList.size();

				for(int i = 0;i<len;i++){

					PlayerBet playerBet = betList.get(i);
					if(playerBet != null){

						PlayerView playerView = GamePlayUtils.getInstance().getPlayerFromUserID(playerBet.getPlayerID());
						if(playerView != null){
							int playerBetType =  0;
							if(playerBet.getBetType() > 0){
								playerBetType = playerBet.getBetType();
							}
							communityCards.playPlayerBet(playerView,playerBet.getBetAmts(),playerBet.getBetAmts(),false,playerBetType);
							
							if(playerBet.getBetType() == 4){
								playerView.setPlayerState(PlayerStates.FOLD,null,false);
							}


						}
					}
				}
			}
		}

	}

	/**
	 * Buckets follow the order of findUniquePotIds, and each bucket keeps the input order. For pot
	 * types [0,1,0,2] the IDs are [2,1,0] and the buckets are [[w3],[w1],[w0,w2]]. An empty input
	 * gives an empty list.
	 */
	public ArrayList<ArrayList<PotWinners>> getWinnersWithSamePotID(ArrayList<PotWinners> potWinners){

		ArrayList<Integer> potIds = findUniquePotIds(potWinners);

		ArrayList<ArrayList<PotWinners>> sortedPotwinner = new ArrayList<ArrayList<PotWinners>>();

		for(int i = 0;i<potIds.size();i++){
			sortedPotwinner.add(new ArrayList<PotWinners>());
		}

		for(int i = 0;i<potWinners.size();i++){

			PotWinners potWinner = potWinners.get(i);
			int index = potIds.indexOf(potWinner.getPotType());

			sortedPotwinner.get(index).add(potWinner); 
		}

		return sortedPotwinner;
	}

	/**
	 * Returns each distinct pot type once, sorted from highest to lowest; for example [0,1,0,2]
	 * gives [2,1,0].
	 */
	public ArrayList<Integer> findUniquePotIds(ArrayList<PotWinners> potWinners){

		ArrayList<Integer> potIds = new ArrayList<Integer>();

		for(int i = 0;i< potWinners.size();i++){

			PotWinners winners = potWinners.get(i);

			if(!potIds.contains(winners.getPotType())){
				potIds.add(winners.getPotType());
			}
			
			Collections.sort(potIds);
			Collections.reverse(potIds);
		}

		return potIds;
	}

		/**
		 * True right after startPlayerTurn sends a pre-selected action, or after
		 * clearPreSelections. The next timed handleGamePlayTurn sees it, resets it and returns
		 * without changing the buttons.
		 */
		private boolean preSelActionHappen = false;

	/**
	 * Sets the checkbox selection to 0 and arms both flags, so the next timed turn message is
	 * skipped once and the next startPlayerTurn treats any selection as cleared.
	 */
	public void clearPreSelections(){
		this.preSelActionHappen = true;
		this.playOptions.setSelectedCheckBoxButType(0);
		forceClearPreSelections = true;
	}

	/**
	 * A positive time selects the action-button state. The combinations are tried in a fixed order
	 * and the first match wins: fold+check+raise comes before fold+call+raise, and fold+call alone
	 * comes last. If none matches, the previous state is kept but the buttons are still shown. A
	 * time of zero or less selects the pre-selection checkbox states.
	 */
	public void handleGamePlayTurn(GamePlayTurn gamePlayTurn){

		boolean toShow = true;

		if(gamePlayTurn.getTime() > 0){

			// Skipping here also skips showOptionButtons, so buttons hidden earlier stay hidden.
			if (this.preSelActionHappen) {
				this.preSelActionHappen = false;
				return;
			}

			if(gamePlayTurn.isFold() && gamePlayTurn.isCheck() && gamePlayTurn.isRaise()){
				playOptions.setState(PlayOptions.STATE_FOLD_CHECK_RAISE,gamePlayTurn);
			}else if(gamePlayTurn.isFold() && gamePlayTurn.isCall() && gamePlayTurn.isRaise()){
				playOptions.setState(PlayOptions.STATE_FOLD_CALL_RAISE,gamePlayTurn);

			}else if(gamePlayTurn.isFold() && gamePlayTurn.isCheck() && gamePlayTurn.isBet()){
				playOptions.setState(PlayOptions.STATE_FOLD_CHECK_BET,gamePlayTurn);
			}else if(gamePlayTurn.isFold() && gamePlayTurn.isCall() && gamePlayTurn.isBet()){
				playOptions.setState(PlayOptions.STATE_FOLD_CALL_BET,gamePlayTurn);
			}

			else if(gamePlayTurn.isFold() && gamePlayTurn.isCall() && gamePlayTurn.isAllIn()){
				playOptions.setState(PlayOptions.STATE_FOLD_CALL_ALLIN,gamePlayTurn);
			}
			
			else if(gamePlayTurn.isFold() && gamePlayTurn.isAllIn()){
				playOptions.setState(PlayOptions.STATE_FOLD_ALLIN,gamePlayTurn);
			}

			else if(gamePlayTurn.isFold() && gamePlayTurn.isCall()){
				playOptions.setState(PlayOptions.STATE_FOLD_CALL,gamePlayTurn);
			}
		}else{
			

			boolean isCallAnyPreSelected = false;
			boolean isCheckOrFoldSelected = false;
			// When a pre-selected action has just happened, both flags stay false, so
			// retainPreviousSelection does not keep the old choice.
			if(!this.preSelActionHappen){
				if(playOptions.getSelectedCheckBoxButType() == PlayOptionButton.BUTTON_CALLANY_C){
					isCallAnyPreSelected = true;
				}else{
					isCallAnyPreSelected = false;
				}

				final int selectedCheckBoxBtnType = playOptions.getSelectedCheckBoxButType();
				if(selectedCheckBoxBtnType == PlayOptionButton.BUTTON_CHECKORFOLD_C){
					isCheckOrFoldSelected = true;
				}else{
					isCheckOrFoldSelected = false;
				}
			}

			if(gamePlayTurn.isFold() && gamePlayTurn.isCall()){
				playOptions.retainPreviousSelection(isCallAnyPreSelected,isCheckOrFoldSelected);
				playOptions.setState(PlayOptions.STATE_FOLD_CALL_CALLANY_C,gamePlayTurn);
			}else if(gamePlayTurn.isFold() && gamePlayTurn.isCheck()){
				playOptions.retainPreviousSelection(isCallAnyPreSelected,isCheckOrFoldSelected);
				playOptions.setState(PlayOptions.STATE_CHECKORFOLD_CHECK_CALLANY_C,gamePlayTurn);
			}
			else if(gamePlayTurn.isFold() || gamePlayTurn.isCheck() || gamePlayTurn.isCall() || gamePlayTurn.isAllIn()){
				toShow = true;
			}
			else{
				toShow = false;
			}
		}
		
		playOptions.showOptionButtons(toShow);
	}


	/**
	 * The player's own seat gets a copy of the dealt hand cards; other seats get null. Player IDs
	 * with no view are skipped.
	 */
	private void startDeal(GameSetup gameSetup, boolean isFromServer) 
	{
		System.out.println("DDDDDstartDeal");
		PlayerView[] pv = new PlayerView[gameSetup.getPlayerSeq().size()];

		for (int k = 0; k < gameSetup.getPlayerSeq().size(); k++) {

			long playerID = gameSetup.getPlayerSeq().get(k);
			
			pv[k] = GamePlayUtils.getInstance().getPlayerFromUserID(playerID);
			if(pv[k] != null){
				if(pv[k].getPlayerPosition() == PlayerPositionsEnum.MY_POSITION){
					pv[k].setPlayerState(PlayerStates.DEALME,new ArrayList<>(gameSetup.getPlayerHandCard()),false);
				}else{
					pv[k].setPlayerState(PlayerStates.DEALME,null,false);
				}
			}
		}

	}

	/**
	 * Cancels the whole-deal timer, then each card still tweening, removing those cards from their
	 * layer. Cards whose tweens have finished stay where they landed.
	 */
	private void killDealingAnimation(){
		// deleting the previous animation

		if(Assets.getTweenManager().containsTarget(dummyCardDeal)){
			Assets.getTweenManager().killTarget(dummyCardDeal);
		}

		if(cardAnim != null){
			for(int i=0;i<cardAnim.length;i++){
				if(Assets.getTweenManager().containsTarget(cardAnim[i])){
					Assets.getTweenManager().killTarget(cardAnim[i]);
					cardAnim[i].remove();
				}
			}
		}
	}

	/**
	 * Runs when the dealing timer ends and from gameInProgress. Any card still in flight is
	 * cancelled before the blind state is applied.
	 */
	private void setAllBlind(boolean animate){

		killDealingAnimation();

		GamePlayUtils.getInstance().setBlindState(animate);
		showDealerIcon(false);
	}

	/**
	 * Incremented once per deal, when the card loop reaches the second round; nothing here resets
	 * it.
	 */
	private int cardsDeltCount = 0;

	/**
	 * When a card tween ends, this moves the card image from its throw layer to the settle layer
	 * for the position stored in its name, but only if that seat's view is visible. The tween's
	 * user data must be an Image named with a numeric position, or parseInt throws.
	 */
	TweenCallback cardcallback =  new TweenCallback(){
		@Override
		public void onEvent(int eventType,BaseTween<?> source){
			switch(eventType){

			case TweenCallback.END:
				Image image = (Image) source.getUserData();
				image.remove();
				int i = Integer.parseInt(image.getName() + "");
				PlayerView pv = GamePlayUtils.getInstance().getPlayerFromPos(i);
				if (pv!=null) {
					if (pv.isVisible() == true) {
					cardSettleLayer[i].addActor(image);
					}
				}

				break; 
			}
		}
	};

	/**
	 * A timer tween lasts 0.65 + n×2×0.15 s after maindelay; for 4 players that is 1.85 s. When it
	 * starts, it creates 2n cards. When it ends, it calls setAllBlind. The last card starts at
	 * (2n−1)×0.15 and ends 0.65 s later (1.7 s for n=4), so every card lands before the timer
	 * ends.
	 */
	public void newCardDealingAnimation(float maindelay,final ArrayList<PlayerView> pv){
		killDealingAnimation();
		System.out.println("NNNNNNNNNNNNNNNKKKKKKKKKKKk"+pv.size());
		final float animTime = 0.65f,cardDuration = 0.15f;

		Tween.to(dummyCardDeal, 2, (animTime+(pv.size()*2*(cardDuration))) ).delay(maindelay).target(0,0).setCallbackTriggers(
				TweenCallback.ANY).setCallback(new TweenCallback(){

					@Override
					public void onEvent(int eventType, BaseTween<?> source) {

						if(eventType == TweenCallback.START){
							cardAnim = new Image[pv.size()*2];

							for (int i = 0; i < cardAnim.length; i++) {

								// Card i goes to player i mod n; its card slot is 0 in the first
								// pass over players and 1 in the second. For n=3, i=4 gives player
								// 1 and slot 1.
								final int playerIndex = i % pv.size();
								final int cardIndex = (i/pv.size())%2;
								ArrayList<Vector2> cardPositions = pv.get(playerIndex).getCardPos(false);

								if (i==(cardAnim.length/2)) {
									cardsDeltCount++;
								}
								cardAnim[i] = new Image(Assets.getMainGameSkin().getDrawable("card_back"));
								pv.get(playerIndex).getCardThrowLayer().addActor(cardAnim[i]);
								cardAnim[i].setName(pv.get(playerIndex).getPlayerPositionNumber()+"");
								Assets.setActorSize(cardAnim[i]);
								// Cards headed to other seats are scaled to 80% of the player's
								// own card size.
								if (pv.get(playerIndex).getPlayerPosition() != PlayerPositionsEnum.MY_POSITION) {
									cardAnim[i].setSize(cardAnim[i].getWidth()*0.8f, cardAnim[i].getHeight()*0.8f);
								}
								Vector2 dealerPos = getDealerCenter();
								cardAnim[i].setPosition(dealerPos.x,dealerPos.y);
								cardAnim[i].setOrigin(cardAnim[i].getWidth()/2,cardAnim[i].getHeight()/2);
								
								Vector2 playerPos = new Vector2(pv.get(playerIndex).getX(), pv.get(playerIndex).getY());
								float a =(new Vector2(getDealerCenter()).sub(playerPos)).angle();
								cardAnim[i].setVisible(false);
								// Rotation starts at 360 and scale at 0.5. The type-3 and type-4
								// tweens below run with the same delay and ease as the move.
								cardAnim[i].setRotation(360);
								int cardOffset = cardsDeltCount*20;
								Tween.to(cardAnim[i], 1,animTime).ease(TweenEquations.easeOutCirc).target(playerPos.x+cardPositions.get(cardIndex).x, playerPos.y+cardPositions.get(cardIndex).y).
								setCallbackTriggers(TweenCallback.START).setCallback(new TweenCallback(){
									@Override
									public void onEvent(int eventType,BaseTween<?> source){
										((Image)source.getUserData()).setVisible(true);										Assets.playSound("card_deal.mp3");

									}
								}).setUserData(cardAnim[i]).delay(cardDuration*i).start(Assets.getTweenManager());

								cardAnim[i].setScale(0.5f);
								Tween.to(cardAnim[i], 3,animTime).ease(TweenEquations.easeOutCirc).target(1,1).delay(cardDuration*i).start(Assets.getTweenManager());

								Tween.to(cardAnim[i], 4,animTime).ease(TweenEquations.easeOutCirc).target(0).delay(cardDuration*i).start(Assets.getTweenManager());
							}

						}else if(eventType == TweenCallback.END){
							setAllBlind(true);
						}
					}
				}).start(Assets.getTweenManager());
	}


	/**
	 * Returns a fixed fraction of the screen (45% of width, 65% of height); on 1280×720 that is
	 * (576, 468).
	 */
	public Vector2 getDealerCenter(){
		return new Vector2((float)(Assets.getScreenTotalWidth()*0.45),(float)(Assets.getScreenTotalHeight()*0.65));
	}

	private void setDeclareTimeoutHolder() {
		declareTimeHolder = new Group();
		GameStage.getLayer3().addActor(declareTimeHolder);
	}

	/**
	 * Removing and re-adding the singleton places it last among layer 3's children, so it draws
	 * above them. Its message is cleared first.
	 */
	public void recreateAnnouncementView(){
		TableAnnouncementView.getInstance().clearMessage();
		TableAnnouncementView.getInstance().remove();
		TableAnnouncementView.getInstance().setYPos(0.511f);
		GameStage.getLayer3().addActor(TableAnnouncementView.getInstance());
	}
	
	public void removeAnnouncementView(){
		recreateAnnouncementView();
		TableAnnouncementView.getInstance().clearMessage();
	}

	public void setAnnouncement(String line1,int closeTimeInSeconds){
		recreateAnnouncementView();		
		TableAnnouncementView.getInstance().showMessage(line1, closeTimeInSeconds);
	}

	private Image dealerChat;
	private MultilingualImage dealerMsg;
	private String dealerMessageString = null;
	private int dealerMessageType = 0;
	private long dealerDelay = 0;
	private Timer dealerChatClearTimer = null; 

	public void showDealerMessage(int type, String messageStr){
		showDealerMessage(type, messageStr, 0);
	}

	/**
	 * Cancels any pending clear timer and removes the previous bubble. It stores the type, key and
	 * delay so onLanguageChange can rebuild the bubble. messageStr must name a drawable in the
	 * language skin. Every type goes through the default branch, and the delay is only stored.
	 */
	public void showDealerMessage(int type, String messageStr, long delay){

		if(dealerChatClearTimer != null){
			dealerChatClearTimer.cancel();
		}

		removeDealerMessage();

		switch(type){

		default:

			dealerMessageString = messageStr;
			dealerDelay = delay;
			dealerMessageType = type;

			dealerChat = new Image(Assets.getMainGameSkin().getDrawable("dealer_chat"));
			Assets.setActorSize(dealerChat);
			Assets.setPositionFromTop(dealerChat, -5.0f);
			Assets.horizontalCenterActor(dealerChat, 205.0f);

			dealerChat.setHeight((float) (dealerChat.getHeight()*(0.9)));

			GameStage.getLayer2().addActor(dealerChat);

			dealerMsg  = new MultilingualImage(Assets.getLanguageSkin().getDrawable(messageStr));
			Assets.setActorSize(dealerMsg);
			// The text is centred on the bubble with small offsets (+2 y, +10 x) from the bubble's
			// position.
			Assets.verticalCenterActor(dealerMsg,dealerChat,(dealerChat.getY() + 2));
			Assets.horizontalCenterActor(dealerMsg,dealerChat,(dealerChat.getX() + 10.0f));
			GameStage.getLayer2().addActor(dealerMsg);

			break;
		}
	}

	/**
	 * Clearing the stored string stops onLanguageChange from rebuilding the bubble. The actors are
	 * removed, but dealerChat keeps its reference.
	 */
	public void removeDealerMessage(){

		if(dealerChat != null){
			GameStage.getLayer2().removeActor(dealerChat);
			GameStage.getLayer2().removeActor(dealerMsg);
		}

		dealerMessageString = null;
	}

	public void removePickCardGlow() {
	}

	private void addHeaderBarButtons()
	{
		headerBarView = new GameHeaderBarButtons();
		Assets.setPositionFromTop(headerBarView, 2);
		GameStage.getLayer2().addActor(headerBarView);

		// The chip count starts from the cached account message only when one exists; otherwise it
		// is left to updatePlayerChips.
		AccountDetailResponse accountDetail = (AccountDetailResponse) GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class);
		if (accountDetail != null) {
			headerBarView.initializeChipCount(accountDetail.getChipsStck());
		}
	}


	/**
	 * Gives each seat the throw and settle groups with the same position index. The player's own
	 * profile then gets z-index 1 within playersLayer.
	 */
	private void createPlayerProfiles()
	{
		playersLayer = new Group();
		GameStage.getLayer2().addActor(playersLayer);
		
		for(int i=0;i<GamePlayUtils.getInstance().getTotalPlayers();i++){
	
			PlayerView pv = GamePlayUtils.getInstance().getPlayerFromPos(i);

			pv.setCardThrowLayers(cardThrowLayer[i],cardSettleLayer[i]);
			playersLayer.addActor(pv);
		}
		
		GamePlayUtils.getInstance().getMyProfile().setZIndex(1);
	}

	public void showCurrentSignal(SignalStrengthStates currentState){
		headerBarView.showCurrentSignel(currentState);
	}

	public void dealCards(List<List<String>> cards, boolean showDealAnimation,float closedDecksize) {
		// Only re-enables the leave buttons and hides the info group.
		backMenu.enableLeaveTableButtons();
		playOptions.showInfoGroup(false, false);
	}
	
	private PlayOptions playOptions = null;
	
	private void addPlayerOptions(){
		playOptions = new PlayOptions();
		// The back reference lets the buttons call sendPlayOptions; they start hidden until
		// handleGamePlayTurn shows them.
		playOptions.setScreenReference(this);
		GameStage.getLayer1().addActor(playOptions);
		playOptions.showOptionButtons(false);
	}
	
	/**
	 * The current controller in GlobalData must be a GamePlayScreenController, or the cast throws
	 * ClassCastException.
	 */
	public void sendPlayOptions(int actionType,long betValue){
		((GamePlayScreenController)(GlobalData.getInstance().getCurrController())).sendGamePlayMessage(actionType,betValue);
	}

	public void hidePlayOptionButtons(){
		if (playOptions != null)
			playOptions.showOptionButtons(false);
	}

	/**
	 * Template values are read first, but a cached TableInfo overwrites all four values whenever
	 * one exists. The big blind is twice whatever value is used for the small blind; for a small
	 * blind of 50 it shows 100.
	 */
	public void showHelpPopup(){
		HelpPopup helpWindow = new HelpPopup();
		long smallBlindVal=0, bigBlindVal=0, minBuyInVal=0, maxBuyInVal=0;
		TemplateDetailResponse tdr = GlobalData.getInstance().getCurrentTemplateDetail();
		if (tdr!=null) {
			smallBlindVal = tdr.getSmallBlind();
			bigBlindVal = 2*tdr.getSmallBlind();
			minBuyInVal = tdr.getMinBuyin();
			maxBuyInVal = tdr.getMaxBuyin();
		}else{
			TableInfo tableInfo = (TableInfo) GlobalData.getInstance().getSocketMessage(TableInfo.class);
			if (tableInfo!=null) {
				smallBlindVal = tableInfo.getJackpotValue();
				bigBlindVal = 2*tableInfo.getJackpotValue();
				minBuyInVal = tableInfo.getMinBuyin();
				maxBuyInVal = tableInfo.getMaxBuyin();
			}
		}
		TableInfo tableInfo = (TableInfo) GlobalData.getInstance().getSocketMessage(TableInfo.class);
		if (tableInfo!=null) {
			smallBlindVal = tableInfo.getJackpotValue();
			bigBlindVal = 2*tableInfo.getJackpotValue();
			minBuyInVal = tableInfo.getMinBuyin();
			maxBuyInVal = tableInfo.getMaxBuyin();
		}
		
		helpWindow.setData(smallBlindVal, bigBlindVal, minBuyInVal, maxBuyInVal);
		GameStage.getPopupsLayer2().addActor(helpWindow);
		helpWindow.animateOpen();
		helpWindow.show(true,true);

		TrackingData trackData = new TrackingData();
		trackData.setSt1("GameTable");
		trackData.setName("ClickedGameInfo");
		TrackingUtility.trackAction(trackData);
	}

	public void shufflePlayers(List<TableSeat> players, PlayerPositionsEnum startPos, PlayerPositionsEnum endPos) {
	}

	/**
	 * Leave buttons are evaluated first. Then each seat is handled by its state and player ID. An
	 * occupied seat with a new player is cleared as LEFT and set JOINED. An occupied seat with the
	 * same player only has its data refreshed. An empty seat becomes LEFT. Seat IDs without a view
	 * are skipped.
	 */
	public void gotPlayerInfo(List<TableSeat> players, boolean isSoundPlay, boolean isFirstTableSeat) {
		if (players!=null) {
			disableLeaveTableButtons();
			
			for(TableSeat playerSeat:players){
			
				PlayerView playerView = GamePlayUtils.getInstance().getPlayerFromSeatID(playerSeat.getId());
				
				if(playerView != null){

					if (playerSeat.getState()>0) {
						if (playerView.getPlayerID()!=playerSeat.getPlayerID()) {
						
							// The old occupant is cleared as LEFT before JOINED, and the turn
							// timer is stopped if that seat held the turn.
							playerView.setPlayerState(PlayerStates.LEFT,null,false);

							if(playerView.isTurn()){
								killturnAnimation();
							}

							// JOINED receives the seat and the negation of isFirstTableSeat.
							playerView.setPlayerState(PlayerStates.JOINED,new Object[]{playerSeat,!isFirstTableSeat},true);
							if (playerView.getPlayerID() == LoggedInUserData.getInstance().getPlayerID())
							{
								if (isSoundPlay) {
									Assets.playSound("player_sit.mp3");
								}
								showInfoGroup(true, true);
								GameStatus gs = (GameStatus) GlobalData.getInstance().getSocketMessage(GameStatus.class);
								// For the player's own join, the announcement is removed when the
								// cached GameStatus status is 3.
								if(gs !=null && gs.getStatus() == 3){
									removeAnnouncementView();
								}
							} 
							
						}else{
							playerView.setPlayerData(playerSeat);
						}
					}else{
						playerView.setPlayerState(PlayerStates.LEFT,null,false);
						if(playerView.isTurn()){
							killturnAnimation();
						}
					}
				}
			}
			
			TableInfo tableInfo = (TableInfo) GlobalData.getInstance().getSocketMessage(TableInfo.class);
			if (tableInfo!=null) {
				headerBarView.updateTableId(tableInfo.getTableID()+"");
			}
			animatePlayerJoin = true;
		}
	}
	
	/**
	 * Returns true only when at least two seats have state 1 and any cached TableState equals 3.
	 * For seat states [1,1,0] and table state 3 it returns true; for [1,0] it returns false. If
	 * reading the seats throws, for example because no TableSeats is cached, the error is logged
	 * and that check does not change the result.
	 */
	private boolean canDisableLeaveTableButtons(){
		
		boolean doDisableButtons = true;
		
		try{
			// Check active players count. If it is less than 2 then dont disable leave buttons.
			TableSeats tableSeats = (TableSeats)GlobalData.getInstance().getSocketMessage(TableSeats.class);
			List<TableSeat> tableSeatsList = tableSeats.getSeats();
			if(tableSeatsList != null){
				int numOfPlayers = tableSeatsList.size();
				int activePlayerCount = 0;
				for(int i = 0; i < numOfPlayers; i++){
					TableSeat tableSeat = tableSeatsList.get(i);
					if(   (tableSeat != null)
						&&(tableSeat.getState() == 1)){
						activePlayerCount++;
					}
				}
				if(activePlayerCount < 2){
					doDisableButtons = false;
				}
				Gdx.app.log("GamePlayScreen", "canDisableLeaveTableButtons : activePlayerCount = " + activePlayerCount + " : doDisableButtons = " + doDisableButtons);
			}
		}catch(Exception e){
			Gdx.app.log("GamePlayScreen", "canDisableLeaveTableButtons : Exception = " + e.toString());
		}
		
		TableState tableState = (TableState)GlobalData.getInstance().getSocketMessage(TableState.class);
		if(tableState != null){
			Gdx.app.log("GamePlayScreen", "canDisableLeaveTableButtons : tableState.getTableState() = " + tableState.getTableState());
			//If table status is not running, then dont disable leave buttons.
			if(tableState.getTableState() != 3){
				doDisableButtons = false;
			}
		}
		
		Gdx.app.log("GamePlayScreen", "canDisableLeaveTableButtons : doDisableButtons = " + doDisableButtons);
		
		return doDisableButtons;
	}

	/**
	 * Calls the menu only when its current state differs from the wanted one.
	 */
	public void disableLeaveTableButtons() {
		
		boolean doDisableButtons = canDisableLeaveTableButtons();
		Gdx.app.log("GamePlayScreen", "disableLeaveTableButtons : doDisableButtons = " + doDisableButtons);
		
		if(doDisableButtons){
			if(!this.backMenu.isLeaveButtonsDisabled()){
				backMenu.disableLeaveTableButtons();
			}
		}else{
			if(this.backMenu.isLeaveButtonsDisabled()){
				backMenu.enableLeaveTableButtons();
			}
		}
	}
	
	/**
	 * gameComplete resets the shared GamePlayUtils and GlobalData game state before the views
	 * release their memory. A failure while stopping sounds is logged and not rethrown.
	 */
	@Override
	public void dispose () 
	{
		super.dispose();
		gameComplete();
		clearMemory();
		try {
			Assets.stopSounds(PathConstants.SOUND_FILES);
		} catch (Exception e) {
			Gdx.app.log("GamePlayScreen", "dispose : Exception = " + e.toString());
		}
	}

	public void clearMemory() {
		for(PlayerView playerView:GamePlayUtils.getInstance().getPlayerViews()){
			if(playerView != null){
				playerView.clearMemory();
			}
		}
		
	}

	public void showMenu() {
		GameStage.getPopupsLayer2().addActor(backMenu);
		backMenu.animateOpen();
		backMenu.show(true,true);
	}



	public void updatePlayerChips(Long chipsCount) {
		headerBarView.updateChipCount(chipsCount);
	}

	public void showChatWindow() {

		ChatView chatWindow = new ChatView();
		GameStage.getPopupsLayer2().addActor(chatWindow);
		chatWindow.animateOpen();
		chatWindow.show(true,true);
	}

	public void onDiscardButton() {

	}
	

	public void removeConfirmationWindow() 
	{
		if(confirmWindow != null )
		{
			confirmWindow.removeFromOutside();
		}

	}
	

	public void onFinishButton() {

	}

	public void onDeclareButton() {

	}

	public void clickedOnGameScreen() {

	}

	public void hideSequenceIndicator() {

	}



	public void showResultButton(boolean visible) {

	}

	public void doFinish() {

	}

	public void reshuffleCards(float closedDeckSize, List<CardData> openDeckList) {
	 
	}

	public void updateDropButton() {

	}

	/**
	 * Saves the turn timer for resume and records the playing player, whose notifications later
	 * end the turn. If it is the player's own turn and a pre-selected checkbox survives the clear
	 * checks, the action is sent at once and the timed turn message is skipped. Otherwise the turn
	 * indicator is shown.
	 */
	public void startPlayerTurn(long playerID, long timeLeft,long totalTime,long callAnyValue) {
		
		Utilities.savePlayerTurnTimer(totalTime, timeLeft);
		GamePlayUtils.getInstance().setPlayingPlayer(playerID);
		
		final int selectedCheckBoxButType = playOptions.getSelectedCheckBoxButType();
        Gdx.app.log("GamePlayScreen", "startPlayerTurn : selectedCheckBoxButType = " + selectedCheckBoxButType);
		int butType = playOptions.getSelectedCheckBoxButType();
		int actionType = playOptions.getActionType(butType);
		long betValue = playOptions.getBetValue();
		
		long preSelectedCallValue = 0;
		GamePlayTurn gpt = playOptions.getGamePlayTurn();
		if(gpt != null){
			preSelectedCallValue = gpt.getCallValue();
		}
		
		// A selection is dropped when it no longer fits the call value: 17 with a nonzero call, 20
		// or 18 with zero, or 20 when the call value differs from the pre-selected one. For
		// example, 20 pre-selected at 200 with a call of 300 is cleared.
		boolean clearSelection =      (((butType == 17) && (callAnyValue != 0))
										||((butType == 20) && (callAnyValue == 0))
										||((butType == 18) && (callAnyValue == 0))
										||((butType == 20) && (preSelectedCallValue != 0) && (callAnyValue != preSelectedCallValue)));
		
		// The forced clear is used up here, so only the first turn after clearPreSelections is
		// affected.
		if(this.forceClearPreSelections){
			clearSelection = true;
			this.forceClearPreSelections = false;
		}
		
		Gdx.app.log("GamePlayScreen", "startPlayerTurn : butType = " + butType + " : actionType = " + actionType + " : betValue = " + betValue + " : "
				+ "clearSelection = " + clearSelection + " : callAnyValue = " + callAnyValue + " : preSelectedCallValue = " + preSelectedCallValue + " : this.forceClearPreSelections = " + this.forceClearPreSelections);
		
		// playerID must map to a seat view, or this throws.
		PlayerView pv = GamePlayUtils.getInstance().getPlayerFromUserID(playerID);
		pv.showCheckLable(false,false);
		communityCards.clearBetTypeOnTurn(pv);
		
		if((playerID == LoggedInUserData.getInstance().getPlayerID()) && (selectedCheckBoxButType != 0)  && !clearSelection){
			// Marks the action as sent, so handleGamePlayTurn ignores the next timed turn message.
			this.preSelActionHappen = true;
			
			TrackingData trackData = new TrackingData();
			trackData.setSt1("GamePlay");
			trackData.setSt2("Regular");
			
			if(butType == 17 || butType == 19){
				betValue = 0;
				if(butType == 19){
					trackData.setName("PreSelFold");
					TrackingUtility.trackAction(trackData);
				}
			}
			if(butType == 20 && callAnyValue == 0){
				actionType = 8;
			}
			
			if(butType == 18){
				betValue = callAnyValue;
				if(callAnyValue == 0){
					actionType = 8;
				}
				if(callAnyValue != 0){
					trackData.setName("PreSelCallAny");
					trackData.setValue("" + betValue);
					TrackingUtility.trackAction(trackData);
				}
			}
			
			// Check-or-fold sends bet 0, with action 8 when the call value is 0 and action 4
			// otherwise; a call value of 150, for example, sends 4.
			if(butType == 16){
				final boolean isCheck = (callAnyValue > 0)?false:true;
				betValue = 0;
				if(isCheck){
					actionType = 8;
				}else{
					actionType = 4;
				}
				
				trackData.setName("PreSelCheckOrFold");
				TrackingUtility.trackAction(trackData);
				
			}
			
			// The checkbox is reset before sending, so a repeated turn cannot resend the same
			// pre-selection.
			playOptions.setSelectedCheckBoxButType(0);
			sendPlayOptions(actionType, betValue);
			
		}else{
			this.preSelActionHappen = false;
			PlayerView playingPlayer = GamePlayUtils.getInstance().getPlayerFromUserID(playerID);
			playingPlayer.showProfileName(true);
			showTurnStart(playingPlayer,timeLeft,totalTime,true);
		}
	}

	public void clearPlayerItems(){
		playOptions.setSelectedCheckBoxButType(0);
		hidePlayOptionButtons();
	}
	
	public void hideDropButton() {
	}

	public void playerFinished(long playerID) {
		Assets.playSound("other_player_declaring.mp3");

	}

	/**
	 * Re-enables leave buttons and applies the blind state without animation. setAllBlind also
	 * cancels any deal in flight and calls showDealerIcon(false).
	 */
	public void gameInProgress() {

		backMenu.enableLeaveTableButtons();
		GamePlayUtils.getInstance().getMyProfile().gameInProgress();
		showChatButton(true);
		setAllBlind(false);
	}

	/**
	 * Removing the cached GameSetup means showDealerIcon finds no dealer until a new setup is
	 * stored.
	 */
	public void gameComplete() {
		GamePlayUtils.getInstance().getMyProfile().gameComplete();
		GamePlayUtils.getInstance().setIAmFirstDeclarer(true);
		GamePlayUtils.getInstance().setRoundCount(0);
		GamePlayUtils.getInstance().clearAllPlayerTurn();
		
		GamePlayUtils.getInstance().setEveryonesDeclaring(false);
		System.out.println("removeSocketMessage(GameSetu  4");
		GlobalData.getInstance().removeSocketMessage(GameSetup.class);
		GlobalData.getInstance().removeSocketMessage(PlayerState.class);
				hidePlayOptionButtons();
	}
	
	public void resetCommunityCards(){
		
		if(communityCards != null){
			communityCards.reset();
		}
		potWinnerList = null;
	}
	
	public void clearAllPots(){
		
		if(potHolder != null){
			potHolder.reset();
		}
	}
	
	/**
	 * Sets a fixed player ID, seats the players from HardCodedValues, and plays the dummy winner
	 * list after a 3 s timer.
	 */
	private void loadHardCodedData(){
		
		UltimatePoker.getInstance().hideBackgroundProgress();
		LoggedInUserData.getInstance().setPlayerID(1322);
		gotPlayerInfo(HardCodedValues.getPlayers(),false,true);
		PlayerView[] playerViews = GamePlayUtils.getInstance().getPlayerViews();
		for(PlayerView view : playerViews){
			view.showChatText("iLoveUR");
		}
		
		Tween.to(new Image(),2,3f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback(){
			public void onEvent(int type, BaseTween<?> source)  {
				
				handlePotWinnerList(getDummyPotWinnerList());
			}
		}).start(Assets.getTweenManager());
	}

	public void showDealerIcon(boolean animate){
		Gdx.app.log("GamePlayScreen", "showDealerIcon : animate = " + animate);
		// The dealer comes from the cached GameSetup; nothing is shown if it is missing or its
		// dealer has no view.
		GameSetup gameSetup = (GameSetup) GlobalData.getInstance().getSocketMessage(GameSetup.class);
		
		if(gameSetup != null){
			PlayerView playerView = GamePlayUtils.getInstance().getPlayerFromUserID(gameSetup.getDealer());
			if(playerView != null){
				playerView.showDelaerIcon(animate);
			}
		}
	}

	/**
	 * Builds 104 card strings: rank (i mod 13)+1 followed by a letter chosen by i/13, with each
	 * letter used for two blocks of 13. Then it shuffles them. For example, i=27 gives "2h" and
	 * i=66 gives "2d".
	 */
	public static ArrayList<CardData> generateRandomCards(){
		ArrayList<CardData> cardDatas = new ArrayList<CardData>();

		for (int i = 0; i < 104; i++) {
			String type = "";
			if((i/13)==0 || (i/13)==4)
				type = "s";
			else if((i/13)==1 || (i/13)==5)
				type = "d";
			else if((i/13)==2 || (i/13)==6)
				type = "h";
			else if((i/13)==3 || (i/13)==7)
				type = "c";
			cardDatas.add(new CardData(((i%13)+1)+type));
		}
		Collections.shuffle(cardDatas);
		return cardDatas;
	}


	public void showChatButton(boolean isVisible) {
	}
	/**
	 * The dealer bubble's image comes from the language skin, so it is rebuilt from the stored
	 * type, key and delay. It is skipped when nothing is stored.
	 */
	@Override
	public void onLanguageChange(){
		super.onLanguageChange();
		if(backMenu != null){
			backMenu.onLanguageChange();
		}
		TableAnnouncementView.getInstance().onLanguageChange();
		
		if((dealerMessageString != null) && !(dealerMessageString.isEmpty())){
			showDealerMessage(dealerMessageType, dealerMessageString, dealerDelay);
		}
	}

	
	
	/**
	 * Removing the bubble also clears its stored string, so a language change while paused does
	 * not bring it back.
	 */
	public void pause(){
		super.pause();
		
		removeDealerMessage();
	}
	
	/**
	 * Resets every seat, then restores a running turn from local storage without the start
	 * animation and reopens winner cards without animation. After that it flushes queued socket
	 * messages onto the reset views, clears bet and chip layers, and applies any pot update still
	 * stored by handlePotUpdate without animation.
	 */
	public void resume(){
		super.resume();

		ViewUtils.setAlpha(playersLayer, 1);
		for(PlayerView playerView:GamePlayUtils.getInstance().getPlayerViews()){

			playerView.showChatText("");
			playerView.reset(false);
			playerView.clearAnimations(false);
		}
		headerBarView.removeBuyBtnGlow();
		long totalTime = LocalStorageUtility.getLongValue("miscellaneousGroup", "turnTotalTime");
		long timeLeft = Utilities.getCountdownTimeLeft("turnTimeLeft", "turnTimeStamp");
		// Only a turn with time still left is redrawn; its player must still have a view.
		if (timeLeft>0) {

			long playerID = GamePlayUtils.getInstance().getPlayingPlayer();
			PlayerView player = GamePlayUtils.getInstance().getPlayerFromUserID(playerID);

			if (player != null) {
				showTurnStart(player,timeLeft,totalTime,false);
			}
		}

		if (potWinnerList!=null) {
			killturnAnimation();
			ArrayList<PlayerCardDetails> allPlayers = new ArrayList<PlayerCardDetails>(potWinnerList.getOpponentCardList());
			for (int i = 0; i < allPlayers.size(); i++) {
				PlayerCardDetails cardDetails = allPlayers.get(i);
				PlayerView playerView = GamePlayUtils.getInstance().getPlayerFromUserID(cardDetails.getPlayerID());
				if(playerView != null && playerView.getPlayerPosition() != PlayerPositionsEnum.MY_POSITION){
					ArrayList<String> opponenCards  = new ArrayList<>(cardDetails.getPlayerHandCard());
					if (opponenCards.size()!= 0) {
						Object[] arr = new Object[] { new Boolean(false), opponenCards };
						playerView.setPlayerState(PlayerStates.OPENCARDS, arr, false);
					}
				}	
			}
		}

		SocketMessageParser.getInstance().flushoutQueue();
		communityCards.setAllBetPos();
		clearPlayerBetLayer();
		
		// Removing the stored message also means the pending handlePotUpdate timer, if it fires
		// later, reads nothing from GlobalData.
		final GamePlayNotif gamePlayNotif = (GamePlayNotif)GlobalData.getInstance().removeSocketMessage(NameConstants.POT_UPDATE);
		if(gamePlayNotif != null){
			handlePotUpdate(gamePlayNotif,false);
		}

		for(int i = 0;i<GamePlayUtils.getInstance().getPlayerViews().length;i++){
			GamePlayUtils.getInstance().getPlayerViews()[i].resume();
		}
		
		hideUnhideAutoRefillButton();
	}

	/**
	 * The settle layers hold the flying winner chips from showPlayerBetAnimation type 2, and the
	 * temp bet layer holds the type-1 copies on their way to the pot.
	 */
	public void clearPlayerBetLayer(){ 
		

		for (int i = 0; i < GamePlayUtils.getInstance().getPlayerViews().length; i++) {
			PlayerView playerView = GamePlayUtils.getInstance().getPlayerViews()[i];
			if (playerView.getCardSettleLayer()!=null) {
				playerView.getCardSettleLayer().clear();
			}
		}
		communityCards.getBetLayerTemp().clear();
	}
	
	public void showProfileNames(){
		for(int i = 0;i<GamePlayUtils.getInstance().getPlayerViews().length;i++){
			PlayerView playerView = GamePlayUtils.getInstance().getPlayerViews()[i];
			if(playerView != null){
				playerView.showProfileName(true);
			}
		}
	}

	/**
	 * With animate true and a delay of zero or more, the display is scheduled on winnerAmin. With
	 * animate false, it runs at once. With animate true and a negative delay, nothing happens. The
	 * return value is 1 when the winner has hand cards and 0 otherwise; handlePotWinnerList uses
	 * it as a multiplier.
	 */
	int testPlayerAnimation(final PlayerView pv,final PotWinners potWinners,float delay,final boolean isPotWin,boolean animate){
		if(isPotWin){
			System.out.println("delay"+delay);
		}
		ArrayList<String> winnerSeq = new ArrayList<>(potWinners.getWinnerCardList().getPlayerHandCard());
		if(pv.getPlayerState()!=PlayerStates.LEFT && animate && !(delay < 0)){
			Tween.to(winnerAmin,2,delay).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback(){
				@Override
				public void onEvent(int eventType,BaseTween<?> source){
					if(isPotWin){
						showPotWinPlayerAnimation(pv,potWinners,true);
					}else{
						showPlayerAnimations(pv,potWinners,true);
					}
				}
			}).start(Assets.getTweenManager());
		}else if(!animate){
			if(isPotWin){
				showPotWinPlayerAnimation(pv,potWinners,false);
			}else{
				showPlayerAnimations(pv,potWinners,false);
			}
		}
		return (winnerSeq.size() == 0)?0:1;
	}

	/**
	 * When animated, the player moves to POTSETTLE. When not, the pot amount is added to the
	 * balance directly and the pot plays its non-animated state.
	 */
	void showPotWinPlayerAnimation(PlayerView pv,PotWinners winners,boolean animate){
		if(pv != null && pv.getPlayerState()!=PlayerStates.LEFT){
			if(animate){
				pv.setPlayerState(PlayerStates.POTSETTLE,winners,false);
			}else{
				pv.updateSeatPlayerBalance(pv.getAmountWihtPlayer()+winners.getPotAmount());
				potHolder.potAnimation(winners.getPotType(),false);
			}
		}
	}

	/**
	 * Runs only when animated and the winner has cards. Every seat already in a result state,
	 * including an earlier winner, is moved to LOSER. Then the winning cards are highlighted, the
	 * side pot animates, and this player is set to WINNINGTYPE last, so it does not stay LOSER.
	 */
	void showPlayerAnimations(PlayerView pv,PotWinners winners,boolean animate){
		if(pv != null && pv.getPlayerState()!=PlayerStates.LEFT && animate){
			ArrayList<String> winnerSeq = new ArrayList<>(winners.getWinnerCardList().getPlayerHandCard());
			if(winnerSeq.size() != 0){
				for(int i = 0;i<GamePlayUtils.getInstance().getPlayerViews().length;i++){
					PlayerView pv1 = GamePlayUtils.getInstance().getPlayerViews()[i];
					if(pv1.getPlayerState() == PlayerStates.LOSER
							|| pv1.getPlayerState() == PlayerStates.OPENCARDS
							|| pv1.getPlayerState() == PlayerStates.POTSETTLE
							|| pv1.getPlayerState() == PlayerStates.WINNINGTYPE){
						pv1.setPlayerState(PlayerStates.LOSER,true,false);
					}
				}
				communityCards.performWinAnimation(new ArrayList<>(winners.getWinnerCardList().getPlayerHandCard()),winners.getWinnerCardType());
				potHolder.animateSidePot(winners.getPotType());
				pv.setPlayerState(PlayerStates.WINNINGTYPE,winners,false);
			}
		}
	}

	
	/**
	 * Cancels the turn timers and sounds, hides the indicator actors and detaches them from their
	 * turn layer. showTurnStart re-adds them to the next player's layer.
	 */
	public void killturnAnimation(){
		if(Assets.getTweenManager().containsTarget(turnDummy)){
			Assets.getTweenManager().killTarget(turnDummy);
		}

		Assets.stopSound("timer_alert.mp3");
		Assets.stopSound("timer_alert_fast.mp3");

		this.turnstart.reset();
		if(Assets.getTweenManager().containsTarget(turnongoing)){
			Assets.getTweenManager().killTarget(turnongoing);
		}
		if(Assets.getTweenManager().containsTarget(turnabouttoend)){
			Assets.getTweenManager().killTarget(turnabouttoend);
		}

		turnstart.setVisible(false);
		turnongoing.setVisible(false);
		turnabouttoend.setVisible(false);

		turnTimer.killAnimations();

		turnTimer.remove();
		turnstart.remove();
		turnongoing.remove();
		turnabouttoend.remove();
	}

	/**
	 * Clears the turn flag on every seat before setting it on pv, so at most one seat holds the
	 * turn; a null pv clears all.
	 */
	public void setPlayerTurnValue(PlayerView pv){
		for (int i = 0; i < GamePlayUtils.getInstance().getPlayerViews().length; i++) {
			GamePlayUtils.getInstance().getPlayerViews()[i].setTurn(false);
		}
		if (pv != null) {
			pv.setTurn(true);
		}
	}

	Image turnDummy;
	
	/**
	 * Created once and reused for every turn; a frame duration of 0.041666668 s is 1/24 s per
	 * sprite.
	 */
	void initTurnAnumationRelated(){

			turnstart = new AnimatedActor(new AnimationDrawable("turnstart", Assets.getAtlas("ultimaterummy.atlas").createSprites("turnstart")));
			turnstart.getDrawable().setFrameDuration(0.041666668f);
			turnstart.setTouchable(Touchable.disabled);
			Assets.setActorSize(turnstart);
			turnstart.setVisible(false);

			turnongoing = new Image(Assets.getMainGameSkin().getDrawable("turnongoing"));
			turnabouttoend = new Image(Assets.getMainGameSkin().getDrawable("turnabouttoend"));

			Assets.setActorSize(turnongoing);
			Assets.setActorSize(turnabouttoend);

			turnstart.setVisible(false);
			turnongoing.setVisible(false);
			turnabouttoend.setVisible(false);
			
			turnongoing.setTouchable(Touchable.disabled);
			turnabouttoend.setTouchable(Touchable.disabled);

			turnTimer = new TurnTimer();
			turnTimer.setVisible(false);
		}

		/**
		 * Seconds until the last-five-seconds warning, from timeLeft: 15500 ms gives 15 − 5 = 10.
		 */
		float configTurntime = 10;

		/**
		 * Skips players in the JOINED or FOLD state. It moves the shared indicator actors into the
		 * player's turn layer. After the start animation (or at once when showTurnStart is false)
		 * it starts the countdown from the elapsed seconds and the ongoing pulse. It then
		 * schedules a 5 s warning, which blinks and, for the player's own seat, loops the alert
		 * sound.
		 */
		public void showTurnStart(final PlayerView p,final long timeLeft,final long totalTime, boolean showTurnStart){

			if ((p.getPlayerState() ==PlayerStates.JOINED || p.getPlayerState() ==PlayerStates.FOLD)== true) {
				return;
			}

			turnstart.setColor(1,1,1,1f);
			turnongoing.setColor(1,1,1,1f);
			turnabouttoend.setColor(1,1,1,1f);

			// timeLeft/1000 is a long division, so fractions of a second are dropped before the 5
			// is subtracted.
			configTurntime = ((timeLeft/1000)-5);

			// Under 2000 ms left gives 1 − 5 = −4 or less, so no indicator is shown.
			if (configTurntime<=-4) {
				return;
			}

			final float frameSpeed = turnstart.getDrawable().getFrameDuration();

			setPlayerTurnValue(p);

			killturnAnimation();
			
			p.getTurnLayer().addActor(turnTimer);
			p.getTurnLayer().addActor(turnstart);
			p.getTurnLayer().addActor(turnongoing);
			p.getTurnLayer().addActor(turnabouttoend);
			
			// The timer runs for the total seconds minus the start-animation length; with 20000 ms
			// and 24 sprites at 1/24 s that is 20 − 1 = 19.
			turnTimer.setTime((totalTime/1000) - ((float)turnstart.getDrawable().spritecount() * frameSpeed));
			turnTimer.setPosition(p.getWidth()/5.5f, p.getHeight()/5.5f);
			turnTimer.setVisible(true);
			float dummyTurnTimer = 0;

			turnstart.setPosition((-p.getWidth()/10.8f),-p.getHeight()/3.5f);
			turnstart.setVisible(true);
			turnstart.animate();
			
			if (showTurnStart == true ) {
				dummyTurnTimer =  frameSpeed * turnstart.getDrawable().spritecount();
			}
			
			Tween.to(turnDummy,1,dummyTurnTimer).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback(){
				@Override
				public void onEvent(int eventType,BaseTween<?> source){
					turnTimer.startAnimation((totalTime-timeLeft)/1000);
					
					turnstart.setVisible(false);
					turnongoing.setPosition((-p.getWidth()/10f),-p.getHeight()/10f);
					startTurnOnGoing();

					Tween.to(turnDummy,1,5).setCallbackTriggers(TweenCallback.ANY).setCallback(new TweenCallback(){
						@Override
						public void onEvent(int eventType,BaseTween<?> source){
							if(eventType == TweenCallback.START){

								turnstart.setVisible(false);
								turnongoing.setVisible(false);
								turnabouttoend.setVisible(true);

								if (p.getPlayerPosition() == PlayerPositionsEnum.MY_POSITION) {
									Assets.playSoundInLooping("timer_alert.mp3");
								}
								turnabouttoend.setPosition((-p.getWidth()/10f),-p.getHeight()/10f);
								turnabouttoend.setColor(turnabouttoend.getColor().r,turnabouttoend.getColor().g,	turnabouttoend.getColor().b,0);


								Tween.to(turnabouttoend,5,0.5f).target(1).repeatYoyo(-1, 0).start(Assets.getTweenManager());
							}else if(eventType == TweenCallback.END){
								if(Assets.getTweenManager().containsTarget(turnabouttoend)){
									Assets.getTweenManager().killTarget(turnabouttoend);
								}
								turnabouttoend.setVisible(false);
								
								Assets.stopSound("timer_alert.mp3");	
							}
						}
					}).delay(configTurntime-turnstart.getDrawable().spritecount()*frameSpeed).start(Assets.getTweenManager());
				}}).start(Assets.getTweenManager());
		}
		

		/**
		 * The alpha pulses between 1 and 0 every 1.5 s with no end; only killturnAnimation stops
		 * it.
		 */
		private void startTurnOnGoing(){
			turnongoing.setVisible(true);
			turnongoing.setColor(turnongoing.getColor().r,turnongoing.getColor().g,turnongoing.getColor().b,1);
			Tween.to(turnongoing,5,1.5f).target(0).repeatYoyo(-1, 0).start(Assets.getTweenManager());
		}

	private AnimatedActor turnstart;
	private Image turnongoing;
	private Image turnabouttoend;
	private TurnTimer turnTimer;

	/**
	 * Every 10 s, without end, sets all seats except the last four to BLIND or OPENCARDS,
	 * switching between the two each time.
	 */
	public void testLooper(){
		final PlayerStates[] playerStates = new PlayerStates[]{PlayerStates.BLIND,PlayerStates.OPENCARDS};
		Tween.to(new Image(),2,10f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback(){
			public void onEvent(int type, BaseTween<?> source)  {

				for(int i = 0;i<GamePlayUtils.getInstance().getPlayerViews().length-4;i++){
					PlayerView pv = GamePlayUtils.getInstance().getPlayerFromPos(i);

					if(testCounter>playerStates.length-1){
						testCounter = 0;
					}

					if(playerStates[testCounter] == PlayerStates.OPENCARDS ){
						ArrayList<String> data = new ArrayList<String>();
						data.add("3s");
						data.add("2d");

						pv.setPlayerState(playerStates[testCounter],data,false);

					}else{
						pv.setPlayerState(playerStates[testCounter],null,false);
					}
				}
				testCounter++;
			}
		}).repeat(-1,0).start(Assets.getTweenManager());
	}
}
