/*
 * Builds a modal popup with a header, two lines of text and one action button, all placed inside
 * the base popup's centerGroup. The constructor stores the texts and sizes the group to the
 * background image. It then positions each child relative to that group, so the background must be
 * sized before anything else is placed. Clicking the button either opens the stored url or, when
 * the url is the marker "na", dismisses the popup, and in both cases records a tracking event
 * carrying the button label.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;

public class MandatoryUpdatePopup extends BasePopup {

    Image bg;
    Label header;
    TextButton textButton;
    Label text1;
    Label text2;

    String headerString;
    String content1;
    String content2;
    String url;
    String label;

    boolean closeEnabled;

    /**
     * Copies the constructor arguments into fields; the click listener later reads url from here.
     */
    private void setLayout(String headerString, String content1, String content2, String url, String label, boolean closeEnabled) {
        this.headerString = headerString;
        this.content1 = content1;
        this.content2 = content2;
        this.url = url;
        this.label = label;
        this.closeEnabled = closeEnabled;
    }

    public MandatoryUpdatePopup(String headerString, String content1, String content2, String url, String label, boolean closeEnabled) {
        // Captured in a final local so the anonymous click listener can report the label in its
        // tracking event.
        final String actionButLabel = label;
        setLayout(headerString, content1, content2, url, label, closeEnabled);
        bg = new Image(Assets.getMainGameSkin().getDrawable("big_popup_bg"));
        Assets.setActorSize(bg);
        centerGroup.addActor(bg);
        // The group takes the background's size, so every later centering and top offset is
        // measured against the background.
        centerGroup.setSize(bg.getWidth(), bg.getHeight());
        Label.LabelStyle labelStyle3 = new Label.LabelStyle(Assets.getFont36(), Color.WHITE);
        labelStyle3.fontColor = Color.valueOf("620502");
        header = new Label(headerString, labelStyle3);

        header.pack();
        Label.LabelStyle labelStyle4 = new Label.LabelStyle(Assets.getFont30(), Color.WHITE);
        labelStyle4.fontColor = Color.YELLOW;
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(Assets.getMainGameSkin().getDrawable("empty_green_btn_normal"), Assets.getMainGameSkin().getDrawable("empty_green_btn_hilight"), null, Assets.getFont36());
        textButton = new TextButton(label, textButtonStyle);

        Assets.setActorSize(header);
        Assets.setActorSize(textButton);

        centerGroup.addActor(header);
        centerGroup.addActor(textButton);

        Assets.horizontalCenterActor(centerGroup);
        Assets.verticalCenterActor(centerGroup);

        Assets.horizontalCenterActor(header, centerGroup);
        Assets.horizontalCenterActor(textButton, centerGroup);

        // The header's y must be set before the labels below, since text1 and text2 are stacked
        // downward from it.
        Assets.setPositionFromTop(header, centerGroup, 45);
        textButton.setY(10);
        Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.getFont30(), Color.WHITE);
        labelStyle.fontColor = Color.WHITE;
        text1 = new Label(content1, labelStyle);
        Label.LabelStyle labelStyle1 = new Label.LabelStyle(Assets.getFont30(), Color.valueOf("ffd500"));
        labelStyle1.fontColor = Color.valueOf("ffd500");
        text1.setAlignment(Align.center);
        text2 = new Label(content2, labelStyle1);
        Assets.horizontalCenterActor(text1, centerGroup);
        Assets.horizontalCenterActor(text2, centerGroup);
        // Stacks the body text below the header: text1 sits 60 units under the header's bottom
        // edge and text2 30 units under text1, so for a header at y 400 and labels 40 high, text1
        // lands at 300 and text2 at 230.
        text1.setY(header.getY() - text1.getHeight() - 60);
        text2.setY(text1.getY() - text2.getHeight() - 30);

        centerGroup.addActor(text1);
        centerGroup.addActor(text2);
        textButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Any url other than "na" is opened and the popup stays on screen; only "na" makes
                // this button dismiss it.
                if (!url.equals("na"))
                    Gdx.net.openURI(url);
                else
                    dismiss();
                TrackingData trackData = new TrackingData();
                trackData.setSt1("CustomPopup");
                trackData.setSt3(actionButLabel);
                trackData.setName("ClickedAction");
                TrackingUtility.trackAction(trackData);
            }
        });
    }
}
