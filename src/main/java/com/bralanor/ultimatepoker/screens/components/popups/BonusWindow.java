/*
 * Builds a bonus popup with a background, a header, an okay button, an info image and one or two
 * chip-amount rows, each with its own coin particle effect. The effects start when the open
 * animation ends, advance on every draw call and are drawn only until a dismiss is requested. The
 * popup closes after POPUP_LIFE seconds or on the okay button; dismiss hides the effects and
 * starts the close animation, and animateCloseOver completes the base dismissal and disposes the
 * effects. The background must be added first because it sizes and centres centerGroup, which all
 * later positioning is relative to.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualButton;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Bonus popup showing up to two credited chip amounts.
 *
 */
public class BonusWindow extends BasePopup {

    public enum WindowType {
        DAILY_BONUS, WELCOME_BONUS, FACEBOOK_BONUS, SPECIAL_BONUS;
    }

    /**
     * Chip type code passed to createBonusItem; it selects the red chip icon there.
     */
    private static final int FUN_CHIP = 1;
    /**
     * Lifetime in seconds, compared against the summed frame deltas in act.
     */
    public static final int POPUP_LIFE = 15;
    private float timer;
    /**
     * Holds one effect per bonus row, filled by initializeParticle and emptied in animateCloseOver
     * after disposal.
     */
    private List<ParticleEffect> particleEffectList = new ArrayList<ParticleEffect>();
    /**
     * A value of 2 selects the "bonusFbLogin" info image; any other value selects "bonusOthers".
     */
    private int bonusMsg;

    public BonusWindow(int message, String bonus1, String bonus2, String premiumBouns, WindowType bonusType) {
        // Must be set before addActors, which reads bonusMsg.
        bonusMsg = message;
        addActors(bonus1, bonus2);
    }

    @Override
    public void act(float deltaTime) {
        super.act(deltaTime);
        timer += deltaTime;
        // Strictly greater, so at about 60 frames per second (delta near 0.0167) the popup
        // dismisses after roughly 900 frames.
        if (timer > POPUP_LIFE) {
            dismiss();
        }
    }

    private void addActors(String bonus1, String bonus2) {
        addBackground();
        addHeader();
        addOkayButton();
        addBonusInformation(bonusMsg);
        Group firstBonus = createBonusItem(FUN_CHIP, bonus1);
        addActor(firstBonus);
        // A second row appears only when bonus2 is non-null, non-empty and not "0"; otherwise the
        // first row keeps the position createBonusItem gave it.
        if (bonus2 == null || bonus2.isEmpty() || "0".equals(bonus2)) {
        } else {
            Group secondBonus = createBonusItem(FUN_CHIP, bonus2);
            // With two rows, the first is re-centred with an offset of half its height and the
            // second sits directly beneath it, its Y being the first row's Y minus its own height.
            Assets.verticalCenterActor(firstBonus, centerGroup, -firstBonus.getHeight() * 0.5f);
            secondBonus.setY(firstBonus.getY() - secondBonus.getHeight());
            addActor(secondBonus);
            // Effects read the row's final position, so they are created only after the rows are
            // placed.
            initializeParticle(secondBonus);
        }
        initializeParticle(firstBonus);
    }

    private void addBackground() {
        Image backGround = new Image(skin.getDrawable("rateus_popup"));
        Assets.setActorSize(backGround);
        // Scales the background to 90 percent; for example 600 by 400 becomes 540 by 360.
        backGround.setWidth((float) (backGround.getWidth() * 0.9));
        backGround.setHeight((float) (backGround.getHeight() * 0.9));
        // The popup's child area takes the scaled background size, and centerGroup is then centred
        // on screen.
        setChildDimension(backGround.getWidth(), backGround.getHeight());
        Assets.horizontalCenterActor(centerGroup);
        Assets.verticalCenterActor(centerGroup);
        addActor(backGround);
    }

    private void addHeader() {
        MultilingualImage header = new MultilingualImage(Assets.getLanguageSkin().getDrawable("dailybonus_title"));
        Assets.setActorSize(header);
        Assets.horizontalCenterActor(header, centerGroup);
        Assets.verticalCenterActor(header, centerGroup, 90);
        addActor(header);
    }

