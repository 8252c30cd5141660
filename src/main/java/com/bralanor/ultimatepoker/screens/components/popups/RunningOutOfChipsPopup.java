/*
 * Shows a small popup telling the player they are out of chips, with a header image, an info image
 * and an okay button that closes it. The background is added first because it sets the child size
 * and centres centerGroup, and the later pieces are placed relative to that group.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualButton;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;

/**
 * This class will be used for showing {@link Popup} for indicating running out of chips.
 */
public class RunningOutOfChipsPopup extends BasePopup {

    public RunningOutOfChipsPopup() {
        addActors();
    }

    private void addActors() {
        addBackground();
        addHeader();
        addInfoText();
        addOkeyButton();
    }

    private void addBackground() {

        Image backGround = new Image(skin.getDrawable("smallPopup"));
        Assets.setActorSize(backGround);

        setChildDimension(backGround.getWidth(), backGround.getHeight());
        Assets.horizontalCenterActor(centerGroup);
        Assets.verticalCenterActor(centerGroup);

        addActor(backGround);
    }

    private void addHeader() {
        MultilingualImage header = new MultilingualImage(Assets.getLanguageSkin().getDrawable("outOfChipsHeader"));
        Assets.horizontalCenterActor(header, centerGroup);
        // The top offset is 6% of the popup's height, so it scales with the popup.
        Assets.setPositionFromTop(header, centerGroup, getHeight() * 0.06f);
        addActor(header);
    }

    private void addInfoText() {
        MultilingualImage info = new MultilingualImage(Assets.getLanguageSkin().getDrawable("outOfChipsInfo"));
        Assets.horizontalCenterActor(info, centerGroup);
        // Centred vertically with an offset of 30 from the middle of centerGroup.
        Assets.verticalCenterActor(info, centerGroup, 30);
        addActor(info);
    }

    /**
     * Built by a field initialiser, which runs before the constructor body, so it is set by the
     * time addOkeyButton attaches it. The click sound plays even when the button is disabled, but
     * only an enabled button dismisses.
     */
    ChangeListener buttonListener = new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            Assets.playSound("button_click.mp3");

            if (!((Button) (event.getListenerActor())).isDisabled()) {
                dismiss();
            }
        }
    };

    private void addOkeyButton() {
        MultilingualButton okayButton = new MultilingualButton("okayButton", "empty_green_btn_normal", "empty_green_btn_hilight", -0.06f, 0);
        Assets.setActorSize(okayButton);
        Assets.horizontalCenterActor(okayButton, centerGroup);

        Assets.setPositionFromBottom(okayButton, centerGroup, 50);

        okayButton.addListener(buttonListener);
        addActor(okayButton);
    }

}
