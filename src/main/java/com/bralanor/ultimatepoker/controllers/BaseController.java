/*
 * Links one screen to the shared game state and carries the lobby, store, payment, scratch code
 * and auto refill actions that screens trigger. Creating a controller makes it the current
 * controller in GlobalData, and setMyScreen shows its screen and then runs the screenLoaded hook.
 * Server data is read from the socket message cache in GlobalData, and requests go out through
 * MessageHandler. The store flow runs in order: onStoreButtonClicked, then onStoreOpenRequest,
 * sendPaymentInitRequest, paymentInitResponse, which saves the order in local storage, and finally
 * paymentCompleteResponse, which reads and clears it. UI work started from server responses is
 * posted to the render thread with postRunnable.
 */
package com.bralanor.ultimatepoker.controllers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.bralanor.platform.libgdxlibrary.utils.DeviceData;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.messagehandlinglibrary.MessageHandler;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ABFeatures;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AutoRefill;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GetAllTemplateResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.LeaveTable;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.NLBootResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentCompleteResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentInitRequest;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentInitResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentShopRequest;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentShopResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ScratchCodeReponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ScratchCodeRequest;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableInfo;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TemplateDetailResponse;
import com.bralanor.ultimatepoker.screens.BaseScreen;
import com.bralanor.ultimatepoker.screens.SplashScreen;
import com.bralanor.ultimatepoker.utils.constants.ValuesConstants;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseController
{
	/**
	 * Uses the runtime class, so each subclass reports its own simple name.
	 */
	protected final String CLASSNAME = getClass().getSimpleName();
	protected BaseScreen currentScreen = null;
	protected ObjectMap<String, Object> launchData = null;
	
	/**
	 * Passed to openStoreWindow when the shop response arrives. onStoreButtonClicked sets it to
	 * false before the reply comes back, and gotoGameTable(int) sets it back to true right after,
	 * so a store opened for lack of chips gets true and one opened by the button gets false.
	 */
	private boolean isShowOutOfChipsPopup = true;

	public BaseController(BaseScreen pCurrScreen, ObjectMap<String, Object> pLaunchData)
	{
		this.launchData = pLaunchData;
		this.currentScreen = pCurrScreen;
		// Whichever controller was constructed last becomes the one reached through
		// getCurrController, even before setMyScreen is called.
		GlobalData.getInstance().setCurrController(this);
	}
	
	public void setMyScreen()
	{
		UltimatePoker.getInstance().setScreen(currentScreen);
		// Runs after setScreen so that subclass hooks work on the screen that is already shown.
		screenLoaded();
	}
	
	/**
	 * Empty hook for subclasses to override.
	 */
	public void makeEverythingInvisible()
	{
		
	}
	
	/**
	 * Empty hook, called by setMyScreen once the screen is set.
	 */
	protected void screenLoaded() 
	{
		
	}
	
	public void backKeyPressed() 
	{
		// Closes the top popup only while the network is connected. When offline, or when no
		// popups are open, it shows the exit popup instead, except on the splash screen, where
		// nothing happens.
		if(ViewUtils.isNetConnected() && !ViewUtils.hasClosedAllPopups()) ViewUtils.removeTopPopup(true);
		else if(!(currentScreen instanceof SplashScreen)) currentScreen.showExitGamePopup();
	}

	protected void gotoGameTable(ObjectMap<String, Object> pLaunchData)
	{
		// Builds a gameplay controller from the launch data and shows its screen.
		new GamePlayScreenController(pLaunchData).setMyScreen();
	}
	
	/*
	 * logs out of facebook when already logged in with it, otherwise starts the facebook login
	 */
	public void fbButtonClicked()
	{
		// Progress is shown before the native side is messaged; it is hidden later by the login
		// response handling.
		UltimatePoker.getInstance().showBackgroundProgress();
		MessageCallbackTags tag = MessageCallbackTags.LOGIN_WITH_FB;
		
		if(LoggedInUserData.getInstance().isFBLogin())
		{
			// When already logged in with Facebook, a leave-table request is sent and the socket
			// is closed before the logout tag goes to the native side.
			sendToLobbyRequest(true);
			tag = MessageCallbackTags.FB_LOGOUT;
		}
		
		UltimatePoker.getInstance().sendGdxMessage(tag, null);
	}
	
	/*
	 * joins a table of the given type, or opens the store when the player has too few chips
	 */
	public void gotoGameTable(int newTableType)
	{
		GetAllTemplateResponse getAllTemplateResponse = (GetAllTemplateResponse) GlobalData.getInstance().getSocketMessage(GetAllTemplateResponse.class);
		// Does nothing when the template list has not been received yet or its list is null.
		if(getAllTemplateResponse != null)
		{
			List<TemplateDetailResponse> templateList = getAllTemplateResponse.getGetAllTemplate();
			if(templateList != null)
			{
				// Example: a minimum buy-in of 500 with 300 chips fails the check, so the store
				// opens instead of a table.
				if(canUserJoinTable(newTableType))
				{
					ObjectMap<String, Object> newTableData = new ObjectMap<String, Object>();
					// The new controller reads the table type under the key "launchTableType".
					newTableData.put("launchTableType", newTableType);
					gotoGameTable(newTableData);
				}
				else
				{
					onStoreButtonClicked();
					isShowOutOfChipsPopup = true;
				}
			}
		}
	}
	
	public TemplateDetailResponse getTemplate(int newTableType)
	{
		GetAllTemplateResponse getAllTemplateResponse = (GetAllTemplateResponse) GlobalData.getInstance().getSocketMessage(GetAllTemplateResponse.class);
		List<TemplateDetailResponse> templateList = getAllTemplateResponse.getGetAllTemplate() ;
		// Returns the first template whose fixed limit equals the table type, or null if none
		// matches.
		for (TemplateDetailResponse templateDetail : templateList)
		{
			if( templateDetail.getFixedLimit() == newTableType) return templateDetail;
		}
		 return null;
	}
	
	/*
	 * picks the five player template for the table type; with several high stake
	 * templates the one matching the last played small blind is preferred
	 */
	public TemplateDetailResponse getTemplate1(int newTableType)
	{
		GetAllTemplateResponse getAllTemplateResponse = (GetAllTemplateResponse) GlobalData.getInstance().getSocketMessage(GetAllTemplateResponse.class);
		// True whenever an NLBootResponse is cached. For table type 1 the templates then come from
		// that message instead of GetAllTemplateResponse.
		boolean hasMultipleHS = GlobalData.getInstance().getSocketMessage(NLBootResponse.class) != null;
		List<TemplateDetailResponse> templateList = newTableType == 1 && hasMultipleHS ?
				((NLBootResponse) GlobalData.getInstance().getSocketMessage(NLBootResponse.class)).getGetAllTemplate() : getAllTemplateResponse.getGetAllTemplate();
				
		if(templateList != null)
		{
			ABFeatures abFeatures = (ABFeatures) GlobalData.getInstance().getSocketMessage(ABFeatures.class);
			// Table type 0 uses the play-now key; every other type uses the high-stakes key.
			String lastPlayedStakeString = newTableType == 0 ? "Button_play_nowlastPlayedAnte" : "Button_High_StakeslastPlayedAnte";
			
			for (TemplateDetailResponse templateDetailResponse : templateList)
			{
				int playerCount = 5;
				// With playerCount fixed at 5, only templates whose max player count is 5 can be
				// returned.
				if(playerCount == 2 && templateDetailResponse.getMaxPlayer() == 2 || playerCount == 5 && templateDetailResponse.getMaxPlayer() == 5)
				{
					if(newTableType == 1 && hasMultipleHS)
					{
						// Skips templates whose small blind differs from the stored last-played
						// value. Example: with 100 stored and 5-player templates at 50 and 100,
						// the 100 template is returned. With no stored entry, the first 5-player
						// template wins, and if none match, null is returned.
						if(LocalStorageUtility.hasEntry("miscellaneousGroup", lastPlayedStakeString) && 
								templateDetailResponse.getSmallBlind() != LocalStorageUtility.getIntValue("miscellaneousGroup", lastPlayedStakeString))
							continue;
					}
					return templateDetailResponse;
				}
			}
		}
		 return null;
	}
	
	public void sendToLobbyRequest()
	{
		sendToLobbyRequest(false);
	}
	
	public void sendToLobbyRequest(boolean closeSocket)
	{
		long receiverID = -1;
		TableInfo info = (TableInfo) GlobalData.getInstance().getSocketMessage(TableInfo.class);
		// The receiver stays -1 when no TableInfo is cached.
		if(info != null) receiverID = info.getReceiverID();
		LeaveTable toLobbyRequest = new LeaveTable(receiverID, LoggedInUserData.getInstance().getPlayerID());
		MessageHandler.getInstance().sendMessage(toLobbyRequest);
		// The socket is closed only after the leave request has been handed to MessageHandler.
		if(closeSocket) MessageHandler.getInstance().closeSocket();
	}
	
	/**
	 * checks whether the player has chips for the minimum buy-in; tracks a low balance otherwise
	 */
	private boolean canUserJoinTable(int newTableType)
	{
		// Expects an AccountDetailResponse to be cached already.
		long currentChips = ((AccountDetailResponse) GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class)).getChipsStck();
		TemplateDetailResponse templateDetailResponse = getTemplate1(newTableType);
		// A missing template is treated the same as too few chips. The low-balance event is
		// tracked with the current chip count as its value.
		if(templateDetailResponse == null || templateDetailResponse.getMinBuyin() > currentChips)
		{
			System.out.println(templateDetailResponse + "FFFFFFFFFFFFF");
			System.out.println("GGGGGGGGGGG" + currentChips);
			TrackingData trackData = new TrackingData();
			trackData.setSt1("Lobby");
			trackData.setSt2("Display");
			trackData.setName(newTableType == 0 ? "LowBalanceRegular" : "LowBalanceHS");
			trackData.setValue(currentChips+"");
			TrackingUtility.trackAction(trackData);
			return false;
		}
		return true;
	}

	public void onStoreButtonClicked()
	{
		UltimatePoker.getInstance().showBackgroundProgress();
		// The gameplay controller sends -200 as receiver; every other controller sends -100.
		long receiverID = this instanceof GamePlayScreenController ? -200 : -100;
		long playerID = LoggedInUserData.getInstance().getPlayerID();
		int gameType = 3, buyinType = 1, skinID = ValuesConstants.SKIN_ID;
		MessageHandler.getInstance().sendMessage(new PaymentShopRequest(receiverID, playerID, gameType, buyinType, skinID));
		isShowOutOfChipsPopup = false;
	}
	
	public void onStoreOpenRequest(final PaymentShopResponse shopResponse)
	{
		// Cached before the UI update. The store window opens later on the render thread, while
		// the tracking below runs right away on the calling thread.
		GlobalData.getInstance().saveSocketMessage(shopResponse);
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				currentScreen.openStoreWindow(shopResponse.getShopDetails(), isShowOutOfChipsPopup);
			}
		});
		TrackingData trackData = new TrackingData();
		trackData.setSt1("Store");
		trackData.setName("StorePricePoints");
		TrackingUtility.trackAction(trackData);
	}
	
	public void sendPaymentInitRequest(int productID)
	{
		UltimatePoker.getInstance().showBackgroundProgress();
		long receiverID = this instanceof GamePlayScreenController ? -200 : -100;
		long playerID = LoggedInUserData.getInstance().getPlayerID();
		MessageHandler.getInstance().sendMessage(new PaymentInitRequest(receiverID, playerID, productID));
	}
	
	/*
	 * stores the order details locally and asks the native side to start the payment
	 */
	public void paymentInitResponse(PaymentInitResponse initResponse)
	{
		// Reset so that the next store opening defaults to the out-of-chips variant.
		isShowOutOfChipsPopup = true;
		UltimatePoker.getInstance().showBackgroundProgress();
		String orderID = initResponse.getOrderId();
		int productID = initResponse.getProductId();
		float productPrice = initResponse.getPrice();
		// Order ID, product ID and price are saved before START_PAYMENT is sent, so
		// paymentCompleteResponse can read them back after the native payment finishes.
		LocalStorageUtility.storeLocally("miscellaneousGroup", "orderID", orderID);
		LocalStorageUtility.storeLocally("miscellaneousGroup", "productID", productID);
		LocalStorageUtility.storeLocally("miscellaneousGroup", "productPrice", productPrice);
		UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.START_PAYMENT, null);
	}
	
	/*
	 * shows the payment result, tracks the purchase and clears the stored order details
	 */
	public void paymentCompleteResponse(final PaymentCompleteResponse response)
	{
		// Sent right away, before the posted UI work runs.
		UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.PAYMENT_COMPLETE, null);
				
		Gdx.app.postRunnable(new Runnable()
		{
			
			@Override
			public void run()
			{
				// Status 1 shows the chips won and status 2 shows a failure for the stored
				// product. Any other status shows no popup, but the tracking and clearing below
				// still run.
				if(response.getStatus() == 1)
				{
					currentScreen.showPaymentSuccessPopup(response.getChips());
				}
				else if(response.getStatus() == 2)
				{
					currentScreen.showPaymentFailurePopup(LocalStorageUtility.getIntValue("miscellaneousGroup", "productID"));
				}
				HashMap<String, Object> data = new HashMap<String, Object>();
				data.put("trackingType", 1);
				// The stored product ID and price must be read here, before the clearData calls
				// below remove them.
				data.put("productId", LocalStorageUtility.getIntValue("miscellaneousGroup", "productID"));
				data.put("productPrice", LocalStorageUtility.getFloatValue("miscellaneousGroup", "productPrice"));
				data.put("purchaseType", response.isIsFirstPurchase());
				data.put("purhchaseSlab", response.getPurchaseDaySlab());
				UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.APPSFLYER_TRACKING, data);
				
				// Also clears paymentType and transactionID, which this class reads nowhere.
				LocalStorageUtility.clearData("miscellaneousGroup", "orderID");
				LocalStorageUtility.clearData("miscellaneousGroup", "productID");
				LocalStorageUtility.clearData("miscellaneousGroup", "productPrice");
				LocalStorageUtility.clearData("miscellaneousGroup", "paymentType");
				LocalStorageUtility.clearData("miscellaneousGroup", "transactionID");
			}
		});
	}
	
	public void handleScratchCodeResponse(ScratchCodeReponse scratchCodeReponse)
	{
		if(scratchCodeReponse != null)
		{
			Map<String, Object> scratchCodeResponseData = new HashMap<String, Object>();
			// Every value is stored as a string. Status 1 adds game ID, chips and chip type,
			// status 2 adds the error text, and other statuses carry only the status and the code.
			scratchCodeResponseData.put("scratchCardResponseStatus", Integer.toString(scratchCodeReponse.getStatus()));
			scratchCodeResponseData.put("scratchCardResponseScratchCode", scratchCodeReponse.getScratchCode());
			switch (scratchCodeReponse.getStatus()) 
			{
				case 1:
					scratchCodeResponseData.put("scratchCardResponseGameId", Integer.toString(scratchCodeReponse.getGameId()));
					scratchCodeResponseData.put("scratchCardResponseChips", Long.toString(scratchCodeReponse.getChips()));
					scratchCodeResponseData.put("scratchCardResponseChipType", Integer.toString(scratchCodeReponse.getChipType()));
					break;

				case 2:
					scratchCodeResponseData.put("This code is not valid. Please check your code", scratchCodeReponse.getError());
					break;
					
				default:
					break;
			}
			currentScreen.updateScratchCardWindow(scratchCodeResponseData);
		}
	}
	
	public void showAboutUsPopup()
	{
		currentScreen.showAboutUsPopup();
	}

	public void showScratchCardPopup()
	{
		currentScreen.showScratchCardPopup();
	}
	
	public void showCustomtoast()
	{
		currentScreen.showCustomtoast();
	}
	
	public void sendScratchCodeRequest(String scratchCodeText)
	{
		// A receiver of -1 is sent with a fixed game type of 3 and platform type of 1, together
		// with device IDs, the app signature and the version.
		long receiverID = -1;
		long playerID = LoggedInUserData.getInstance().getPlayerID();
		DeviceData deviceData = DeviceData.getInstance();
		String imeiNo = deviceData.getDeviceID();
		String androidID = deviceData.getAndroidID();
		int gameType = 3;
		int platformType = 1;
		String signature = GlobalData.getInstance().getAppSignature();
		String appVersion = GlobalData.getInstance().getAppVersion();

		ScratchCodeRequest scr = new ScratchCodeRequest(receiverID, playerID, imeiNo, androidID, scratchCodeText, gameType, platformType, signature, appVersion);
		MessageHandler.getInstance().sendMessage(scr);
	}
	
	/**
	 * sends the locally stored auto refill setting to the current table
	 */
	public void sendAutoRefill()
	{
		// Reads the stored AutoRefill flag from local storage.
		boolean refill = LocalStorageUtility.getBooleanValue("miscellaneousGroup", "AutoRefill");
		TableInfo tableInfo = (TableInfo) GlobalData.getInstance().getSocketMessage(TableInfo.class);
		long receiverId = -1;
		if(tableInfo != null)
			receiverId = tableInfo.getTableID();
		
		long playerId = LoggedInUserData.getInstance().getPlayerID();
		
		AutoRefill autoRefill = new AutoRefill(receiverId,playerId ,refill,false);
		MessageHandler.getInstance().sendMessage(autoRefill);
	}
	
	public void hideUnhideAutoRefillButton()
	{
		currentScreen.hideUnhideAutoRefillButton();
	}
}
