/*
 * Builds a popup where the player picks a stake level from the template list in an NLBootResponse,
 * using a slider, taps on the slider bar, or plus and minus buttons; it shows that level's blinds,
 * its buy-in range and the player's chip balance. The constructor first chooses a starting index
 * from a locally stored small blind or a server-sent condition list. It then builds the actors,
 * derives evenly spaced stop positions from the bar width, snaps the dragger and adds dividers.
 * That order matters because later steps look earlier actors up by name. The shared field count is
 * the selected template index: every slider or button change updates it, repositions the dragger
 * and fill, refreshes the labels and sends a tracking event. Play stores the chosen blind and
 * hands off to the lobby controller, and buy opens the store.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.controllers.LobbyScreenController;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.NLBootResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.RummyHSCondDet;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.RummyHSCondList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TemplateDetailResponse;
import com.bralanor.ultimatepoker.utils.constants.ValuesConstants;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Actors are found by the names set in the add methods, so renaming one breaks every findActor
 * lookup that uses it.
 */
public class ChangeStakesPopup extends BasePopup {

	/**
	 * Template list that drives everything; index count and the stop positions both refer to
	 * positions in getGetAllTemplate().
	 */
	private NLBootResponse nlBootResponse;
	/**
	 * Kept as fields because the update methods resize and re-centre these groups after their
	 * labels change text.
	 */
	private Group chipBalanceRowGrp,blindsGroup,buyInGroup;
	private AccountDetailResponse adr;
	/**
	 * Horizontal spacing between neighbouring stops: the bar width divided by the number of gaps.
	 */
	private float minMove;
	/**
	 * Stop x positions relative to the bar's left edge, one per template, from 0 up to the full
	 * bar width.
	 */
	private Array<Float> allXpositions;
	/**
	 * Highest template index, which is one less than the template count, not the count itself.
	 */
	private int totalStakes;
	/**
	 * Index of the currently selected template, shared by the drag, tap and button handlers.
	 */
	private int count = 0;
	
	/**
	 * Button names registered by addArrowData; updateMinBuyIn stores a blind only for names found
	 * here.
	 */
	private Map<String,NLBootResponse> templateDetails = new HashMap<>();

	float progressBarShortWidth = 15.0f;
	
	/**
	 * Template id chosen by addArrowData, used once to fill the labels while the actors are built;
	 * it stays 0 when no stored blind matches.
	 */
	private int templateId = 0;
	
	/**
	 * Dragger x at the last snap or step; drag compares the new position with it to tell a right
	 * move from a left move.
	 */
	private float startXPos = 0.0f; 
	
	/**
	 * Small blind when a drag starts, so the tracking event on release can report the old and new
	 * stake.
	 */
	private int oldSB = 0;
	
    /**
     * The click sound plays even for a disabled button, but the action runs only when it is
     * enabled.
     */
    ChangeListener buttonListener = new ChangeListener() {

        public void changed(ChangeEvent event, Actor actor) {
        	Assets.playSound("button_click.mp3");
            if (!((Button) event.getListenerActor()).isDisabled()) {
                buttonClicked(event);
            }
        }
    };
		
	/**
	 * addArrowData must run before addActors so count and templateId are set when the labels are
	 * first filled, and setValues needs the bar actor that addActors creates.
	 */
	public ChangeStakesPopup(NLBootResponse nlBootResponse) {
		init();
		this.nlBootResponse = nlBootResponse;
		addArrowData("Button_High_Stakes", nlBootResponse);
		addActors();
		setValues();
		setDefault();
		createDeviders();
	}

