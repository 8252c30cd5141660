/*
 * Draws one pot as a background image with an amount label, plus a chip icon for side pots, and
 * sizes itself to the background. potType picks main (1) or side styling at construction. It also
 * decides how updatePotAmountLabel lays out the label, while the last amount stays readable
 * through getCurrentAmount.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.viewcomponents.TintGroup;

public class PotItem extends TintGroup {
	
	private Image bg;
	private LabelTick potAmountLabel;
	private long currentAmount = 0;
	private int potType;	// 1-Main Pot and 2 - Side Pot
	private Image chipImage;
	
	public PotItem(int potType) {
		this.potType = potType;
		addActors();
	}

	private void addActors() {
		addBackground();
		addPotAmountLabel();
	}

	private void addBackground() {
		if(potType == 1) {
			bg = new Image(Assets.getMainGameSkin().getDrawable("main_pot_bg"));
		} else {
			bg = new Image(Assets.getMainGameSkin().getDrawable("side_pot_bg"));
		}
		
		Assets.setActorSize(bg);
		addActor(bg);
		// The group takes the background's size so parents can centre the whole item by it.
		setHeight(bg.getHeight());
		setWidth(bg.getWidth());
		
		// bg is already set here, which getChipImage needs for positioning.
		if(potType == 2) {
			addActor(getChipImage());
		}
	}
	
	private void addPotAmountLabel() {
		if(potType == 1) {
			potAmountLabel = new LabelTick("", new Label.LabelStyle(Assets.getFontBold20(), Color.WHITE));
		} else {
			potAmountLabel = new LabelTick("", new Label.LabelStyle(Assets.getFont20(), Color.WHITE));
		}
		addActor(potAmountLabel);
	}
	
	private Image getChipImage() {
		chipImage = new Image(Assets.getMainGameSkin().getDrawable("chipImage"));
		// Shrunk to 90% of the drawable's size, then placed 5 in from the background's left and
		// vertically centred with an offset of 3.
		chipImage.setWidth((float) (chipImage.getWidth() * 0.9));
		chipImage.setHeight((float) (chipImage.getHeight() * 0.9));
		Assets.verticalCenterActor(chipImage, bg, 3);
		Assets.setPositionFromLeft(chipImage, bg, 5);
		Assets.setActorSize(chipImage);
		return chipImage;
	}
	
	public long getCurrentAmount() {
		return currentAmount;
	}
	
	public void updatePotAmountLabel(long amount) {
		// Stored whether or not the label ticks.
		this.currentAmount = amount;
		// Below 1,000,000 the label ticks toward the amount and is repositioned: right of the chip
		// icon with a gap of 5 for side pots, or centred with a vertical offset of -8.5 for the
		// main pot.
		if(amount < 1000000) {
			potAmountLabel.setTick(amount);
			potAmountLabel.setCallingFromGame(false);
			if(potType == 2) {
				potAmountLabel.startTicking(8);
				potAmountLabel.setX(chipImage.getX() + chipImage.getWidth() + 5);
				Assets.verticalCenterActor(potAmountLabel, bg);
			} else {
				potAmountLabel.startTicking(1);
				Assets.horizontalCenterActor(potAmountLabel, bg);
				Assets.verticalCenterActor(potAmountLabel, bg, -8.5f);
			}
		} else {
			// From 1,000,000 up, the localized number is set as plain text without ticking, and
			// the label keeps its last position.
			String amountStr = ConvertionUtility.getLocalizedNumber(amount);
			potAmountLabel.setText(amountStr);
		}
		
	}
	
}
