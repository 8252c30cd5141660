package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.animation.DottedLoader;
import com.bralanor.platform.libgdxlibrary.utils.socket.SocketConnection;
import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.SocketData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualButton;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.messagehandlinglibrary.MessageHandler;

/**
 * DisconnectedPopup class is used to show popup in case when user gets disconnected
 * <p>
 * The popup is created in the center of the screen
 * 
 */
public class DisconnectedPopup extends BasePopup {

	/**
	 * Lazily created by getInstance and reset by clearInstance; the field is not synchronized, so
	 * access is expected from one thread.
	 */
	private static DisconnectedPopup myInstance = null;
	
	private final String CLASSNAME = this.getClass().getSimpleName();

	private Image reconnectingHeader = null;
	private Image disconnectedHeader = null;

	private Button settingsButton = null;
	private Button retryButton = null;
	private Button cancelButton = null;
	
	
	private Image noNetworkMessage = null;
	private Image tryAgainMessage = null;
	private DottedLoader reconnectionProgress = null;

	
	/**
	 * Different disconnection states
	 */
	public static enum DisconnectionStates {
		RECONNECTING, TRY_AGAIN, NETWORK_OFF;
	}
	
	/**
	 * Null means no popup is showing: dismiss resets it, and hasNetwork(true) with a null state
	 * leaves every view hidden.
	 */
	private DisconnectionStates currentState = null;
	
	/**
	 * Constructor of class To make it singleton
	 */
	protected DisconnectedPopup() {
		createView();
	}

	/**
	 * method to return singleton instance of class
	 * 
	 * @return DisconnectedPopup
	 */
	public static DisconnectedPopup getInstance(){
		if(myInstance == null){
			myInstance = new DisconnectedPopup();
		}
		return myInstance;
	}
	
	/**
	 * method to clear singleton instance of class
	 */
	public static void clearInstance(){
		// The socket connection singleton is cleared along with this popup, so the next
		// getInstance pairs with a fresh connection.
		SocketConnection.clearInstance();
		if(myInstance != null){
			myInstance = null;
		}
	}
	
	/**
	 * Function the creates view for popups and its controls
	 */
	private void createView(){
		addBg();
		addHeaders();
		addBodies();
	}

	/**
	 * Function add the background for popup
	 */
	private void addBg() {
		final Image bg = new Image(skin.getDrawable("smallPopup"));
		Assets.setActorSize(bg);
		addActor(bg);
		// The background fixes the popup size, so it must be added before the headers and bodies,
		// which are positioned against centerGroup's height and width.
		setChildDimension(bg.getWidth(), bg.getHeight());
		centerAlignPopup();
	}
	
	/**
	 * Function add the headers for popups
	 */
	private void addHeaders() {
		reconnectingHeader = getHeaderImage("titleReconnecting");
		disconnectedHeader = getHeaderImage("titleDisconnected");
	}
	
	/**
	 * Function the returns the header for popup
	 * 
	 * @param headerName
	 *            drawable name for image
	 * @return header image for popup
	 */
	private Image getHeaderImage(String headerName){
		
		// The header band is the top 30% of the popup. For example, a popup 400 tall gives a band
		// of 120 at y 280, and an 80-tall header is placed at 280 + (120 - 80) / 2 = 300.
		float headerHeight = centerGroup.getHeight() * .3f;

		final MultilingualImage headerImage = new MultilingualImage(Assets.getLanguageSkin().getDrawable(headerName));
		Assets.setActorSize(headerImage);
		Assets.horizontalCenterActor(headerImage, centerGroup);
		headerImage.setY(((headerHeight - headerImage.getHeight() ) *.5f) + ( centerGroup.getHeight() - headerHeight ));
		
		addActor(headerImage);
		return headerImage;
	}

	/**
	 * Function add different bodies for popup
	 */
	private void addBodies(){
		noNetworkMessage = getBodyMessage("noNetworkText");
		tryAgainMessage = getBodyMessage("disconnectedMessage");
		reconnectionProgress = getProgressLoader();

		
		settingsButton = getButton("button_settings");
		cancelButton = getButton("button_cancel");
		retryButton = getButton("button_retry");
	}
	
