/*
 * Builds a lobby strip: a left extender image, a two-state players toggle, a right extender image,
 * and a localized players caption above the toggle. The table choice is kept in local storage
 * under miscellaneousGroup/isTwoPlayerTable. Each enabled click reads that value, flips it and
 * passes it to updateToogleButton. That method saves the value back, updates the shared ABFeatures
 * message and swaps the toggle art.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ABFeatures;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

public class LobbyTableTypeSelectionButtons extends Group{
	private Image leftLine;
	private Image rightLine;
	private Button toogleButton;
	MultilingualImage playersLabel;
	
	public LobbyTableTypeSelectionButtons() {
		addActors();
	}	
	
	ChangeListener buttonListener = new ChangeListener() {
		@Override
		public void changed(ChangeEvent event, Actor actor) {
			// The sound plays on every change event, but the stored choice only flips while the
			// button is enabled.
			Assets.playSound("button_click.mp3");
			Button button = (Button) event.getListenerActor();
			if (!button.isDisabled()) {
				boolean isTwoPlayerTable = LocalStorageUtility.getBooleanValue("miscellaneousGroup", "isTwoPlayerTable");
				updateToogleButton(!isTwoPlayerTable);
			}
		}
	};
	
	private void addActors(){
		// The order is required: the toggle is placed from the left line's right edge, and the
		// right line from the toggle's right edge.
		addLeftLine();
		addToggleButton();
		addRightLine();
	}
	private void addLeftLine() {
		leftLine = new Image(Assets.getMainGameSkin().getDrawable("extenders_left"));
		Assets.setActorSize(leftLine);
		Assets.setPositionFromExtremeLeft(leftLine, 0.0f);
		addActor(leftLine);
	}
	private void addRightLine() {
		rightLine = new Image(Assets.getMainGameSkin().getDrawable("extenders_right"));
		Assets.setActorSize(rightLine);
		Assets.setPositionFromExtremeLeft(rightLine, toogleButton.getX()+toogleButton.getWidth());
		addActor(rightLine);
	}
	
	private void addToggleButton() {
		toogleButton = new Button(Assets.getMainGameSkin().getDrawable("players_toggle_button_two"),
				Assets.getMainGameSkin().getDrawable("players_toggle_button_five"));
		Assets.setActorSize(toogleButton);
		// Starts 5 units left of the left line's right edge, so the toggle overlaps the line
		// slightly.
		Assets.setPositionFromExtremeLeft(toogleButton, leftLine.getX()+leftLine.getWidth() - 5);
		Assets.verticalCenterActor(toogleButton, this, 35f);
		// Applies the saved choice before any click; updateToogleButton calls setStyle on
		// toogleButton, so the button must already be assigned.
		boolean isTwoPlayerTable = LocalStorageUtility.getBooleanValue("miscellaneousGroup", "isTwoPlayerTable");
		updateToogleButton(isTwoPlayerTable);
		addActor(toogleButton);
		toogleButton.addListener(buttonListener);
		// Called last because the label is positioned from the toggle's final X and Y.
		createPlayersLabel();
	}
	
	private void createPlayersLabel() {
		playersLabel = new MultilingualImage(Assets.getLanguageSkin().getDrawable("playersText"));
		Assets.setActorSize(playersLabel);
		// Centres the label over the toggle; Y is the toggle's bottom plus 1.3 label heights, so a
		// 20-high label sits 26 above it.
		playersLabel.setX(toogleButton.getX()+(toogleButton.getWidth()/2.0f) - (playersLabel.getWidth()/2.0f));
		playersLabel.setY((float) (toogleButton.getY()+playersLabel.getHeight()+playersLabel.getHeight()*0.3));
		addActor(playersLabel);
	}
	
	public void updateToogleButton(boolean isTwoPlayerTable){
		// A fresh style with only an up drawable is set each time: the _two art for two players,
		// otherwise the _five art.
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
		if (isTwoPlayerTable) {
			buttonStyle.up = Assets.getMainGameSkin().getDrawable("players_toggle_button_two");
		}
		else
		{
			buttonStyle.up = Assets.getMainGameSkin().getDrawable("players_toggle_button_five");
		}
		ABFeatures abFeature = (ABFeatures)GlobalData.getInstance().getSocketMessage(ABFeatures.class);
		// The shared ABFeatures message gets 2 or 5 as its default option, matching the art just
		// chosen.
		abFeature.setDefaultOption(isTwoPlayerTable ? 2 : 5);
		LocalStorageUtility.storeLocally("miscellaneousGroup", "isTwoPlayerTable", isTwoPlayerTable);
		toogleButton.setStyle(buttonStyle);
	}
	
	public void onLanguageChange() {
		// Rebuilds the label so the drawable is read from the current language skin; the null
		// check skips this when no label exists.
		if(playersLabel != null){
			removeActor(playersLabel);
			createPlayersLabel();
		}
	}
}
