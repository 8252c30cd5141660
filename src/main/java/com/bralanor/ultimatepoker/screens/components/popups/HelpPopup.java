/*
 * Builds a help popup for a poker table. The constructor lays out the background, title image and
 * close button. setData then adds the four stake values as stacked rows on the left, a vertical
 * divider, and a scrollable hand-ranking chart on the right. The background is sized first because
 * it sets the centre group's dimensions, which the header and close button are positioned against.
 * The four long values are kept in fields and only formatted into labels when the rows are built,
 * so they must be stored before that step runs.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;

public class HelpPopup extends BasePopup {

	private Label smallBlindValue;
	private Label bigBlindValue;
	Image dividerImg;
	private Label minBuyInValue;
	private Label maxBuyInValue;

	private long smallBlindVal;
	private long bigBlindVal;
	private long minBuyInVal;
	private long maxBuyInVal;

	Image background;
	/**
	 * Plays the click sound on every change event, even one from a disabled button, but dismisses
	 * only when the button that owns the listener is enabled.
	 */
	ChangeListener buttonListener = new ChangeListener() {
		@Override
		public void changed(ChangeEvent event, Actor actor) {
			Assets.playSound("button_click.mp3");
			if (!((Button) event.getListenerActor()).isDisabled()) {
				dismiss();
			}
		}
	};
	protected final int MY_HEIGHT = 459;

	public HelpPopup() {
		super();
		addActors();		
	}

	private void addActors() {
		addBackground();
		addHeader();
		addCloseButton();
	}

	/**
	 * Sizes the background from its skin drawable and passes those dimensions to the popup's child
	 * area before centring it, so later placement relative to centerGroup uses the background's
	 * size.
	 */
	private void addBackground() {
		Image backGround = new Image(skin.getDrawable("big_popup_bg"));
		Assets.setActorSize(backGround);
		setChildDimension(backGround.getWidth(), backGround.getHeight());
		Assets.horizontalCenterActor(centerGroup);
		Assets.verticalCenterActor(centerGroup);
		addActor(backGround);
	}

	private void addHeader() {
		Image header = new Image(skin.getDrawable("info_title"));
		Assets.setActorSize(header);
		Assets.horizontalCenterActor(header, centerGroup);
		Assets.setPositionFromTop(header, centerGroup, -10);
		addActor(header);
	}

	private void addCloseButton() {
		Button closeButton = new Button(skin.getDrawable("close_btn_green_normal"),
					skin.getDrawable("close_btn_green_click"));
		Assets.setActorSize(closeButton);
		Assets.setPositionFromTop(closeButton, centerGroup, -20);
		Assets.setPositionFromRight(closeButton, centerGroup, -25);
		closeButton.setName("Button_close");
		addActor(closeButton);
		closeButton.addListener(buttonListener);
	}

	private Table listHolderTable = null;

	/**
	 * Every call creates and adds a new set of rows, divider and scroll pane rather than updating
	 * earlier labels. The values are stored first because the row builder reads the fields. The
	 * table is created before both builders because one clears it and the other fills it.
	 */
	public void setData(long smallBlind, long bigBlind, long minBuyIn,
			long maxBuyIn) {
		smallBlindVal = smallBlind;
		bigBlindVal = bigBlind;
		minBuyInVal = minBuyIn;
		maxBuyInVal = maxBuyIn;

		listHolderTable = new Table();
		createInfoImage();
		dividerImg = new Image(
				skin.getDrawable("info_divider"));
		dividerImg.setSize(4.6200004f, 332.40002f);
		// Puts the divider 70 px left of the popup's horizontal centre at y 45, between the stake
		// rows and the hand-ranking column.
		dividerImg.setPosition(getWidth() / 2.f - 70, 45);
		addActor(dividerImg);
		createHandRankImage();
	}

	/**
	 * Stacks four identical row backgrounds upward from y 40 with 10 px gaps, each starting at the
	 * previous y plus 52.36 plus 10: 40, 102.36, 164.72, 227.08. Small blind is therefore at the
	 * bottom and max buy-in at the top, and the whole group is then shifted by (50, 70).
	 */
	private void createInfoImage() {
		listHolderTable.clearChildren();
		Group leftButtonGroup = new Group();
		Label.LabelStyle style = new Label.LabelStyle(Assets.getFont20(),
				Color.WHITE);
		Label.LabelStyle style1 = new Label.LabelStyle(Assets.getFont27(),
				Color.WHITE);
		Image sbBg = new Image(
				skin.getDrawable("table_info"));
		sbBg.setSize(283.68002f, 52.36f);
		sbBg.setPosition(20, 40);
		leftButtonGroup.addActor(sbBg);
		Label smallBlindLabel = new Label("Small\nBlind", style);
		smallBlindLabel.setAlignment(Align.center);
		// The two-line caption's centre sits 30 px right of the row's left edge and is centred
		// vertically in the row; the value label starts 90 px in, clear of the caption.
		smallBlindLabel.setPosition(sbBg.getX() + 30
				- smallBlindLabel.getWidth() / 2, sbBg.getY()
				+ sbBg.getHeight() / 2 - smallBlindLabel.getHeight() / 2);
		leftButtonGroup.addActor(smallBlindLabel);
		smallBlindValue = new Label(
					ConvertionUtility.getLocalizedNumber(smallBlindVal), style1);
		smallBlindValue.setPosition(sbBg.getX() + 90, sbBg.getY() + 5);
		smallBlindValue.setAlignment(Align.left);
		leftButtonGroup.addActor(smallBlindValue);

		Image bBBg = new Image(
				skin.getDrawable("table_info"));
		bBBg.setSize(283.68002f, 52.36f);
		bBBg.setPosition(20, sbBg.getY() + sbBg.getHeight() + 10);
		leftButtonGroup.addActor(bBBg);
		Label bigBlindLabel = new Label("Big\nBlind", style);
		bigBlindLabel.setAlignment(Align.center);
		bigBlindLabel.setPosition(
				bBBg.getX() + 30 - bigBlindLabel.getWidth() / 2, bBBg.getY()
						+ bBBg.getHeight() / 2 - bigBlindLabel.getHeight() / 2);
		leftButtonGroup.addActor(bigBlindLabel);
		bigBlindValue = new Label(
				ConvertionUtility.getLocalizedNumber(bigBlindVal), style1);
		bigBlindValue.setPosition(bBBg.getX() + 90, bBBg.getY() + 5);
		bigBlindValue.setAlignment(Align.left);
		leftButtonGroup.addActor(bigBlindValue);

		Image minBuyInBg = new Image(
				skin.getDrawable("table_info"));
		minBuyInBg.setSize(283.68002f, 52.36f);
		minBuyInBg.setPosition(20, bBBg.getY() + bBBg.getHeight() + 10);
		leftButtonGroup.addActor(minBuyInBg);
		Label minBuyInLabel = new Label("Min\nBuy-In", style);
		minBuyInLabel.setAlignment(Align.center);
		minBuyInLabel.setPosition(
				minBuyInBg.getX() + 30 - minBuyInLabel.getWidth() / 2,
				minBuyInBg.getY() + minBuyInBg.getHeight() / 2
						- minBuyInLabel.getHeight() / 2);
		leftButtonGroup.addActor(minBuyInLabel);
		minBuyInValue = new Label(
				ConvertionUtility.getLocalizedNumber(minBuyInVal), style1);
		minBuyInValue.setAlignment(Align.left);
		minBuyInValue.setPosition(minBuyInBg.getX() + 90, minBuyInBg.getY() + 5);
		leftButtonGroup.addActor(minBuyInValue);

		Image maxBuyInBg = new Image(
				skin.getDrawable("table_info"));
		maxBuyInBg.setSize(283.68002f, 52.36f);
		maxBuyInBg.setPosition(20, minBuyInBg.getY() + minBuyInBg.getHeight()
				+ 10);
		leftButtonGroup.addActor(maxBuyInBg);
		Label maxBuyInLabel = new Label("Max\nBuy-In", style);
		maxBuyInLabel.setAlignment(Align.center);
		maxBuyInLabel.setPosition(
				maxBuyInBg.getX() + 30 - maxBuyInLabel.getWidth() / 2,
				maxBuyInBg.getY() + maxBuyInBg.getHeight() / 2
						- maxBuyInLabel.getHeight() / 2);
		leftButtonGroup.addActor(maxBuyInLabel);
		maxBuyInValue = new Label(
				ConvertionUtility.getLocalizedNumber(maxBuyInVal), style1);
		maxBuyInValue.setAlignment(Align.left);
		maxBuyInValue.setPosition(maxBuyInBg.getX() + 90, maxBuyInBg.getY() + 5);
		leftButtonGroup.addActor(maxBuyInValue);
		leftButtonGroup.setPosition(50, 70);
		addActor(leftButtonGroup);
	}

	/**
	 * Adds a yellow title and a 982.74 px tall chart inside a viewport only 339 px tall, so the
	 * chart scrolls vertically.
	 */
	private void createHandRankImage() {

		Label.LabelStyle style1 = new Label.LabelStyle(Assets.getFont27(),
				Color.YELLOW);

		Label handRankLabel = new Label("HAND RANKING", style1);

		handRankLabel.setAlignment(Align.center);
		// The title and viewport share a centre 180 px right of the popup's centre. The viewport
		// spans y 40 to 379, so the title sits on its top edge.
		handRankLabel.setPosition(getWidth() / 2.f + 180
				- handRankLabel.getWidth() / 2, 379);

		addActor(handRankLabel);

		Image handRankImg = new Image(
				skin.getDrawable("hand_ranking"));
		handRankImg.setSize(509.52002f, 982.74005f);
		// The chart is wrapped in a group sized to the image so its table cell takes the image's
		// full size.
		Group handRankingGroup = new Group();
		handRankingGroup.addActor(handRankImg);
		handRankingGroup.setSize(handRankImg.getWidth(), handRankImg.getHeight());

		listHolderTable.add(handRankingGroup);
		listHolderTable.row();

		// The tall hand ranking image is shown inside a fixed-height scroll pane
		Group scrollPaneHolder = new Group();
		scrollPaneHolder.setSize(handRankImg.getWidth(), 339);
		scrollPaneHolder.setPosition(
				(getWidth() - scrollPaneHolder.getWidth()) / 2.f + 180, 40);
		ViewUtils.createScrollPane(listHolderTable, scrollPaneHolder);
		addActor(scrollPaneHolder);
	}
}
