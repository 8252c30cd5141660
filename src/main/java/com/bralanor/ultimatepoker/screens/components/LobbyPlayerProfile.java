/*
 * Builds the lobby's player panel: a background, a profile-picture frame and picture, the first
 * name, and a chip icon with an animated chip count. The picture is requested asynchronously from
 * a URL that ImageURLGenerator.getFbProfilePicUrl builds, and it is added when the loader calls
 * back. Separately, a silhouette or a bot-image request is chosen straight away from the user id
 * and bot URL. A name in plain English becomes a Label; any other name is sent as a
 * SCREENSHOT_TEXT message, and the texture it returns is added in a callback. updateChips animates
 * the count below one billion and sets the text directly at or above it.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.utils.DataCallback;
import com.bralanor.platform.libgdxlibrary.utils.ImageURLGenerator;
import com.bralanor.platform.libgdxlibrary.utils.LoadImageFromURL;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class LobbyPlayerProfile extends Group{
	
	private Skin assetsSkin;

	//Images
	private Image bg;
	private Image profilePicBg, profilePicImg;
	/**
	 * A value of zero or less, together with a bot URL of "na", selects the silhouette picture.
	 */
	private Long fbUserId;
	private String botImageUrl;
	/**
	 * Set to 70% of the frame width before the load starts, then read in the load callback; for
	 * example, a 100-wide frame gives 70.
	 */
	private int profilePicSize;
	private Image chipImage;
	
	//Labels
	private LabelTick chipCountLabel;
	
	public LobbyPlayerProfile(Skin skin, long fbUId, String botImgUrl) {
		assetsSkin = skin;
		fbUserId = fbUId;
		botImageUrl = botImgUrl;
		addActors();
	}
	
	private void addActors() {
		addBackground();
		addProfilePicBackground();
		addProfilePicture(fbUserId, botImageUrl);
		addPlayerName();
		addChipsRow(1,0L);
	}
	
	private void addBackground() {
		bg = new Image(assetsSkin.getDrawable("HUD_player-info_bg"));
		Assets.setActorSize(bg);
		Assets.setPositionFromExtremeLeft(bg, 0);
		Assets.setPositionFromTop(bg,-1);
		addActor(bg);
	}
	
	private void addProfilePicBackground() {
		profilePicBg = new Image(assetsSkin.getDrawable("HUD_player_profile_bg"));
		Assets.setActorSize(profilePicBg);
		Assets.setPositionFromExtremeLeft(profilePicBg, 5);
		Assets.setPositionFromTop(profilePicBg, 7);
		addActor(profilePicBg);
	}
	
	private void addProfilePicture(long fbUID, String botImageUrl) {
		profilePicSize = (int) (profilePicBg.getWidth()*0.7);
		// Loads asynchronously; when the callback runs it reassigns profilePicImg and adds the
		// loaded picture, whichever branch below ran.
		new LoadImageFromURL().loadImage(ImageURLGenerator.getFbProfilePicUrl(fbUID, profilePicSize),
		   new LoadImageFromURL.ImageLoadedInterface() {
			 @Override
			 public void imageLoaded(TextureRegion imageTexture, String localStoragePath) {
				 profilePicImg = new Image(imageTexture);
				 profilePicImg.setSize(profilePicSize, profilePicSize);
				 Assets.horizontalCenterActor(profilePicImg, profilePicBg, profilePicBg.getX()-4);
				 Assets.verticalCenterActor(profilePicImg, profilePicBg, profilePicBg.getY()+6);
				 addActor(profilePicImg);
			 }
		 });
		
		// Silhouette only when there is no positive user id and the bot URL equals "na" in any
		// case; botImageUrl must be non-null for this check.
		if(fbUID <= 0 && botImageUrl.equalsIgnoreCase("na")) {
			profilePicImg = new Image(assetsSkin.getDrawable("silhoutte_male"));
			int size = (int) (profilePicBg.getWidth()*0.7);
			profilePicImg.setSize(size, size);
			Assets.horizontalCenterActor(profilePicImg, profilePicBg, profilePicBg.getX()-4);
			Assets.verticalCenterActor(profilePicImg, profilePicBg, profilePicBg.getY()+6);
			addActor(profilePicImg);
		} else{
			addBotImage(botImageUrl);
		}

	}

	private void addBotImage(String imageUrl){

		// Requests the bot image from the URL that ImageURLGenerator.getBotURL builds from
		// imageUrl.
		new LoadImageFromURL().loadImage(ImageURLGenerator.getBotURL(imageUrl),
				new LoadImageFromURL.ImageLoadedInterface() {
					@Override
					public void imageLoaded(TextureRegion imageTexture, String localStoragePath) {
					}
				});
	}

	private void addPlayerName() {

		// The name is shortened before a rendering path is chosen, so both paths get the same
		// text.
		String shorterPName = getShorterPlayerName(LoggedInUserData.getInstance().getFirstName());
		if(Utilities.isCompleteEnglish(shorterPName)) {
			Label playerName = new Label(shorterPName, new Label.LabelStyle(Assets.getFont30(),Color.WHITE));
			Assets.setPositionFromTop(playerName, 5);
			Assets.setPositionFromExtremeLeft(playerName, 92);
			addActor(playerName);
		} else {
			
			// Entries are positional, in the order added, ending with the callback that receives
			// the result as a Texture.
			List<Object> screenshotData = new ArrayList<Object>();
			screenshotData.add(Assets.getCurrentLanguage());
			screenshotData.add(shorterPName);
			screenshotData.add(35);
			screenshotData.add(false);
			screenshotData.add(500);
			screenshotData.add(new DataCallback() {
				@Override
				public void dataCallback(Object texture) {
					// The callback's Object is cast to Texture, so the result must be one.
					MultilingualImage playerName = new MultilingualImage((Texture)texture);
					Assets.setPositionFromTop(playerName, 0);
					Assets.setPositionFromExtremeLeft(playerName, 92);
					addActor(playerName);
				}
			});
		
			UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.SCREENSHOT_TEXT, screenshotData);
		}
	}
	
	private String getShorterPlayerName(String playerName) {
		String subStr = playerName;
		
		// Names longer than 15 characters keep their first 13 plus "...", giving 16; for example,
		// a 20-character name becomes 13 characters plus "...", and names of 15 or fewer are
		// unchanged. The name must be non-null.
		if(playerName.length() > 15) {
			subStr = playerName.substring(0,13);
			subStr += "...";
		}
		return subStr;
	}

	private void addChipsRow(int ChipType,Long chipCount)
	{
		addChip(ChipType);
		Label.LabelStyle pNameLabelStype = new Label.LabelStyle(Assets.getFont30(),Color.WHITE);
		
		String pChips = ConvertionUtility.getLocalizedNumber(chipCount);
		chipCountLabel = new LabelTick(pChips, pNameLabelStype);
		// The label shares the chip icon's top offset of 43 and starts at 130 from the left, to
		// the right of the icon at 90.
		Assets.setPositionFromTop(chipCountLabel, 43);
		Assets.setPositionFromExtremeLeft(chipCountLabel, 130);
		addActor(chipCountLabel);
	}
	
	public void updateChips(Long chipsCount) {
		// Counts below 1,000,000,000 tick toward the new value through startTicking(8); larger
		// counts are shown at once as localized text. chipsCount must be non-null, since it is
		// unboxed for the comparison.
		if(chipsCount < 1000000000) {
			chipCountLabel.setTick(chipsCount);
			chipCountLabel.setCallingFromGame(false);
			chipCountLabel.startTicking(8);
		} else {
			String chipsCountStr = ConvertionUtility.getLocalizedNumber(chipsCount);
			chipCountLabel.setText(chipsCountStr);
		}
	}
	
	public void initializeChipCount(long chipsCount) {
		// Goes through LabelTick.initializeValue, not the ticking path that updateChips uses.
		chipCountLabel.initializeValue(chipsCount);
	}
	
	private void addChip(int chitType)
	{
		chipImage = new Image(assetsSkin.getDrawable("chip_red"));
		Assets.setActorSize(chipImage);
		Assets.setPositionFromExtremeLeft(chipImage, 90);
		Assets.setPositionFromTop(chipImage, 43);
		addActor(chipImage);
	}
}
