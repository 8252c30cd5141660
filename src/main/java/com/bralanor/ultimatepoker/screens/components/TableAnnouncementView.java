/*
 * Shows one timed announcement bar: a player name followed by one or two localized line images
 * over a stretched background. showMessage clears the previous message and stores its inputs. It
 * then gets the name either as a plain label or, for names that are not all English, as a texture
 * returned later through a platform message, and lays everything out in
 * createMessageAfterFetchingName. A tween on a placeholder image closes the bar after the given
 * seconds. removeAll resets the stored inputs and bumps messageSerial, so name textures arriving
 * for an older message are dropped. One shared instance is kept until clearInstance.
 */
package com.bralanor.ultimatepoker.screens.components;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.DataCallback;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.utils.GamePlayUtils;
import com.bralanor.ultimatepoker.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class TableAnnouncementView extends Group {

	private static TableAnnouncementView myInstance = null;
	/**
	 * Never drawn; it is only the tween target for the close timer, so killing its tweens cancels
	 * just that timer.
	 */
	private Image closeTimer = new Image();
	/**
	 * Fraction of the screen height where the bar's bottom edge is placed.
	 */
	private float yPos;
	
	private long playerID = 0;	// Player ID for which the announcement is being shown; used to rebuild it on language change
	private String line1 = "";
	private String line2 = "";
	private int closeTimeInSeconds = 0;
	private int messageSerial = 0;	// Changes whenever the message is cleared, so late name textures for an older message are ignored
	
	/**
	 * Height of one text row, also used as the lift given to one-row bars.
	 */
	private final float LINE_HEIGHT = 35 * LibraryData.DIMENSION_MULTIPLIER;
	
	protected TableAnnouncementView() {
		setTouchable(Touchable.disabled);
	}
	
	public static TableAnnouncementView getInstance() {
		if(myInstance == null) {
			myInstance = new TableAnnouncementView();
		}
		return myInstance;
	}
	
	public static void clearInstance() {
		myInstance = null;
	}
	
	public void showMessage(String line1, int closeTimeInSeconds) {
		showMessage(0, line1, "", closeTimeInSeconds);
	}
	
	public void showMessage(String line1, String line2, int closeTimeInSeconds) {
		showMessage(0, line1, line2, closeTimeInSeconds);
	}
	
	public void showMessage(long playerID, String line1, int closeTimeInSeconds) {
		showMessage(playerID, line1, "", closeTimeInSeconds);
	}
	
	/**
	 * Clearing first also bumps messageSerial, so the serial captured below belongs only to this
	 * call; with a null or empty line1 nothing is built, though the inputs stay stored.
	 */
	public void showMessage(long playerID, String line1, String line2, int closeTimeInSeconds) {
		clearMessage();
		this.playerID = playerID;
		this.line1 = line1;
		this.line2 = line2;
		this.closeTimeInSeconds = closeTimeInSeconds;
		
		if(line1 != null && !line1.isEmpty()) {
			final String playerName;
			// Only a positive playerID looks up a name; 0 shows the line after an empty label.
			if(playerID > 0) {
				playerName = GamePlayUtils.getInstance().getPlayerFromUserID(playerID).getName();
			} else {
				playerName = "";
			}
			
			if(playerName.isEmpty() || Utilities.isCompleteEnglish(playerName)) {
				Label playerLabel = new Label(playerName, new Label.LabelStyle(Assets.getFont24(), Color.WHITE));
				createMessageAfterFetchingName(playerLabel);
			} else {
				// Non-English names are rendered to a texture before being shown
				final int serial = messageSerial;
				List<Object> screenshotData = new ArrayList<Object>();
				screenshotData.add(Assets.getCurrentLanguage());
				screenshotData.add(playerName);
				screenshotData.add(30);
				screenshotData.add(Boolean.valueOf(true));
				screenshotData.add(300);
				screenshotData.add(new DataCallback() {
					
					@Override
					public void dataCallback(Object obj) {
						// Drops the texture if the view was cleared or another message was shown
						// since the request.
						if(serial != messageSerial) {
							return;
						}
						MultilingualImage playerLabel = new MultilingualImage((Texture)obj);
						createMessageAfterFetchingName(playerLabel);
					}
				});
				UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.SCREENSHOT_TEXT, screenshotData);
			}
		}
	}
	
	
	private void createMessageAfterFetchingName(Actor playerLabel) {
		
//		Initialize variables
		float totalHeight = 0;
		// Horizontal padding: 5% of the screen width, added once to the widest row.
		float EXTRA = Assets.getScreenTotalWidth() * 0.05f;
		
//		Create line1Image
		MultilingualImage line1Image = new MultilingualImage(Assets.getLanguageSkin().getDrawable(line1));
		totalHeight += LINE_HEIGHT;
		Assets.verticalCenterActor(playerLabel, line1Image, -line1Image.getHeight() * 0.03f);
		float line1Width = playerLabel.getWidth() + line1Image.getWidth(); 
		float totalWidth = line1Width + EXTRA;
		addActor(playerLabel);
		addActor(line1Image);
		
//		Create line2Image
		if(line2 != null && !line2.isEmpty()) {
			MultilingualImage line2Image = new MultilingualImage(Assets.getLanguageSkin().getDrawable(line2));
			totalHeight += LINE_HEIGHT;
			// The bar is as wide as its widest row plus padding; line2 stays at y 0 and is
			// centred, while line1 moves up one row above it.
			totalWidth = (line2Image.getWidth() > line1Width ? line2Image.getWidth() : line1Width) + EXTRA;
			line2Image.setX((totalWidth - line2Image.getWidth()) * 0.5f);
			line1Image.setY(LINE_HEIGHT);
			addActor(line2Image);
		}
		
//		Create background image
		Image backgroundImage = new Image(Assets.getMainGameSkin().getDrawable("announcementbg"));
		// The background never shrinks below 75% of its scaled drawable width; when it is wider
		// than the rows its x goes negative so it still centres, e.g. rows 200 wide and a minimum
		// of 260 give x = -30.
		float minWidth = backgroundImage.getWidth() * LibraryData.DIMENSION_MULTIPLIER * 0.75f;
		if(totalWidth > minWidth) {
			minWidth = totalWidth;
		}
		backgroundImage.setSize(minWidth, totalHeight);
		backgroundImage.setX((totalWidth - backgroundImage.getWidth()) * 0.5f);
		// Index 0 draws the background behind the name and lines.
		addActorAt(0, backgroundImage);
		
//		REset the x coordinates of line1 image and name
		playerLabel.setX((totalWidth - line1Width) * 0.5f);
		line1Image.setX(playerLabel.getX() + playerLabel.getWidth());
		// Re-centred against line1's final y, which line2 may have raised by LINE_HEIGHT.
		Assets.verticalCenterActor(playerLabel, line1Image, line1Image.getY() - line1Image.getHeight() * 0.03f);
		
//		Set this group size
		setSize(totalWidth, totalHeight);
		
		
//		Horizontally center this and then set for yPos
		Assets.horizontalCenterActor(this);
		
		float screenTotalHeight = Assets.getScreenTotalHeight();
		float yOffset = (yPos * screenTotalHeight);	//If total height is not more than LINE_HEIGHT then LINE_HEIGHT is added
		
		// A one-row bar is raised by LINE_HEIGHT: with yPos 0.5, a screen 720 high and LINE_HEIGHT
		// 35, it sits at 395.
		setY(yOffset + ((getHeight()>LINE_HEIGHT)?0:LINE_HEIGHT));
		
		startTimer(closeTimeInSeconds);
	}

	public void clearMessage() {
		removeAll();
	}
	
	/**
	 * The arguments are read before showMessage clears the fields, so the current message is
	 * rebuilt with images from the new language; after a clear, line1 is empty and nothing comes
	 * back.
	 */
	public void onLanguageChange() {
		showMessage(playerID, line1, line2, closeTimeInSeconds);
	}
	
	private void startTimer(int closeTimeInSeconds) {
		killTimer();
		
		// A negative time starts no tween, so the bar stays until cleared; otherwise the callback
		// clears the whole view.
		if(closeTimeInSeconds>=0) {
			Tween
			.to(closeTimer, 2, closeTimeInSeconds)
			.setCallbackTriggers(4)
			.setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					removeAll();
				}
			})
			.start(Assets.getTweenManager());
		}
	}
	
	/**
	 * Resetting the stored inputs keeps onLanguageChange from bringing back a closed message.
	 */
	private void removeAll() {
		messageSerial++;
		playerID = 0;
		line1 = "";
		line2 = "";
		closeTimeInSeconds = 0;
		
		killTimer();
		clear();
	}
	
	private void killTimer() {
		if(Assets.getTweenManager().containsTarget(closeTimer)) {
			Assets.getTweenManager().killTarget(closeTimer);
		}
	}
	
	public void setYPos(float yPos) {
		this.yPos = yPos;
	}
}
