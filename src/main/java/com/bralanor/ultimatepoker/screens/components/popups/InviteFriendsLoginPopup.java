/*
 * Builds a fixed-layout popup that invites friends for chips. Its buttons either send a platform
 * message through UltimatePoker or simply close the popup. The constructor stores the login and
 * free-chips flags, then addActors creates every actor once, in a fixed order. That order matters
 * because later builders read earlier ones: the code background is placed from the other-channel
 * button's position, and the code labels are placed from the code background. Nothing is rebuilt
 * afterwards, so changing a field after construction does not change what is on screen.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.ultimatepoker.UltimatePoker;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsLoginPopup extends BasePopup {

	private Group titleGroup;
	private Image codeBg, bg;
	protected final int MY_WIDTH = 666;
	protected final int MY_HEIGHT = 409;
	String codeValue;

	/**
	 * Read only by addEnterCodeButton. A value of 1 makes the enter-code button visible and any
	 * other value hides it, so it has to be set before addActors runs.
	 */
	int showBtnStatus;
	private Button fbLoginBtn;
	Button otherChannelButton;
	Label fbInfoText;
	Label otherBtnInfoTxt;
	Long playerId;
	boolean isFreeChips;
	boolean isFbLogIn;

	public InviteFriendsLoginPopup(Long pId, boolean isFbLoggedIn,
			boolean isFreeChips) {
		this.isFreeChips = isFreeChips;
		codeValue = "156";
		showBtnStatus = 1;
		playerId = pId;
		isFbLogIn = isFbLoggedIn;
		// Every field the builders read (isFreeChips, isFbLogIn, showBtnStatus, codeValue) is
		// assigned above this call, because each builder reads its flag once while creating its
		// actor.
		addActors();
	}

	/**
	 * addOtherChannelButton must come before addCodeBg, and addCodeBg before addCode, because each
	 * reads the position and size of the actor made by the previous one. Reordering them would
	 * place the code box and code text from unset coordinates.
	 */
	private void addActors() {
		addBackground();
		addHeader();
		addCloseButton();
		addInviteTitle();
		addFbButton();
		addOtherChannelButton();
		addEnterCodeButton();
		addCodeBg();
		addCode();
		addButtonInfos();
	}

	private void addBackground(){
		bg = new Image(skin.getDrawable("big_popup_bg"));
		Assets.setActorSize(bg);
		// The popup's child area takes the background image's own size, so centering centerGroup
		// on the next lines centers a box exactly as large as the background.
		setChildDimension(bg.getWidth(), bg.getHeight());
		Assets.horizontalCenterActor(centerGroup);
		Assets.verticalCenterActor(centerGroup);
		addActor(bg);
	}

	protected void addHeader() {
		Image header;
		// Only the header image changes between the free-chips and invite variants; its size and
		// its 38-unit offset from the top stay the same.
		if (isFreeChips) {
			header = new Image(skin.getDrawable("getfreechipsheader"));
		} else {
			header = new Image(skin.getDrawable("invt_frnds_header"));
		}
		Assets.setActorSize(header);
		Assets.horizontalCenterActor(header, centerGroup);
		Assets.setPositionFromTop(header, centerGroup, 38);
		addActor(header);
	}

	private void addCloseButton() {
		Button closeButton = new Button(
				skin.getDrawable("close_btn_green_normal"),
				skin.getDrawable("close_btn_green_click"));
		Assets.setActorSize(closeButton);
		Assets.setPositionFromTop(closeButton, centerGroup, -15);
		Assets.setPositionFromRight(closeButton, centerGroup, -20);
		closeButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound("button_click.mp3");
				dismiss();
			}
		});
		addActor(closeButton);
	}

	private void addInviteTitle() {
		titleGroup = new Group();
		Label.LabelStyle titleStyle = new Label.LabelStyle(Assets.getFont24(),
				Color.WHITE);
		Label.LabelStyle titleStyleYellow = new Label.LabelStyle(
				Assets.getFont30(), Color.YELLOW);

		Label getTextLabel = new Label("Get ", titleStyle);
		titleGroup.addActor(getTextLabel);

		Image chipIcon = new Image(skin.getDrawable("bonuschip"));
		// The chip icon is a square as tall as the "Get " label, so it lines up with the text
		// height whatever font size is used.
		chipIcon.setSize(getTextLabel.getHeight(), getTextLabel.getHeight());
		chipIcon.setX(getTextLabel.getWidth());
		titleGroup.addActor(chipIcon);

		String inviteFriendsChipCount = ConvertionUtility
				.getLocalizedNumber(25000.0);
		// Each piece starts where the previous one ends (x plus width). For example, if "Get " is
		// 40 wide and 28 tall, the chip sits at x=40 with width 28, and the count label starts at
		// 68.
		Label fiftyKLabel = new Label(" " + inviteFriendsChipCount,
				titleStyleYellow);
		fiftyKLabel.setX(chipIcon.getX() + chipIcon.getWidth());
		titleGroup.addActor(fiftyKLabel);

		Label forEveryLabel = new Label(" For Every", titleStyle);
		forEveryLabel.setX(fiftyKLabel.getX() + fiftyKLabel.getWidth());
		titleGroup.addActor(forEveryLabel);

		Label newFriendLabel = new Label(" New Friend", titleStyleYellow);
		newFriendLabel.setX(forEveryLabel.getX() + forEveryLabel.getWidth());
		titleGroup.addActor(newFriendLabel);

		Label whoJoinsLabel = new Label(" Who Joins", titleStyle);
		whoJoinsLabel.setX(newFriendLabel.getX() + newFriendLabel.getWidth());
		titleGroup.addActor(whoJoinsLabel);

		// The group's width is the sum of all six piece widths, which matches the run built above
		// because pieces touch without gaps; horizontalCenterActor needs this width to center the
		// whole sentence.
		titleGroup
				.setWidth(getTextLabel.getWidth() + chipIcon.getWidth()
						+ fiftyKLabel.getWidth() + forEveryLabel.getWidth()
						+ newFriendLabel.getWidth() + whoJoinsLabel.getWidth());
		Assets.horizontalCenterActor(titleGroup, centerGroup);
		Assets.setPositionFromTop(titleGroup, centerGroup, 190);
		addActor(titleGroup);
	}

	private void addFbButton() {
		// Only one of the two left-hand buttons is ever created, and both use the same -200/-10
		// offsets from center, so they occupy the same spot.
		if (isFbLogIn) {
			addInviteFriendsBtn();
		} else {
			addFbLoginButton();
		}
	}

	private void addButtonInfos() {
		Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.getFont24(),
				Color.WHITE);

		fbInfoText = new Label("To invite Facebook friends", labelStyle);
		fbInfoText.setAlignment(Align.center);
		// The offset grows with the label's width. For example, a 300-wide label gets -220,
		// pushing longer text further left so it sits under the left-hand button.
		Assets.horizontalCenterActor(fbInfoText, centerGroup,
				-fbInfoText.getWidth() + 80);
		Assets.verticalCenterActor(fbInfoText, centerGroup, -85);
		addActor(fbInfoText);

		otherBtnInfoTxt = new Label("Ask Friends to enter this invite code",
				labelStyle);
		otherBtnInfoTxt.setAlignment(Align.center);
		Assets.horizontalCenterActor(otherBtnInfoTxt, centerGroup, 210);
		Assets.verticalCenterActor(otherBtnInfoTxt, centerGroup, -120);
		addActor(otherBtnInfoTxt);
	}

	private void addFbLoginButton() {
		fbLoginBtn = new Button(skin.getDrawable("invt_fb_btn_normal"),
				skin.getDrawable("invt_fb_btn_hilight"));
		Assets.setActorSize(fbLoginBtn);
		Assets.horizontalCenterActor(fbLoginBtn, centerGroup, -200);
		Assets.verticalCenterActor(fbLoginBtn, centerGroup, -10);
		// This click only plays a sound and closes the popup; it sends no message.
		fbLoginBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Assets.playSound("button_click.mp3");
				dismiss();
			}
		});
		addActor(fbLoginBtn);
	}

	private void addInviteFriendsBtn() {
		Button invtFrndButton = new Button(skin.getDrawable("fbinvitefriendsnew"), skin.getDrawable("fbinvitefriendsnew_sel"));
		Assets.setActorSize(invtFrndButton);
		Assets.horizontalCenterActor(invtFrndButton, centerGroup, -200);
		Assets.verticalCenterActor(invtFrndButton, centerGroup, -10);
		invtFrndButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Assets.playSound("button_click.mp3");
				// The invite message carries an empty list rather than null.
				List<Long> data = new ArrayList<Long>();
				UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.INVITE_FB_FRIENDS, data);
				dismiss();
			}
		});
		addActor(invtFrndButton);
	}
	
	private void addOtherChannelButton() {
		otherChannelButton = new Button(
				skin.getDrawable("invt_other_btn_normal"),
				skin.getDrawable("invt_other_btn_hilight"));
		Assets.setActorSize(otherChannelButton);
		Assets.horizontalCenterActor(otherChannelButton, centerGroup, 200);
		Assets.verticalCenterActor(otherChannelButton, centerGroup, -10);
		otherChannelButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Assets.playSound("button_click.mp3");
				// Unlike the Facebook invite, this message is sent with null as its data.
				UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.OPEN_ANDROID_INVITE_CHANNELS, null);
				dismiss();
			}
		});
		addActor(otherChannelButton);
	}

	private void addEnterCodeButton() {
		Button enterCodeBtn = new Button(
				skin.getDrawable("invt_enter_code_btn_normal"),
				skin.getDrawable("invt_enter_code_btn_highlight"));
		Assets.setActorSize(enterCodeBtn);
		Assets.horizontalCenterActor(enterCodeBtn, centerGroup);
		Assets.setPositionFromBottom(enterCodeBtn, 60);
		// With the constructor setting showBtnStatus to 1, this branch makes the button visible.
		// The listener is attached either way, but a hidden button does not receive clicks.
		if (showBtnStatus == 1) {
			enterCodeBtn.setVisible(true);
		} else {
			enterCodeBtn.setVisible(false);
		}

		enterCodeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Assets.playSound("button_click.mp3");
				dismiss();
			}
		});
		addActor(enterCodeBtn);
	}

	private void addCodeBg() {
		codeBg = new Image(skin.getDrawable("invt_frnds_code_bg"));
		Assets.setActorSize(codeBg);
		// This centers the box under the other-channel button. For example, a button at x=400 with
		// width 200 has its center at 500, so a 180-wide box starts at x=410.
		codeBg.setX(otherChannelButton.getX()
				+ (float) otherChannelButton.getWidth() / 2
				- (float) codeBg.getWidth() / 2);
		// The box's top edge is 8 units above the button's bottom edge, so the two overlap
		// slightly instead of leaving a gap.
		codeBg.setY(otherChannelButton.getY() - codeBg.getHeight() + 8);
		addActor(codeBg);
	}

	private void addCode() {
		Label.LabelStyle codeLabelStyle = new Label.LabelStyle(
				Assets.getFont24(), Color.YELLOW);
		Label.LabelStyle codeTitleStyle = new Label.LabelStyle(
				Assets.getFont24(), Color.WHITE);

		Label codeTxt = new Label("CODE : ", codeTitleStyle);
		codeTxt.setX(codeBg.getX() + 45);
		// The label is placed 45 units in from the box's left edge, with its top 3 units below the
		// box's top edge.
		codeTxt.setY(codeBg.getY() + codeBg.getHeight()
				- (codeTxt.getHeight() + 3));
		addActor(codeTxt);

		Label codeNum = new Label(codeValue, codeLabelStyle);
		// The code value sits 5 units right of the "CODE : " label on the same baseline, so its
		// position follows the title label's measured width.
		codeNum.setX(codeTxt.getX() + codeTxt.getWidth() + 5);
		codeNum.setY(codeTxt.getY());
		addActor(codeNum);
	}
}
