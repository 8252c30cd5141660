/*
 * Turns a numeric message class id plus its JSON text into a typed message object. createMessage
 * maps the id to one concrete AbstractMessage subclass through a switch and builds it empty. It
 * then has that instance fill itself by calling its own fromJSON on the same text. The id alone
 * picks the type and the JSON supplies only field values, so a caller must know the id before the
 * text is parsed. The class keeps no fields, so calls do not depend on one another or on call
 * order.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

/**
 * Holds a single static method and no state; nothing is cached between calls, so each call whose
 * id matches a case allocates a new message object that the caller alone holds.
 */
public class MessageFactory {
	/**
	 * Returns null when msgClassID matches no case, and jsonString is then never read, so even
	 * malformed text for an unknown id raises nothing. For a matched id, any IOException thrown by
	 * that message's fromJSON leaves this method unchanged, since nothing here catches it, and the
	 * partly filled local object is never returned. Example: MessageConstants.MULTIPLIERDETAILS
	 * with text holding the header keys plus returnDay and multiplier gives a MultiplierDetails
	 * whose two fields come from that text.
	 */
	public static AbstractMessage createMessage(int msgClassID, String jsonString) throws IOException {
		// Starts as null so that an id matching no case leaves the switch with nothing built; the
		// null check after the switch relies on this starting value.
		AbstractMessage message = null;
		// The case labels are MessageConstants values, and Java requires them to be distinct
		// compile-time constants, so two message types can never share one id in this switch. Each
		// case ends in break, so exactly one constructor runs for a matched id and no case falls
		// through into the next.
		switch (msgClassID) {
		// Each case follows the same pattern: the no-argument constructor gives an empty instance
		// whose fields get values only later, from fromJSON. For MultiplierDetails,
		// MysteryBonusDetails, MysteryBonusPopUp, NLBootResponse and OpenBonousWindow that
		// constructor passes 0 as session key and 0 as player fid to AbstractMessage, and those
		// are then overwritten by whatever the base fromJSON reads.
		case MessageConstants.PING:
			message = new Ping();
			break;
		case MessageConstants.PINGRESPONSE:
			message = new PingResponse();
			break;
		case MessageConstants.PINGNESTED:
			message = new PingNested();
			break;
		case MessageConstants.HANDSHAKE:
			message = new HandShake();
			break;
		case MessageConstants.HANDSHAKERESPONSE:
			message = new HandShakeResponse();
			break;
		case MessageConstants.DISCONNECTPLAYER:
			message = new DisconnectPlayer();
			break;
		case MessageConstants.HEARTBEATREQUEST:
			message = new HeartBeatRequest();
			break;
		case MessageConstants.HEARTBEATRESPONSE:
			message = new HeartBeatResponse();
			break;
		case MessageConstants.DOWNTIMEPAGE:
			message = new DownTimePage();
			break;
		case MessageConstants.BROADCASTMESSAGE:
			message = new BroadcastMessage();
			break;
		case MessageConstants.JACKPOTBROADCASTCRITERIA:
			message = new JackpotBroadcastCriteria();
			break;
		case MessageConstants.ACCOUNTDETAIL:
			message = new AccountDetail();
			break;
		case MessageConstants.EDUCATION:
			message = new Education();
			break;
		case MessageConstants.WORK:
			message = new Work();
			break;
		case MessageConstants.ACCOUNTDETAILRESPONSE:
			message = new AccountDetailResponse();
			break;
		case MessageConstants.CLAIM:
			message = new Claim();
			break;
		case MessageConstants.CLAIMDETAILRESPONSE:
			message = new ClaimDetailResponse();
			break;
		case MessageConstants.CURRENTTABLEINFO:
			message = new CurrentTableInfo();
			break;
		case MessageConstants.SHOPDETAILREQUEST:
			message = new ShopDetailRequest();
			break;
		case MessageConstants.SHOPDETAILRESPONSE:
			message = new ShopDetailResponse();
			break;
		case MessageConstants.PRODUCTVALUE:
			message = new ProductValue();
			break;
		case MessageConstants.PAYMENTINITIATIONREQUEST:
			message = new PaymentInitiationRequest();
			break;
		case MessageConstants.PAYMENTINITIATIONRESPONSE:
			message = new PaymentInitiationResponse();
			break;
		case MessageConstants.PAYMENTCOMPLETEREQUEST:
			message = new PaymentCompleteRequest();
			break;
		case MessageConstants.PAYMENTCOMPLETERESPONSE:
			message = new PaymentCompleteResponse();
			break;
		case MessageConstants.USERPREFERENCE:
			message = new UserPreference();
			break;
		case MessageConstants.USERPREFRESPONSE:
			message = new UserPrefResponse();
			break;
		// OpenBonousWindow has no fields of its own, so after construction its fromJSON only runs
		// the base header parsing and then parses the text once more without reading any key from
		// it.
		case MessageConstants.OPENBONOUSWINDOW:
			message = new OpenBonousWindow();
			break;
		case MessageConstants.PROMOCHIPSREQUEST:
			message = new PromoChipsRequest();
			break;
		case MessageConstants.PROMOCHIPSRESPONSE:
			message = new PromoChipsResponse();
			break;
		case MessageConstants.FRIENDSLEADERBOARDREQUEST:
			message = new FriendsLeaderBoardRequest();
			break;
		case MessageConstants.FRIENDSLEADERBOARDRESPONSE:
			message = new FriendsLeaderBoardResponse();
			break;
		case MessageConstants.FRIENDSPLAYINGINFODETAILS:
			message = new FriendsPlayingInfoDetails();
			break;
		case MessageConstants.TITLECHANGE:
			message = new TitleChange();
			break;
		case MessageConstants.GETUSERIDREQUEST:
			message = new GetUserIDRequest();
			break;
		case MessageConstants.USERIDRESPONSE:
			message = new UserIDResponse();
			break;
		case MessageConstants.VERSIONUPDATEREQUEST:
			message = new VersionUpdateRequest();
			break;
		case MessageConstants.VERSIONUPDATERESPONSE:
			message = new VersionUpdateResponse();
			break;
		case MessageConstants.SOURCERESPONSE:
			message = new SourceResponse();
			break;
		case MessageConstants.ZENDESKRAP:
			message = new ZendeskRAP();
			break;
		case MessageConstants.INVITEFRIENDDISPLAY:
			message = new InviteFriendDisplay();
			break;
		case MessageConstants.INVITEFRIENDSRESPONSE:
			message = new InviteFriendsResponse();
			break;
		case MessageConstants.INSTALLEDPLAYERS:
			message = new InstalledPlayers();
			break;
		case MessageConstants.COOLOFFPLAYERS:
			message = new CoolOffPlayers();
			break;
		case MessageConstants.INVITENOTIFICATIONREQUEST:
			message = new InviteNotificationRequest();
			break;
		case MessageConstants.INVITEFRIENDBONUSDETAILS:
			message = new InviteFriendBonusDetails();
			break;
		case MessageConstants.BONUSDETAILS:
			message = new BonusDetails();
			break;
		case MessageConstants.CLAIMINVITEFRIENDBONUSREQUEST:
			message = new ClaimInviteFriendBonusRequest();
			break;
		case MessageConstants.SHARECHIPREQUEST:
			message = new ShareChipRequest();
			break;
		case MessageConstants.SHARECHIPRESPONSE:
			message = new ShareChipResponse();
			break;
		case MessageConstants.APPRATINGREQUEST:
			message = new AppRatingRequest();
			break;
		case MessageConstants.APPRATINGRESPONSE:
			message = new AppRatingResponse();
			break;
		case MessageConstants.PACKAGECLAIMRESPONSE:
			message = new PackageClaimResponse();
			break;
		case MessageConstants.LIKEPOPUPREQUEST:
			message = new LikePopUpRequest();
			break;
		case MessageConstants.LIKEPOPUPRESPONSE:
			message = new LikePopUpResponse();
			break;
		case MessageConstants.SHOWPOPUP:
			message = new ShowPopUp();
			break;
		// MysteryBonusDetails reads its chips and powerChips lists through
		// WrapperJSONType.readList from nested objects under those keys, so its text must carry
		// both lists in the form that WrapperJSONType writes on the toJSON side.
		case MessageConstants.MYSTERYBONUSDETAILS:
			message = new MysteryBonusDetails();
			break;
		case MessageConstants.PAYMENTPOPUP:
			message = new PaymentPopUp();
			break;
		case MessageConstants.PLAYERELIGIBILITYDETAILS:
			message = new PlayerEligibilityDetails();
			break;
		// MysteryBonusPopUp reads a boolean status and an int type, after the base class has taken
		// the header from the same text.
		case MessageConstants.MYSTERYBONUSPOPUP:
			message = new MysteryBonusPopUp();
			break;
		case MessageConstants.PUSHNOTIFICATIONREQ:
			message = new PushNotificationReq();
			break;
		case MessageConstants.PREFERREDLANGUAGE:
			message = new PreferredLanguage();
			break;
		case MessageConstants.PLAYERBLOCKREQUEST:
			message = new PlayerBlockRequest();
			break;
		case MessageConstants.PREDEFINEDMSGREQUEST:
			message = new PredefinedMsgRequest();
			break;
		case MessageConstants.MESSAGEDETAILS:
			message = new MessageDetails();
			break;
		case MessageConstants.PREDEFINEDMSGRESPONSE:
			message = new PredefinedMsgResponse();
			break;
		case MessageConstants.CHAT:
			message = new Chat();
			break;
		case MessageConstants.CHATRESPONSE:
			message = new ChatResponse();
			break;
		case MessageConstants.FACEBOOKDETAILS:
			message = new FacebookDetails();
			break;
		case MessageConstants.DEVICEDETAILS:
			message = new DeviceDetails();
			break;
		case MessageConstants.BONUSINFO:
			message = new BonusInfo();
			break;
		case MessageConstants.SCRATCHCODEREQUEST:
			message = new ScratchCodeRequest();
			break;
		case MessageConstants.SCRATCHCODEREPONSE:
			message = new ScratchCodeReponse();
			break;
		case MessageConstants.PAYMENTSHOPREQUEST:
			message = new PaymentShopRequest();
			break;
		case MessageConstants.PAYMENTSHOPDETAILS:
			message = new PaymentShopDetails();
			break;
		case MessageConstants.PAYMENTINITREQUEST:
			message = new PaymentInitRequest();
			break;
		case MessageConstants.PAYMENTINITRESPONSE:
			message = new PaymentInitResponse();
			break;
		case MessageConstants.PAYMENTSHOPRESPONSE:
			message = new PaymentShopResponse();
			break;
		case MessageConstants.FACEBOOKDISCONNECT:
			message = new FaceBookDisconnect();
			break;
		case MessageConstants.BUYTIMEPOPUP:
			message = new BuyTimePopup();
			break;
		case MessageConstants.USETIMECARDREQUEST:
			message = new UseTimeCardRequest();
			break;
		case MessageConstants.USETIMECARDRESPONSE:
			message = new UseTimeCardResponse();
			break;
		case MessageConstants.PRODUCTDETAILS:
			message = new ProductDetails();
			break;
		case MessageConstants.REWARDSTOREDETAILS:
			message = new RewardStoreDetails();
			break;
		case MessageConstants.REWARDSTOREPURCHASE:
			message = new RewardStorePurchase();
			break;
		case MessageConstants.REQUESTREWARDSTORE:
			message = new RequestRewardStore();
			break;
		case MessageConstants.REWARDSTORECOMPLETE:
			message = new RewardStoreComplete();
			break;
		case MessageConstants.DAILYRETURNBONUSPOPUP:
			message = new DailyReturnBonusPopup();
			break;
		// MultiplierDetails reads multiplier through getFloat, so a value such as 1.5 in the text
		// keeps its fraction, while returnDay is read through getInt.
		case MessageConstants.MULTIPLIERDETAILS:
			message = new MultiplierDetails();
			break;
		case MessageConstants.LEADERBOARDSFRIENDSDETAIL:
			message = new LeaderBoardsFriendsDetail();
			break;
		case MessageConstants.CLOSEBUYTIMEPOPUP:
			message = new CloseBuyTimePopup();
			break;
		case MessageConstants.LANGUAGEDETAILSLIST:
			message = new LanguageDetailsList();
			break;
		case MessageConstants.LANGUAGEDETAILS:
			message = new LanguageDetails();
			break;
		case MessageConstants.INVITEFRIENDPOPUPSTATUS:
			message = new InviteFriendPopUpStatus();
			break;
		case MessageConstants.REDEEMHISTORYREQUEST:
			message = new RedeemHistoryRequest();
			break;
		case MessageConstants.REDEEMHISTORYDETAILS:
			message = new RedeemHistoryDetails();
			break;
		case MessageConstants.REDEEMHISTORYRESPONSE:
			message = new RedeemHistoryResponse();
			break;
		case MessageConstants.REWARDWINNERBROADCASTPOPUP:
			message = new RewardWinnerBroadCastPopup();
			break;
		case MessageConstants.RATEPOPUP:
			message = new RatePopup();
			break;
		case MessageConstants.POPUPLIST:
			message = new PopupList();
			break;
		case MessageConstants.POPUPUPDATE:
			message = new PopupUpdate();
			break;
		case MessageConstants.LIKEPOPUP:
			message = new LikePopup();
			break;
		case MessageConstants.POPUPREQUEST:
			message = new PopupRequest();
			break;
		case MessageConstants.PRODUCTDETAILSPOPUP:
			message = new ProductDetailsPopup();
			break;
		case MessageConstants.WATCHADRESPONSE:
			message = new WatchAdResponse();
			break;
		case MessageConstants.WATCHADSTATUS:
			message = new WatchAdStatus();
			break;
		case MessageConstants.MLSUPPORT:
			message = new MLSupport();
			break;
		case MessageConstants.TUTORIALDETAILS:
			message = new TutorialDetails();
			break;
		case MessageConstants.ABFEATURES:
			message = new ABFeatures();
			break;
		case MessageConstants.AUTOREFILL:
			message = new AutoRefill();
			break;
		case MessageConstants.LOBBYITEMLIST:
			message = new LobbyItemList();
			break;
		case MessageConstants.FINDMEAGAME:
			message = new FindMeAGame();
			break;
		case MessageConstants.FINDMEAGAMERESPONSE:
			message = new FindMeAGameResponse();
			break;
		case MessageConstants.GETALLTEMPLATE:
			message = new GetAllTemplate();
			break;
		case MessageConstants.GETALLTEMPLATERESPONSE:
			message = new GetAllTemplateResponse();
			break;
		// TemplateDetailResponse can be built directly by its own id here, and the same type also
		// appears as the element type of the getAllTemplate list inside NLBootResponse.
		case MessageConstants.TEMPLATEDETAILRESPONSE:
			message = new TemplateDetailResponse();
			break;
		case MessageConstants.PLAYNOWFAILURE:
			message = new PlayNowFailure();
			break;
		case MessageConstants.SWITCHTABLE:
			message = new SwitchTable();
			break;
		case MessageConstants.PRIVATETABLECREATE:
			message = new PrivateTableCreate();
			break;
		case MessageConstants.GETPRIVATETABLE:
			message = new GetPrivateTable();
			break;
		case MessageConstants.PRIVATETABLECREATERESPONSE:
			message = new PrivateTableCreateResponse();
			break;
		case MessageConstants.PRIVATETABLESTATUS:
			message = new PrivateTableStatus();
			break;
		case MessageConstants.GETALLPRIVATETEMPLATE:
			message = new GetAllPrivateTemplate();
			break;
		case MessageConstants.GETALLPRIVATETEMPLATERESPONSE:
			message = new GetAllPrivateTemplateResponse();
			break;
		case MessageConstants.FINDMEPRIVATETABLE:
			message = new FindMePrivateTable();
			break;
		// NLBootResponse replaces both of its lists during fromJSON, one of TemplateDetailResponse
		// messages and one of Integer template ids, each read from a nested wrapped entry of the
		// same text.
		case MessageConstants.NLBOOTRESPONSE:
			message = new NLBootResponse();
			break;
		case MessageConstants.PLAYERREQUEST:
			message = new PlayerRequest();
			break;
		case MessageConstants.INBOXCNT:
			message = new InboxCnt();
			break;
		case MessageConstants.REQUESTPLAYERINBOXCNT:
			message = new RequestPlayerInboxCnt();
			break;
		case MessageConstants.PLAYERACTION:
			message = new PlayerAction();
			break;
		case MessageConstants.REQUESTINBOXDETAILS:
			message = new RequestInboxDetails();
			break;
		case MessageConstants.INBOXDETAILS:
			message = new InboxDetails();
			break;
		case MessageConstants.INBOXDETAILSRESPONSE:
			message = new InboxDetailsResponse();
			break;
		case MessageConstants.FBINVITE:
			message = new FBInvite();
			break;
		case MessageConstants.EARNCHIPSREQUEST:
			message = new EarnChipsRequest();
			break;
		case MessageConstants.EARNCHIPSRESPONSE:
			message = new EarnChipsResponse();
			break;
		case MessageConstants.VERIFYCODE:
			message = new VerifyCode();
			break;
		case MessageConstants.VERIFYCODERESPONSE:
			message = new VerifyCodeResponse();
			break;
		case MessageConstants.FETCHCOOLOFFPLAYERS:
			message = new FetchCoolOffPlayers();
			break;
		case MessageConstants.GETCOOLOFFDETAILS:
			message = new GetCoolOffDetails();
			break;
		case MessageConstants.INBOXACTIONRESPONSE:
			message = new InboxActionResponse();
			break;
		case MessageConstants.TOSSCARD:
			message = new TossCard();
			break;
		case MessageConstants.TOSSCARDOBJ:
			message = new TossCardObj();
			break;
		case MessageConstants.DROP:
			message = new Drop();
			break;
		case MessageConstants.DISCARD:
			message = new Discard();
			break;
		case MessageConstants.DECLARE:
			message = new Declare();
			break;
		case MessageConstants.FINISH:
			message = new Finish();
			break;
		case MessageConstants.PICKO:
			message = new Picko();
			break;
		case MessageConstants.PICKC:
			message = new PickC();
			break;
		case MessageConstants.SETCARDS:
			message = new SetCards();
			break;
		case MessageConstants.TAKESEAT:
			message = new TakeSeat();
			break;
		case MessageConstants.SCOREWINDOW:
			message = new ScoreWindow();
			break;
		case MessageConstants.PLAYERSCORE:
			message = new PlayerScore();
			break;
		case MessageConstants.SMILEREQ:
			message = new SmileReq();
			break;
		case MessageConstants.SMILERESPONSE:
			message = new SmileResponse();
			break;
		case MessageConstants.GETPLAYERINFO:
			message = new GetPlayerInfo();
			break;
		case MessageConstants.PLAYERINFO:
			message = new PlayerInfo();
			break;
		case MessageConstants.PLAYERSEQ:
			message = new PlayerSeq();
			break;
		case MessageConstants.REWARDDETAILS:
			message = new RewardDetails();
			break;
		case MessageConstants.REWARDDETAILSLIST:
			message = new RewardDetailsList();
			break;
		case MessageConstants.REWARDMETERTIMEOUT:
			message = new RewardMeterTimeout();
			break;
		case MessageConstants.PLAYERREWARDDETAILS:
			message = new PlayerRewardDetails();
			break;
		case MessageConstants.REWARDWINNER:
			message = new RewardWinner();
			break;
		case MessageConstants.JACKPOTWINNER:
			message = new JackpotWinner();
			break;
		case MessageConstants.PLAYERSTATEDETAILS:
			message = new PlayerStateDetails();
			break;
		case MessageConstants.PLAYERSTATE:
			message = new PlayerState();
			break;
		case MessageConstants.GAMEWINNER:
			message = new GameWinner();
			break;
		case MessageConstants.GAMEPLAYNOTIFLIST:
			message = new GamePlayNotifList();
			break;
		case MessageConstants.GETSCOREBOARD:
			message = new GetScoreBoard();
			break;
		case MessageConstants.GAMEPLAYTURN:
			message = new GamePlayTurn();
			break;
		case MessageConstants.GAMEPLAYMESSAGE:
			message = new GamePlayMessage();
			break;
		case MessageConstants.GAMEPLAYNOTIF:
			message = new GamePlayNotif();
			break;
		case MessageConstants.GAMESTATUS:
			message = new GameStatus();
			break;
		case MessageConstants.LEAVETABLE:
			message = new LeaveTable();
			break;
		case MessageConstants.SETUP:
			message = new Setup();
			break;
		case MessageConstants.TABLEINFO:
			message = new TableInfo();
			break;
		case MessageConstants.TABLESEATS:
			message = new TableSeats();
			break;
		case MessageConstants.TABLESTATE:
			message = new TableState();
			break;
		case MessageConstants.TABLESEAT:
			message = new TableSeat();
			break;
		case MessageConstants.PLAYER:
			message = new Player();
			break;
		case MessageConstants.GAMESETUP:
			message = new GameSetup();
			break;
		case MessageConstants.DEALCARDS:
			message = new DealCards();
			break;
		case MessageConstants.CHANGESEATBALANCE:
			message = new ChangeSeatBalance();
			break;
		case MessageConstants.PLAYERCARDDETAILS:
			message = new PlayerCardDetails();
			break;
		case MessageConstants.POTWINNERS:
			message = new PotWinners();
			break;
		case MessageConstants.TAKETOLOBBY:
			message = new TakeToLobby();
			break;
		case MessageConstants.POTWINNERLIST:
			message = new PotWinnerList();
			break;
		case MessageConstants.PLAYERBETLIST:
			message = new PlayerBetList();
			break;
		case MessageConstants.PLAYERBET:
			message = new PlayerBet();
			break;
		}
		// Skips parsing when no case matched; without this guard an unknown id would throw
		// NullPointerException on the fromJSON call instead of giving null back to the caller.
		if (message != null) {
			// In MultiplierDetails, for instance, fromJSON first passes the whole string to
			// AbstractMessage.fromJSON for the shared header, then parses the same string again
			// for its own keys, so the header keys and the message's own keys sit together at one
			// level of a single JSON object.
			message.fromJSON(jsonString);
		}
		// Either a message already filled from jsonString or null; an unknown id gives no
		// exception, so callers must check for null before using the result.
		return message;
	}
}
