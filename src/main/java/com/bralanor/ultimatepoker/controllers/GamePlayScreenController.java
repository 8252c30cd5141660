/*
 * Drives the poker table screen: it receives parsed socket messages through SocketMessageParser
 * callbacks, caches several of them in the GlobalData singleton, and forwards them to
 * GamePlayScreen and the GamePlayUtils player views. Button names from the header bar and the menu
 * become screen actions, tracking events or outgoing messages sent through MessageHandler.
 * Construction builds and starts a small EasyFlow machine. screenLoaded then registers the
 * controller as the game play handler and uses launchData to send one join request. A table switch
 * builds a fresh controller whose launch data carries the table and template ids, and leaving
 * builds a LobbyScreenController, each after dropping cached table data.
 */
package com.bralanor.ultimatepoker.controllers;

import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.EventEnum;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.StateEnum;
import au.com.ds.ef.StatefulContext;
import au.com.ds.ef.call.ContextHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler.SignalStrengthLogic;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.messagehandlinglibrary.MessageHandler;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ChangeSeatBalance;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ChatResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.DealCards;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.FindMeAGame;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayNotif;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayNotifList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayTurn;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GameSetup;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GameStatus;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GameWinner;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayNowFailure;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayerBetList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayerStateDetails;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PotWinnerList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.Setup;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.SwitchTable;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableInfo;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableSeats;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableState;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TakeToLobby;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TemplateDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TossCard;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.screens.GamePlayScreen;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerPortrait;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerView;
import com.bralanor.ultimatepoker.utils.GamePlayUtils;
import com.bralanor.ultimatepoker.utils.SocketMessageParser;
import com.bralanor.ultimatepoker.utils.constants.NameConstants;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered as the game play handler in screenLoaded, so the parser delivers incoming table
 * messages to the overriding methods below.
 */
public class GamePlayScreenController extends BaseController implements SocketMessageParser.GamePlayMessageHandler {
	
	/**
	 * Only S_GAME_SCREEN and S_STORE_OPENED take part in the transitions built in initFlow.
	 */
	static enum States implements StateEnum{
		S_GAME_SCREEN,
		S_WAITING_FOR_GAME,
		S_JOINING_PLAYERS,
		S_DEALING,
		S_PLAYER_TURN,
		S_WAITING_FOR_TURN,
		S_FOLDED,
		S_FB_SIGNING,
		S_STORE_OPENED,
		S_DEALER_ACTIONS,
		S_END_OF_GAME;
	}
	
	/**
	 * Only eStoreOpened and eStoreClosed are wired into the flow.
	 */
	enum Events implements EventEnum{
		eWaitingForGame,
		eJoiningPlayers,
		eDealing,
		ePlayerTurn,
		eWaitingForTurn,
		eFolded,
		eFbSigning,
		eStoreOpened,
		eStoreClosed,
		eDealerActions,
		eEndOfGame;
	}
	
	private EasyFlow<FlowContext> flow;
	
	private boolean animateShuffle = false;
	private boolean requestedScoreWindow = false;
	/**
	 * Passed to startPlayerTurn beside the timeout carried by each turn notification.
	 */
	public static final long playerTurnTimer = 20000;
	/**
	 * True until the first seat list arrives; gotTableSeats hands it to the screen and then clears
	 * it.
	 */
	boolean isFirstTableSeat = true;
	/**
	 * Cleared on each status message and set again only when the status is 3.
	 */
	boolean isStatusInProgress = false;
	/**
	 * Armed by gameSetup and cleared by the first type 1 notification handled after it.
	 */
	boolean isFirstTimePlayerTurn = false;
	
	/**
	 * The flow is built, bound and started here, before the screen loads, so its handlers are in
	 * place when the first state is entered.
	 */
	public GamePlayScreenController(ObjectMap<String, Object> launchData) {
		super(new GamePlayScreen(), launchData);
		initFlow();
		bindFlow();
		flow.start(new FlowContext());
	}

	@Override
	public void makeEverythingInvisible() {
		getGameScreen().makeEverythingInvisible();
	}

	/**
	 * Carries no data of its own; it only gives the flow a context to trigger events on.
	 */
	private static class FlowContext extends StatefulContext {
		public FlowContext() {
			super();
		}
	}