	/**
	 * Caches the account message; its chip stack drives the balance row, the buy/play switch and
	 * every tracking event.
	 */
	private void init() {
		adr = (AccountDetailResponse) GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class);
	}
	
	/**
	 * Example: five templates and a 400-wide bar give totalStakes 4, minMove 100, and stops at 0,
	 * 100, 200, 300 and 400.
	 */
	private void setValues() {
		totalStakes = nlBootResponse.getGetAllTemplate().size() - 1;
		minMove = findActor("dragerBg").getWidth() / (totalStakes);
		allXpositions = new Array<Float>(totalStakes+1);
        for(int i = 0; i < totalStakes+1; i++) {
        	allXpositions.add(minMove * i);
        }
	}
	
	/**
	 * Dividers go only at interior stops, because the two ends of the bar need no marker.
	 */
	private void createDeviders() {
		Image draggerBg = (Image) findActor("dragerBg");
		for(int i=0; i < totalStakes+1; i++) {			
			if(i != 0 && i != totalStakes) {
				float x = draggerBg.getX();				
				addStakeDevider(i, allXpositions.get(i)+x);
			}
		}		
		// Each divider is inserted at the bar's current draw index, which moves the bar up one, so
		// the divider is drawn beneath the bar, fill and dragger rather than over them.
		for(int i=0; i < totalStakes+1; i++) {
			Image devider = (Image) findActor("stakeDevider_"+i);
			if(devider != null) devider.setZIndex(findActor("dragerBg").getZIndex());
		}
	}
	
	/**
	 * Order matters: the bar must exist before the fill, dragger and plus/minus buttons that are
	 * positioned against it, and the play and buy buttons must exist before updateBuyInChips
	 * toggles their visibility.
	 */
	private void addActors() {
		addBackground();
		addHeader();
		addCloseButton();
		addChipBalanceRow();
		addStakesBg();
		addBlindsColumn();
		addBuyInColumn();
		addDraggerBg();
		addProgressBar();
		addDragger();
		addPlusButton();
		addMinusButton();
		addPlayButton();
		addBuyButton();
		updateBlindChips(templateId);
		updateBuyInChips(templateId);
	}

	/**
	 * The stakeDevider_ name lets createDeviders find each divider again by index to set its draw
	 * order.
	 */
	private void addStakeDevider(int stakeIndex, float xPos) {
		Image stakeDevider = new Image(Assets.getMainGameSkin().getDrawable("nl_stake_devider"));
		stakeDevider.setName("stakeDevider_"+stakeIndex);
		Assets.setActorSize(stakeDevider);
		stakeDevider.setX(xPos);
		stakeDevider.setY(findActor("dragerBg").getY() + findActor("dragerBg").getHeight()/2 - stakeDevider.getHeight()/2);
		addActor(stakeDevider);
	}
	
	/**
	 * The bar doubles as a tap target, so a tap anywhere on it jumps to the nearest stop.
	 */
	private void addDraggerBg() {
		Image dragerBg = new Image(Assets.getMainGameSkin().getDrawable("nl_progress_bg"));
		dragerBg.setName("dragerBg");
		Assets.setActorSize(dragerBg);
		Assets.horizontalCenterActor(dragerBg, centerGroup);
		Assets.setPositionFromTop(dragerBg, centerGroup, centerGroup.getHeight() * 0.66f);
		addActor(dragerBg);
		
		dragerBg.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {				
				// Returning true claims the touch, which is needed for touchUp to be delivered to
				// this listener.
				return true;
			}
			@Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {				
				// x is in the bar's own coordinates, matching allXpositions, so it can be compared
				// with them without an offset.
				int position = getNearestXPos(x);
				// The old blind is read before count changes so the tracking event carries both
				// stakes.
				int oldSB = ((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count)).getSmallBlind();
				count = position;
				moveDragger();
				setProgress();
				updateChips();
				TrackingData trackData1 = new TrackingData();
	    		trackData1.setSt1("StakeSelect");
	    		trackData1.setSt2(adr.getChipsStck()+"");
	    		trackData1.setSt3(oldSB+"");
	    		trackData1.setName("ChangeStake");
	    		trackData1.setValue(((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count)).getSmallBlind() + "");
	    		TrackingUtility.trackAction(trackData1);
			}
		});
	}
	
	/**
	 * Linear scan for the closest stop. Distances are truncated to int, and a tie keeps the
	 * earlier index; with stops 0, 100 and 200, x=150 gives distances 150, 50 and 50 and returns
	 * 1.
	 */
	private int getNearestXPos(float currentXPos) {
		int distance = (int) Math.abs(allXpositions.get(0) - currentXPos);
		int idx=0;
        for(int c = 1; c < allXpositions.size; c++){
        	int cdistance = (int) Math.abs(allXpositions.get(c) - currentXPos);
            if(cdistance < distance){
                idx = c;
                distance = cdistance;
            }
        }
        return idx;
	}
	
	/**
	 * The fill starts at the bar's position; setProgress later sets its width to show how far
	 * along the chosen stake is.
	 */
	private void addProgressBar() {
		Image progressBar = new Image(Assets.getMainGameSkin().getDrawable("nl_proger_bar"));
		progressBar.setName("progressBar");
		Assets.setActorSize(progressBar);
		Assets.horizontalCenterActor(progressBar, centerGroup);
		Assets.setPositionFromTop(progressBar, centerGroup, centerGroup.getHeight() * 0.66f);
		addActor(progressBar);
		// Taps pass through the fill so they reach the bar's listener underneath it.
		progressBar.setTouchable(Touchable.disabled);
	}
	
	private void addDragger() {
		Button dragButton = new Button(skin.getDrawable("nl_drag_normal"), skin.getDrawable("nl_drag_select"));
		Assets.setActorSize(dragButton);
		Assets.setPositionFromLeft(dragButton, centerGroup, findActor("dragerBg").getX());
		dragButton.setY(findActor("dragerBg").getY() + findActor("dragerBg").getHeight()/2 - dragButton.getHeight()/2);
		addActor(dragButton);
		dragButton.setName("Button_dragger");
		
		// During a drag, count steps one stop at a time as the dragger crosses each stop, and
		// release then snaps it to the nearest stop.
		DragListener dragListener = new DragListener() {
			
			public void dragStart (InputEvent event, float x, float y, int pointer){
				oldSB = ((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count)).getSmallBlind();
			}
			
			public void dragStop (InputEvent event, float x, float y, int pointer){
				// Converts the dragger's left edge into bar coordinates so getNearestXPos can
				// compare it with the stops.
				float currentXPos = Math.round(dragButton.getX() - findActor("dragerBg").getX());
				int position = getNearestXPos(currentXPos);
				count = position;
				moveDragger();
				setProgress();
				updateChips();
				TrackingData trackData1 = new TrackingData();
	    		trackData1.setSt1("StakeSelect");
	    		trackData1.setSt2(adr.getChipsStck()+"");
	    		trackData1.setSt3(oldSB+"");
	    		trackData1.setName("ChangeStake");
	    		trackData1.setValue(((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count)).getSmallBlind() + "");
	    		TrackingUtility.trackAction(trackData1);
			}
			
			public void drag(InputEvent event, float x, float y, int pointer) {
				// x is in the dragger's own coordinates, so adding it to the dragger's x moves the
				// dragger's left edge to the pointer.
				float finalPos = dragButton.getX() + x;
				float startX = findActor("dragerBg").getX() + 12;
				float endX = findActor("dragerBg").getX() + findActor("dragerBg").getWidth() - dragButton.getWidth();
				// Moves outside the range 12 units past the bar start to one dragger width before
				// the bar end are ignored, and both bounds are exclusive.
				if((finalPos > startX) && (finalPos < (endX))) {
					dragButton.setX(finalPos);
					// Live fill follows the dragger centre; once count changes, setProgress
					// replaces this width with the exact stop width.
					findActor("progressBar").setWidth((dragButton.getX()+ dragButton.getWidth()/2) -findActor("dragerBg").getX() );
					
					// Direction is judged against startXPos, the position at the last step, not
					// against the previous drag event.
					if(finalPos > startXPos) {
						if(count < allXpositions.size-1){
							float gap = 0.0f;
							
							// When the next stop is the last one, a 50-unit gap lets it be reached
							// 50 units early, because the dragger can stop short of the bar end.
							if(count == allXpositions.size-2) {
								gap = 50.0f;
							}
							
							// Example: bar x 100, count 1 and minMove 100 give nextX 300, so the
							// step happens once the dragger centre reaches 300.
							float nextX = Math.round(allXpositions.get(count+1) + findActor("dragerBg").getX());
							float currentX = Math.round(dragButton.getX() + dragButton.getWidth()/2) + gap;
							if(currentX >= nextX) {
								if(count < allXpositions.size) {
									count++;
								}							
								setProgress();
								startXPos = finalPos;
								updateChips();
							}
						}					
					} else {
						if(count > 0){
							float gap = 0.0f;
							// Moving back to the first stop uses a 15-unit gap, because the left
							// bound keeps the dragger just past the bar start.
							if(count == 1) {
								gap = 15.0f;
							}
							
							float nextX = Math.round(allXpositions.get(count-1) + findActor("dragerBg").getX());
							// Going left compares the dragger's left edge, while going right
							// compares its centre.
							float currentX = Math.round(findActor("Button_dragger").getX() - gap);
							if(currentX <= nextX) {
								if(count >= 1) {
									count--;
								}							
								setProgress();
								startXPos = finalPos;
								updateChips();
							}
						}							
					}
				}
			}
		};
		// A 2-unit tap square makes even small pointer moves count as a drag rather than a tap.
		dragListener.setTapSquareSize(2.f);
		dragButton.addListener(dragListener);
	}

	/**
	 * Snaps the fill to the exact stop width, for example 200 at count 2 with minMove 100, and
	 * refreshes the labels, so callers that change count get the labels updated through here.
	 */
	private void setProgress() {
		findActor("progressBar").setWidth(allXpositions.get(count));
		updateChips();
	}
	
	private void updateChips() {
		if(nlBootResponse != null) {
			// Looks the template up by id rather than passing count, so the update methods also
			// work with the id from addArrowData.
			updateBlindChips(((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count)).getTemplateID());
			updateBuyInChips(((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count)).getTemplateID());
		}
	}
	
	/**
	 * Places the dragger and fill on the stop chosen by addArrowData once the stop positions
	 * exist.
	 */
	private void setDefault() {
		moveDragger();
		setProgress();
	}
	
	/**
	 * Offsets the dragger so it sits visually on the stop: it is pushed 12 right at the first
	 * stop, pulled 52 left at the last, and shifted left by 35 percent of its width in between.
	 * With bar x 100 and count 0, the dragger x is 112.
	 */
	private void moveDragger() {
		float skubberWidth;
		if(count == 0) {
			skubberWidth = -12.0f;
		} else if(count == (allXpositions.size-1)) {
			skubberWidth = 52.0f;
		} else {
			skubberWidth = findActor("Button_dragger").getWidth() * 0.35f;
		}
		
		findActor("Button_dragger").setX(allXpositions.get(count) + findActor("dragerBg").getX() - skubberWidth);
		// Resets the drag direction reference to the snapped position, so the next drag measures
		// from here.
		startXPos = allXpositions.get(count) + findActor("dragerBg").getX() - skubberWidth;
	}
	
	private void addBackground() {		
		Image backGround = new Image(skin.getDrawable("big_popup_bg"));
		Assets.setActorSize(backGround);
		// Sizes the popup's centre group to the background image; every later position is relative
		// to that group.
		setChildDimension(backGround.getWidth(), backGround.getHeight());
		Assets.horizontalCenterActor(centerGroup);
		Assets.verticalCenterActor(centerGroup);
		addActor(backGround);
	}

	private void addHeader() {
		MultilingualImage header = new MultilingualImage(Assets.getLanguageSkin().getDrawable("nl_popup_header"));
		Assets.horizontalCenterActor(header, centerGroup);
		header.setY(centerGroup.getHeight()*0.75f + (centerGroup.getHeight()*0.25f - header.getHeight()) * 0.5f);
		addActor(header);
	}
	
	private void addCloseButton() {
		Button closeButton = new Button(skin.getDrawable("close_btn_green_normal"), skin.getDrawable("close_btn_green_click"));
		Assets.setActorSize(closeButton);
		Assets.setPositionFromTop(closeButton, centerGroup,  -20.0f);
		Assets.setPositionFromRight(closeButton, centerGroup,  -25.0f);
		closeButton.setName("Button_close");
		addActor(closeButton);
		closeButton.addListener(buttonListener);
	}
	
	private void addChipBalanceRow() {
		chipBalanceRowGrp = new Group();
		
		Label chipBalancesLabel = new Label("Your chip balance", new Label.LabelStyle(Assets.getFont27(),  Color.valueOf("eb900a")));
		chipBalanceRowGrp.addActor(chipBalancesLabel);
		
		chipBalancesLabel.setName("chipBalancesLabel");
		chipBalancesLabel.pack();
		
		Image chipImage = new Image(Assets.getMainGameSkin().getDrawable("nl_chip"));
		chipImage.setName("chipImage");
		Assets.setActorSize(chipImage);		
		chipImage.setX(chipBalancesLabel.getX() + chipBalancesLabel.getWidth() + 10.0f);
		chipImage.setY(-5.0f);
		chipBalanceRowGrp.addActor(chipImage);
		
		// Starts empty; updatePlayerChipBalance fills it and re-centres the row.
		Label chipBalance = new Label("", new Label.LabelStyle(Assets.getFont27(),  Color.WHITE));
		chipBalance.setName("chipBalance");
		chipBalance.setX(chipImage.getX() + chipImage.getWidth() + 5.0f);		
		chipBalance.setY(-3.0f);
		chipBalance.pack();		
		chipBalanceRowGrp.addActor(chipBalance);		
		
		chipBalanceRowGrp.setWidth(chipBalancesLabel.getWidth() + chipImage.getWidth() + chipBalance.getWidth());
		Assets.horizontalCenterActor(chipBalanceRowGrp, centerGroup);
		Assets.setPositionFromTop(chipBalanceRowGrp, centerGroup, centerGroup.getHeight() * 0.32f);
		addActor(chipBalanceRowGrp);
		updatePlayerChipBalance(adr.getChipsStck());
	}
	
	/**
	 * The row width must be recomputed after the text changes, or horizontal centring uses the old
	 * width. The 15 units add the gaps between the label, chip and value.
	 */
	public void updatePlayerChipBalance(long chipsValue) {
		Label balanceLabel = (Label)findActor("chipBalance");
		balanceLabel.setText(ConvertionUtility.getLocalizedNumber(chipsValue));
		balanceLabel.pack();
		chipBalanceRowGrp.setWidth(findActor("chipBalancesLabel").getWidth() + findActor("chipImage").getWidth() + balanceLabel.getWidth() + 15.0f);
		Assets.horizontalCenterActor(chipBalanceRowGrp, centerGroup);
	}
	
	private void addStakesBg() {
		Image stakesBg = new Image(Assets.getMainGameSkin().getDrawable("nl_boot_text_holder"));
		stakesBg.setName("stakesBg");
		Assets.setActorSize(stakesBg);
		Assets.horizontalCenterActor(stakesBg, centerGroup);
		Assets.setPositionFromTop(stakesBg, centerGroup, centerGroup.getHeight() * 0.35f);
		addActor(stakesBg);
	}
	
	private void addBlindsColumn() {
		blindsGroup = new Group();
		
		Label title = new Label("Blinds", new Label.LabelStyle(Assets.getFont30(),  Color.valueOf("d06802")));
		title.setName("blindTitle");
		Assets.setActorSize(title);
		blindsGroup.addActor(title);
		title.setAlignment(Align.left);
		
		// Placeholder text that updateBlindChips replaces during construction.
		Label blindValue = new Label("250/500", new Label.LabelStyle(Assets.getFont36(),  Color.WHITE));
		blindValue.setName("blindValue");
		Assets.setActorSize(blindValue);
		blindsGroup.addActor(blindValue);
		
		title.setY(blindValue.getY() + blindValue.getHeight() + 10.0f);
		blindsGroup.setWidth(blindValue.getWidth());
		blindsGroup.setHeight(title.getHeight() + blindValue.getHeight());
		title.setX(0.0f);
		Assets.setPositionFromLeft(blindsGroup, centerGroup, findActor("stakesBg").getX() + + 50.0f);
		blindsGroup.setY(findActor("stakesBg").getY() + findActor("stakesBg").getHeight()/2 - blindsGroup.getHeight()*0.6f);
		addActor(blindsGroup);
	}
	
	/**
	 * The last template whose id matches wins. If none matches, both blinds show as 0. The big
	 * blind is always taken as twice the small blind.
	 */
	public void updateBlindChips(long templateId) {
		if(nlBootResponse != null) {
			Label blindLabel = (Label) findActor("blindValue");
			Label label = (Label) findActor("blindTitle");
					
			long sb = 0;
			long bb = 0;

			List<TemplateDetailResponse> availableTemplates = nlBootResponse.getGetAllTemplate();
			int totalTemplates = availableTemplates.size();
			for(int i=0; i < totalTemplates; i++) {
				TemplateDetailResponse currTemplate = availableTemplates.get(i);
				if(currTemplate.getTemplateID() == templateId) {
					sb = currTemplate.getSmallBlind();
					bb = (sb * 2);
				}
			}

			String sbStr;
			String bbStr;
			// Both blinds use the compact format when the big blind reaches the threshold, so the
			// two halves of the label stay in the same style.
			if(bb >= ValuesConstants.THOUSAND) {
				sbStr = ConvertionUtility.getNormalizedNumber(sb,2,4);
				bbStr = ConvertionUtility.getNormalizedNumber(bb,2,4);
			}else {
				sbStr = ConvertionUtility.getLocalizedNumber(sb);
				bbStr = ConvertionUtility.getLocalizedNumber(bb);
			}

			String valueStr = getZeroTrimmedValue(sbStr) + " / " + getZeroTrimmedValue(bbStr);
			blindLabel.setText(valueStr);
			blindLabel.pack();
			blindsGroup.setWidth(findActor("blindValue").getWidth());
			// After an update, the group is placed 30 units from the holder's left edge, not the
			// 50 used when it was built.
			Assets.setPositionFromLeft(blindsGroup, centerGroup, findActor("stakesBg").getX() + + 30.0f);
		}		
	}	
	
	private void addBuyInColumn() {
		buyInGroup = new Group();
		Label title = new Label("Buy-in", new Label.LabelStyle(Assets.getFont30(),  Color.valueOf("d06802")));
		title.setAlignment(Align.right);
		Assets.setActorSize(title);
		title.setName("buyInTitle");
		buyInGroup.addActor(title);
		
		// Placeholder text that updateBuyInChips replaces during construction.
		Label buyInValue = new Label("5,000/50,000", new Label.LabelStyle(Assets.getFont36(),  Color.WHITE));
		Assets.setActorSize(buyInValue);
		buyInGroup.addActor(buyInValue);
		buyInValue.setName("buyInValue");
		buyInValue.pack();
		
		title.setY(buyInValue.getY() + buyInValue.getHeight() + 10.0f);
		
		buyInGroup.setWidth(buyInValue.getWidth());
		buyInGroup.setHeight(title.getHeight() + buyInValue.getHeight());
		// Right-aligns the title above the value, because the column is anchored to the holder's
		// right side.
		title.setX(buyInValue.getX()+buyInValue.getWidth() - title.getWidth());
		Assets.setPositionFromLeft(buyInGroup, centerGroup, findActor("stakesBg").getX() + findActor("stakesBg").getWidth() - (buyInGroup.getWidth() + 55.0f));
		buyInGroup.setY(findActor("stakesBg").getY() + findActor("stakesBg").getHeight()/2 - buyInGroup.getHeight()*0.6f);
		addActor(buyInGroup);
	}
	
	/**
	 * Splits a formatted number into a numeric part and a suffix. A 6-character value loses its
	 * last two characters and gets "Cr", and any other value keeps its last character as the
	 * suffix. Example: "1.50K" becomes "1.50" and "K", which gives "1.5K", and "500" becomes "50"
	 * and "0", which gives "500" again. The value must not be empty.
	 */
	private 
	String getZeroTrimmedValue(String value) {
		String longStr, currType;
		if(value.length() == 6) {
			longStr = value.substring(0, value.length()-2);	
			currType = "Cr";
		} else {
			longStr = value.substring(0, value.length()-1);	
			currType = value.substring(value.length()-1, value.length());
		}
		return removeZerosAfterDecimal(longStr) + currType;
	}
	
	/**
	 * Drops a trailing dot and any trailing fractional zeros. Example: "2.50" gives "2.5", and
	 * "3.00" gives "3". The part before the dot must parse as an int, or Integer.parseInt throws.
	 */
	private
	String removeZerosAfterDecimal(String value) {
		String s = value;
		if(s.endsWith(".")) s = s.substring(0, s.length() - 1);
	      int index = s.indexOf('.');
	      int len = s.length();
	      if (index >= 0) {
	          int intPart = Integer.parseInt(s.substring(0, index));
	          // strip trailing zeros (and dots) from the fractional part
	          s = s.substring(index + 1, len).replaceAll("[.0]*$", "");

	          String temp;
	          if(s.equals("")) {
	              temp = Integer.toString(intPart);
	          } else {
	              temp = intPart + "." + s;
	          }
	          value = temp;
	      }
	  
	    return value;
	}
	
	/**
	 * Both bounds come from the last template with a matching id, or are 0 when none matches. Each
	 * bound picks its own format, so the minimum can be plain while the maximum is compact.
	 */
	public void updateBuyInChips(long templateId) {
		if(nlBootResponse != null) {
			Label buyInLabel = (Label)findActor("buyInValue");
			Label buyInTitle = (Label)findActor("buyInTitle");
			long minBuyIn = 0;
			long maxBuyIn = 0;
			List<TemplateDetailResponse> availableTemplates = nlBootResponse.getGetAllTemplate();
			int totalTemplates = availableTemplates.size();
			for(int i=0; i < totalTemplates; i++) {
				TemplateDetailResponse currTemplate = availableTemplates.get(i);
				if(currTemplate.getTemplateID() == templateId) {
					minBuyIn = currTemplate.getMinBuyin();
					maxBuyIn = currTemplate.getMaxBuyin();
				}
			}
		
			String minBuyInStr;
			if(minBuyIn >= ValuesConstants.THOUSAND) {
				minBuyInStr = ConvertionUtility.getNormalizedNumber(minBuyIn,2,4);
			}else {
				minBuyInStr = ConvertionUtility.getLocalizedNumber(minBuyIn);
			}
			
			String maxBuyInStr;
			if(maxBuyIn >= ValuesConstants.THOUSAND) {
				maxBuyInStr = ConvertionUtility.getNormalizedNumber(maxBuyIn,2,4);
			}else {
				maxBuyInStr = ConvertionUtility.getLocalizedNumber(maxBuyIn);
			}
			
			// When the player cannot afford the minimum buy-in, Buy replaces Play in the same spot
			// and both values turn grey. Both buttons share one position, so exactly one of them
			// is shown.
			if(adr.getChipsStck() < minBuyIn) {
				showHideButtons("Button_buy", true);
				showHideButtons("Button_play", false);
				findActor("buyInValue").setColor(Color.valueOf("6e6c6c"));
				findActor("blindValue").setColor(Color.valueOf("6e6c6c"));
			} else {
				showHideButtons("Button_buy", false);
				showHideButtons("Button_play", true);
				findActor("buyInValue").setColor(Color.WHITE);
				findActor("blindValue").setColor(Color.WHITE);
			}
			
			String shortStr = getZeroTrimmedValue(maxBuyInStr);
			String valueStr = getZeroTrimmedValue(minBuyInStr) + " / " + shortStr;
			buyInLabel.setText(valueStr);
			buyInLabel.pack();
			buyInGroup.setWidth(buyInLabel.getWidth());
			// The title is re-aligned to the new right edge because the group width changes with
			// the text.
			buyInTitle.setX(buyInGroup.getWidth() - buyInTitle.getWidth());
			Assets.setPositionFromLeft(buyInGroup, centerGroup, findActor("stakesBg").getX() + findActor("stakesBg").getWidth()  - (buyInGroup.getWidth() + 50.0f));
		}		
	}
	
	private void addPlusButton() {
		Button plusBtn = new Button(skin.getDrawable("nl_plus_normal"), skin.getDrawable("nl_plus_select"));
		Assets.setActorSize(plusBtn);
		
		// Sits just past the bar's right end, overlapping it by 18 units.
		Assets.setPositionFromLeft(plusBtn, centerGroup, findActor("dragerBg").getX() + findActor("dragerBg").getWidth() - 18.0f );		
		plusBtn.setY(findActor("dragerBg").getY() + findActor("dragerBg").getHeight()/2 - plusBtn.getHeight()/2);
		addActor(plusBtn);
		plusBtn.setName("Button_plus");
		plusBtn.addListener(buttonListener);
	}

	private void addMinusButton() {
		Button minusBtn = new Button(skin.getDrawable("nl_minus_normal"), skin.getDrawable("nl_minus_select"));
		Assets.setActorSize(minusBtn);
		Assets.setPositionFromLeft(minusBtn, centerGroup, findActor("dragerBg").getX() - minusBtn.getWidth() * 0.8f);
		minusBtn.setY(findActor("dragerBg").getY() + findActor("dragerBg").getHeight()/2 - minusBtn.getHeight()/2);
		addActor(minusBtn);
		minusBtn.setName("Button_minus");
		minusBtn.addListener(buttonListener);
	}
	
	private void addPlayButton() {
		// Uses the same drawable for the normal and pressed states.
		Button playBtn = new Button(skin.getDrawable("nl_play_normal"), skin.getDrawable("nl_play_normal"));
		Assets.setActorSize(playBtn);
		Assets.horizontalCenterActor(playBtn, centerGroup);
		Assets.setPositionFromBottom(playBtn, centerGroup, 20.0f);
		addActor(playBtn);
		playBtn.setName("Button_play");
		playBtn.addListener(buttonListener);
	}
	
	private void addBuyButton() {
		Button buyBtn = new Button(skin.getDrawable("nl_buy_normal"), skin.getDrawable("nl_buy_select"));
		Assets.setActorSize(buyBtn);
		Assets.horizontalCenterActor(buyBtn, centerGroup);
		Assets.setPositionFromBottom(buyBtn, centerGroup, 20.0f);
		addActor(buyBtn);
		buyBtn.setName("Button_buy");
		buyBtn.addListener(buttonListener);
	}

	/**
	 * Boolean is unboxed by setVisible, so a null argument would throw.
	 */
	private void showHideButtons(String buttonName, Boolean isVisible) {
		findActor(buttonName).setVisible(isVisible);
	}
	
	private void buttonClicked(ChangeListener.ChangeEvent event) {
		TrackingData trackData;
		switch (event.getTarget().getName()) {
			case "Button_plus" :
				// Stops at totalStakes so count never goes past the last template. setProgress
				// refreshes the labels, and tracking reports the previous and new small blinds.
				if(count < totalStakes) {
					count++;		
					moveDragger();
					setProgress();
					TrackingData trackData1 = new TrackingData();
		    		trackData1.setSt1("StakeSelect");
		    		trackData1.setSt2(adr.getChipsStck()+"");
		    		trackData1.setSt3(((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count-1)).getSmallBlind() + "");
		    		trackData1.setName("StakeShiftFwd");
		    		trackData1.setValue(((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count)).getSmallBlind() + "");
		    		TrackingUtility.trackAction(trackData1);
				}
				break;
				
			case "Button_minus" :
				// Stops at 0. The old stake is read at count+1 because count has already been
				// decreased.
				if(count >= 1) {
					count--;				
					moveDragger();
					setProgress();
					TrackingData trackData1 = new TrackingData();
		    		trackData1.setSt1("StakeSelect");
		    		trackData1.setSt2(adr.getChipsStck()+"");
		    		trackData1.setSt3(((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count+1)).getSmallBlind() + "");
		    		trackData1.setName("StakeShiftBack");
		    		trackData1.setValue(((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count)).getSmallBlind() + "");
		    		TrackingUtility.trackAction(trackData1);
				}
				break;
				
			case "Button_buy" ://openStore
				trackData = new TrackingData();
	    		trackData.setSt1("StakeSelect");
	    		trackData.setSt2(adr.getChipsStck()+"");
	    		trackData.setName("StakeBuy");
	    		trackData.setValue(((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count)).getSmallBlind() + "");
				TrackingUtility.trackAction(trackData);
				// Assumes the current controller is the lobby controller; the cast throws
				// otherwise.
				LobbyScreenController gpsController = (LobbyScreenController)GlobalData.getInstance().getCurrController();
				gpsController.onStoreButtonClicked();
				dismiss();
				break;
				
			case "Button_play" : //play now
				if(nlBootResponse != null) {
					trackData = new TrackingData();
		    		trackData.setSt1("StakeSelect");
		    		trackData.setSt2(adr.getChipsStck()+"");
		    		trackData.setName("StakePlay");
		    		trackData.setValue(((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count)).getSmallBlind() + "");
					TrackingUtility.trackAction(trackData);
					// Records the chosen template and stores its small blind as the last played
					// value before the controller starts play, so the next popup opens at this
					// stake.
					GlobalData.getInstance().setSelectedTemplateId(((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count)).getTemplateID());
					updateMinBuyIn(((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count)).getSmallBlind(), "Button_High_Stakes");
					((LobbyScreenController)GlobalData.getInstance().getCurrController()).playNowButtonClicked("Button_play");
					dismiss();
				}
				
				break;
				
			case "Button_close" : //close
				trackData = new TrackingData();
	    		trackData.setSt1("StakeSelect");
	    		trackData.setSt2(adr.getChipsStck()+"");
	    		trackData.setName("StakeClose");
	    		trackData.setValue(((TemplateDetailResponse)nlBootResponse.getGetAllTemplate().get(count)).getSmallBlind() + "");
				TrackingUtility.trackAction(trackData);
				dismiss();
				break;
		}
	}
	
	/**
	 * Picks the popup's starting stake. The stored small blind for this button is the default. The
	 * condition list is scanned from the end, and the first entry that matches the chip and game
	 * counts (a negative maximum means no limit) replaces the default if it overrides it or no
	 * positive value was stored. Matches that don't qualify are skipped and the scan goes on.
	 */
	public void addArrowData(String buttonName, NLBootResponse nlBootResponse) {
		if(nlBootResponse != null) {
			// Registration here is what lets updateMinBuyIn later store a value under this button
			// name.
			templateDetails.put(buttonName, nlBootResponse);
			long currentChipValue = ((AccountDetailResponse)GlobalData.getInstance().getSocketMessage(
					AccountDetailResponse.class)).getChipsStck();
			long gamePlayed = ((AccountDetailResponse)GlobalData.getInstance().getSocketMessage(
					AccountDetailResponse.class)).getNoOfGamePlayed();
			
			int bootValue = LocalStorageUtility.getIntValue(
					"miscellaneousGroup", buttonName + "lastPlayedAnte");
			RummyHSCondList rummHSList = (RummyHSCondList) GlobalData.getInstance()
					.getSocketMessage(RummyHSCondList.class);
			if (rummHSList != null) {
		
				List<RummyHSCondDet> conditionList = rummHSList.getGetAllTemplate();
				int totalConditions = conditionList.size();
				
				for (int i = totalConditions-1; i >= 0; i--) {
					RummyHSCondDet condition = conditionList.get(i);
					if ((condition.getMinChips() <= currentChipValue)
							&& (condition.getMaxChips() < 0 || condition.getMaxChips() >= currentChipValue)
							&& condition.getMinGamePlayed() <= gamePlayed
							&& (condition.getMaxGamePlayed() < 0 || condition.getMaxGamePlayed() >= gamePlayed)) {
						if (condition.isOverride() || bootValue <= 0) {
							bootValue = condition.getTableType();
							break;
						}
					}
				}
			}
	
			System.out.println("boot value "+bootValue);

			List<TemplateDetailResponse> availableTemplates = nlBootResponse.getGetAllTemplate();
			int totalTemplates = availableTemplates.size();
			
			// Only templates whose max player count is 5 are candidates for the starting stake.
			int currentPlayerType = 5;	

			boolean containsCurrentValue = false;
			int lastAnte = 0;
			
			// The first 5-player template whose small blind equals the boot value sets templateId
			// and count. lastAnte ends up as the small blind of the last 5-player template
			// scanned.
			for(int i=0; i < totalTemplates; i++) {
				TemplateDetailResponse currTemplate = availableTemplates.get(i);
				if(currTemplate.getMaxPlayer() == currentPlayerType) {
					lastAnte = currTemplate.getSmallBlind();
					if(currTemplate.getSmallBlind() == bootValue) {
						containsCurrentValue = true;
						templateId = currTemplate.getTemplateID();
						count = i;
						break;
					}
				}
			}
			
			// With no exact match, the value falls back to the last 5-player small blind, but
			// count and templateId keep their previous values.
			if(!containsCurrentValue) {
				bootValue = lastAnte;
			}
			TrackingData trackData = new TrackingData();
			trackData.setSt1("Lobby");
			trackData.setSt3((bootValue)+"");
			trackData.setName("ChooseStakes");
			trackData.setValue(""+adr.getChipsStck());
			TrackingUtility.trackAction(trackData);
			
			System.out.println(" after boot value "+bootValue);
			String eligibleTables = "";
			for(int i=0; i < totalTemplates; i++) {
				TemplateDetailResponse currTemplate = availableTemplates.get(i);
				if(currTemplate.getMaxPlayer() == 5) {
					eligibleTables += (currTemplate.getSmallBlind() + ":");
				}
			}
			
			if(!eligibleTables.isEmpty()) eligibleTables.substring(0, eligibleTables.length()-1);			
			// Only a positive value is saved, so a zero from an empty list or storage leaves the
			// stored entry unchanged.
			if(bootValue > 0) updateMinBuyIn(bootValue, buttonName);
		}
	}
	
	/**
	 * The chipStack parameter receives a small blind from both callers, saved under the label name
	 * plus "lastPlayedAnte"; unregistered names are ignored.
	 */
	public void updateMinBuyIn(int chipStack, String labelName) {		
		if(templateDetails.containsKey(labelName)) LocalStorageUtility.storeLocally("miscellaneousGroup", labelName + "lastPlayedAnte", chipStack);
	}
}