    private void addOkayButton() {
        MultilingualButton okayButton = new MultilingualButton("okayButton", "empty_green_btn_normal", "empty_green_btn_hilight", -0.06f, 0f);
        Assets.setActorSize(okayButton);
        Assets.horizontalCenterActor(okayButton, centerGroup);
        // Offset is a fraction of the popup height, so the button keeps its relative place at any
        // size.
        Assets.verticalCenterActor(okayButton, centerGroup, -getHeight() * 0.34f);
        addActor(okayButton);
        okayButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Assets.playSound("button_click.mp3");
                dismiss();
            }
        });
    }

    private void addBonusInformation(int infoText) {
        String screenShotData;
        if (infoText == 2) {
            screenShotData = "bonusFbLogin";
        } else {
            screenShotData = "bonusOthers";
        }
        MultilingualImage infoLabel = new MultilingualImage(Assets.getLanguageSkin().getDrawable(screenShotData));
        Assets.horizontalCenterActor(infoLabel, centerGroup);
        Assets.verticalCenterActor(infoLabel, centerGroup, 20);
        addActor(infoLabel);
    }

    private Group createBonusItem(int chipType, String chipAmt) {
        Group bonusItem = new Group();
        Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.getFont36(), Color.WHITE);
        Image bonusItemBg = new Image(skin.getDrawable("bonustextbg"));
        Assets.setActorSize(bonusItemBg);
        bonusItemBg.setPosition(0, 0);
        bonusItem.addActor(bonusItemBg);
        Image chipIcon;
        if (chipType == FUN_CHIP) {
            chipIcon = new Image(skin.getDrawable("chip_icon_red"));
        } else {
            chipIcon = new Image(skin.getDrawable("u_chip_icon"));
        }
        Assets.setActorSize(chipIcon);
        bonusItem.addActor(chipIcon);

        // The amount must be a plain integer string; anything else makes Long.parseLong throw
        // NumberFormatException.
        Long chipsValue = Long.parseLong(chipAmt);
        Label chipsAmt = new Label(ConvertionUtility.getLocalizedNumber(chipsValue), labelStyle);
        chipsAmt.setAlignment(Align.center);
        bonusItem.addActor(chipsAmt);

        // The background wraps icon and label with padding; for an icon of 60 by 60 and a label
        // 120 wide it becomes 195 by 70.
        bonusItemBg.setSize(chipIcon.getWidth() + chipsAmt.getWidth() + 15, chipIcon.getHeight() + 10);
        bonusItem.setSize(bonusItemBg.getWidth(), bonusItemBg.getHeight());
        // Icon sits 5 in from the left, vertically centred then lowered by 3; with a 70-high
        // background and a 60-high icon its Y is 35 - 30 - 3 = 2.
        chipIcon.setPosition(bonusItemBg.getX() + 5, (bonusItemBg.getHeight() / 2) - (chipIcon.getHeight() / 2) - 3);
        // The label starts right where the icon ends and is vertically centred in the background.
        chipsAmt.setPosition(chipIcon.getX() + chipIcon.getWidth(), (bonusItemBg.getHeight() / 2) - (chipsAmt.getHeight() / 2));
        bonusItem.setWidth(bonusItemBg.getWidth());
        Assets.horizontalCenterActor(bonusItem, centerGroup);
        Assets.verticalCenterActor(bonusItem, centerGroup, -getHeight() * 0.13f);
        return bonusItem;
    }

    /**
     * Initialize the coin particle effect for a bonus item.
     *
     * @param bonusItem the bonus item the effect is placed on
     */
    private void initializeParticle(Group bonusItem) {
        ParticleEffect particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal("particle//coindrop"), Gdx.files.internal("particle//coins"));
        particleEffect.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        // The effect sits 17 percent across the row and at its vertical middle, in the coordinates
        // of centerGroup's parent; for centerGroup X 100, row X 50 and row width 200, X is 184.
        particleEffect.setPosition(centerGroup.getX() + bonusItem.getX() + bonusItem.getWidth() * 0.17f, centerGroup.getY() + bonusItem.getY()
                + bonusItem.getHeight() * 0.5f);
        particleEffect.scaleEffect(1.3f);
        particleEffectList.add(particleEffect);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Effects are drawn after the children so they appear on top of the popup.
        super.draw(batch, parentAlpha);
        for (ParticleEffect particleEffect : particleEffectList) {
            if (particleEffect != null) {
                // Effects keep advancing with the global frame delta even while hidden.
                particleEffect.update(Gdx.graphics.getDeltaTime());
                // Hidden as soon as dismiss is requested, so coins do not show during the close
                // animation.
                if (!dismissCalled) {
                    particleEffect.draw(batch);
                }
            }
        }
    }

    @Override
    public void animateOpenOver() {
        super.animateOpenOver();
        for (ParticleEffect effect : particleEffectList) {
            if (effect != null) {
                effect.start();
            }
        }
        // Skips the chip sound if a dismiss came before the open animation finished.
        if (!dismissCalled) {
            Assets.playSound("chips_collection.mp3");
        }
    }

    @Override
    public void dismiss() {
        // This flag hides the particles in draw and stops the open sound; the timer restarts from
        // zero.
        dismissCalled = true;
        timer = 0;
        animateClose();
    }

    @Override
    public void animateCloseOver() {
        super.animateCloseOver();
        // The base dismissal runs only once the close animation ends, after which the flag is
        // cleared.
        super.dismiss();
        dismissCalled = false;
        for (ParticleEffect effect : particleEffectList) {
            if (effect != null) {
                effect.dispose();
            }
        }
        // Clearing the list after disposal keeps draw and animateOpenOver from touching disposed
        // effects.
        particleEffectList.clear();
    }

}
