/*
 * Builds one buyable chip package as a scene2d group. It holds a clickable background button, a
 * chip icon with its count, a price bar, an optional struck-out value and an optional promotion
 * badge. The constructor lays the pieces out from the group's size, which only the background
 * sets, so it runs first. setData then fills in the product id, price, chips, strikeout and badge
 * from a PaymentShopDetails. The background's click listener sends the stored productID in a
 * payment init request, so a click before setData sends 0.
 */
package com.bralanor.ultimatepoker.screens.components.popups.store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentShopDetails;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

public class StoreItem extends Group {

	/**
	 * Taken from Assets once per item when the item is created; every drawable except the
	 * localized text images comes from this skin.
	 */
	private final Skin SKIN = Assets.getMainGameSkin();

	private Image chipIcon = null;
	private Label chipCount = null;

	private Image strikeoutLine = null;
	private Label strikeoutCount = null;

	private Image offerLabelHolder = null;

	/**
	 * Read when the click happens, not when the listener is created, so the id set later by
	 * setData is the one sent.
	 */
	private int productID = 0;

	/**
	 * The order matters: addBackground gives the group its size, and the next two steps place
	 * their actors as fractions of getWidth and getHeight, which would still be zero if they ran
	 * first.
	 */
	public StoreItem() {
		addBackground();
		addChipIconAndCount();
		addOfferTag();
	}