	/**
	 * The null check makes repeat calls keep the first flow. Starting at S_GAME_SCREEN,
	 * eStoreOpened leads to S_STORE_OPENED, and from there eStoreClosed leads back.
	 */
	private void initFlow() {
		if (flow == null) {
			Gdx.app.debug("~~~~~~~", "GamePlayScreenController : initFlow");
			flow = FlowBuilder.from(States.S_GAME_SCREEN)
					.transit(FlowBuilder.on(Events.eStoreOpened).to(States.S_STORE_OPENED)
					.transit(FlowBuilder.on(Events.eStoreClosed).to(States.S_GAME_SCREEN)));
		}
	}
	
	private void bindFlow() {
		Gdx.app.debug("~~~~~~~", "GamePlayScreenController : bindFlow");
		// Entering S_GAME_SCREEN fires eStoreOpened at once, so the flow moves on to
		// S_STORE_OPENED right after it starts, and again whenever eStoreClosed brings it back.
		flow.whenEnter(States.S_GAME_SCREEN, new ContextHandler<FlowContext>() { 
			public void call(FlowContext context) throws Exception { 
				Gdx.app.debug("~~~~~~~", "GamePlayScreenController : bindFlow : whenEnter : States.S_GAME_SCREEN");
				context.trigger(Events.eStoreOpened);
			} 
		}).whenLeave(States.S_GAME_SCREEN, new ContextHandler<FlowContext>() {
			public void call(FlowContext context) throws Exception { 
				Gdx.app.debug("~~~~~~~", "GamePlayScreenController : bindFlow : whenLeave : States.S_GAME_SCREEN");
			} 
		}).whenEvent(Events.eStoreOpened, new ContextHandler<FlowContext>() {
			public void call(FlowContext context) throws Exception { 
				Gdx.app.debug("~~~~~~~", "GamePlayScreenController : bindFlow : whenEvent : Events.eStoreOpened");
			} 
		});
		
		// The handlers for the store state only log.
		flow.whenEnter(States.S_STORE_OPENED, new ContextHandler<FlowContext>() { 
			public void call(FlowContext context) throws Exception { 
				Gdx.app.debug("~~~~~~~", "GamePlayScreenController : bindFlow : whenEnter : States.S_STORE_OPENED");
			} 
		}).whenLeave(States.S_STORE_OPENED, new ContextHandler<FlowContext>() {
			public void call(FlowContext context) throws Exception { 
				Gdx.app.debug("~~~~~~~", "GamePlayScreenController : bindFlow : whenLeave : States.S_STORE_OPENED");
			} 
		}).whenEvent(Events.eStoreClosed, new ContextHandler<FlowContext>() {
			public void call(FlowContext context) throws Exception { 
				Gdx.app.debug("~~~~~~~", "GamePlayScreenController : bindFlow : whenEvent : Events.eStoreClosed");
			} 
		});
	}

	/**
	 * With null launch data, screenLoaded sends no setup, find or switch request.
	 */
	public GamePlayScreenController() {
		this(null);
	}

