/*
 * Shows a server-downtime notice after closing the socket through the message handler. The
 * constructor builds the background, header, three message images and a button that quits the app.
 * If any downtime remains, a countdown replaces the third message, with two text images placed on
 * either side of it. When the countdown ends, the popup dismisses itself and the login flow starts
 * again.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.animation.TimeTicker;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualButton;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.MessageHandler;
import com.bralanor.ultimatepoker.utils.LoginUtility;

public class DowntimePopup extends BasePopup {
	Image bg;
	MultilingualImage header;
	MultilingualButton updatebtn;
	MultilingualImage text1;
	MultilingualImage text2;
	MultilingualImage text3;
	long elapsedtime;
	long baseElapsedTime;
	MultilingualImage text4;
	MultilingualImage text5;

	public DowntimePopup(long starttime, long durationtime) {
		// The connection is closed before any view is built, so this happens on every
		// construction, even when no downtime remains.
		MessageHandler.getInstance().closeSocket();
		bg = new Image(Assets.getMainGameSkin().getDrawable("big_popup_bg"));
		Assets.setActorSize(bg);
		centerGroup.addActor(bg);
		// The group takes the background's size, so every later centering and top offset is
		// measured against the background's bounds.
		centerGroup.setSize(bg.getWidth(), bg.getHeight());

		header = new MultilingualImage(Assets.getLanguageSkin().getDrawable("downtimeheader"));
		Assets.horizontalCenterActor(header, centerGroup);
		Assets.setPositionFromTop(header, centerGroup, 35);
		centerGroup.addActor(header);

		updatebtn = new MultilingualButton("okayButton", "empty_green_btn_normal", "empty_green_btn_hilight", -.06f, 0);
		Assets.setActorSize(updatebtn);
		centerGroup.addActor(updatebtn);

		// The group can be centered on screen only after its size is set above, and the button is
		// then centered within it.
		Assets.horizontalCenterActor(centerGroup);
		Assets.verticalCenterActor(centerGroup);
		Assets.horizontalCenterActor(updatebtn, centerGroup);

		updatebtn.setY(10f);

		Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.getFont36(), Color.WHITE);
		labelStyle.fontColor = Color.WHITE;
		Label.LabelStyle labelStyle1 = new Label.LabelStyle(Assets.getFont36(), Color.valueOf("ffd500"));
		labelStyle1.fontColor = Color.valueOf("ffd500");

		text1 = new MultilingualImage(Assets.getLanguageSkin().getDrawable("downtimemsg1"));
		text2 = new MultilingualImage(Assets.getLanguageSkin().getDrawable("downtimemsg2"));
		text3 = new MultilingualImage(Assets.getLanguageSkin().getDrawable("downtimemsg3"));

		Assets.horizontalCenterActor(text1, centerGroup);
		Assets.horizontalCenterActor(text2, centerGroup);
		Assets.horizontalCenterActor(text3, centerGroup);

		// The messages stack downward with no gaps: text1 sits 100 units below the header, and
		// each later image sits directly beneath the one above.
		text1.setY(header.getY() - text1.getHeight() - 100f);
		text2.setY(text1.getY() - text2.getHeight());
		text3.setY(text2.getY() - text3.getHeight());

		centerGroup.addActor(text1);
		centerGroup.addActor(text2);
		centerGroup.addActor(text3);

		updatebtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// The button quits the whole application rather than just dismissing the popup.
				Gdx.app.exit();

			}

		});
		// remaining downtime in milliseconds
		elapsedtime = durationtime - (System.currentTimeMillis() - starttime);
		// For example, with a start of 1000, a duration of 60000 and a current time of 31000,
		// 30000 ms remain and the countdown is shown. At zero or below, the three static messages
		// stay as they are and no timer runs.
		baseElapsedTime = elapsedtime;
		if (baseElapsedTime > 0) {
			TimeTicker timeTicker = new TimeTicker(Assets.getFont36(), Color.valueOf("ffd500"));
			timeTicker.setTime(elapsedtime);
			text3.setVisible(false);
			centerGroup.addActor(timeTicker);
			timeTicker.setX(centerGroup.getWidth() / 2 - 200f);
			timeTicker.setY(text3.getY());
			timeTicker.start();
			timeTicker.setMyTimerCallback(new TimeTicker.MyTimerCallback() {
				@Override
				public void timerEnded() {
					// The popup is removed before login restarts, so the login flow is not drawn
					// beneath it.
					dismiss();
					LoginUtility.getInstance().startLoginFlow();

				}
			});
			text4 = new MultilingualImage(Assets.getLanguageSkin().getDrawable("downtimemsg4"));
			text5 = new MultilingualImage(Assets.getLanguageSkin().getDrawable("downtimemsg5"));
			centerGroup.addActor(text4);
			centerGroup.addActor(text5);
			// A fixed width of 145 is reserved for the ticker, so the row width does not depend on
			// the ticker's measured width.
			int tickerW =145;
			float totalW = text4.getWidth() + tickerW + text5.getWidth();
			float yPlace = text2.getY() - text4.getHeight() - 30f;
			// Both text images are shifted by half of their own height and half of the ticker's
			// height, which lines their vertical centers up with the ticker's center.
			text4.setPosition(centerGroup.getWidth() / 2 - totalW/2, yPlace - text4.getHeight() / 2 + timeTicker.getNewHeight() / 2);
			timeTicker.setPosition(centerGroup.getWidth() / 2 - totalW/2 + text4.getWidth(), yPlace);
			text5.setPosition(centerGroup.getWidth() / 2 - totalW/2 + text4.getWidth() + tickerW, yPlace - text5.getHeight() / 2 + timeTicker.getNewHeight() / 2);
		}

	}

}