	/**
	 * method the returns the image for body message
	 * 
	 * @param bodyMessageName
	 * @return bodyMessage image
	 */
	private Image getBodyMessage(String bodyMessageName){
		MultilingualImage bodyMessageImage = new MultilingualImage(Assets.getLanguageSkin().getDrawable(bodyMessageName));
		Assets.setActorSize(bodyMessageImage);
		Assets.horizontalCenterActor(bodyMessageImage, centerGroup);
		Assets.verticalCenterActor(bodyMessageImage , centerGroup, 10);
		addActor(bodyMessageImage);
		return bodyMessageImage;
	}
	
	/**
	 * function the creates the animation for disconnection popup
	 * 
	 * @return DottedLoader object
	 */
	private DottedLoader getProgressLoader(){
		DottedLoader progress = new DottedLoader(skin.getDrawable("loadingDots"), 0.7f);
		Assets.horizontalCenterActor(progress,centerGroup);
		Assets.verticalCenterActor(progress,centerGroup, 10);
		addActor(progress);
		return progress;
	}
	
	/**
	 * Function the add the button in popup
	 */
	private Button getButton(String buttonName){
		// Index -1 is reached for an unknown name; no case in the later switch handles it, so the
		// previously built button field would be reused.
		int i = 0;
		String buttonLabel = "";
		switch (buttonName) {
		case "button_settings":
			buttonLabel = "settingsBtn";
			break;
		case "button_cancel":
			buttonLabel = "cancelBtn";
			break;
		case "button_retry":
			buttonLabel = "tryAgainButton";
			break;
		}
		
		MultilingualImage labelTxt = new MultilingualImage(Assets.getLanguageSkin().getDrawable(buttonLabel));
		float btnYpos = .3f;;
		switch (buttonName) {
		case "button_settings":
			i= 0 ;
			break;
		case "button_cancel":
			i= 1 ;
			break;
		case "button_retry":
			i= 2;
			break;
		default:
			i= -1 ;
			break;
		}
		switch (i) {
		case 0: // settings btn for network off state
			button = new MultilingualButton(buttonLabel, "empty_green_btn_normal", "empty_green_btn_hilight",-.065f,0);
			break;
		case 1: // cancel btn in try again popup
			button = new MultilingualButton(buttonLabel, "no_btn_normal", "no_btn_hilight",-.075f,0);
			// If the label would fill more than 80% of the default button, the button is rebuilt
			// with a different label offset and made 20% wider.
			if(labelTxt.getWidth() > button.getWidth() *.80f){
				button = new MultilingualButton(buttonLabel, "no_btn_normal", "no_btn_hilight",.02f,0);
				button.setWidth((float)(button.getWidth() * 1.2));
			}
			break;
		case 2: // try again btn in try again popup
			button = new MultilingualButton(buttonLabel, "empty_green_btn_normal", "empty_green_btn_hilight");
			// A long try-again label switches to the long green drawable, and the button sits at
			// 0.7 of its height from the bottom instead of 0.3.
			if(labelTxt.getWidth() > button.getWidth() *.80f){
				button = new MultilingualButton(buttonLabel, "greenbtnlong", "greenbtnlong_sel",-.09f,-.075f);
				Assets.setActorSize(button);
				btnYpos= .7f;
			}
			break;
		}
		Assets.setActorSize(button);
		Assets.horizontalCenterActor(button, centerGroup);
		Assets.setPositionFromBottom(button, button.getHeight() * btnYpos);
		
		button.addListener(buttonClick);
		addActor(button);
		return button;
	}
	/**
	 * Scratch field shared by getButton calls; each call overwrites it, and callers keep their own
	 * reference from the return value.
	 */
	MultilingualButton button = null;

