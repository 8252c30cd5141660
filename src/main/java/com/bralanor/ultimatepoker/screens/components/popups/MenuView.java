/*
 * Shows the in-game menu as a popup with a close button and four stacked option buttons, and
 * forwards each press to the current gameplay controller by the pressed actor's name. Every button
 * shares one change listener that plays a click sound, ignores disabled buttons, and otherwise
 * reports the press and dismisses the menu. The leave-table methods change the disabled state and
 * up-drawable of those buttons and keep a flag callers can read. onLanguageChange rebuilds the
 * header and refreshes each button's language images.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualButton;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.controllers.GamePlayScreenController;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

public class MenuView extends BasePopup {

    /**
     * Vertical spacing and running top offset for addButton; buttonYpos grows by buttonGap after
     * each button, so the four buttons land 140, 240, 340 and 440 units from the top of
     * centerGroup in the order they are added.
     */
    int buttonGap = 100;
    int buttonYpos = 140;
    private MultilingualButton gameInfoButton = null;
    private MultilingualButton storeButton = null;
    private MultilingualButton switchButton = null;
    private MultilingualButton exitButton = null;
    private MultilingualImage header = null;
    /**
     * Initialised before the constructor body runs, so it already exists when addActors attaches
     * it to the buttons. The click sound plays even for a disabled button, but only enabled ones
     * reach buttonClicked and dismiss.
     */
    ChangeListener buttonListener = new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            Assets.playSound("button_click.mp3");

            if (!((Button) (event.getListenerActor())).isDisabled()) {
                buttonClicked(event);
                dismiss();
            }
        }
    };
    private boolean isLeaveButtonsDisabled = false;
    Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.getFont24(),
            Color.DARK_GRAY);

    public MenuView() {
        addActors();
    }

    private void addActors() {
        addBackground();
        addHeader();
        addCloseButton();
        switchButton = addButton("menuSwitchTable");
        storeButton = addButton("menuStore");
        gameInfoButton = addButton("menuHelp");
        exitButton = addButton("menuExitToLobby");
    }

    private void addBackground() {

        Image backGround = new Image(skin.getDrawable("menu_bg"));
        Assets.setActorSize(backGround);
        setChildDimension(backGround.getWidth(), backGround.getHeight());
        Assets.setPositionFromExtremeLeft(centerGroup, 0);
        Assets.verticalCenterActor(centerGroup);
        addActor(backGround);
    }

    protected void addHeader() {

        // Removes any earlier header first so a language change replaces the image instead of
        // stacking a second one.
        if (header != null) {
            header.remove();
            header = null;
        }
        // Centers the header in a band covering the top 16.5% of the popup; with height 600 and a
        // 60-high image the band is 99 high and y is 600 - 99 + 19.5 = 520.5.
        float headerHeight = getHeight() * 0.165f;
        header = new MultilingualImage(Assets.getLanguageSkin().getDrawable("menuHeader"));
        Assets.horizontalCenterActor(header, centerGroup, -getWidth()*0.095f);
        header.setY(getHeight() - headerHeight + (headerHeight - header.getHeight()) * 0.5f);
        addActor(header);
    }

    private void addCloseButton() {
        Button closeButton = new Button(skin.getDrawable("close_btn_green_normal"), skin.getDrawable("close_btn_green_click"));
        Assets.setActorSize(closeButton);
        // Shrinks the close button to 80% of its asset size, e.g. 100 by 100 becomes 80 by 80.
        closeButton.setSize(Float.parseFloat(Double.toString(closeButton.getWidth() * 0.8)),
                Float.parseFloat(Double.toString(closeButton.getHeight() * 0.8)));

        Assets.setPositionFromTop(closeButton, centerGroup, -15);
        Assets.setPositionFromRight(closeButton, centerGroup, -10);

        // This name is what onMenuInput receives when the close button is pressed.
        closeButton.setName("Button_close");
        addActor(closeButton);
        closeButton.addListener(buttonListener);
    }

    private MultilingualButton addButton(String buttonName) {
        MultilingualButton button = new MultilingualButton(buttonName, "menu_btn_normal", "menu_btn_click", -0.02f, 0.05f);
        Assets.horizontalCenterActor(button, centerGroup);
        Assets.setPositionFromTop(button, centerGroup, buttonYpos);
        buttonYpos += buttonGap;
        addActor(button);
        button.addListener(buttonListener);
        return button;
    }

    /**
     * Casts the current controller to GamePlayScreenController, so a press while any other
     * controller is current throws a ClassCastException.
     */
    public void buttonClicked(ChangeListener.ChangeEvent ev) {

        ((GamePlayScreenController) GlobalData.getInstance().getCurrController()).onMenuInput(ev.getTarget().getName());
    }


    public boolean isLeaveButtonsDisabled() {
        return isLeaveButtonsDisabled;
    }

    public void disableLeaveTableButtons() {
        switchButton.setDisabled(true);
        Button.ButtonStyle bs = new Button.ButtonStyle();
        bs.up = skin.getDrawable("menu_btn_disable");
        switchButton.setStyle(bs);
        isLeaveButtonsDisabled = true;
    }

    public void enableLeaveTableButtons() {
        exitButton.setDisabled(false);
        switchButton.setDisabled(false);
        Button.ButtonStyle bs = new Button.ButtonStyle();
        bs.up = skin.getDrawable("menu_btn_normal");
        exitButton.setStyle(bs);
        switchButton.setStyle(bs);
        isLeaveButtonsDisabled = false;
    }


    public void onLanguageChange(){
        addHeader();
        gameInfoButton.onLanguageChange();
        storeButton.onLanguageChange();
        switchButton.onLanguageChange();
        exitButton.onLanguageChange();
    }
}
