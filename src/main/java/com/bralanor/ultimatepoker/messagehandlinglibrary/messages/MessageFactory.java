package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class MessageFactory {
	/**
	 * Maps a numeric class ID to a new empty message of that type, then fills it from the JSON
	 * text. Each case value must equal the ID that class passes to its superclass constructor, or
	 * a message built by one side will be decoded as a different type (or not at all) by the
	 * other. Returns null without parsing when the ID matches no case, so callers must check for
	 * null; an IOException from fromJSON propagates to the caller.
	 */
	public static AbstractMessage createMessage(int msgClassID, String jsonString) throws IOException {
		AbstractMessage message = null;
		// The IDs fall into blocks starting at multiples of 1048576, for example 1048577, 2097153
		// and 3145729 open their blocks. A new ID must not reuse a value already listed here,
		// because Java rejects duplicate case labels and a reused value on the wire would map to
		// only one class.
		switch (msgClassID) {
		case 1048577:
			message = new Ping();
			break;
		case 1048578:
			message = new PingResponse();
			break;
		case 1048579:
			message = new PingNested();
			break;
		case 1048580:
			message = new HandShake();
			break;
		case 1048581:
			message = new HandShakeResponse();
			break;
		case 1048582:
			message = new DisconnectPlayer();
			break;
		case 1048583:
			message = new HeartBeatRequest();
			break;
		case 1048584:
			message = new HeartBeatResponse();
			break;
		case 1048585:
			message = new DownTimePage();
			break;
		case 1048586:
			message = new BroadcastMessage();
			break;
		case 1048587:
			message = new JackpotBroadcastCriteria();
			break;
		case 2097153:
			message = new AccountDetail();
			break;
		case 2097154:
			message = new Education();
			break;
		case 2097155:
			message = new Work();
			break;
		case 2097156:
			message = new AccountDetailResponse();
			break;
		case 2097157:
			message = new Claim();
			break;
		case 2097158:
			message = new ClaimDetailResponse();
			break;
		case 2097159:
			message = new CurrentTableInfo();
			break;
		case 2097160:
			message = new ShopDetailRequest();
			break;
		case 2097161:
			message = new ShopDetailResponse();
			break;
		case 2097162:
			message = new ProductValue();
			break;
		case 2097163:
			message = new PaymentInitiationRequest();
			break;
		case 2097164:
			message = new PaymentInitiationResponse();
			break;
		case 2097165:
			message = new PaymentCompleteRequest();
			break;
		case 2097166:
			message = new PaymentCompleteResponse();
			break;
		case 2097169:
			message = new UserPreference();
			break;
		case 2097170:
			message = new UserPrefResponse();
			break;
		case 2097171:
			message = new OpenBonousWindow();
			break;
		case 2097172:
			message = new PromoChipsRequest();
			break;
		case 2097173:
			message = new PromoChipsResponse();
			break;
		case 2097174:
			message = new FriendsLeaderBoardRequest();
			break;
		case 2097175:
			message = new FriendsLeaderBoardResponse();
			break;
		case 2097176:
			message = new FriendsPlayingInfoDetails();
			break;
		case 2097177:
			message = new TitleChange();
			break;
		case 2097178:
			message = new GetUserIDRequest();
			break;
		case 2097179:
			message = new UserIDResponse();
			break;
		case 2097180:
			message = new VersionUpdateRequest();
			break;
		case 2097181:
			message = new VersionUpdateResponse();
			break;
		case 2097183:
			message = new SourceResponse();
			break;
		case 2097184:
			message = new ZendeskRAP();
			break;
		case 2097185:
			message = new InviteFriendDisplay();
			break;
		case 2097186:
			message = new InviteFriendsResponse();
			break;
		case 2097187:
			message = new InstalledPlayers();
			break;
		case 2097188:
			message = new CoolOffPlayers();
			break;
		case 2097189:
			message = new InviteNotificationRequest();
			break;
		case 2097190:
			message = new InviteFriendBonusDetails();
			break;
		case 2097191:
			message = new BonusDetails();
			break;
		case 2097192:
			message = new ClaimInviteFriendBonusRequest();
			break;
		case 2097195:
			message = new ShareChipRequest();
			break;
		case 2097196:
			message = new ShareChipResponse();
			break;
		case 2097203:
			message = new AppRatingRequest();
			break;
		case 2097204:
			message = new AppRatingResponse();
			break;
		case 2097205:
			message = new PackageClaimResponse();
			break;
		case 2097208:
			message = new LikePopUpRequest();
			break;
		case 2097209:
			message = new LikePopUpResponse();
			break;
		case 2097210:
			message = new ShowPopUp();
			break;
		case 2097215:
			message = new MysteryBonusDetails();
			break;
		case 2097216:
			message = new PaymentPopUp();
			break;
		case 2097217:
			message = new PlayerEligibilityDetails();
			break;
		case 2097218:
			message = new MysteryBonusPopUp();
			break;
		case 2097219:
			message = new PushNotificationReq();
			break;
		case 2097220:
			message = new PreferredLanguage();
			break;
		case 2097221:
			message = new PlayerBlockRequest();
			break;
		case 2097222:
			message = new PredefinedMsgRequest();
			break;
		case 2097223:
			message = new MessageDetails();
			break;
		case 2097224:
			message = new PredefinedMsgResponse();
			break;
		case 2097225:
			message = new Chat();
			break;
		case 2097226:
			message = new ChatResponse();
			break;
		case 2097227:
			message = new FacebookDetails();
			break;
		case 2097228:
			message = new DeviceDetails();
			break;
		case 2097229:
			message = new BonusInfo();
			break;
		case 2097230:
			message = new ScratchCodeRequest();
			break;
		case 2097231:
			message = new ScratchCodeReponse();
			break;
		case 2097232:
			message = new PaymentShopRequest();
			break;
		case 2097233:
			message = new PaymentShopDetails();
			break;
		case 2097234:
			message = new PaymentInitRequest();
			break;
		case 2097235:
			message = new PaymentInitResponse();
			break;
		case 2097236:
			message = new PaymentShopResponse();
			break;
		case 2097237:
			message = new FaceBookDisconnect();
			break;
		case 2097238:
			message = new BuyTimePopup();
			break;
		case 2097239:
			message = new UseTimeCardRequest();
			break;
		case 2097240:
			message = new UseTimeCardResponse();
			break;
		case 2097241:
			message = new ProductDetails();
			break;
		case 2097242:
			message = new RewardStoreDetails();
			break;
		case 2097243:
			message = new RewardStorePurchase();
			break;
		case 2097245:
			message = new RequestRewardStore();
			break;
		case 2097246:
			message = new RewardStoreComplete();
			break;
		case 2097247:
			message = new DailyReturnBonusPopup();
			break;
		case 2097248:
			message = new MultiplierDetails();
			break;
		case 2097249:
			message = new LeaderBoardsFriendsDetail();
			break;
		case 2097250:
			message = new CloseBuyTimePopup();
			break;
		case 2097251:
			message = new LanguageDetailsList();
			break;
		case 2097252:
			message = new LanguageDetails();
			break;
		case 2097253:
			message = new InviteFriendPopUpStatus();
			break;
		case 2097254:
			message = new RedeemHistoryRequest();
			break;
		case 2097255:
			message = new RedeemHistoryDetails();
			break;
		case 2097256:
			message = new RedeemHistoryResponse();
			break;
		case 2097257:
			message = new RewardWinnerBroadCastPopup();
			break;
		case 2097258:
			message = new RatePopup();
			break;
		case 2097259:
			message = new PopupList();
			break;
		case 2097260:
			message = new PopupUpdate();
			break;
		case 2097261:
			message = new LikePopup();
			break;
		case 2097262:
			message = new PopupRequest();
			break;
		case 2097263:
			message = new ProductDetailsPopup();
			break;
		case 2097264:
			message = new WatchAdResponse();
			break;
		case 2097265:
			message = new WatchAdStatus();
			break;
		case 2097266:
			message = new MLSupport();
			break;
		case 2097267:
			message = new TutorialDetails();
			break;
		case 2097283:
			message = new ABFeatures();
			break;
		case 2097294:
			message = new AutoRefill();
			break;
		case 2097304:
			message = new LobbyItemList();
			break;
		case 3145729:
			message = new FindMeAGame();
			break;
		case 3145730:
			message = new FindMeAGameResponse();
			break;
		case 3145731:
			message = new GetAllTemplate();
			break;
		case 3145732:
			message = new GetAllTemplateResponse();
			break;
		case 3145733:
			message = new TemplateDetailResponse();
			break;
		case 3145734:
			message = new PlayNowFailure();
			break;
		case 3145735:
			message = new SwitchTable();
			break;
		case 3145736:
			message = new PrivateTableCreate();
			break;
		case 3145737:
			message = new GetPrivateTable();
			break;
		case 3145738:
			message = new PrivateTableCreateResponse();
			break;
		case 3145739:
			message = new PrivateTableStatus();
			break;
		case 3145740:
			message = new GetAllPrivateTemplate();
			break;
		case 3145741:
			message = new GetAllPrivateTemplateResponse();
			break;
		case 3145742:
			message = new FindMePrivateTable();
			break;
		case 3145744:
			message = new NLBootResponse();
			break;
		case 5242881:
			message = new PlayerRequest();
			break;
		case 5242882:
			message = new InboxCnt();
			break;
		case 5242883:
			message = new RequestPlayerInboxCnt();
			break;
		case 5242884:
			message = new PlayerAction();
			break;
		case 5242885:
			message = new RequestInboxDetails();
			break;
		case 5242886:
			message = new InboxDetails();
			break;
		case 5242887:
			message = new InboxDetailsResponse();
			break;
		case 5242888:
			message = new FBInvite();
			break;
		case 5242889:
			message = new EarnChipsRequest();
			break;
		case 5242890:
			message = new EarnChipsResponse();
			break;
		case 5242891:
			message = new VerifyCode();
			break;
		case 5242892:
			message = new VerifyCodeResponse();
			break;
		case 5242893:
			message = new FetchCoolOffPlayers();
			break;
		case 5242894:
			message = new GetCoolOffDetails();
			break;
		case 5242895:
			message = new InboxActionResponse();
			break;
		case 6291457:
			message = new TossCard();
			break;
		case 6291458:
			message = new TossCardObj();
			break;
		case 6291459:
			message = new Drop();
			break;
		case 6291460:
			message = new Discard();
			break;
		case 6291461:
			message = new Declare();
			break;
		case 6291462:
			message = new Finish();
			break;
		case 6291463:
			message = new Picko();
			break;
		case 6291464:
			message = new PickC();
			break;
		case 6291465:
			message = new SetCards();
			break;
		case 6291468:
			message = new TakeSeat();
			break;
		case 6291478:
			message = new ScoreWindow();
			break;
		case 6291479:
			message = new PlayerScore();
			break;
		case 6291481:
			message = new SmileReq();
			break;
		case 6291482:
			message = new SmileResponse();
			break;
		case 6291483:
			message = new GetPlayerInfo();
			break;
		case 6291484:
			message = new PlayerInfo();
			break;
		case 6291486:
			message = new PlayerSeq();
			break;
		case 6291489:
			message = new RewardDetails();
			break;
		case 6291490:
			message = new RewardDetailsList();
			break;
		case 6291491:
			message = new RewardMeterTimeout();
			break;
		case 6291492:
			message = new PlayerRewardDetails();
			break;
		case 6291493:
			message = new RewardWinner();
			break;
		case 6291494:
			message = new JackpotWinner();
			break;
		case 6291495:
			message = new PlayerStateDetails();
			break;
		case 6291496:
			message = new PlayerState();
			break;
		case 6291497:
			message = new GameWinner();
			break;
		case 6291498:
			message = new GamePlayNotifList();
			break;
		case 6291499:
			message = new GetScoreBoard();
			break;
		case 8388609:
			message = new GamePlayTurn();
			break;
		case 8388610:
			message = new GamePlayMessage();
			break;
		case 8388611:
			message = new GamePlayNotif();
			break;
		case 8388612:
			message = new GameStatus();
			break;
		case 8388614:
			message = new LeaveTable();
			break;
		case 8388615:
			message = new Setup();
			break;
		case 8388617:
			message = new TableInfo();
			break;
		case 8388618:
			message = new TableSeats();
			break;
		case 8388619:
			message = new TableState();
			break;
		case 8388620:
			message = new TableSeat();
			break;
		case 8388621:
			message = new Player();
			break;
		case 8388622:
			message = new GameSetup();
			break;
		case 8388623:
			message = new DealCards();
			break;
		case 8388624:
			message = new ChangeSeatBalance();
			break;
		case 8388625:
			message = new PlayerCardDetails();
			break;
		case 8388626:
			message = new PotWinners();
			break;
		case 8388627:
			message = new TakeToLobby();
			break;
		case 8388639:
			message = new PotWinnerList();
			break;
		case 8388640:
			message = new PlayerBetList();
			break;
		case 8388641:
			message = new PlayerBet();
			break;
		}
		// Only a recognised ID gets a parsed message; an unknown ID returns null and the JSON is
		// never read.
		if (message != null) {
			// Parsing happens after construction because the no-argument constructors set only the
			// class ID, leaving session key and player ID at 0 until fromJSON overwrites them.
			message.fromJSON(jsonString);
		}
		return message;
	}
}
