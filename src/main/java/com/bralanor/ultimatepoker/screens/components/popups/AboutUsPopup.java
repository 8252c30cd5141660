package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

public class AboutUsPopup extends BasePopup
{
	/**
	 * One listener is shared by every button, so the button names set in the add methods must
	 * match the cases in buttonClicked.
	 */
	ChangeListener buttonListener = new ChangeListener()
	{

		@Override
		public void changed(ChangeEvent event, Actor actor)
		{
			Assets.playSound("button_click.mp3");

			// A disabled button still plays the sound but neither acts nor closes the popup.
			if(!((Button)event.getListenerActor()).isDisabled())
			{
				buttonClicked(event);
				dismiss();
			}
		}
	};

	public AboutUsPopup()
	{
		addActors();
	}

	private void addActors()
	{
		// addBackground must stay first, because it sizes and centres centerGroup, which the other
		// steps use for placement.
		addBackground();
		addHeader();
		addCloseButton();
		addTermsButton();
		addPrivacyButton();
		addCopyRightText();
		addVersionText();
		addLogo();
	}

	private void addBackground()
	{
		Image backGround = new Image(skin.getDrawable("big_popup_bg"));
		Assets.setActorSize(backGround);

		setChildDimension(backGround.getWidth(), backGround.getHeight());
		Assets.horizontalCenterActor(centerGroup);
		Assets.verticalCenterActor(centerGroup);
		addActor(backGround);
	}

	private void addHeader()
	{
		MultilingualImage header = new MultilingualImage(Assets.getLanguageSkin().getDrawable("aboutHeader"));
		Assets.horizontalCenterActor(header, centerGroup);
		// Centres the header within the top quarter band, e.g. height 600 and header 50 gives 450
		// + (150 - 50) * 0.5 = 500.
		header.setY(centerGroup.getHeight() * 0.75f + ((centerGroup.getHeight()* 0.25f) - header.getHeight()) * 0.5f);

		addActor(header);
	}

	private void addLogo()
	{
		Image gameLogo = new Image(skin.getDrawable("gameLogo"));
		Assets.setActorSize(gameLogo);
		Assets.horizontalCenterActor(gameLogo, centerGroup);
		Assets.verticalCenterActor(gameLogo, centerGroup, 10);
		addActor(gameLogo);
	}

	private void addCloseButton()
	{
		Button closeButton = new Button(skin.getDrawable("close_btn_green_normal"), skin.getDrawable("close_btn_green_click"));
		Assets.setActorSize(closeButton);
		Assets.setPositionFromTop(closeButton, centerGroup, -20);
		Assets.setPositionFromRight(closeButton, centerGroup, -25);
		closeButton.setName("Button_close");

		addActor(closeButton);

		closeButton.addListener(buttonListener);
	}

	private void addVersionText()
    {
        Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.getFont27(), Color.WHITE);
        // The version label is "v" followed by whatever the global data reports as the app
        // version.
        Label versionText = new Label("v" + GlobalData.getInstance().getAppVersion(), labelStyle);
        Assets.setActorSize(versionText);
        Assets.horizontalCenterActor(versionText, centerGroup);
        Assets.verticalCenterActor(versionText, centerGroup, -80);
        addActor(versionText);
    }

    private void addCopyRightText()
    {
        Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.getFont24(), Color.WHITE);
        Label copyRightText = new Label("(C)2015 Sample Studio Inc.", labelStyle);
        Assets.setActorSize(copyRightText);
        Assets.horizontalCenterActor(copyRightText, centerGroup);
        Assets.verticalCenterActor(copyRightText, centerGroup, -120);
        addActor(copyRightText);
    }

	private void addTermsButton()
	{
		Button termsButton = new Button(skin.getDrawable("terms_btn"), skin.getDrawable("terms_btn"));
		Assets.setActorSize(termsButton);
		// The terms and privacy buttons share a row 180 below centre, offset 140 to the left and
		// right.
		Assets.horizontalCenterActor(termsButton, centerGroup, -140);
		Assets.verticalCenterActor(termsButton, centerGroup, -180);
		addActor(termsButton);

		termsButton.setName("Button_terms");
		termsButton.addListener(buttonListener);
	}


	private void addPrivacyButton()
	{
		Button privacyButton = new Button(skin.getDrawable("privacy_btn"), skin.getDrawable("privacy_btn"));
		Assets.setActorSize(privacyButton);
		Assets.horizontalCenterActor(privacyButton, centerGroup, 140);
		Assets.verticalCenterActor(privacyButton, centerGroup, -180);
		addActor(privacyButton);

		privacyButton.setName("Button_privacy");
		privacyButton.addListener(buttonListener);
	}

	private void buttonClicked(ChangeListener.ChangeEvent event)
	{
		// The close button has no case, so it reaches the default branch and only the dismiss in
		// the listener acts on it.
		switch(event.getTarget().getName())
		{
		case "Button_terms":
		{
			String link = "http://www.cardgame.example/html/terms-of-service.html";
			openExternalURL(link);
		}
		break;
		case "Button_privacy":
		{
			String link = "http://www.cardgame.example/html/privacy-policy.html";
			openExternalURL(link);
		}
		break;
		default:
			break;
		}
	}

	private void openExternalURL(String link)
	{
		// Hands the address to libGDX, which asks the platform to open it outside the game.
		Gdx.net.openURI(link);
	}
}
