/*
 * Shows a rate-us prompt with a title, star artwork, a message and rate, later and close controls
 * grouped in centerGroup. The star image and the rate button share one listener. It sends a
 * RATE_US message through the game instance, records a tracking event, tells the lobby controller
 * which popup was handled when the lobby is current, and dismisses. Every close path goes through
 * the overridden dismiss, which also asks SocketMessageParser to load a popup from its list.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualButton;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.controllers.LobbyScreenController;
import com.bralanor.ultimatepoker.utils.SocketMessageParser;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

public class RateUsPopup extends BasePopup {

    Image small_popup_bg;
    Image ratebg_star;
    Image rateus_title;
    Image rateus_star;
    MultilingualImage multilingualImage;
    MultilingualImage btnrate_text;
    private Button closeButton;
    /**
     * Identifier reported back to the lobby controller through sendPopupUpdate when the player
     * chooses to rate.
     */
    int popupID;

    private ClickListener rateUsClicked = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            Assets.playSound("button_click.mp3");

            UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.RATE_US, null);
            TrackingData trackData = new TrackingData();
            trackData.setSt1("RateUs");
            trackData.setName("ClickedRate");
            TrackingUtility.trackAction(trackData);
            // The popup update is only sent from the lobby; on any other controller the click
            // still tracks and dismisses.
            if (GlobalData.getInstance().getCurrController() instanceof LobbyScreenController) {
                ((LobbyScreenController) GlobalData.getInstance().getCurrController()).sendPopupUpdate(popupID);
            }
            dismiss();

        }
    };


    public RateUsPopup(int popupID) {
        this.popupID = popupID;
        small_popup_bg = new Image(skin.getDrawable("rateus_popup"));
        ratebg_star = new Image(skin.getDrawable("rateus_star"));
        rateus_title = new Image(Assets.getLanguageSkin().getDrawable("rateus_title"));
        rateus_star = new Image(skin.getDrawable("rateus_stars"));
        rateus_star.addListener(rateUsClicked);
        closeButton = new Button(skin.getDrawable("close_btn"), skin.getDrawable("close_btn_sel"));
        // Fixed at 78 by 78 before setPostion, which uses this width to place the button.
        closeButton.setSize(78, 78);
        Assets.setActorSize(small_popup_bg);
        Assets.setActorSize(ratebg_star);
        Assets.setActorSize(rateus_title);
        Assets.setActorSize(rateus_star);
        // Runs after the images are sized, since every position is computed from the scaled
        // background size.
        setPostion();
        centerGroup.addActor(small_popup_bg);
        centerGroup.addActor(ratebg_star);
        centerGroup.addActor(rateus_star);
        centerGroup.addActor(rateus_title);
        centerGroup.addActor(closeButton);

        setChildDimension(small_popup_bg.getWidth(), small_popup_bg.getHeight());

        Assets.horizontalCenterActor(centerGroup);
        Assets.verticalCenterActor(centerGroup);

        MultilingualButton rateUsBtn = new MultilingualButton("rateUsButton", "rateus_button", "rateus_sel", 0,-0.05f);
        centerGroup.addActor(rateUsBtn);
        // Works out to half the background width, so the rate button's left edge sits at the
        // center. With a 600-wide background and a 200-wide button it lands at x 300 and the later
        // button at 300 - 200 = 100, putting the two side by side at y 70.
        rateUsBtn.setPosition((small_popup_bg.getWidth() - rateUsBtn.getWidth()) / 2 + rateUsBtn.getWidth() / 2, 70);
        rateUsBtn.addListener(rateUsClicked);

        MultilingualButton rateUsLaterBtn = new MultilingualButton("rateUsLaterButton", "rateus_later_button", "rateus_later_button_sel");
        centerGroup.addActor(rateUsLaterBtn);
        rateUsLaterBtn.setPosition((small_popup_bg.getWidth() / 2) - rateUsBtn.getWidth(), 70);

        rateUsLaterBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Assets.playSound("button_click.mp3");
                dismiss();
                TrackingData trackData = new TrackingData();
                trackData.setSt1("RateUs");
                trackData.setName("ClickedLater");
                TrackingUtility.trackAction(trackData);
            }
        });

        MultilingualImage multilingualImage = new MultilingualImage(Assets.getLanguageSkin().getDrawable("rateUsMessage"));
        Assets.horizontalCenterActor(multilingualImage, centerGroup);
        Assets.verticalCenterActor(multilingualImage, centerGroup);
        centerGroup.addActor(multilingualImage);



    }

    private void setPostion() {

        ratebg_star.setPosition((small_popup_bg.getWidth() - ratebg_star.getWidth()) / 2, (small_popup_bg.getHeight() - ratebg_star.getHeight()) / 2 - 70);
        rateus_title.setPosition((small_popup_bg.getWidth() - rateus_title.getWidth()) / 2, small_popup_bg.getHeight() / 2 + 20);
        rateus_star.setPosition((small_popup_bg.getWidth() - rateus_star.getWidth()) / 2 + 18, small_popup_bg.getHeight() / 4);
        // Places the close button near the top right: its x is the background's right edge less
        // half its own width and 80 more, and its y is 40 above the background's middle.
        closeButton.setPosition(small_popup_bg.getX() + small_popup_bg.getWidth() - closeButton.getWidth() / 2 - 80, small_popup_bg.getHeight() / 2 + 40);

        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reacts only to pointer 0 or below, the first touch or the mouse, so taps from
                // other fingers are ignored.
                if (event.getPointer() <= 0) {
                    TrackingData trackData = new TrackingData();
                    trackData.setSt1("RateUs");
                    trackData.setName("ClosedRate");
                    TrackingUtility.trackAction(trackData);
                    Assets.playSound("button_click.mp3");
                    dismiss();
                }
            }
        });


    }

    @Override
    public void dismiss() {
        super.dismiss();
        SocketMessageParser.getInstance().loadPopupFromList();
    }
}
