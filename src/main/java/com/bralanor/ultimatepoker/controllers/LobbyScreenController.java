/*
 * Drives the lobby screen: on load it shows at most one launch-data notice, then either
 * auto-claims the daily bonus or asks the server for pending popups, registers itself as the lobby
 * message handler, logs a tracking event and requests the table templates. Button and menu
 * handlers either open LobbyScreen windows or send request messages, tagged with the logged-in
 * player ID, through the MessageHandler singleton. Server replies come back through the
 * LobbyMessageHandler callbacks, which read or update cached messages and the bonus list in
 * GlobalData before refreshing the screen. A claim reply with no chips falls back to a popup-list
 * request, and a boot reply reaches the screen only when a template reply is already cached.
 */
package com.bralanor.ultimatepoker.controllers;

import com.badlogic.gdx.utils.ObjectMap;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.messagehandlinglibrary.MessageHandler;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.BonusInfo;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.Claim;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ClaimDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GetAllTemplate;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GetAllTemplateResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.NLBootRequest;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.NLBootResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PopupRequest;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PopupUpdate;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableInfo;
import com.bralanor.ultimatepoker.screens.LobbyScreen;
import com.bralanor.ultimatepoker.screens.components.popups.LanguageSelectionScreen;
import com.bralanor.ultimatepoker.utils.GamePlayUtils;
import com.bralanor.ultimatepoker.utils.SocketMessageParser;
import com.bralanor.ultimatepoker.utils.Utilities;
import com.bralanor.ultimatepoker.utils.constants.ValuesConstants;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.List;

public class LobbyScreenController extends BaseController implements SocketMessageParser.LobbyMessageHandler {
	
	/**
	 * Set by onNLBootResponse to whether a cached template reply let the boot reply be forwarded
	 * to the screen.
	 */
	private boolean usedNLBootResponse =false;
	boolean isTutorialClicked=false;
	public LobbyScreenController() {this(null);}
	/**
	 * launchData may be null, in which case screenLoaded skips every notice check.
	 */
	public LobbyScreenController(ObjectMap<String, Object> launchData) {
		super(new LobbyScreen(), launchData);
	}
	
	@Override
	protected void screenLoaded(){
		// Records whether a boot-out or table-full notice was shown, so that the bonus claim and
		// the popup-list request are both skipped for this load.
		boolean openedOnePopup = false;
		if(launchData != null){
			// The checks are exclusive: a boot-out notice wins over a play-now failure, which wins
			// over the language screen, so at most one applies per load.
			if (launchData.containsKey("BootOut") && (Boolean)launchData.get("BootOut")) {
				getLobbyScreen().showBootedOutPopup();
				openedOnePopup = true;
			} else if(launchData.containsKey("PlayNowFailure") && (Integer) launchData.get("PlayNowFailure") == 1) {
				getLobbyScreen().showTableFullInfoPopup();
				openedOnePopup = true;
			}  else if((Boolean)launchData.get("showLanguageScreen", false)){
				launchData.remove("showLanguageScreen");
				if(GlobalData.getInstance().isMLSupport()){
					showLanguageSelectionScreen();
					// Returning skips the rest of the setup, which then runs once when the
					// language screen is dismissed.
					return;
				}
			}
		}
		if(!openedOnePopup){
			// The flag is cleared after the claim is sent, so the automatic claim is made at most
			// once until something sets the flag again.
			if(GlobalData.getInstance().isEligibleForAutoBonus()){
				sendDailyBonusRequest();
				GlobalData.getInstance().setEligibleForAutoBonus(false);
			} else
				requestPopupList(false);
		}
		ValuesConstants.VIDEOTIME =-1;
		
		UltimatePoker.getInstance().showBackgroundProgress();
		
		// Registering before the template request goes out means this controller is already the
		// lobby handler when a reply can arrive.
		SocketMessageParser.getInstance().setLobbyMessageHandler(this);			
		// Account details are read from the GlobalData cache, not requested; the same object
		// supplies the tracking value and is replayed through onAccountDetailResponse to set the
		// bonus timer and chips.
		AccountDetailResponse accountDetailResponse = (AccountDetailResponse) GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class);
		TrackingData trackData = new TrackingData();
		trackData.setSt1("Lobby");
		trackData.setSt2("Display");
		trackData.setName("EnterLobby");
		trackData.setValue(""+accountDetailResponse.getChipsStck());
		TrackingUtility.trackAction(trackData);
		sendTemplateRequest();
		onAccountDetailResponse(accountDetailResponse);
		getLobbyScreen().addBonusWindow();
		
