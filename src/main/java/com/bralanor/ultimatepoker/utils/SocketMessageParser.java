/*
 * Routes incoming socket messages from MessageHandler to the lobby or game-play screen, after
 * first handling a few account and setup messages itself. Those messages are stored in GlobalData
 * or local storage straight from onSocketMessage. Any other message reaches
 * parseLobby_GameMessages only while a lobby or game-play handler is registered, and the two
 * setters keep at most one of them non-null. From there, payment and scratch-code responses go to
 * the current controller and lobby messages are posted to parseLobbyMessages. Game messages are
 * posted to parseGamePlayMessages, or kept in a queue keyed by name while the game is paused.
 * flushoutQueue later replays that queue in order on the render thread and empties it; nothing
 * arrives at all until startMessageHandling has registered the callback.
 */
package com.bralanor.ultimatepoker.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler.SignalStrengthLogic;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.controllers.BaseController;
import com.bralanor.ultimatepoker.messagehandlinglibrary.MessageHandler;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ChangeSeatBalance;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ChatResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ClaimDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.DealCards;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayNotif;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayNotifList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayTurn;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GameSetup;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GameStatus;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GameWinner;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GetAllTemplateResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.LanguageDetails;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.LanguageDetailsList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.LobbyItemList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.MLSupport;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.MessageConstants;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.NLBootResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentCompleteResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentInitResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentShopResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayNowFailure;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayerBetList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayerStateDetails;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PopupList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PotWinnerList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PreferredLanguage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.RummyHSCondList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ScratchCodeReponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableInfo;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableSeats;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableState;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TakeToLobby;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TossCard;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TutorialDetails;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.UserPrefResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.UserPreference;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractPopup;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerView;
import com.bralanor.ultimatepoker.utils.data.AbstractMessageWithTime;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton created on first getInstance; clearInstance discards it, so the next call builds a
 * fresh one with an empty queue and no handlers.
 */
public class SocketMessageParser
{
	private final String CLASSNAME = getClass().getSimpleName();
	private static SocketMessageParser myInstance = null;
	/**
	 * Last signal state passed to the game-play handler; null at start, so the first non-null
	 * state reported while that handler is set is always passed on.
	 */
	private SignalStrengthLogic.SignalStrengthStates previousSignal = null;
	private LobbyMessageHandler lobbyMessageHandler = null;
	private GamePlayMessageHandler gamePlayMessageHandler = null;
	/**
	 * Arrival order of the pause queue: flushoutQueue replays keys in this order, and each key
	 * must also have an entry in messagesList.
	 */
	private List<String> messageNames = new ArrayList<>();
	/**
	 * Latest message stored for each queue key, with its local receive time; a newer message under
	 * the same key replaces the older one.
	 */
	private ObjectMap<String, AbstractMessageWithTime> messagesList = new ObjectMap<>();
	/**
	 * True only from the start of the replay loop in flushoutQueue until the clearQueue call that
	 * ends it.
	 */
	private boolean flushingOut = false;
	/**
	 * Set false once PlayNowFailure or TakeToLobby is queued; later paused-game messages are
	 * dropped until clearQueue sets it true again.
	 */
	private boolean canQueue = true;
	/**
	 * Popups still to be shown, taken from the front one at a time by loadPopupFromList.
	 */
	private List<AbstractPopup> popupList = null;
	/**
	 * Fixed to true by the constructor, so every logging branch below runs.
	 */
	private final boolean SHOW_MESSAGE_LOGS;
	
	
	protected SocketMessageParser()
    {
        SHOW_MESSAGE_LOGS = true;
    }
    
    public static SocketMessageParser getInstance()
    {
		if (myInstance == null)
            myInstance = new SocketMessageParser();
		
        return myInstance;
    }
    
    /**
     * Only the static reference is dropped; a callback already registered by startMessageHandling
     * keeps calling the old instance until it is replaced or removed.
     */
    public static void clearInstance()
    {
    	myInstance = null;
    }
    
    
	/**
	 * Receives lobby-only messages from parseLobbyMessages, which parseLobby_GameMessages runs
	 * inside Gdx.app.postRunnable, and account details from onAccountDetailResponse, also posted.
	 */
	public interface LobbyMessageHandler
	{
		public void onAccountDetailResponse(AccountDetailResponse response);
		public void onTemplateDetailResponse(GetAllTemplateResponse response);
		public void onClaimDetailResponse(ClaimDetailResponse response);
		public void showRateUs(int type);
		public void showLikeUs();
		public void onNLBootResponse(NLBootResponse response);
	}
	
