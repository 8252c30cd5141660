/*
 * Extends the information popup for a completed chip purchase by adding a chip icon and the
 * localized purchased amount beside the base message.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;

/**
 * This class will be used for showing {@link Popup} for indicating successful completion of In-App chip purchase.
 */
public class PaymentSuccessInfoPopup extends InformationPopup {

    private long chipsPurchased = 0;


    public PaymentSuccessInfoPopup(long chipCount) {
        super("transactionSuccess", "transactionSuccessMessage", "okayButton", false, false);
        this.chipsPurchased = chipCount;
        // Actors are added only after chipsPurchased is set, because the overridden addInfoLabel
        // reads it.
        addActors();
    }

    @Override
    protected void addInfoLabel() {
        super.addInfoLabel();
        Image chipIcon = new Image(Assets.getMainGameSkin().getDrawable("chip_red"));
        Assets.setActorSize(chipIcon);

        Assets.verticalCenterActor(chipIcon, this, -getHeight() * 0.05f);

        Label chipsCountLabel = new Label(ConvertionUtility.getLocalizedNumber(chipsPurchased), new Label.LabelStyle(Assets.getFont30(), Color.ORANGE));
        Assets.verticalCenterActor(chipsCountLabel, chipIcon, chipIcon.getY() + chipIcon.getHeight() * 0.1f);

        // Centers icon and count as one row: with a width of 800, a 50-wide icon and a 150-wide
        // label, the icon starts at 300 and the label at 350.
        chipIcon.setX((getWidth() - (chipIcon.getWidth() + chipsCountLabel.getWidth())) / 2);
        chipsCountLabel.setX(chipIcon.getX() + chipIcon.getWidth());
        addActor(chipIcon);
        addActor(chipsCountLabel);
    }

    @Override
    protected float getMessagePosition()
    {
        // Value handed to the base popup's message placement in place of its own.
        return 0.65f;
    }
}