		GamePlayUtils.getInstance().setGroupHelpStatus(0);
		GamePlayUtils.getInstance().setFinishHelpStatus(0);
	
	}
	
	private void showLanguageSelectionScreen() {
		LanguageSelectionScreen languageSelectionScreen = new LanguageSelectionScreen();
		GameStage.getPopupsLayer3().addActor(languageSelectionScreen);
		languageSelectionScreen.show(true, false);

		// reload the lobby once the language screen is closed
		languageSelectionScreen.setPopupCloseCallback(new BasePopup.PopupCloseCallback() {
			@Override
			public void dismiss() {
				screenLoaded();
			}
		});
	}

	/**
	 * Picks receiver ID and popup context: a bonus claim gives 0 and 0, a cached TableInfo gives 1
	 * and 0, and otherwise the defaults 2 and -1 are sent, always with screen ID 3.
	 */
	public void requestPopupList(boolean isBonusClaim){
		long playerID = LoggedInUserData.getInstance().getPlayerID();
		int screenIdToBeSend=3;
		long receiverId = 2;
		int popUpContextVal = -1;
		if(isBonusClaim)
		{
			receiverId=0;
			popUpContextVal = 0;
		}
		else
		{
			TableInfo obj = (TableInfo)GlobalData.getInstance().getSocketMessage(TableInfo.class);
			if(obj != null)
			{
				receiverId = 1;
				popUpContextVal = 0;
			}
		}
		PopupRequest request = new PopupRequest(receiverId, playerID, screenIdToBeSend,popUpContextVal);
		MessageHandler.getInstance().sendMessage(request);
	}
	private LobbyScreen getLobbyScreen() {
		return (LobbyScreen)currentScreen;
	}
	/**
	 * Runs on every lobby load, so the templates are requested again each time the lobby opens.
	 */
	private void sendTemplateRequest(){
		long receiverId= 0;
		long playerID = LoggedInUserData.getInstance().getPlayerID();
		int messageContextId= 3;

		GetAllTemplate gat= new GetAllTemplate(receiverId, playerID, messageContextId);		
		MessageHandler.getInstance().sendMessage(gat);

	}
	/**
	 * The automatic claim sends the same Claim message as a manual bonus tap.
	 */
	private void sendDailyBonusRequest() {
		onBonusClicked();
	}
	@Override
	public void backKeyPressed() {
		super.backKeyPressed();
	}
	 
	/**
	 * Maps button names to actions: Button_play_now calls gotoGameTable(0), Button_High_Stakes and
	 * Button_play call gotoGameTable(1), Button_Choose_Stakes shows the loader and sends an
	 * NLBootRequest, and names not listed do nothing.
	 */
	public void playNowButtonClicked(String buttonName)
	{
		if(buttonName.equals("Button_play_now")){	
			gotoGameTable(0); 
		}
		else if(buttonName.equals("Button_High_Stakes")){
			gotoGameTable(1); 
		}
		else if(buttonName.equals("Button_Tutorial")){
		}
		else if(buttonName.equals("Button_Choose_Stakes")){
			UltimatePoker.getInstance().showBackgroundProgress();  //loader show
			sentNlBootReq();

		}
		else if(buttonName.equals("Button_play")) {
			gotoGameTable(1);
		}

	}

	private void sentNlBootReq() {
		long receiverID =0;
		long playerID = LoggedInUserData.getInstance().getPlayerID();
		int messageContextID = 3;
		NLBootRequest nlBootReq= new NLBootRequest(receiverID, playerID, messageContextID);
		MessageHandler.getInstance().sendMessage(nlBootReq);
	}
	public void onBonusClicked() {
		Claim claimRequest = new Claim(0, LoggedInUserData.getInstance().getPlayerID(),3);
		MessageHandler.getInstance().sendMessage(claimRequest);
	}
	public void onFreeChipsClicked() {
		getLobbyScreen().showFreeChipsWindow();
	}

	public void onInviteFriendsClicked() {
		getLobbyScreen().showInviteFriendsWindow();
	}

	public void onInboxClicked() {

	}
	/**
	 * Reports the given popup type with receiver -1, screen ID 3 and a fixed status of 5.
	 */
	public void sendPopupUpdate(int currentPopupType){

		long receiverID = -1;
		long playerID = LoggedInUserData.getInstance().getPlayerID();
		int currentScreenId = 3;
		int popupStatus = 5;
		PopupUpdate updateMessage = new PopupUpdate(receiverID, playerID, currentPopupType, currentScreenId, popupStatus);
		MessageHandler.getInstance().sendMessage(updateMessage);
	}
	public void onSettingsClicked() {
		getLobbyScreen().showSettingsWindow();
	}

	@Override
	public void onAccountDetailResponse(
			AccountDetailResponse accountDetailResponse) {
		// The bonus countdown is computed by Utilities from two stored values, and the chip
		// display is refreshed only while no bonus collection is in progress.
		long countDownTime = Utilities.getCountdownTimeLeft("bonusTimeLeft", "bonusSaveTimeStamp");
		getLobbyScreen().updateBonusButtonTimer(countDownTime);
		if(!GlobalData.getInstance().isCollectingBonus())
			getLobbyScreen().updatePlayerChips();
	}
	
	
	
	@Override
	public void showLikeUs()
	{
		// The like-us popup appears only for skin ID 1; other skins ignore the request.
		if(ValuesConstants.SKIN_ID == 1)
			getLobbyScreen().showLikeUsPopup();
	}
	@Override
	public void onClaimDetailResponse(ClaimDetailResponse claimDetailResponse) {
		// A positive chip stack becomes a BonusInfo with fixed values 4 and 1 and both chip counts
		// narrowed to int, appended to the shared list and shown; otherwise the bonus-claim popup
		// request is sent. For example 500 chips adds one entry, while 0 chips sends a
		// PopupRequest with receiver 0.
		if(claimDetailResponse.getChipsStck() > 0)	{	
			BonusInfo bonus =  new BonusInfo(claimDetailResponse.getReceiverID(), claimDetailResponse.getPlayerID(), 4, 1, (int)claimDetailResponse.getChipsStck(), (int)claimDetailResponse.getPremiumChips());
			List<BonusInfo> bonusList  = GlobalData.getInstance().getBonusList();
			bonusList.add(bonus);
			GlobalData.getInstance().setBonusList(bonusList);
			
			getLobbyScreen().addBonusWindow();
		}
		else{
			requestPopupList(true);
		}
 
	}
	
	@Override
	public void onNLBootResponse(NLBootResponse nlBootResponse) {
		// An absent or empty template list ends here, leaving the cache and usedNLBootResponse
		// untouched.
		if(   nlBootResponse.getGetAllTemplate() == null  || nlBootResponse.getGetAllTemplate().isEmpty()  ){
			return;
		}
		
		// The boot reply is cached first, then passed to the screen only if a
		// GetAllTemplateResponse is also cached.
		GlobalData.getInstance().saveSocketMessage(nlBootResponse);
		GetAllTemplateResponse getAllTemplateResponse = (GetAllTemplateResponse)GlobalData.getInstance().getSocketMessage(GetAllTemplateResponse.class);
		if(getAllTemplateResponse != null)
		{
			usedNLBootResponse = true;
			getLobbyScreen().onNLBootResponse(nlBootResponse);
		}
		else
			usedNLBootResponse = false;
		
		
	}
	@Override
	public void showRateUs(int popupID) {
		getLobbyScreen().showRateUsPopup(popupID);
	}

	@Override
	public void onTemplateDetailResponse(GetAllTemplateResponse Response) {
		getLobbyScreen().onTemplateDetailResponse(Response);
	}
	
	
}
