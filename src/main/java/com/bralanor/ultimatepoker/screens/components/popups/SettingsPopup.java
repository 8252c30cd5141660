/*
 * Builds and runs a settings popup. On each show it reads saved preferences, builds its actors and
 * sets four toggle rows to match those values. Every button shares one click listener that passes
 * the actor's name to buttonClicked. That method flips the matching flag, restyles the row, saves
 * or sends the new value, and records a tracking event. The Facebook and support actions close the
 * popup and run their follow-up on java.util.Timer tasks 200 ms later; show cancels any such
 * timers before returning. Picking a language sends the choice to the server and then loads that
 * language's assets.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualButton;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.controllers.BaseController;
import com.bralanor.ultimatepoker.messagehandlinglibrary.MessageHandler;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.LanguageDetails;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.LanguageDetailsList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PreferredLanguage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.UserPreference;
import com.bralanor.ultimatepoker.utils.constants.PathConstants;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SettingsPopup extends BasePopup{
	/**
	 * Flipped by the "Button_language" case and reset to false on every show.
	 */
	private boolean isLanguagesListShown = false;
	
	/**
	 * Each flag mirrors one toggle. show overwrites them before drawing the rows, so these initial
	 * values only matter before the first show.
	 */
	private boolean isSoundOn = true,isVibrationOn = true,isNotificationOn = true,isNUJPopupsOff = true,isAutoRefill=true;
	private Table listHolderTable = null;
	private Group scrollPaneHolder = null;
	/**
	 * BUTTON_NAMES, BUTTON_LABEL and BUTTONS are parallel arrays: index i in each refers to the
	 * same row. initValues sizes them and addRow fills them.
	 */
	private String[] BUTTON_NAMES = null;
	private MultilingualImage[] BUTTON_LABEL = null;
	private Button[] BUTTONS = null;
	/**
	 * Suffixes added to a label's name to pick its language-skin drawable, for example
	 * "Button_soundNormal" when on and "Button_soundGrey" when off.
	 */
	private final String NORMAL = "Normal", GREY = "Grey";
	private boolean isHelpPopupAvailable = false;
	
	/**
	 * initValues must run before addButtonsBg, which walks the arrays it creates. addBackground
	 * must run first because every other add method positions against centerGroup's size.
	 */
	private void addActors(){
		initValues();
		addBackground();
		addHeader();
		addCloseButton();
		addFbButton();
		addSupportButton();
		addAboutButton();
		addButtonsBg();
		createLanguagesList();
	}
	
	private void initValues(){
		// The index also sets the on-screen order, because addButtonsBg places row i below row
		// i-1.
		BUTTON_NAMES = new String[]{"Button_autofill","Button_sound","Button_vibration","Button_notification"};//Order is to be strictly followed and shouldn't be changed
		BUTTONS = new Button[BUTTON_NAMES.length];
		BUTTON_LABEL = new MultilingualImage[BUTTON_NAMES.length];
	}
	
	private void addBackground(){
		final Image backGround = new Image(skin.getDrawable("settings_bg"));
		Assets.setActorSize(backGround);
		
		// The header, buttons and rows all measure against centerGroup, so its size is set here
		// before anything is placed.
		setChildDimension(backGround.getWidth(), backGround.getHeight());
		
		
		Assets.setPositionFromRight(centerGroup, 15);
		Assets.verticalCenterActor(centerGroup);
		
		addActor(backGround);
	}
	
	protected void addHeader(){
		final float headerHeight = centerGroup.getHeight()*0.15f;
		final MultilingualImage header = new MultilingualImage(Assets.getLanguageSkin().getDrawable("settingsHeader"));
		Assets.horizontalCenterActor(header, centerGroup);
		// Centres the header vertically in the top 15% band. For height 600 the band is 90, so a
		// 50-high header gets y = 600 - 90 + 20 = 530.
		header.setY(centerGroup.getHeight() - headerHeight + (headerHeight - header.getHeight())*0.5f);
		addActor(header);
	}
	
	private void addCloseButton(){
		final Button closeButton = new Button(skin.getDrawable("close_btn_green_normal"), skin.getDrawable("close_btn_green_click"));
		Assets.setActorSize(closeButton);
		Assets.setPositionFromTop(closeButton, centerGroup, -15);
		Assets.setPositionFromRight(closeButton, centerGroup, -10);
		closeButton.setName("Button_close");
		closeButton.addListener(buttonListener);
		addActor(closeButton);
	}
	
	private void addFbButton(){
		// The label follows the current login state, so a user already logged in through Facebook
		// sees the logout image.
		final String drawableName = LoggedInUserData.getInstance().isFBLogin()?"fLogoutSmall":"fLoginSmall";
		final MultilingualButton fbButton = new MultilingualButton(drawableName, "f_sign_in_default", "f_sign_in_highlighted", 2, 0, 0.1f, 0.05f);
		Assets.horizontalCenterActor(fbButton, centerGroup, -100);
		Assets.setPositionFromBottom(fbButton, centerGroup, 60);
		fbButton.setName("Button_fb");
		fbButton.addListener(buttonListener);
		addActor(fbButton);
	}
	
	private void addSupportButton(){
		final MultilingualButton supportButton = new MultilingualButton("Button_support", "menu_btn_normal", "menu_btn_click");
		// Narrows the button to 85% of its default width before centring it, so the centring uses
		// the reduced width.
		supportButton.setWidth(supportButton.getWidth()*0.85f);
		supportButton.resetButtonAlignment(0, 0, 0, 0.08f);
		Assets.horizontalCenterActor(supportButton, centerGroup,100);
		Assets.setPositionFromBottom(supportButton, centerGroup, 60);
		supportButton.addListener(buttonListener);
		addActor(supportButton);
	}
	
	private void addAboutButton(){
		final MultilingualButton aboutUsButton = new MultilingualButton("Button_about", "but_settings_aboutus_highlighted", "but_settings_aboutus_highlighted");
		Assets.horizontalCenterActor(aboutUsButton, centerGroup);
		Assets.setPositionFromBottom(aboutUsButton, centerGroup, -1);
		aboutUsButton.addListener(buttonListener);
		addActor(aboutUsButton);
	}
	
	private void addLanguageSelectionButton(){
	}
	
	private void addButtonsBg(){
		// The first row starts 9% of the popup height plus 50 below the top, and each later row
		// moves down by its height plus 10. For height 600 and rows 80 high, the offsets are 104,
		// 194, 284 and 374.
		float yPosOffset = getHeight()*0.09f + 50;
		for(int i=0; i<BUTTON_NAMES.length; i++){
			final Image buttonBg = new Image(skin.getDrawable("img_settings_item_bg"));
			Assets.setActorSize(buttonBg);
			Assets.horizontalCenterActor(buttonBg, centerGroup);
			Assets.setPositionFromTop(buttonBg, centerGroup, yPosOffset);
			yPosOffset += buttonBg.getHeight()+10;
			// addRow, called next, finds this background again by this name through findActor.
			buttonBg.setName("buttonBg"+i);
			addActor(buttonBg);
			addRow(i);
		}
	}
	
	private void addRow(int rowNumber){
		// Up shows "on" and down shows "off", but show soon replaces this style through
		// updateButtonStates.
		final Button button = new Button(skin.getDrawable("but_settings_toggle_on"), skin.getDrawable("but_settings_toggle_off"));
		Assets.setActorSize(button);
		Image bgImg = (Image)findActor("buttonBg"+rowNumber);
		Assets.setPositionFromRight(button, bgImg, -30);
		// Centres the toggle vertically on its background row: y = bg.y + bg.height/2 -
		// button.height/2.
		button.setY(bgImg.getY()+bgImg.getHeight()/2.0f - button.getHeight()/2.0f);
		button.setName(BUTTON_NAMES[rowNumber]);
		button.addListener(buttonListener);
		addActor(button);
		BUTTONS[rowNumber] = button;
		
		MultilingualImage label = new MultilingualImage(Assets.getLanguageSkin().getDrawable(BUTTON_NAMES[rowNumber]+"Normal"));
		// The label takes the same name as its toggle because updateButtonStates builds the
		// label's drawable key from this name plus NORMAL or GREY.
		label.setName(BUTTON_NAMES[rowNumber]);
		label.setX(bgImg.getX() + bgImg.getWidth()*0.05f);
		Assets.verticalCenterActor(label, bgImg, bgImg.getY());
		addActor(label);
		BUTTON_LABEL[rowNumber] = label;
		
	}
	
	private void createLanguagesList(){
	}
	
	@Override
	public void show(boolean backPressClose,boolean outsidePressClose){
		// The stored values are read after super.show and before addActors, so the rows are drawn
		// from fresh state each time the popup opens.
		super.show(backPressClose,outsidePressClose);
		
		isLanguagesListShown = false;
		isAutoRefill=LocalStorageUtility.getBooleanValue("miscellaneousGroup", "AutoRefill");
		isSoundOn = LocalStorageUtility.getBooleanValue("preferenceGroup", "soundPrefValue");
		isVibrationOn = LocalStorageUtility.getBooleanValue("preferenceGroup", "vibrationPrefValue");
		isNotificationOn = GlobalData.getInstance().isNotifPreference();
		// getIsAnyHelpPopupCheckBoxSelected returns false as written, so this is always set to
		// true.
		isNUJPopupsOff = !getIsAnyHelpPopupCheckBoxSelected();
		
		addActors();
		
		showLanguagesList(false);
		// Picks each row's state by the button's name rather than its index, so changing the order
		// of BUTTON_NAMES does not mix up states.
		for(int i=0; i<BUTTON_NAMES.length; i++){
			boolean isOn = false;
			if(BUTTONS[i].getName().equals("Button_sound")){
				isOn = isSoundOn;
			} else if(BUTTONS[i].getName().equals("Button_autofill")){
				isOn=isAutoRefill;
			} else if(BUTTONS[i].getName().equals("Button_vibration")){
				isOn = isVibrationOn;
			} else if(BUTTONS[i].getName().equals("Button_notification")){
				isOn = isNotificationOn;
			}
			updateButtonStates(BUTTONS[i], BUTTON_LABEL[i], isOn);
		}
		// Stops a delayed support or Facebook action from an earlier open that has not yet fired.
		if(sendSupportMailTimer != null){
			sendSupportMailTimer.cancel();
		}
		if(fbButtonTimer != null){
			fbButtonTimer.cancel();
		}
	}
	
	private ClickListener buttonListener = new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			Assets.playSound("button_click.mp3");
			// The click sound plays even for a disabled button, but the action runs only for an
			// enabled one. The cast assumes this listener is attached only to Button actors.
			if(!((Button)event.getListenerActor()).isDisabled()){
				buttonClicked(event.getListenerActor().getName());
			}
		}
	};
	
	private boolean getIsAnyHelpPopupCheckBoxSelected(){
		boolean isAnyHelpPopupCheckBoxSelected = false;

		return isAnyHelpPopupCheckBoxSelected;
	}
	
	private void updateButtonStates(Button button, MultilingualImage buttonImage, boolean isOn){
		// A new style with only the up drawable set, so the toggle shows the on or off image no
		// matter whether it is pressed.
		Button.ButtonStyle bs = new Button.ButtonStyle();
		bs.up = isOn?skin.getDrawable("but_settings_toggle_on"):skin.getDrawable("but_settings_toggle_off");
		button.setStyle(bs);
		buttonImage.setDrawable(Assets.getLanguageSkin().getDrawable(buttonImage.getName()+(isOn?NORMAL:GREY)));
	}
	
	/**
	 * Switches on actor names. A name with no case does nothing. trackData is created once and
	 * filled only by the cases that report an event.
	 */
	public void buttonClicked(String buttonName){
		TrackingData trackData = new TrackingData();
		String eventName = "";
		switch(buttonName){
		case "Button_language":
			isLanguagesListShown = !isLanguagesListShown;
			showLanguagesList(isLanguagesListShown);
			break;
			
		case "Button_autofill":
			isAutoRefill = !isAutoRefill;
			for(int i=0; i<BUTTON_NAMES.length; i++){
				if(BUTTON_NAMES[i].equals("Button_autofill")){
					updateButtonStates(BUTTONS[i], BUTTON_LABEL[i], isAutoRefill);
					break;
				}
			}
			// AutoRefillValue is always written as true, while AutoRefill holds the toggled state
			// that show reads back.
			LocalStorageUtility.storeLocally("miscellaneousGroup","AutoRefillValue" ,true);
			LocalStorageUtility.storeLocally("miscellaneousGroup","AutoRefill" ,isAutoRefill);
			// Needs a current controller to exist, because it is called without a null check.
			BaseController currController = GlobalData.getInstance().getCurrController();
			currController.sendAutoRefill();
			currController.hideUnhideAutoRefillButton();
			if(isAutoRefill){
				eventName = "SettingsAutoRefillOn";
			} else {
				eventName = "SettingsAutoRefillOff";
			}
			trackData.setSt1("Settings");
			trackData.setSt2("Click");
			trackData.setName(eventName);
			TrackingUtility.trackAction(trackData);
			break;
			
		case "Button_sound":
			isSoundOn = !isSoundOn;
			for(int i=0; i<BUTTON_NAMES.length; i++){
				if(BUTTON_NAMES[i].equals("Button_sound")){
					updateButtonStates(BUTTONS[i], BUTTON_LABEL[i], isSoundOn);
					break;
				}
			}
			LocalStorageUtility.storeLocally("preferenceGroup", "soundPrefValue", isSoundOn);
			eventName = "SettingsSoundOn";
			// Turning sound off also stops the listed sound files at once, not just future ones.
			if(!isSoundOn){
				eventName = "SettingsSoundOff";
				Assets.stopSounds(PathConstants.SOUND_FILES);
			}
			trackData.setSt1("Settings");
			trackData.setSt2("Click");
			trackData.setName(eventName);
			TrackingUtility.trackAction(trackData);
			break;
			
		case "Button_vibration":
			isVibrationOn = !isVibrationOn;
			for(int i=0; i<BUTTON_NAMES.length; i++){
				if(BUTTON_NAMES[i].equals("Button_vibration")){
					updateButtonStates(BUTTONS[i], BUTTON_LABEL[i], isVibrationOn);
					break;
				}
			}
			LocalStorageUtility.storeLocally("preferenceGroup", "vibrationPrefValue", isVibrationOn);
			
			if(isVibrationOn){
				eventName = "SettingsVibrateOn";
			} else {
				eventName = "SettingsVibrateOff";
			}
			trackData.setSt1("Settings");
			trackData.setSt2("Click");
			trackData.setName(eventName);
			TrackingUtility.trackAction(trackData);
			break;
			
		case "Button_notification":
			isNotificationOn = !isNotificationOn;
			for(int i=0; i<BUTTON_NAMES.length; i++){
				if(BUTTON_NAMES[i].equals("Button_notification")){
					updateButtonStates(BUTTONS[i], BUTTON_LABEL[i], isNotificationOn);
					break;
				}
			}
			// The notification choice is not saved locally. It is kept in GlobalData and sent to
			// the server as a UserPreference for this player.
			GlobalData.getInstance().setNotifPreference(isNotificationOn);
			long playerID = LoggedInUserData.getInstance().getPlayerID();
			MessageHandler.getInstance().sendMessage(new UserPreference(-1, playerID, 2, isNotificationOn, 3));
			break;
			
		case "Button_nuj_popups":
			isNUJPopupsOff = !isNUJPopupsOff;
			for(int i=0; i<BUTTON_NAMES.length; i++){
				if(BUTTON_NAMES[i].equals("Button_nuj_popups")){
					updateButtonStates(BUTTONS[i], BUTTON_LABEL[i], isNUJPopupsOff);
					break;
				}
			}
			break;
			
		case "Button_fb":
			if(LoggedInUserData.getInstance().isFBLogin()){
				trackData.setSt1("Settings");
				trackData.setSt2("Click");
				trackData.setName("SettingsLogoutFB");
				TrackingUtility.trackAction(trackData);
			}else{
				trackData.setSt1("Fconnect");
				trackData.setSt3("Settings");
				trackData.setName("ClickedFconnect");
				TrackingUtility.trackAction(trackData);
			}
			// The controller's fbButtonClicked runs on the timer's thread 200 ms later, after the
			// popup has already been dismissed.
			fbButtonTimer();
			dismiss();
			break;
			
		case "Button_support":
			// Schedules the SEND_SUPPORT_MAIL message for 200 ms later; the tracking below runs
			// right away.
			addAnimationClearingTimer();
			AccountDetailResponse accountDetailResponse = (AccountDetailResponse) GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class);
			// Stays at -1 when no AccountDetailResponse is cached, and that value is sent as the
			// tracking value.
			long chips = -1;
			if(accountDetailResponse!=null)
				chips = accountDetailResponse.getChipsStck();
			trackData.setSt1("Settings");
			trackData.setSt2("Click");
			trackData.setName("Support");
			if(LoggedInUserData.getInstance().isFBLogin()){
				trackData.setSt3("Facebook");
			}else{
				trackData.setSt3("Guest");
			}
			trackData.setValue(""+chips);
			TrackingUtility.trackAction(trackData);
			dismiss();
			break;
			
		case "Button_about":
			GlobalData.getInstance().getCurrController().showAboutUsPopup();
			dismiss();
			break;
			
		case "Button_close":
			dismiss();
			break;
		}
	}
	
	private ClickListener onLanguageClick = new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			Assets.playSound("button_click.mp3");
			// Expects the clicked actor to be a Group whose first child is an Image named after
			// the language.
			changeLanguage((Image)((Group)event.getListenerActor()).getChildren().get(0));
			dismiss();
		}
	};
	
	private Timer fbButtonTimer = null;
	/**
	 * Drops the reference to any earlier Timer without cancelling it, so only the newest one can
	 * be cancelled by show.
	 */
	private void fbButtonTimer(){
		fbButtonTimer = null;
		fbButtonTimer = new Timer();
		fbButtonTimer.schedule(new TimerTask(){
			@Override
			public void run() {
				GlobalData.getInstance().getCurrController().fbButtonClicked();
			}
		}, 200);
	}
	
	private Timer sendSupportMailTimer = null;
	private void addAnimationClearingTimer(){
		sendSupportMailTimer = null;
		sendSupportMailTimer = new Timer();
		
		sendSupportMailTimer.schedule(new TimerTask(){
			@Override
			public void run() {
				// Runs on the Timer's background thread, not the libGDX render thread.
				UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.SEND_SUPPORT_MAIL, null);
			}
		}, 200);
	}
	
	private void showLanguagesList(boolean isShow){
	}
	
	private void changeLanguage(Image languageImage){
		final String language = languageImage.getName();
		TrackingData trackData=new TrackingData();
		trackData.setSt1("MultiLingual");
		trackData.setSt2(language);
		trackData.setSt3(Assets.getCurrentLanguage());
		trackData.setName("LanguageChange");
		TrackingUtility.trackAction(trackData);
		// Needs a cached LanguageDetailsList, because getLangDetailsList is called on it without a
		// null check.
		LanguageDetailsList languageDetailsList = (LanguageDetailsList)GlobalData.getInstance().getSocketMessage(LanguageDetailsList.class);
		List<LanguageDetails> languageDetails = languageDetailsList.getLangDetailsList();
		if(languageDetails != null){
			// Stays 0 if no entry's name matches, and the PreferredLanguage message is still sent
			// with that id.
			int id = 0;
			for(LanguageDetails details : languageDetails){
				if(details.getName().equals(language)){
					id = details.getId();
					break;
				}
			}
			long playerID = LoggedInUserData.getInstance().getPlayerID();
			MessageHandler.getInstance().sendMessage(new PreferredLanguage(-1, playerID, id, language, 3));
		}
		
		// Runs whether or not the server message was sent, so a null details list still switches
		// the language locally.
		Assets.loadNewLanguage(language);
	}
}