	/**
	 * Most calls come from parseGamePlayMessages on the render thread; gotTableState for table
	 * state 5 while paused comes directly from parseLobby_GameMessages on the caller's thread, and
	 * currSignalStrength from the signal callback.
	 */
	public interface GamePlayMessageHandler
	{
		public void onAccountDetailResponse(AccountDetailResponse response);
		public void gotTableState(TableState message);
		public void gotDealCards(DealCards message);
		public void gameStatus(GameStatus message);
		public void gotTableInfo(TableInfo message);
		public void gotTableSeats(TableSeats message);
		public void gamePlayNotif(GamePlayNotif message);
		public void gameSetup(GameSetup message);
		public void onPotWinnerList(PotWinnerList message);
		public void gameToss(TossCard message);
		public void gotoLobby(TakeToLobby message);
		public void onChangeSeatBalalnce(ChangeSeatBalance message);
		public void chatMessage(ChatResponse chatResponse);
		public void gotoLobby(PlayNowFailure message);
		public void handleGamePlayTurn(GamePlayTurn message);
		public void onPlayerBetList(PlayerBetList message);
		public void onPlayerStateDetails(PlayerStateDetails message);
		public void onDeclareComplete(GameWinner gameWinner);
		public void gamePlayNotifList(GamePlayNotifList message);
		public void currSignalStrength(SignalStrengthLogic.SignalStrengthStates states);
	}
	
	/**
	 * Clearing the other handler keeps at most one non-null, which the routing in
	 * parseLobby_GameMessages and onAccountDetailResponse relies on.
	 */
	public void setLobbyMessageHandler(LobbyMessageHandler handler)
	{
		gamePlayMessageHandler = null;
		lobbyMessageHandler = handler;
	}
	
	public void setGamePlayMessageHandler(GamePlayMessageHandler handler)
	{
		lobbyMessageHandler = null;
		gamePlayMessageHandler = handler;
	}
	
	/**
	 * Removes the callback only; queued messages, handlers and popups stay as they are.
	 */
	public void stopMessageHandling()
	{
		Gdx.app.debug(UltimatePoker.TAG, CLASSNAME+" : stopMessageHandling");
		MessageHandler.getInstance().setMessageReceiverCallback(null);
	}
	
	public void startMessageHandling()
    {
    	Gdx.app.debug(UltimatePoker.TAG, CLASSNAME+" : startMessageHandling");
        // A new callback object replaces any earlier one, so calling this twice does not deliver
        // messages twice.
        MessageHandler.getInstance().setMessageReceiverCallback(new MessageHandler.MessageReceiverCallback()
        {
            @Override
            public void messageReceived(AbstractMessage abstractMessage)
            {
				onSocketMessage(abstractMessage);
            }

            @Override
            public void signalStrength(SignalStrengthLogic.SignalStrengthStates states)
            {
                // Passes on only changes, and only while a game-play handler is set; because
                // previousSignal is not updated otherwise, a change seen in the lobby reaches the
                // game screen with the next report after it is set.
                if (states != previousSignal && gamePlayMessageHandler != null)
                {
                    previousSignal = states;

                    gamePlayMessageHandler.currSignalStrength(previousSignal);
                }
            }
        });
    }
	
	protected void onSocketMessage(AbstractMessage message)
	{
		// Cases in this switch run whether or not a handler is set, and each returns so the
		// message is not routed further.
		switch (message.getClassID())
		{
			case MessageConstants.DISCONNECTPLAYER:
				// Another login of the same account ends this session through the logout flow.
				multipleLogin();
				if (SHOW_MESSAGE_LOGS)
				{
					Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());
				}
				return;
				
			case MessageConstants.ACCOUNTDETAILRESPONSE:
				onAccountDetailResponse((AccountDetailResponse) message);
            
            /**
             * SHOW LOGS
             */
				if (SHOW_MESSAGE_LOGS)
				{
					Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());
				}
				return;
				
