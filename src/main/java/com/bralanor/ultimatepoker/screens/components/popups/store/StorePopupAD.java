/*
 * Store variant that getInstance picks when SKIN_ID is not 1. It shrinks the item holder to 62.5%
 * of the popup height and adds a scratch-card button near the top right. That button plays a click
 * sound and asks the current controller to show the scratch-card popup.
 */
package com.bralanor.ultimatepoker.screens.components.popups.store;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualButton;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

public class StorePopupAD extends StorePopup {
	
	@Override
	protected float getStoreItemHolderHeight() {
		return getHeight() * 0.625f;
	}
	
	@Override
	protected void addScratchCard() {
		
		// Removing the old button first means rebuilding after a language change leaves only one
		// button in the popup.
		if(scratchCardButton != null) {
			scratchCardButton.remove();
		}
		
		scratchCardButton = new MultilingualButton("scratchCardLabel", "scratch_button", "scratch_button_sel", -0.05f, 0.15f);
		Assets.setActorSize(scratchCardButton);
		Assets.setPositionFromRight(scratchCardButton, this, getWidth() * 0.03f);
		Assets.setPositionFromTop(scratchCardButton, this, getHeight() * 0.225f);
		addActor(scratchCardButton);
		scratchCardButton.addListener(new ChangeListener() {

			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound("button_click.mp3");
				GlobalData.getInstance().getCurrController().showScratchCardPopup();
			}
		});
		
	}
	
	@Override
	public void onLanguageChange() {
		super.onLanguageChange();
		// The button is rebuilt rather than updated, so its new label comes from the current
		// language.
		addScratchCard();
	}

}
