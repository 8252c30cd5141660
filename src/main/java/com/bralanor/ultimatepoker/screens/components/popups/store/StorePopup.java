/*
 * Shows the chip store as a single shared popup whose packages scroll in a three-column table. The
 * first getInstance call picks this class or StorePopupAD from ValuesConstants.SKIN_ID and keeps
 * that choice until clearInstance. The constructor builds the background, which sets the popup's
 * size and so must come first, then the header, close button, scratch-card hook, item holder,
 * scroll pane and bottom fade patch. Each setStoreData call rebuilds the table from a list of
 * PaymentShopDetails and shows the fade patch only past six items. onLanguageChange swaps the
 * localized header.
 */
package com.bralanor.ultimatepoker.screens.components.popups.store;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualButton;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentShopDetails;
import com.bralanor.ultimatepoker.screens.GamePlayScreen;
import com.bralanor.ultimatepoker.utils.constants.ValuesConstants;

import java.util.List;

public class StorePopup extends BasePopup {

	/**
	 * Filled lazily by getInstance; clearInstance sets it back to null, so the next call builds a
	 * new popup and reads SKIN_ID again.
	 */
	private static StorePopup myInstance = null;

	protected Group storeItemHolder = null;
	
	private MultilingualImage storeHeader = null;

	
	/**
	 * Stays null in this class; only the addScratchCard override in StorePopupAD creates it.
	 */
	protected MultilingualButton scratchCardButton = null;

	private Group scrollFadePatchGroup = null;
	private Image scrollArrow = null;
	
	private Table listHolderTable = null;
	
	private ScrollPane scrollPane=null;

	protected StorePopup() {
		
		//Base View
		createBaseView();
	}

	/**
	 * Only the first call chooses the class: a SKIN_ID of 1 gives this popup and any other value
	 * gives StorePopupAD. Later changes to SKIN_ID have no effect until clearInstance.
	 */
	public static StorePopup getInstance() {
		if (myInstance == null) {
			if(ValuesConstants.SKIN_ID == 1) {
			myInstance = new StorePopup();
			} else {
			myInstance = new StorePopupAD();
			}
		}
		return myInstance;
	}

	public static void clearInstance() {
		myInstance = null;
	}

	
	/**
	 * addScratchCard and getStoreItemHolderHeight are overridable and are called here, during
	 * construction, so an override runs before any subclass constructor body.
	 */
	private void createBaseView() {
		createBg();
		addHeader();
		addCloseBtn();
		addScratchCard();
		createStoreItemHolder();
		initStoreScrollPane();
		addBottomScrollPatch();
	}

	private void createBg() {
		// Scales the background 13% past its drawable size, for example 900x600 to 1017x678, and
		// the popup then takes that size.
		float scaleMore = 1.13f;
		Image background = new Image(skin.getDrawable("big_popup_bg"));
		Assets.setActorSize(background, background.getWidth() * scaleMore, background.getHeight() * scaleMore);
		addActor(background);
		setChildDimension(background.getWidth(), background.getHeight());
		centerAlignPopup();
		setWidth(background.getWidth());
		setHeight(background.getHeight());
	}

	private void addHeader() {
		storeHeader = new MultilingualImage(Assets.getLanguageSkin().getDrawable("storeHeader"));
		Assets.horizontalCenterActor(storeHeader, centerGroup);
		Assets.setPositionFromTop(storeHeader, centerGroup, getHeight() * 0.04f);
		addActor(storeHeader);
	}