			case MessageConstants.USERPREFRESPONSE:
				onUserPrefResponse((UserPrefResponse) message);
				
				/**
				 * SHOW LOGS
				 */
				if (SHOW_MESSAGE_LOGS)
				{
					Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());
				}
				return;
			case MessageConstants.LANGUAGEDETAILSLIST:
				onLanguagesDetailsList((LanguageDetailsList) message);
				
				/**
				 * SHOW LOGS
				 */
				if (SHOW_MESSAGE_LOGS)
				{
					Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());
				}
				return;
			case MessageConstants.MLSUPPORT:
				onMLSupport((MLSupport) message);
				
				/**
				 * SHOW LOGS
				 */
				if (SHOW_MESSAGE_LOGS)
				{
					Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());
				}
				return;
			case MessageConstants.ABFEATURES:
				onABFeatures(message);
				
				/**
				 * SHOW LOGS
				 */
				if (SHOW_MESSAGE_LOGS)
				{
					Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());
				}
				return;
			case MessageConstants.RUMMYHSCONDLIST:
				onBootDefaultContition((RummyHSCondList) message);
				
				/**
				 * SHOW LOGS
				 */
				if (SHOW_MESSAGE_LOGS)
				{
					Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());
				}
				return;
			case MessageConstants.LOBBYITEMLIST:
				onLobbyList((LobbyItemList) message);
				
				/**
				 * SHOW LOGS
				 */
				if (SHOW_MESSAGE_LOGS)
				{
					Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());
				}
				return;
			case MessageConstants.TUTORIALDETAILS:
				onTutorialDetails((TutorialDetails) message);
				
				/**
				 * SHOW LOGS
				 */
				if (SHOW_MESSAGE_LOGS)
				{
					Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());
				}
				return;
		}
		
		// Messages not handled above are dropped when neither handler is registered.
		if ((lobbyMessageHandler != null) || (gamePlayMessageHandler != null))
		{
			parseLobby_GameMessages(message);
		}
	}
	
    /**
     * Storing and saving the bonus timer happen on the calling thread; the handler is picked
     * inside the runnable, so if the screen changed meanwhile, the handler set at run time gets
     * the response.
     */
    public void onAccountDetailResponse(final AccountDetailResponse response)
    {
		GlobalData.getInstance().saveSocketMessage(response);
		Utilities.saveBonusTimer(response.getTimeduration());
		
        Gdx.app.postRunnable(new Runnable()
        {
            @Override
            public void run()
            {
                if(lobbyMessageHandler != null)
				{
					lobbyMessageHandler.onAccountDetailResponse(response);
				}
				else if(gamePlayMessageHandler != null)
				{
					gamePlayMessageHandler.onAccountDetailResponse(response);
				}
            }
        });
    }
	
	/**
	 * Stored as received; no handler is told.
	 */
	public void onABFeatures(AbstractMessage abFeatures)
	{
		GlobalData.getInstance().saveSocketMessage(abFeatures);
	}
	
	public void onTutorialDetails(TutorialDetails tutorialDetails)
	{
		// Only the tutorial ID is kept, not the message itself.
		GlobalData.getInstance().setTutorialID(tutorialDetails.getTutorialId());
	}
	
	public void onBootDefaultContition(RummyHSCondList condList)
	{
		GlobalData.getInstance().saveSocketMessage(condList);
	}
	
	public void onLobbyList(LobbyItemList itemList)
	{
		GlobalData.getInstance().saveSocketMessage(itemList);
	}
	
	public void onMLSupport(MLSupport mlSupport)
	{
		// GlobalData receives the negation of the message flag: a message carrying true stores
		// false.
		GlobalData.getInstance().setIsMLSupport(!mlSupport.isIsMLSupport());
	}
	
	/**
	 * Saves the list and replies with a PreferredLanguage holding the ID of the current asset
	 * language; a null list sends no reply.
	 */
	public void onLanguagesDetailsList(LanguageDetailsList detailsList)
	{
		GlobalData.getInstance().saveSocketMessage(detailsList);
		List<LanguageDetails> languageDetails = detailsList.getLangDetailsList();
		String language = Assets.getCurrentLanguage();
		
		if (null != languageDetails)
		{
			// Stays 0 when no entry name equals the current language, and that 0 is still sent.
			int id = 0;
			
			for (LanguageDetails details : languageDetails)
			{
				if (details.getName().equals(language))
				{
					id = details.getId();
					break;
				}
			}
			
			long playerID = LoggedInUserData.getInstance().getPlayerID();
			MessageHandler.getInstance().sendMessage(new PreferredLanguage(-1L, playerID, id, language, 3));
		}
	}
	
    /** Parses the UserPrefResponse message, setting default sound and vibration preferences if none are stored
     * and saving the notification preference.
     */
    public void onUserPrefResponse(UserPrefResponse response)
    {
        int i, up;
        List<UserPreference> userPreferences;
        UserPreference preference;
        
        // Only the sound key is checked; when it is missing both sound and vibration are set to
        // true, but a missing vibration key alone is left unset.
        if(!LocalStorageUtility.hasEntry("preferenceGroup", "soundPrefValue"))
        {
            LocalStorageUtility.storeLocally("preferenceGroup", "soundPrefValue", true);
            LocalStorageUtility.storeLocally("preferenceGroup", "vibrationPrefValue", true);
        }
        
        userPreferences = response.getUserPreferences();
        
        // Only entries whose preference value is 2 are used; if several match, the last one's
        // status is kept.
        for(i = 0; i < userPreferences.size(); i++)
        {
            preference = (UserPreference) userPreferences.get(i);
            up = preference.getPreference();
            
            if(up == 2)
            {
                GlobalData.getInstance().setNotifPreference(preference.isPreferenceStatus());
            }
        }
    }
    
	/**
	 * Asks the platform layer to log out, flagged as a multiple-login case.
	 */
	public void multipleLogin()
	{
		ObjectMap<String, Object> multipleLoginData = new ObjectMap<>();
		multipleLoginData.put("MultipleLogin", true);
		UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.FB_LOGOUT, multipleLoginData);
	}
	
	/**
	 * Closes every open popup before showing the next one, so popups appear one at a time;
	 * exceptions are printed and swallowed so the caller keeps running.
	 */
	public void loadPopupFromList()
	{
		try
		{
			if (popupList != null && !popupList.isEmpty())
			{
				ViewUtils.removeAllPopups();
				// parseLobbyMessages calls loadPopupFromList again for class IDs it does not
				// return on, so such entries are passed over at once and the next one is taken.
				parseLobbyMessages(popupList.remove(0));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs on the render thread; with no game-play handler the queue is only cleared, and nothing
	 * is replayed.
	 */
	public void flushoutQueue()
	{
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				flushingOut = true;

				if (gamePlayMessageHandler != null)
				{
					for (String messageName : messageNames)
					{
						AbstractMessageWithTime abstractMessageWithTime = messagesList.get(messageName);
						// Marks pot winners and notifications as reconnect replays and changes the
						// deal type of queued deals before they are handed on.
						if (((AbstractMessage) abstractMessageWithTime.getMessageObject()).getClassID() == MessageConstants.POTWINNERLIST)
						{
							PotWinnerList potWinnerList = (PotWinnerList) abstractMessageWithTime.getMessageObject();
							// Elapsed time is reduced by the time spent queued: 8000 ms elapsed,
							// queued 3000 ms ago, gives 5000 ms.
							potWinnerList.setElapsedTime(potWinnerList.getElapsedTime() - (System.currentTimeMillis() - abstractMessageWithTime.getLocalTimeStamp()));
							potWinnerList.setRecon(true);
						}
						else if(((AbstractMessage) abstractMessageWithTime.getMessageObject()).getClassID() == MessageConstants.GAMEPLAYNOTIF)
						{
							((GamePlayNotif)abstractMessageWithTime.getMessageObject()).setRecon(true);
						}
						else if (((AbstractMessage) abstractMessageWithTime.getMessageObject()).getClassID() == MessageConstants.DEALCARDS)
						{
							((DealCards) abstractMessageWithTime.getMessageObject()).setDealType(1000);
						}

						parseGamePlayMessages((AbstractMessage) abstractMessageWithTime.getMessageObject());
					}
				}

				// Empties the queue and resets canQueue and flushingOut, so isFlushingOut is true
				// only while the loop above runs.
				clearQueue();
			}
		});
	}
	
	public boolean isFlushingOut()
	{
		return flushingOut;
	}
	
	public void clearQueue()
	{
		clearQueue(true);
	}

	/**
	 * Both modes end with canQueue true and flushingOut false.
	 */
	public void clearQueue(boolean clearEverything)
	{
		if(clearEverything)
		{
			messageNames.clear();
			messagesList.clear();
		}
		else
		{
			// Keeps only the TableSeats key and keys containing "ChangeSeatBalance*", the
			// per-player seat balances; the index advances only when an entry is kept, because
			// removal shifts the rest left.
			for (int i = 0; i < messageNames.size();)
			{
				String messageName = messageNames.get(i);

				// Example: [TableInfo, TableSeats, ChangeSeatBalance*7, GameStatus] becomes
				// [TableSeats, ChangeSeatBalance*7].
				if(!messageName.equals(TableSeats.class.getSimpleName()) && !messageName.contains(ChangeSeatBalance.class.getSimpleName() + "*"))
				{
					messageNames.remove(i);
					messagesList.remove(messageName);

					continue;
				}

				i++;
			}
		}

		canQueue = true;
		flushingOut = false;
	}

	protected void parseLobby_GameMessages(final AbstractMessage message)
    {
		/**
		 * HIDE ACTIVITY INDICATOR ON ANY MESSAGE
		 */
		UltimatePoker.getInstance().hideBackgroundProgress();

		// Here some of the lobby messages can also be received while in game.
		BaseController controller = GlobalData.getInstance().getCurrController();

		// These four go straight to the current controller on the calling thread, whichever
		// handler is set, and are never queued.
		switch (message.getClassID())
		{
			case MessageConstants.PAYMENTINITRESPONSE:
				/**
				 * SHOW LOGS
				 */
				if (SHOW_MESSAGE_LOGS)
					Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());

				controller.paymentInitResponse((PaymentInitResponse) message);
				return;
			case MessageConstants.PAYMENTCOMPLETERESPONSE:
				/**
				 * SHOW LOGS
				 */
				if (SHOW_MESSAGE_LOGS)
					Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());

				controller.paymentCompleteResponse((PaymentCompleteResponse) message);
				return;
			case MessageConstants.PAYMENTSHOPRESPONSE:
				/**
				 * SHOW LOGS
				 */
				if (SHOW_MESSAGE_LOGS)
					Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());
				controller.onStoreOpenRequest((PaymentShopResponse) message);
				return;
			case MessageConstants.SCRATCHCODEREPONSE:
				/**
				 * SHOW LOGS
				 */
				if (SHOW_MESSAGE_LOGS)
					Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());
				controller.handleScratchCodeResponse((ScratchCodeReponse) message);
				return;
		}
		
		// Lobby messages run on the render thread, because handlers update the UI.
		if(lobbyMessageHandler != null)
		{
			Gdx.app.postRunnable(new Runnable()
            {
                @Override
                public void run()
                {
					parseLobbyMessages(message);
                }
            });
		}
		else if(gamePlayMessageHandler != null)
		{
			Gdx.app.debug(UltimatePoker.TAG, "parseLobby_GameMessages : ViewUtils.isGamePaused() = " + ViewUtils.isGamePaused());
			// While paused, game messages are stored for flushoutQueue instead of being handled;
			// the queue holds only the latest message per key for most types.
			if(ViewUtils.isGamePaused())
			{
				if (!canQueue)
					return;

				// The key starts as the simple class name, so for most types a newer message
				// replaces the older one.
				String messageName = message.getClass().getSimpleName();

				System.out.println("LINDOOOO222"+messageName);

				// Player state details are numbered so every one is kept: PlayerStateDetails1,
				// then PlayerStateDetails2 if 1 is taken, and so on.
				if(message.getClassID() == MessageConstants.PLAYERSTATEDETAILS)
				{
					int i = 1;
					while (messageNames.contains(messageName+i))
						i++;

					messageName = messageName +i;
				}
				else if(messageNames.contains(messageName))
					messageNames.remove(messageName);
				
				Gdx.app.debug(UltimatePoker.TAG, "parseLobby_GameMessages : message.getClassID() = " + message.getClassID());

				// A type 1 notification for the logged-in player also raises an in-game notice
				// carrying the player's name and the message's receiver ID.
				if (message.getClassID() == MessageConstants.GAMEPLAYNOTIF)
				{
					GamePlayNotif playNotif = (GamePlayNotif) message;
					
					Gdx.app.debug(UltimatePoker.TAG, "parseLobby_GameMessages : playNotif.getNotifType() = " + playNotif.getNotifType() + " : GamePlayNotifTypes.PLAYER_TURN = 1");
					Gdx.app.debug(UltimatePoker.TAG, "parseLobby_GameMessages : playNotif.getPlayingUser() = " + playNotif.getPlayingUser() + " : LoggedInUserData.getInstance().getPlayerID() = " + LoggedInUserData.getInstance().getPlayerID());
					
					if (playNotif.getNotifType() == 1 && playNotif.getPlayingUser() == LoggedInUserData.getInstance().getPlayerID())
					{
						PlayerView pv = GamePlayUtils.getInstance().getPlayerFromUserID(playNotif.getPlayingUser());
						Gdx.app.debug(UltimatePoker.TAG, "parseLobby_GameMessages : pv.getName() = " + pv.getName());
						Object[] msg = { pv.getName() + " it's your turn to play!", message.getReceiverID() };
						UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.IN_GAME_NOTIFICATION, msg);
					}

					long myPlayerID = LoggedInUserData.getInstance().getPlayerID();
					// Key is class name plus notification type, plus own ID when the playing user
					// is this player: type 1 for player 42 gives "GamePlayNotif142", for others
					// "GamePlayNotif1".
					messageName = GamePlayNotif.class.getSimpleName() + playNotif.getNotifType() + (playNotif.getPlayingUser() == myPlayerID ? myPlayerID : "");
					messageNames.remove(messageName);

					if(playNotif.getNotifType() == 1)
					{
						for (int i = 0; i < 25; i++)
						{
						}
					}
				}
				else if (message.getClassID() == MessageConstants.CHANGESEATBALANCE)
				{
					ChangeSeatBalance changeSeatBalance = (ChangeSeatBalance) message;
					// One slot per player: a balance change for player 7 is keyed
					// "ChangeSeatBalance*7", which clearQueue(false) keeps.
					messageName += "*" + changeSeatBalance.getGplayerID();
					System.out.println("NISSSSSSSSSSS"+messageName);
				}
				else if (message.getClassID() == MessageConstants.TABLESTATE)
				{
					// Table state 3 empties the queue except seats and seat balances and clears
					// the turn timer; state 5 is delivered at once as well. In both cases the
					// TableState itself is still queued below.
					if (((TableState) message).getTableState() == 3)
					{
						clearQueue(false);
						Utilities.clearPlayerTurnTimer();
					}
					else if (((TableState) message).getTableState() == 5 && gamePlayMessageHandler != null)
					{
						gamePlayMessageHandler.gotTableState((TableState) message);
					}
				}
				else if (message.getClassID() == MessageConstants.PLAYNOWFAILURE || message.getClassID() == MessageConstants.TAKETOLOBBY)
				{
					clearQueue();
					canQueue = false;
				}

				messageNames.add(messageName);
				messagesList.put(messageName, AbstractMessageWithTime.addTimeStamp(message, messageName));
			}
			else
			{
                // When not paused, game messages run on the render thread.
                Gdx.app.postRunnable(new Runnable()
                {
                    @Override
                    public void run()
                    {
						parseGamePlayMessages(message);
                    }
                });
			}
		}
		
    }
	
	/**
	 * NLBootResponse has no return, so like any unmatched class ID it goes on to show the next
	 * pending popup.
	 */
	protected void parseLobbyMessages(AbstractMessage message)
	{
		/**
         * SHOW LOGS
         */
        if(SHOW_MESSAGE_LOGS)
		{
			Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());
		}
		switch (message.getClassID())
		{
			case MessageConstants.POPUPLIST:
				// A new popup list replaces any entries still pending and shows its first popup at
				// once.
				popupList = ((PopupList) message).getPopupMessages();
				loadPopupFromList();
				return;
				
			case MessageConstants.RATEPOPUP:
				lobbyMessageHandler.showRateUs(((AbstractPopup) message).getType());
				return;
				
			case MessageConstants.GETALLTEMPLATERESPONSE:
				// Saved in GlobalData before the handler is told, so the handler can read the
				// stored copy.
				GlobalData.getInstance().saveSocketMessage(message);
				lobbyMessageHandler.onTemplateDetailResponse((GetAllTemplateResponse) message);
				return;
				
			case MessageConstants.CLAIMDETAILRESPONSE:
				lobbyMessageHandler.onClaimDetailResponse((ClaimDetailResponse) message);
				return;
				
			case MessageConstants.NLBOOTRESPONSE:
				lobbyMessageHandler.onNLBootResponse((NLBootResponse) message);
		}
		loadPopupFromList();
	}
	
	protected void parseGamePlayMessages(AbstractMessage message)
	{
		/**
         * SHOW LOGS
         */
		if(SHOW_MESSAGE_LOGS)
		{
			Gdx.app.debug(UltimatePoker.TAG, "onSocketMessage : " + message.toString());
		}
		
		// TableInfo, TakeToLobby and PlayNowFailure always reach the handler; the rest only when
		// their receiver ID equals the table ID of the stored TableInfo.
		switch (message.getClassID())
		{
			case MessageConstants.TABLEINFO:
                gamePlayMessageHandler.gotTableInfo((TableInfo) message);
                break;
				
			case MessageConstants.TAKETOLOBBY:
                gamePlayMessageHandler.gotoLobby((TakeToLobby) message);
                break;
				
			case MessageConstants.PLAYNOWFAILURE:
                gamePlayMessageHandler.gotoLobby((PlayNowFailure) message);
				break;
            
            default:
                TableInfo currentTableInfo = (TableInfo) GlobalData.getInstance().getSocketMessage(TableInfo.class);
                
                // Without a stored TableInfo, or for another table's ID, the message is dropped;
                // class IDs not listed below are also ignored.
                if(currentTableInfo != null && currentTableInfo.getTableID() == message.getReceiverID())
                {
                    switch (message.getClassID())
                    {
						case MessageConstants.TABLESTATE:
							gamePlayMessageHandler.gotTableState((TableState) message);
							break;

						case MessageConstants.DEALCARDS:
							gamePlayMessageHandler.gotDealCards((DealCards) message);
							break;

						case MessageConstants.GAMESTATUS:
							gamePlayMessageHandler.gameStatus((GameStatus) message);
							break;

						case MessageConstants.CHATRESPONSE:
							gamePlayMessageHandler.chatMessage((ChatResponse) message);
							break;
							
						case MessageConstants.GAMESETUP:
							gamePlayMessageHandler.gameSetup((GameSetup) message);
							break;
						
						case MessageConstants.TABLESEATS:
							gamePlayMessageHandler.gotTableSeats((TableSeats) message);
							break;
							
						case MessageConstants.GAMEPLAYNOTIF:
							gamePlayMessageHandler.gamePlayNotif((GamePlayNotif) message);
							break;

						case MessageConstants.CHANGESEATBALANCE:
							gamePlayMessageHandler.onChangeSeatBalalnce((ChangeSeatBalance) message);
							break;

						case MessageConstants.POTWINNERLIST:
							gamePlayMessageHandler.onPotWinnerList((PotWinnerList) message);
							break;

						case MessageConstants.GAMEPLAYTURN:
							GamePlayTurn gpt = (GamePlayTurn)message;
                            gamePlayMessageHandler.handleGamePlayTurn(gpt);
                            break;

						case MessageConstants.PLAYERSTATEDETAILS:
							gamePlayMessageHandler.onPlayerStateDetails((PlayerStateDetails) message);
                            break;

						case MessageConstants.PLAYERBETLIST:
							gamePlayMessageHandler.onPlayerBetList((PlayerBetList)message);
							break;
                            

						case MessageConstants.GAMEPLAYNOTIFLIST:
							gamePlayMessageHandler.gamePlayNotifList((GamePlayNotifList) message);
							break;
							
						case MessageConstants.GAMEWINNER:
							gamePlayMessageHandler.onDeclareComplete((GameWinner) message);
							break;
                    }
                }
                break;
                
        }
	}
	
}
