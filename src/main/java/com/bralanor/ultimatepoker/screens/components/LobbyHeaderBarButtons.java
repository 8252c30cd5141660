/*
 * Builds the lobby's header buttons: a settings button in the top-right corner, an invite-friends
 * button to its left, and a request-gift button for Facebook users. Every button is named and
 * shares one listener, which plays the click sound and, for an enabled button, dispatches on the
 * target's name to the matching LobbyScreenController method. An invite-friends click also sends a
 * tracking event. The settings button is built first because the other buttons take their
 * positions from its size.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.ultimatepoker.controllers.LobbyScreenController;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

public class LobbyHeaderBarButtons extends Group {

	private Skin assetsSkin;
	/**
	 * Kept as a field because getSettingsPosition and the placement of the later buttons read its
	 * size and position.
	 */
	private Button settingsButton;
	
	public LobbyHeaderBarButtons(Skin skin) {
		assetsSkin = skin;
		addActors();
	}

	private void addActors() {
		addSettingsButton();
		addInboxButton();
		addInviteFriendsButton();
		addRequestGiftButton();
	}
	
	private void addSettingsButton() {
		settingsButton = new Button (
				assetsSkin.getDrawable("setting_icon_default"),
				assetsSkin.getDrawable("setting_icon_highlighted") );
		Assets.setActorSize(settingsButton);
		// 10 units in from the right edge and from the top.
		Assets.setPositionFromRight(settingsButton, 10);
		Assets.setPositionFromTop(settingsButton, 10);
		settingsButton.addListener(buttonListener);
		settingsButton.setName("Button_settings");
		addActor(settingsButton);
	}
	
	public Vector2 getSettingsPosition()
	{
	    // Converts the button's bottom-left corner from this group's coordinates to stage
	    // coordinates.
	    return localToStageCoordinates(new Vector2(settingsButton.getX(), settingsButton.getY()));
	}
	
	private void addInboxButton() {
	}
	
	private void addInviteFriendsButton() {
		Button inviteFriendsButton = new Button(
				assetsSkin.getDrawable("invite_friends_normal"),
				assetsSkin.getDrawable("invite_friends_select"));
		Assets.setActorSize(inviteFriendsButton);
		// Left of the settings button, so settingsButton must exist first.
		Assets.setPositionFromRight(inviteFriendsButton, settingsButton.getWidth() + 20);
		Assets.setPositionFromTop(inviteFriendsButton, 10);
		inviteFriendsButton.addListener(buttonListener);
		inviteFriendsButton.setName("Button_invite_friends");
		addActor(inviteFriendsButton);
	}
	
	private void addRequestGiftButton() {
		// Built only for Facebook-logged-in users.
		if(LoggedInUserData.getInstance().isFBLogin()) {
			Button requestGiftButton = new Button(
					assetsSkin.getDrawable("request_gift_normal"),
					assetsSkin.getDrawable("request_gift_select"));
			Assets.setActorSize(requestGiftButton);
			Assets.setPositionFromRight(requestGiftButton,20);
			// Placed below the settings button, offset by its height plus 10 units.
			Assets.setPositionFromTop(requestGiftButton,settingsButton.getHeight() + 10);
			requestGiftButton.addListener(buttonListener);
			requestGiftButton.setName("Button_request_gift");
		}
	}
	
	
	ChangeListener buttonListener= new ChangeListener() {

		@Override
		public void changed(ChangeEvent event, Actor actor) {
			// The sound plays before the disabled check, so a disabled button still clicks.
			Assets.playSound("button_click.mp3");
			if(!((Button)event.getListenerActor()).isDisabled()) {
				buttonClicked(event);
			}
		}
		
	};
	
	public void buttonClicked(ChangeListener.ChangeEvent event) {
		// Each case casts the current controller to LobbyScreenController, so these clicks need
		// the lobby controller to be current; a name with no case does nothing.
		switch(event.getTarget().getName()) {
		case "Button_invite_friends": 
			((LobbyScreenController)GlobalData.getInstance().getCurrController()).onInviteFriendsClicked();
			
			TrackingData trackData = new TrackingData();
			trackData.setSt1("Lobby");
			// The tracking event records whether the user is a Facebook user or a guest.
			trackData.setSt3(LoggedInUserData.getInstance().isFBLogin()?"Facebook":"Guest");
			trackData.setName("ClickedInviteFriends");
			TrackingUtility.trackAction(trackData);
			break;
			
		case "Button_inbox": 
			((LobbyScreenController)GlobalData.getInstance().getCurrController()).onInboxClicked();
			break;
			
		case "Button_settings":
			((LobbyScreenController)GlobalData.getInstance().getCurrController()).onSettingsClicked();
			break;
		}
	}
}