	/**
	 * Function to control the functioning for show popup
	 */
	@Override
	public void show(boolean backPressClose, boolean outsidePressClose) {
	}

	
	/**
	 * Function the called to set the state of popup
	 * @param state
	 */
	public void setState(DisconnectionStates state){
		Gdx.app.debug(UltimatePoker.TAG, CLASSNAME+" : setState = "+state+"      previousState = "+currentState);
		// The message is sent only on a real state change, so repeated calls with the same state
		// do not post HAS_NETWORK again.
		if(currentState != state){
			currentState = state;
			UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.HAS_NETWORK, null);
		}
	}
	
	/**
	 * function returns the current state of popup
	 * 
	 * @return DisconnectionStates
	 */
	public DisconnectionStates getState(){
		return currentState;
	}
	/**
	 * Function that tells the popup the network status and shows the matching view
	 * @param hasNetwork
	 */
	public void hasNetwork(boolean hasNetwork){
		// Losing the network always overrides the current state. Regaining it restarts
		// reconnection only when the network was off; TRY_AGAIN and RECONNECTING are kept as they
		// are.
		if(!hasNetwork){
			currentState = DisconnectionStates.NETWORK_OFF;
		}else if(currentState == DisconnectionStates.NETWORK_OFF){
			currentState = DisconnectionStates.RECONNECTING;
			MessageHandler.getInstance().startAutoReconnect();
		}
		// Everything is hidden first, so only the views of the current state stay visible and any
		// earlier loader animation is stopped.
		invisibleEverything();
		if (currentState != null) switch (currentState) {
		case RECONNECTING:
			cancelButton.setVisible(true);
			reconnectingHeader.setVisible(true);
			reconnectionProgress.setVisible(true);
			reconnectionProgress.startAnimation();
			SocketData.setAutoReconnect(true);
			break;
		case TRY_AGAIN:
			retryButton.setVisible(true);
			tryAgainMessage.setVisible(true);
			disconnectedHeader.setVisible(true);
			SocketData.setAutoReconnect(false);
			break;
		case NETWORK_OFF:
			settingsButton.setVisible(true);
			noNetworkMessage.setVisible(true);
			disconnectedHeader.setVisible(true);
			SocketData.setAutoReconnect(false);
			break;
		default:
			break;
		}
		// The popup attaches to the top layer only once; repeat calls just refresh the visible
		// views.
		if(getParent() == null){
			GameStage.getTopLayer().addActor(this);
		}
		super.show(false, false);
	}

	/**
	 * Function that close the disconnection popup
	 */
	@Override
	public void dismiss(){
		Gdx.app.debug(UltimatePoker.TAG, CLASSNAME+" : Closing Popup");
		invisibleEverything();
		remove();
		// Clearing the state means the next setState, even to the same state, counts as a change;
		// auto-reconnect is switched back on for the next disconnection.
		currentState = null;
		SocketData.setAutoReconnect(true);
	}
	
	/**
	 * Function that to invisible all views before applying any state of view
	 */
	private void invisibleEverything(){
		retryButton.setVisible(false);
		cancelButton.setVisible(false);
		settingsButton.setVisible(false);
		
		tryAgainMessage.setVisible(false);
		noNetworkMessage.setVisible(false);
		reconnectionProgress.setVisible(false);
		reconnectionProgress.stopAnimation();
		reconnectingHeader.setVisible(false);
		disconnectedHeader.setVisible(false);
	}
	
	/**
	 * Function that to remove all views of popups
	 */
	private void removeEverything(){
		// A null retryButton means no view was built yet, and the other fields are then assumed
		// null too. The views are taken off the actor tree but the field references are kept.
		if(retryButton != null){
			retryButton.remove();
			cancelButton.remove();
			settingsButton.remove();
			
			tryAgainMessage.remove();
			noNetworkMessage.remove();
			reconnectionProgress.remove();
			reconnectionProgress.stopAnimation();
			reconnectingHeader.remove();
			disconnectedHeader.remove();
		}
		
	}
	
	/**
	 * Function that to be called when language change
	 */
	public void onLanguageChange(){
		// The views are rebuilt from the language skin; the background is added again by
		// createView.
		removeEverything();
		createView();
	}
	
	
	/**
	 * Listener to handle button clicks
	 */	
	private ChangeListener buttonClick = new ChangeListener() {

		@Override
		public void changed(ChangeEvent event, Actor clickedButton) {
			Assets.playSound("button_click.mp3");
			if (clickedButton == settingsButton) {
				UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.OPEN_SETTINGS, null);
				// Auto-reconnect is turned off while settings are open; hasNetwork(true) later
				// moves NETWORK_OFF to RECONNECTING.
				SocketData.setAutoReconnect(false);
			} else if (clickedButton == cancelButton) {
				SocketData.setAutoReconnect(false);
				// setState only records the state and sends HAS_NETWORK; the view itself changes
				// when hasNetwork is next called.
				setState(DisconnectionStates.TRY_AGAIN);
			} else if (clickedButton == retryButton) {
				MessageHandler.getInstance().startAutoReconnect();
				setState(DisconnectionStates.RECONNECTING);
			}
		}
	};
}