	@Override protected void screenLoaded() {
		UltimatePoker.getInstance().showBackgroundProgress();
		// The handler is registered before any request is sent, so replies to that request can
		// reach this controller.
		SocketMessageParser.getInstance().setGamePlayMessageHandler(this);
		resetValues();
		
		// The keys are checked in this order and only the first one present is acted on; clearing
		// the map afterwards stops a later load from sending the request again.
		if(launchData != null) {
			if (launchData.containsKey("sendGameSetup")) {
				sendGameSetup((Integer)launchData.get("sendGameSetup"));
			} else if (launchData.containsKey("launchTableType")) {
				sendFindMeAGame((Integer) launchData.get("launchTableType"));
			} else if (launchData.containsKey("switchTable")) {
				sendSwitchTableRequest(launchData.get("switchTable"));
			}
			launchData.clear();
		}
		
		// The round count starts at zero for this table, and the cached account balance, if any,
		// is shown at once rather than waiting for a fresh account message.
		GamePlayUtils.getInstance().setRoundCount(0);
		
		onAccountDetailResponse((AccountDetailResponse)GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class));
	}
	
	/**
	 * Clears the playing player id and the picked card flag and puts the screen into its game
	 * complete look before any table message arrives.
	 */
	private void resetValues() {
		GamePlayUtils.getInstance().setPlayingPlayer(0);
		GamePlayUtils.getInstance().setCardPicked(false);
		getGameScreen().gameComplete();
	}
	
	/**
	 * Relies on currentScreen being the GamePlayScreen passed to the base constructor.
	 */
	public GamePlayScreen getGameScreen() {
		return (GamePlayScreen) currentScreen;
	}
	
	/**
	 * Lowers the cached chip stack locally and redraws the HUD from it without a server round
	 * trip; for a stack of 5000 and chips of 200 the HUD shows 4800. Nothing happens when no
	 * account is cached.
	 */
	public void takeOffChips(long chips) {
		AccountDetailResponse account = (AccountDetailResponse)GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class);
		if (account != null) {
			account.setChipsStck(account.getChipsStck() - chips);
			onAccountDetailResponse(account);
		}
	}
	
	@Override
	public void backKeyPressed() {
		// The game menu opens only when the network is up and no popup is open; otherwise the base
		// class handles the key.
		if (ViewUtils.isNetConnected() && ViewUtils.hasClosedAllPopups()) {
			getGameScreen().showMenu();
		} else {
			super.backKeyPressed();
		}
	}

	/**
	 * Button names not listed here are ignored. Every case but settings also records a tracking
	 * action after doing its work.
	 */
	public void onHeaderBarInput(String buttonName) {
		TrackingData trackData = null;
		switch (buttonName) {
		case "buyText":
			onStoreButtonClicked();
			
			trackData = new TrackingData();
			trackData.setSt1("Store");
			trackData.setSt2("Click");
			trackData.setSt3("GamePlay");
			trackData.setName("GameBtnStore");
			TrackingUtility.trackAction(trackData);
			
			break;
		case "Button_back":
			getGameScreen().showMenu();
			
			trackData = new TrackingData();
			trackData.setSt1("BackMenu");
			trackData.setSt2("Click");
			trackData.setName("GameBtnBack");
			TrackingUtility.trackAction(trackData);
			
			break;
		case "Button_settings":
			getGameScreen().showSettingsWindow();
			break;
		case "Button_info":
			getGameScreen().showHelpPopup();
			
			trackData = new TrackingData();
			trackData.setSt1("Information");
			trackData.setSt2("Click");
			trackData.setName("GameBtnInfo");
			TrackingUtility.trackAction(trackData);
			
			break;
		}
	}
	
	/**
	 * Only the chat button does anything; the drop button and unknown names have no effect.
	 */
	public void onPlayerOptionsInput(String buttonName) {
		Gdx.app.debug(UltimatePoker.TAG, CLASSNAME + " : onPlayerOptionsInput : buttonName = " + buttonName);
		TrackingData trackData = null;
		switch (buttonName) {
		case "Button_chat":
			
			trackData = new TrackingData();
			trackData.setSt1("Chat");
			trackData.setSt2("Click");
			trackData.setName("GameBtnChatEnter");
			TrackingUtility.trackAction(trackData);
			
			getGameScreen().showChatWindow();
			break;
		case "Button_drop":
			break;
		}
	}
	
	public void onFinish() {
		getGameScreen().doFinish();
	}
	
	/**
	 * Store and switch table are tracked; exit to lobby and help are not.
	 */
	public void onMenuInput(String buttonName) {
		TrackingData trackData = null;
		switch (buttonName) {
		case "menuStore":
			onStoreButtonClicked();
			
			trackData = new TrackingData();
			trackData.setSt1("Store");
			trackData.setSt2("Click");
			trackData.setSt3("GamePlay");
			trackData.setName("MenuBtnStore");
			TrackingUtility.trackAction(trackData);
			
			break;
		case "menuSwitchTable":
			switchYourTable();
			
			trackData = new TrackingData();
			trackData.setSt1("BackMenu");
			trackData.setSt2("Click");
			trackData.setName("MenuBtnSwitch");
			TrackingUtility.trackAction(trackData);
			
			break;
		case "menuExitToLobby":
			sendToLobbyRequest();
			break;
		case "menuHelp":
			getGameScreen().showHelpPopup();
			break;
		}
	}
	
	/**
	 * Switching needs the cached TableInfo; without it the call does nothing. The receiver id goes
	 * first and the template id second, the order sendSwitchTableRequest reads them in, and the
	 * new controller's screenLoaded sends the request.
	 */
	public void switchYourTable() {
		
		TableInfo ti = (TableInfo)GlobalData.getInstance().getSocketMessage(TableInfo.class);
		
		if(ti != null) {
			List<Long> values = new ArrayList<Long>();
			values.add(Long.valueOf(ti.getReceiverID()));
			values.add(Long.valueOf(ti.getTemplateId()));
			
			ObjectMap<String, Object> data = new ObjectMap<String, Object>();
			data.put("switchTable", values);
			new GamePlayScreenController(data).setMyScreen();
		}
	}
	
	private void sendSwitchTableRequest(Object data) {
		Assets.playSound("button_click.mp3");
		// Cached table data and pot updates are dropped first so the next table's messages are not
		// mixed with the old ones.
		GlobalData.getInstance().removeSocketMessage(TableInfo.class);
		GlobalData.getInstance().removeSocketMessage(NameConstants.POT_UPDATE);//Clear this when switching tables
		
		// The list comes from switchYourTable; the template id is narrowed to int for the message.
		List<Long> values = (List<Long>)data;
		long receiverID = values.get(0).longValue();
		
		long playerID = LoggedInUserData.getInstance().getPlayerID();
		long templateID = values.get(1).longValue(); 
		int gameID = 3;
		SwitchTable switchTable = new SwitchTable(receiverID, playerID, false, gameID, false, (int) templateID);
		
		MessageHandler.getInstance().sendMessage(switchTable);
	}
	
	/**
	 * The table id doubles as the receiver id, and the reconnect flag is always set.
	 */
	private void sendGameSetup(int tableID) {
		long receiverID =  tableID;
		long playerID = LoggedInUserData.getInstance().getPlayerID();
		boolean recon = true;
		Setup setUp = new Setup(receiverID, playerID, recon, 3);
		
		MessageHandler.getInstance().sendMessage(setUp);		
	}

	/**
	 * Actions are addressed to the cached table id; with no TableInfo cached the receiver id stays
	 * -1.
	 */
	public void sendGamePlayMessage(int actionType, long betAmount) {
		TableInfo tableInfo = (TableInfo) GlobalData.getInstance().getSocketMessage(TableInfo.class);
		long receiverID = -1;
		if(tableInfo != null) {
			receiverID = tableInfo.getTableID();
		}
		
		long playerID = LoggedInUserData.getInstance().getPlayerID();
		int gameID = 3;
		GamePlayMessage gamePlayMessage = new GamePlayMessage(receiverID, playerID, actionType, betAmount, gameID);
		MessageHandler.getInstance().sendMessage(gamePlayMessage);
	}
	
	private void sendFindMeAGame(int tableType) {
			AccountDetailResponse accountDetail = (AccountDetailResponse)GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class);
			int receiverID = -1;
			long playerID = LoggedInUserData.getInstance().getPlayerID();
			// The template for the table type is stored as current even when a selected id
			// overrides its template id below.
			TemplateDetailResponse tdr = getTemplate1(tableType);
			GlobalData.getInstance().setCurrentTemplateDetail(tdr);
			int templateID;
			// A selected template id above zero wins and is reset to 0 so it applies to one
			// request only: with 12 selected the request uses 12, and the next call falls back to
			// the template's own id.
			if(GlobalData.getInstance().getSelectedTemplateId() > 0) {
				templateID = GlobalData.getInstance().getSelectedTemplateId();
				GlobalData.getInstance().setSelectedTemplateId(0);
			} else {
				templateID = (int) tdr.getTemplateID();
			}
			// Only table type 1 sets this flag.
			boolean isTableTypeOne = tableType == 1 ? true : false;
			// A cached AccountDetailResponse is required here, since its chip stack is read
			// without a null check.
			long chipsBal = accountDetail.getChipsStck();
			boolean isRealPlayer = true;
			int gameID = 3;
			
			AbstractMessage findMeAGame = new FindMeAGame(receiverID, playerID, templateID, isTableTypeOne, chipsBal, isRealPlayer, gameID, false);	
			MessageHandler.getInstance().sendMessage(findMeAGame);
			GlobalData.getInstance().setTableType(tableType);
	}

	/**
	 * Data may be null, meaning a plain return to the lobby; the pot update is cleared just as on
	 * a table switch.
	 */
	private void takeToLobby(ObjectMap<String, Object> data) {
		GlobalData.getInstance().removeSocketMessage(TableInfo.class);
		UltimatePoker.getInstance().showBackgroundProgress();
		GlobalData.getInstance().removeSocketMessage(NameConstants.POT_UPDATE);//Clear this when leaving the table or screen
		new LobbyScreenController(data).setMyScreen();
	}

	public void updateHudBar(long chips) {
		getGameScreen().updatePlayerChips(chips);
	}
	
	public void showDealerMessage(int type, String messageStr) {
		getGameScreen().showDealerMessage(type, messageStr);
	}
	
	public void removeDealerMessage() {
		getGameScreen().removeDealerMessage();
	}
	
	/**********************SocketMessageParser.GamePlayMessageHandler implemented Methods***********/
	@Override
	public void currSignalStrength(SignalStrengthLogic.SignalStrengthStates strength) {
		getGameScreen().showCurrentSignal(strength);	
	}
	
	@Override
	public void onAccountDetailResponse(AccountDetailResponse response) {
		// A null response is ignored, which lets screenLoaded pass the cache lookup straight in.
		if(response != null) {
			getGameScreen().updatePlayerChips(response.getChipsStck());
		}
	}
	
	@Override
	public void gotTableInfo(TableInfo tableInfo) {
		// Cached so switchYourTable and sendGamePlayMessage can read the table and template ids
		// later.
		GlobalData.getInstance().saveSocketMessage(tableInfo);
		System.out.println("Quentin-->>"+tableInfo);
	}
	
	@Override
	public void gotTableState(TableState state) {
		System.out.println("Morgan gotTablestates" + state.getTableState());
		GlobalData.getInstance().saveSocketMessage(state);
		if(state.getTableState() < 4) {
		}
		
		// State 6 first puts the screen in its game complete look and then, in the switch below,
		// moves to a new table.
		if(state.getTableState() == 6) {
			getGameScreen().gameComplete();
		}
		
		switch (state.getTableState()) {
		case 1:
			getGameScreen().removeAnnouncementView();
			break;
		case 2:
			getGameScreen().setAnnouncement("waitingMessage", -1);
			GamePlayUtils.getInstance().resetAllPlayers();
			break;
		case 3:
			getGameScreen().setAnnouncement("nextGameStartsMessage", -1);
			GamePlayUtils.getInstance().resetAllPlayers();
			// The task fires one second before the reported time difference, or at once when that
			// difference is 1000 or less: a difference of 5000 gives a 4000 delay. It runs on the
			// Timer's own thread.
			Timer tmClearPrevStatus = new Timer();
			tmClearPrevStatus.schedule(new TimerTask() {
				
				@Override
				public void run() {
					getGameScreen().disableLeaveTableButtons();		
				}
			}, state.getTimeDiff() > 1000 ? state.getTimeDiff() - 1000 : 0);
			break;
		case 4:
			getGameScreen().removeAnnouncementView();
			break;
		case 5:
			// The table counts as empty only if every view other than the local player's is in the
			// LEFT state; one remaining opponent switches to the next game message and dims folded
			// players.
			boolean emptytable = true;
			for(int i=0;i< GamePlayUtils.getInstance().getPlayerViews().length;i++){
				PlayerView pv = GamePlayUtils.getInstance().getPlayerViews()[i];
				if(pv.getPlayerState() != PlayerPortrait.PlayerStates.LEFT && pv.getPlayerPosition() != GamePlayUtils.PlayerPositionsEnum.MY_POSITION){
					emptytable = false;
				}
			}
			if(emptytable){
				getGameScreen().setAnnouncement("waitingMessage", -1);
			}else {
				getGameScreen().setAnnouncement("nextGameStartsMessage", -1);
				changeDropPlayersOpacity();
			}
			
			// Whichever message is shown, the info group is displayed and the table is cleared for
			// the next hand.
			getGameScreen().showInfoGroup(true, true);
			clearTable();
			break;
		case 6:
			switchYourTable();
			break;
		}
	}
	
	/**
	 * Only views in the FOLD state are changed.
	 */
	private void changeDropPlayersOpacity() {
		for(PlayerView playerView: GamePlayUtils.getInstance().getPlayerViews()) {
			if(playerView.getPlayerState() == PlayerPortrait.PlayerStates.FOLD) {
				playerView.changeDropPlayersOpacity();
			}
		}
	}

	@Override
	public void gotTableSeats(TableSeats tableSeats) {
		// The seats are rotated before they are cached and handed to the screen.
		GamePlayUtils.getInstance().rotateTableSeats(tableSeats.getSeats());
		GlobalData.getInstance().saveSocketMessage(tableSeats);
		// The flag is true only on the first call, letting the screen treat the first seat list
		// differently.
		getGameScreen().gotPlayerInfo(tableSeats.getSeats(),true,isFirstTableSeat);
		isFirstTableSeat = false;
	}
	
	@Override public void gameToss(TossCard toss) {
		if(!SocketMessageParser.getInstance().isFlushingOut()) {
		}
	}
	
	@Override public void chatMessage(ChatResponse chatResponse) {
		
		long messageSenderId = chatResponse.getPlayerID();
		String messageStr = chatResponse.getChatText();
		// A chat message from a player id that is not seated is ignored.
		PlayerView playerView = GamePlayUtils.getInstance().getPlayerFromUserID(messageSenderId);
		if (playerView != null) {
			playerView.showChatText(messageStr);
		}
	}
	
	@Override
	public void gotoLobby(TakeToLobby toLobby) {
		// Data stays null unless the server marked this as a boot out, in which case the lobby
		// gets a BootOut flag and the event is tracked.
		ObjectMap<String, Object> data = null;
		if (toLobby != null && toLobby.isBootout()) {
			data = new ObjectMap<String, Object>();
			data.put("BootOut", true);
			
			TrackingData trackData = new TrackingData();
			trackData.setSt1("GamePlay");
			trackData.setSt2("BootOut");
			trackData.setName("BootedOut");
			TrackingUtility.trackAction(trackData);
		}
		takeToLobby(data);
	}
	
	@Override
	public void gotoLobby(PlayNowFailure playNowFailure) {
		// The failure id is passed on to the lobby under the PlayNowFailure key.
		ObjectMap<String, Object> data = null;
		if (playNowFailure != null) {
			data = new ObjectMap<String, Object>();
			data.put("PlayNowFailure", playNowFailure.getId());
		}
		takeToLobby(data);
	}
	
	@Override
	public void gameStatus(GameStatus gameStatus) {
		GlobalData.getInstance().saveSocketMessage(gameStatus);
		
		// Any status other than 3 hides the play option buttons, 3 shows the game as in progress,
		// and 5 also shows it as complete.
		if(gameStatus.getStatus() != 3 ) {
			getGameScreen().hidePlayOptionButtons();
		}
		if(gameStatus.getStatus() == 3){
			getGameScreen().gameInProgress();
		}
		if(gameStatus.getStatus() == 5) {
			getGameScreen().gameComplete();
		}
		
		isStatusInProgress = false;
		switch (gameStatus.getStatus()) {
			case 2:
				getGameScreen().removeAnnouncementView();
				// Reads the cached account without a null check, so it must be stored before
				// status 2 arrives; the games played count is sent to the tracking callback only
				// when the account flags games as played.
				AccountDetailResponse adResponse = (AccountDetailResponse) GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class);
				if(adResponse.isIsGamesPlayed()) {
					int gamesPlayedCount =  adResponse.getNoOfGamePlayed();
					HashMap<String, Object> data = new HashMap<String, Object>();
					data.put("trackingType", 2);
					data.put("noOfGamesPlayed", gamesPlayedCount);
					UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.APPSFLYER_TRACKING, data);
				}
				break;
			case 3:
				//GAME IS IN PROGRESS
				isStatusInProgress = true;
				break;
			case 5:
				//GAME IS CLOSED
				System.out.println("removeSocketMessage(GameSetu  3");
				// Dropping the cached GameSetup makes the next setup start from nothing.
				GlobalData.getInstance().removeSocketMessage(GameSetup.class);
				break;
		}

	}
	
	@Override
	public void gotDealCards(DealCards dealCards) {
		getGameScreen().doCardDealing(dealCards);
	}
	
	@Override
	public void gameSetup(GameSetup gameSetup) {
		// The table is cleared before the new setup is cached and players are enabled, so
		// leftovers from the last hand are gone first.
		clearTable();
		GlobalData.getInstance().saveSocketMessage(gameSetup);
		getGameScreen().enablePlayersForGame(gameSetup);
		
		isFirstTimePlayerTurn = true;
	}
	
	/**
	 * Shared by table state 5 and gameSetup: resets community cards, pots and players and stops
	 * running winner and turn animations.
	 */
	private void clearTable() {
		Gdx.app.debug("GamePlayScreenController", "~clearTable");
		getGameScreen().resetCommunityCards();
		getGameScreen().clearAllPots();
		GamePlayUtils.getInstance().resetAllPlayers();
		getGameScreen().killGameWinnerAnimation();
		getGameScreen().killturnAnimation();
	}
	
	private void stopTurnTimerAlertSound() {
		Assets.stopSound("timer_alert.mp3");
		Assets.stopSound("timer_alert_fast.mp3");
	}
	
	@Override public void handleGamePlayTurn(GamePlayTurn gamePlayTurn) {
		getGameScreen().handleGamePlayTurn(gamePlayTurn);
	}
	
	@Override public void gamePlayNotif(GamePlayNotif playNotif) {
		long playerID = playNotif.getPlayingUser();
		
		if (playerID == LoggedInUserData.getInstance().getPlayerID()) {
		}
		
		// Notifications for a player id not among the seated views are ignored, except type 10,
		// which is handled whatever its player id.
		boolean playerIsThere = false;
		for(PlayerView player : GamePlayUtils.getInstance().getPlayerViews()) {
			if (playerID ==player.getPlayerID()) {
				playerIsThere = true;
				break;
			}
		}
		
		if(playNotif.getNotifType() == 10){
			playerIsThere = true;
		}
		
		if(playerIsThere) {
			switch (playNotif.getNotifType()) {
			// Type 1 starts a turn for the named player and records it as the playing player; the
			// local player also hears a sound and, if the vibration preference is on, gets a
			// vibration request.
			case 1:
				if(isFirstTimePlayerTurn) {
				}
				isFirstTimePlayerTurn = false;
				long callAnyValue = playNotif.getBetAmount();
				getGameScreen().startPlayerTurn(playerID, playNotif.getPlayTimeout(), playerTurnTimer, callAnyValue);
				GamePlayUtils.getInstance().setPlayingPlayer(playerID);
				if(playerID == LoggedInUserData.getInstance().getPlayerID()){
					Assets.playSound("player_turn.mp3");
					boolean isVibrationOn = LocalStorageUtility.getBooleanValue("preferenceGroup", "vibrationPrefValue");
					
					if (isVibrationOn) {
						//start the vibration
						UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.VIBRATION, null);
					}
				}
				break;
			case 2:
				getGameScreen().handleSmallBlind(playNotif);
				break;
			case 3:
				getGameScreen().handleBigBlind(playNotif);
				break;
			case 10:
				// The recon flag is inverted, so a notification marked recon is passed false.
				getGameScreen().handlePotUpdate(playNotif, !playNotif.isRecon());
				break;
			// Types 4 to 8 and 13 all go to the play options handler.
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 13:
				getGameScreen().handlePlayOptions(playNotif);
				break;
			}
			// Chip sounds play after the switch for types 2, 5, 6 and 13, so type 5 both updates
			// play options and plays the sound, while type 3 is silent.
			if(playNotif.getNotifType() == 2 || playNotif.getNotifType() == 13 || playNotif.getNotifType() == 5 || playNotif.getNotifType() == 6) {
				Assets.playSound("chips_out_of_profile.mp3");
			}
		}
	}
	
	@Override
	public void onPlayerStateDetails(PlayerStateDetails playerStateDetails) {
	}
	
	@Override public void gamePlayNotifList(GamePlayNotifList notifList) {
		// Each notification goes through gamePlayNotif in list order, with the same seated player
		// check.
		for(GamePlayNotif notif : notifList.getNotificationList()) {
			gamePlayNotif(notif);
		}
	}
	
	@Override public void onDeclareComplete(GameWinner gameWinner) {
	}
	
	@Override public void onPotWinnerList(PotWinnerList potWinnerList) {
		// Winners are handled before per-player items are cleared.
		getGameScreen().handlePotWinnerList(potWinnerList);
		getGameScreen().clearPlayerItems();
	}
	
	@Override public void onChangeSeatBalalnce(ChangeSeatBalance changeSeatBalance) {
		getGameScreen().handleChangeSeatBalalnce(changeSeatBalance);
	}
	@Override public void onPlayerBetList(PlayerBetList playerBetList) {
		getGameScreen().handlePlayerBetList(playerBetList);
	}
}