	private void addBackground() {
		// The item group takes the size of its background button
		Button background = new Button(SKIN.getDrawable("store_single_package_background"),
				SKIN.getDrawable("store_single_package_background_sel"));
		Assets.setActorSize(background);
		setSize(background.getWidth(), background.getHeight());
		addActor(background);

		// On a press of the button, plays the click sound, asks the current controller to start a
		// payment for productID, and records a "Store"/"ClickedBuyChips" tracking action.
		background.addListener(new ChangeListener() {

			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound("button_click.mp3");
				GlobalData.getInstance().getCurrController()
						.sendPaymentInitRequest(productID);
				TrackingData trackData = new TrackingData();
				trackData.setSt1("Store");
				trackData.setName("ClickedBuyChips");
				TrackingUtility.trackAction(trackData);
			}
		});
	}

	private void addChipIconAndCount() {
		chipIcon = new Image(SKIN.getDrawable("chip_icon_red"));
		Assets.setActorSize(chipIcon);
		// The icon is placed as a fraction of the item size; for a 300x200 background it lands at
		// x=12, y=65.
		chipIcon.setX(getWidth() * 0.04f);
		chipIcon.setY(getHeight() * 0.325f);
		chipIcon.setTouchable(Touchable.disabled);
		addActor(chipIcon);

		// The starting text gives the label the height that the vertical centring below uses;
		// setData replaces the text later.
		chipCount = new Label("8,888,888", new LabelStyle(
				Assets.getFont30(), Color.WHITE));
		chipCount.setX(chipIcon.getX() + chipIcon.getWidth());
		// Centres the label vertically on the icon; for an icon at y=65 that is 40 tall and a
		// label 30 tall, the label goes to y=70.
		chipCount.setY(chipIcon.getY() + (chipIcon.getHeight() - chipCount.getHeight())/2);
		chipCount.setTouchable(Touchable.disabled);
		addActor(chipCount);
	}

	private void addOfferTag() {

		offerLabelHolder = new Image(SKIN.getDrawable("store_promotion_badge"));
		Assets.setActorSize(offerLabelHolder);
		// Anchors the badge to the top-right corner, 2% of the item width in from the right edge;
		// it stays hidden until setData sees a positive offer type.
		Assets.setPositionFromRight(offerLabelHolder, this, getWidth() * 0.02f);
		Assets.setPositionFromTop(offerLabelHolder, this, 0);
		// Disabling touch on the decorations lets a hit pass through them to the background
		// button, so the whole item stays clickable.
		offerLabelHolder.setTouchable(Touchable.disabled);
		offerLabelHolder.setVisible(false);
		addActor(offerLabelHolder);
	}

	/**
	 * Only types 1 and 2 have a drawable name; any other positive type hides the offer tag.
	 */
	private void updateOfferTags(int offerType) {
		
		String offerStr = "";
		if(offerType == 1) {
			offerStr = "bestOffer";
		} 	else if (offerType == 2){
			offerStr = "mostPopular";
		}
		if (offerStr.isEmpty()) {
			offerLabelHolder.setVisible(false);
			return;
		}

		// The text image comes from the language skin, so it matches the current language. It is
		// placed using the badge position plus 5% of the badge width and 15% of the badge height.
		MultilingualImage offerLabel = new MultilingualImage(
				Assets.getLanguageSkin().getDrawable(offerStr));
		Assets.horizontalCenterActor(offerLabel, offerLabelHolder,
				offerLabelHolder.getX() + offerLabelHolder.getWidth() * 0.05f);
		Assets.verticalCenterActor(offerLabel, offerLabelHolder,
				offerLabelHolder.getY() + offerLabelHolder.getHeight() * 0.15f);
		// Added to the item after the badge, so scene2d draws it on top of the badge.
		addActor(offerLabel);
	}

	private void setPriceLabel(int price) {
		// The price bar is the bottom 37.5% of the item, and each piece is centred in it; with an
		// item height of 200 the bar is 75, and a 35-tall image goes to y=20.
		float barHeight = getHeight() * 0.375f;
		float multiplier = 0.5f;

		MultilingualImage buyForTextLeft = new MultilingualImage(
				Assets.getLanguageSkin().getDrawable("storeBuyTextLeft"));
		buyForTextLeft
				.setY((barHeight - buyForTextLeft.getHeight()) * multiplier);
		buyForTextLeft.setTouchable(Touchable.disabled);
		addActor(buyForTextLeft);

		Label priceLabel = new Label(ConvertionUtility.getLocalizedNumber(price),
				new LabelStyle(Assets.getFont30Shadow(),
						Color.valueOf("FFFFFF")));
		// The extra 1.1 factor lifts the price a little; a label 30 tall in a 75-tall bar gets
		// y=(75-30)*0.5*1.1=24.75.
		priceLabel.setY((barHeight - priceLabel.getHeight()) * multiplier * 1.1f);
		priceLabel.setTouchable(Touchable.disabled);
		addActor(priceLabel);

		MultilingualImage buyForTextRight = new MultilingualImage(
				Assets.getLanguageSkin().getDrawable("storeBuyTextRight"));
		buyForTextRight
				.setY((barHeight - buyForTextRight.getHeight()) * multiplier);
		buyForTextRight.setTouchable(Touchable.disabled);
		addActor(buyForTextRight);

		// The x positions can only be set once all three widths are known. The pieces are chained
		// left to right, starting after 30% of the spare width; for an item 300 wide with pieces
		// 200 wide in total, the row starts at x=30.
		float totalWidth = buyForTextLeft.getWidth() + priceLabel.getWidth()
				+ buyForTextRight.getWidth();
		buyForTextLeft.setX((getWidth() - totalWidth) * 0.3f);
		priceLabel.setX(buyForTextLeft.getX() + buyForTextLeft.getWidth());
		buyForTextRight.setX(priceLabel.getX() + priceLabel.getWidth());


	}

	// Fills this item with the package's product id, price, chips and offer

	public void setData(PaymentShopDetails shopDetail) {

		productID = shopDetail.getProductId();
		// The cast drops any fractional part of the price before it is localized, so 4.99 shows as
		// 4.
		setPriceLabel((int) shopDetail.getPrice());

		chipCount.setText(ConvertionUtility.getLocalizedNumber(shopDetail
				.getChips()));

		// A struck-out value is added only for a positive offer price; zero or a negative value
		// adds nothing.
		if (shopDetail.getOfferPrice() > 0) {
			setStrikeoutValue(shopDetail.getOfferPrice());
		}

		// Offer tag is shown only when the package has an offer type
		offerLabelHolder.setVisible(false);

		if (shopDetail.getOfferType() > 0) {
			offerLabelHolder.setVisible(true);
			updateOfferTags(shopDetail.getOfferType());
		}
	}

	/**
	 * Places the old value above the chip count, 80% of the count's height higher, and lays a thin
	 * white bar across it.
	 */
	private void setStrikeoutValue(float value) {
		String localeValue = ConvertionUtility.getLocalizedNumber(value);
		strikeoutCount = new Label(localeValue, new LabelStyle(Assets.getFont27(), Color.ORANGE));
		strikeoutCount.setX(chipCount.getX());
		strikeoutCount.setY(chipCount.getY() + chipCount.getHeight() * .8f);
		strikeoutCount.setTouchable(Touchable.disabled);
		addActor(strikeoutCount);
		
		strikeoutLine = new Image(SKIN.getDrawable("whiteimg"));
		strikeoutLine.setWidth(strikeoutCount.getWidth());
		strikeoutLine.setHeight(strikeoutLine.getHeight() * 0.3f);
		strikeoutLine.setX(strikeoutCount.getX());
		strikeoutLine.setY(strikeoutCount.getY()+ (strikeoutCount.getHeight() - strikeoutLine.getHeight()) * .45f);
		strikeoutLine.setTouchable(Touchable.disabled);
		addActor(strikeoutLine);
	}

}