	private void addCloseBtn() {
		Button closeBtn = new Button(skin.getDrawable("close_btn_orange"), skin.getDrawable("close_btn_orange_sel"));
		Assets.setActorSize(closeBtn);
		Assets.setPositionFromRight(closeBtn, this, -closeBtn.getWidth() * 0.4f);
		Assets.setPositionFromTop(closeBtn, this, -closeBtn.getHeight() * 0.1f);
		addActor(closeBtn);
		closeBtn.addListener(new ChangeListener() {

			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound("button_click.mp3");
				dismiss();
				// Tracking records where the store was closed: "GamePlay" when the current screen
				// is a GamePlayScreen, "Lobby" otherwise.
				String s = UltimatePoker.getInstance().getScreen() instanceof GamePlayScreen ? "GamePlay" : "Lobby";
				TrackingData trackData = new TrackingData();
				trackData.setSt1("Store");
				trackData.setSt2("Click");
				trackData.setSt3(s);
				trackData.setName("StoreClose");
				TrackingUtility.trackAction(trackData);
			}
		});
	}
	
	/**
	 * Empty hook; StorePopupAD overrides it to add its scratch-card button.
	 */
	protected void addScratchCard() {}
	
	private void createStoreItemHolder() {
		storeItemHolder = new Group();
		storeItemHolder.setX(getWidth() * 0.015f);
		storeItemHolder.setY(getHeight() * 0.02f);
		storeItemHolder.setWidth(getWidth() * 0.9775f);
		storeItemHolder.setHeight(getStoreItemHolderHeight());
		addActor(storeItemHolder);
	}

	/**
	 * Overridable so that StorePopupAD can return a shorter holder; the base height is 73.5% of
	 * the popup.
	 */
	protected float getStoreItemHolderHeight() {
		return getHeight() * 0.735f;
	}
	 
	public void setStoreData(List<PaymentShopDetails> shopDetails) {
		
		//Clear item holder
		storeItemHolder.clear();
		
		
		int len = shopDetails.size();
		int i = 0;
		int itemIndex = 0;
		// Cells get 33 of right padding between columns and 7 of bottom padding; the last cell in
		// each row gets no right padding.
		int horizontalGap = 33; // horizontal gap between cells
		int verticalGap = 7; //vertical gap between cells
		int itemsInARow = 3;				// no of items in a table row
		boolean enablePadding = false;
		System.out.print("number of shop items"+len);
		// More than six items, which is two full rows, shows the fade patch and arrow that hint
		// the list scrolls.
		if(len>6){
			scrollFadePatchGroup.setVisible(true);
		}else{
			scrollFadePatchGroup.setVisible(false);
		}
		// Removing the old cells and actors keeps a repeated call from adding to the previous
		// list.
		if(listHolderTable.getCells().size != 0) {
			listHolderTable.clearChildren();
		}
		// This is integer division, so padding starts at nine items: 8/3=2 leaves it off, while
		// 9/3=3 turns it on. Only the first row's cells then get 39 of top padding.
		if (len / itemsInARow > 2) {
			enablePadding = true;
		}
		for (i = 0; i < len; i++) {
			StoreItem storeItem = new StoreItem();
			// itemIndex moves in step with i, so cell i shows list entry i.
			storeItem.setData(shopDetails.get(itemIndex++));
			
			storeItemHolder.addActor(storeItem);
			Cell<StoreItem> storeCell = listHolderTable.add(storeItem);
			if (i < itemsInARow && enablePadding) {
				storeCell.padTop(39f);
			}
			// The cells at i=2, 5, 8, and so on end their row, and row() starts the next one.
			if ((i + 1) % itemsInARow == 0) {
				storeCell.padBottom(verticalGap).padRight(0f).padLeft(0f);
				listHolderTable.row();
			} else {
				storeCell.padRight(horizontalGap).padBottom(verticalGap).padLeft(0f);
			}
		}
		// The pane spans the full popup width and the height minus 158, starting 12 up from the
		// bottom; the table inside is what scrolls.
		scrollPane.setSize(getWidth(), getHeight()-158);
		scrollPane.setPosition(0, 12f);
	}

	private void addBottomScrollPatch() {
		scrollFadePatchGroup = new Group();
		float groupX = 7f;
		float groupY = 10f;
		float arrowY = 2;
		//bottom fade part
		Image scrollFadePatch = new Image(skin.getDrawable("Blak-bg-below"));
		// The size is fixed and does not follow the popup size.
		scrollFadePatch.setSize(1004.64f, 36.300003f);
		scrollFadePatch.setPosition(5, 1);
		System.out.println("fade bar");
		scrollFadePatchGroup.addActor(scrollFadePatch);
		
		//down arrow
		scrollArrow = new Image(skin.getDrawable("store_scroll_arrow"));
		scrollArrow.setSize(29.7f, 15.18f);
		// Centres the arrow on the patch and puts it 2 above the patch's bottom:
		// x=5+502.32-14.85=492.47.
		scrollArrow.setPosition(scrollFadePatch.getX() + scrollFadePatch.getWidth() / 2 - scrollArrow.getWidth() / 2, scrollFadePatch.getY() + arrowY);
		scrollFadePatchGroup.addActor(scrollArrow);
		System.out.println("down arrow");
		//fade group size
		scrollFadePatchGroup.setSize(scrollFadePatch.getWidth(), scrollFadePatch.getHeight());
		scrollFadePatchGroup.setPosition(groupX, groupY);
		addActor(scrollFadePatchGroup);
	
	}
	
	private void initStoreScrollPane() {
		listHolderTable = new Table();

		scrollPane = new ScrollPane(listHolderTable);

		addActor(scrollPane);
	}
	
	/**
	 * Only the header is swapped here; StorePopupAD extends this to rebuild its button.
	 */
	public void onLanguageChange() {
		storeHeader.setDrawable(Assets.getLanguageSkin().getDrawable("storeHeader"));
	}

}
