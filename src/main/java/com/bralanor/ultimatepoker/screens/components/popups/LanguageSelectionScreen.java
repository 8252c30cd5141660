/*
 * Shows a full-screen language picker with one button per language returned by
 * Assets.getAvailableLanguageList, each overlaid with that language's image. Choosing a language
 * loads it locally and, if a language-details list is present, reports the choice to the server as
 * a PreferredLanguage message with the matching id. Both showing the popup and leaving it (by a
 * choice or by the device back key) are recorded with TrackingUtility. All three events share the
 * "MultiLingual"/"MLPopup" fields and differ only in name.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.ultimatepoker.messagehandlinglibrary.MessageHandler;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.LanguageDetails;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.LanguageDetailsList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PreferredLanguage;
import com.bralanor.ultimatepoker.utils.constants.PathConstants;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.List;

public class LanguageSelectionScreen extends BasePopup {

    public LanguageSelectionScreen() {
        createView();
    }

    private void createView(){
        addBg();
        attachLogo();
        attachButtons();
        attachSelectLanguageText();
        // The "SawLanguagePopup" event is sent once per construction, after all actors exist.
        TrackingData trackData = new TrackingData();
        trackData.setSt1("MultiLingual");
        trackData.setSt3("MLPopup");
        trackData.setName("SawLanguagePopup");
        TrackingUtility.trackAction(trackData);
    }

    private void addBg(){
        Image bg = new Image(Assets.getMainGameSkin().getDrawable("languageSelectionBg"));
        Assets.stretchActorToFullscreen(bg);
        Assets.verticalCenterActor(bg);
        Assets.horizontalCenterActor(bg);
        addActor(bg);
        // Child dimension is set as (height, width) of the background.
        setChildDimension(bg.getHeight(), bg.getWidth());
    }

    private void attachLogo(){
        Image logo = new Image(Assets.getMainGameSkin().getDrawable("gameLogo"));
        Assets.setActorSize(logo);
        Assets.horizontalCenterActor(logo);
        Assets.setPositionFromTop(logo, 0.2f*logo.getHeight());
        addActor(logo);
    }

    private void attachButtons(){
        int languageCount=0;
        // Language images are looked up in this map by the language name plus "Select", so each
        // entry in the available-language list needs a texture under that key.
        ObjectMap<String, Texture> loadLanguages = Assets.getAvailableLanguageSelect(PathConstants.LANGUAGE_SELECTION_FOLDER);
            //the counter places the buttons alternately left and right, two per row.
        for(final String language : Assets.getAvailableLanguageList()){
            Button languageSelectionButton = new Button(Assets.getMainGameSkin().getDrawable("langButton"), Assets.getMainGameSkin().getDrawable("langButton_sel"));
            Assets.setActorSize(languageSelectionButton);
            // Button centers sit 0.75 widths on each side of the screen center, which puts them
            // 1.5 widths apart and leaves half a button width between the two columns.
            float spacing = 0.75f*languageSelectionButton.getWidth();
            Assets.horizontalCenterActor(languageSelectionButton,((languageCount%2==0)?-1:1)*spacing);
            // The row is count/2 + 1 button heights below center. For example, counts 0 and 1 form
            // the first row at -1 height (left, then right), and count 2 starts the second row at
            // -2 heights on the left.
            Assets.verticalCenterActor(languageSelectionButton, -languageSelectionButton.getHeight()*((languageCount/2)+1));
            addActor(languageSelectionButton);

            Image languageImage = new Image(loadLanguages.get(language+"Select"));
            Assets.setActorSize(languageImage);
            Assets.horizontalCenterActor(languageImage, languageSelectionButton);
            // The language image is a child of the button, so it moves and is clicked with the
            // button; it is raised by 5% of the button height from the button's center.
            Assets.verticalCenterActor(languageImage, languageSelectionButton, languageSelectionButton.getHeight()*0.05f);
            languageSelectionButton.addActor(languageImage);
            languageCount++;
			languageSelectionButton.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					Assets.playSound("button_click.mp3");
					Assets.loadNewLanguage(language);
					LanguageDetailsList languageDetailsList = (LanguageDetailsList) GlobalData
							.getInstance().getSocketMessage(
									LanguageDetailsList.class);
					List<LanguageDetails> languageDetails = languageDetailsList
							.getLangDetailsList();
					// When the details list is null, no PreferredLanguage message is sent, but the
					// language is still loaded, the tracking event is logged and the popup closes.
					if (languageDetails != null) {
						// If no entry's name matches the chosen language, id stays 0 and the
						// message is still sent with 0.
						int id = 0;
						for (LanguageDetails details : languageDetails) {
							if (details.getName().equals(language)) {
								id = details.getId();
								break;
							}
						}
						long playerID = LoggedInUserData.getInstance()
								.getPlayerID();
						MessageHandler.getInstance().sendMessage(
								new PreferredLanguage(-1L, playerID, id,
										language, 3));
					}
					TrackingData trackData = new TrackingData();
					trackData.setSt1("MultiLingual");
					trackData.setSt2(language);
					trackData.setSt3("MLPopup");
					trackData.setName("SelectedLanguage");
					TrackingUtility.trackAction(trackData);
					dismiss();
				}
			});
        }
    }

    private void attachSelectLanguageText(){
        Label selectLangLabel = new Label("Select your Language", new Label.LabelStyle(Assets.getFont36(), Color.valueOf("E58B55")));
        Assets.horizontalCenterActor(selectLangLabel);
        Assets.verticalCenterActor(selectLangLabel);
        addActor(selectLangLabel);
    }

    /**
     * The back key only logs a "DeviceBack" tracking event here; the selection listeners are what
     * call dismiss.
     */
    @Override
    public void removingFromBackKey() {		
    	TrackingData trackData = new TrackingData();
		trackData.setSt1("MultiLingual");
		trackData.setSt3("MLPopup");
		trackData.setName("DeviceBack");
		TrackingUtility.trackAction(trackData);
    }
}
