/*
 * Builds the poker table's bottom bar as a scene2d Group: a background, a chat button, an info
 * block with blinds and buy-ins, and a row of action buttons that setState rebuilds for each turn
 * layout. A normal action button is reported to the GamePlayScreen through sendServerMessage.
 * Raise and bet need two steps: the first click opens a RaiseSlidingPanel, and the second click or
 * the panel's all-in callback submits the chosen amount. The playerActionResponseCame flag lets
 * only one action out until removeWaitingAnimations or a fresh setState re-arms it.
 * setScreenReference must run before setState, showOptionButtons or clearActionButtons, because it
 * creates buttonList and the panel that they use.
 */
package com.bralanor.ultimatepoker.screens.components.bottombar;

import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.EventEnum;
import au.com.ds.ef.StateEnum;
import au.com.ds.ef.StatefulContext;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.controllers.GamePlayScreenController;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GamePlayTurn;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableInfo;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TemplateDetailResponse;
import com.bralanor.ultimatepoker.screens.BaseScreen;
import com.bralanor.ultimatepoker.screens.GamePlayScreen;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.ArrayList;

public class PlayOptions extends Group implements RaiseSlidingPanel.SlidingPanelCallback{
	
	/**
	 * Turn layouts accepted by setState, each naming its buttons in creation order; the "_C"
	 * layouts hold checkbox pre-action buttons that only record a choice instead of sending one.
	 */
	public static final int STATE_FOLD_CHECK_RAISE 				= 1;
	public static final int STATE_FOLD_CALL_RAISE  				= 2;
	public static final int STATE_FOLD_ALLIN  					= 3;
	public static final int STATE_FOLD_CALL_ALLIN  				= 4;
	public static final int STATE_FOLD_CALL  					= 5;
	public static final int STATE_CHECKORFOLD_CHECK_CALLANY_C 	= 6;
	public static final int STATE_FOLD_CALL_CALLANY_C 			= 7;
	public static final int STATE_FOLD_CHECK_BET 			= 8;
	public static final int STATE_FOLD_CALL_BET 			= 9;
	
	/**
	 * Buttons of the current layout, replaced wholesale by clearActionButtons; null until
	 * setScreenReference runs.
	 */
	private Image glowImage;
	private ArrayList<PlayOptionButton> buttonList;
	 private Button chatButton=null;
	 
	/**
	 * Set once by setInfoGroupData so the info labels and contentGroup are built only on the first
	 * showInfoGroup call.
	 */
	private boolean dataSet=false;
	private long smallBlindVal;
	private long bigBlindVal;
	private long minBuyInVal;
	private long maxBuyInVal;
	private Label smallBlindValue,bigBlindValue,minBuyInValue,maxBuyInValue;
	private Label messageLabel;
	private EasyFlow<FlowContext> flow;
	Group contentGroup=null;
	private boolean isOptionButtonsVisible=false;
	private GamePlayTurn gamePlayTurn=null;
	/**
	 * Zero means no layout, which is below every STATE_ constant, so a reset to zero forces the
	 * next setState to rebuild.
	 */
	private int currentPlayOptionsState=0;
	private boolean isCallAnyPreSelected=false;
	private boolean isCheckOrFoldSelected=false;
	private int selectedCheckBoxButType=0;//0-not selected,other value represents selected button type
	/**
	 * Bet value of the most recently clicked action button, kept across rebuilds of the checkbox
	 * layouts.
	 */
	private long betValue=0;
	
	BaseScreen screenRef;
	RaiseSlidingPanel raiseSlidingPanel;
	
	/**
	 * Listener for the chat button; touchDown cancels the event and returns true, so the press
	 * goes no further but this listener still receives touchUp.
	 */
	ClickListener buttonListener=new ClickListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
			event.cancel();
			return true;
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
			Actor listener=event.getListenerActor();
			
			// Fires only when the finger is released inside the button's own bounds, so dragging
			// off the button and letting go does nothing.
			if(x>=0&&x<=listener.getWidth()&&y>=0&&y<=listener.getHeight()){
			String buttonName=listener.getName();
			Assets.playSound("button_click.mp3");
			((GamePlayScreenController)GlobalData.getInstance().getCurrController()).onPlayerOptionsInput(buttonName);
			}
		}
	};
	
	/**
	 * Shared by every action button; it dispatches on the clicked button's type and name and
	 * reports choices as analytics events keyed by table id plus "_3".
	 */
	private ClickListener buttonClickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			PlayOptionButton playOptionButton=(PlayOptionButton)event.getListenerActor();
			String clickedButtonName=event.getListenerActor().getName();
			String soundFileName="button_click.mp3";
			// Stored before branching, so even a checkbox or first raise click updates betValue.
			setBetValue(playOptionButton.getBetValue());
			
			Gdx.app.log("PlayOptions", "buttonChangeListener : clickedButtonName = " + clickedButtonName+" : playOptionButton.isHavingCheckBox() = "+playOptionButton.isHavingCheckBox());
			TrackingData trackData = new TrackingData();
		    trackData.setSt1("GamePlay");
		    trackData.setSt2("Regular");

				if(playOptionButton.isHavingCheckBox()){
					//this is one of the checkbox button, handle the selection
					handleCheckBoxButtonClick(playOptionButton, soundFileName);
				} else {
					//handle other normal button click.
					selectedCheckBoxButType=0;
					
					// Every button other than raise and bet submits straight away from this
					// branch; those two use the sliding panel in the else branch below.
					if((clickedButtonName!="buttonRaise")&&(clickedButtonName!="buttonBet")){ //raise &BET button need extra massaging, leaving them.
						int butType=playOptionButton.getButType();
						int actionType=getActionType(butType);
						long betAmount=playOptionButton.getBetValue();
						// Fold and check always send zero, whatever amount the button carries,
						// while call and all-in send the button's value.
						if((butType==PlayOptionButton.BUTTON_FOLD)||(butType==PlayOptionButton.BUTTON_CHECK)){
							//fold and check send no amount
							betAmount=0;
						}
						// Schedules the waiting animation in case the server is slow, before the
						// message goes out.
						disableOptionButton(playOptionButton);
						TableInfo tableInfo =null;
						switch (butType) {
						case PlayOptionButton.BUTTON_CHECK://check
							   tableInfo=(TableInfo)GlobalData.getInstance().getSocketMessage(TableInfo.class);
							   trackData.setName("TapCheck");
							   trackData.setSt1("GamePlay");
						       trackData.setSt2(tableInfo.getTableID()+"_3");
						       trackData.setValue("0");
						       TrackingUtility.trackAction(trackData);
						       break;
						case PlayOptionButton.BUTTON_CALL://call
							   tableInfo=(TableInfo)GlobalData.getInstance().getSocketMessage(TableInfo.class);
						       trackData.setName("TapCall");
						       trackData.setSt1("GamePlay");
						       trackData.setSt2(tableInfo.getTableID()+"_3");
						       trackData.setSt3(""+betAmount);
						       trackData.setValue(""+betAmount);
						       TrackingUtility.trackAction(trackData);
							   break;
						case PlayOptionButton.BUTTON_ALLIN://all in
							   System.out.println("ALLON button"+betAmount);
							   tableInfo=(TableInfo)GlobalData.getInstance().getSocketMessage(TableInfo.class);
						       trackData.setName("TapAllin");
						       trackData.setSt1("GamePlay");
						       trackData.setSt2(tableInfo.getTableID()+"_3");
						       trackData.setValue(""+betAmount);
						       TrackingUtility.trackAction(trackData);
						}
						sendServerMessage(actionType, betAmount);
						// Picking another action while the raise panel is open abandons the raise;
						// it is logged as TapRaise with value -1 and the panel closes.
						if(raiseSlidingPanel.isPanelOpened()) {
							raiseSlidingPanel.closePanel();
							 tableInfo=(TableInfo)GlobalData.getInstance().getSocketMessage(TableInfo.class);
						       trackData.setName("TapRaise");
						       trackData.setSt1("GamePlay");
						       trackData.setSt2(tableInfo.getTableID()+"_3");
						       trackData.setValue("-1");
						       TrackingUtility.trackAction(trackData);
						}
					} else {
							//raise/bet, selection
							//get the already opened status and do-accordingly
							if(!raiseSlidingPanel.isPanelOpened()){
								//this is first time click, now open the panel
								long minRaiseAmt=gamePlayTurn.getBetAmounts().get(0);
								long allInAmt=gamePlayTurn.getBetAmounts().get(1);
								long incrementRaiseVal = gamePlayTurn.getBetAmounts().get(2);//To get the incrementRaiseValue.
								raiseSlidingPanel.openPanel(minRaiseAmt, allInAmt,incrementRaiseVal);
							} else {
								//this is second time click on raise button, now call submit
								disableOptionButton(playOptionButton);
								AccountDetailResponse adResponse=(AccountDetailResponse)GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class);
								adResponse.getChipsStck();
								
								long betVal=raiseSlidingPanel.getSelectedValue();
								
								
								TableInfo tableInfo=(TableInfo)GlobalData.getInstance().getSocketMessage(TableInfo.class);	
								trackData.setName("TapRaise");
								trackData.setSt1("GamePlay");
							    trackData.setSt2(tableInfo.getTableID()+"_3");
							    trackData.setSt3(""+betVal);
							    trackData.setValue(""+betVal);
							    TrackingUtility.trackAction(trackData);
							    
								submitRaisedValue();
							    //If all-in amount and raise amount are equal. then set AllInByRaise! metric.
							     long allInAmt=gamePlayTurn.getBetAmounts().get(1);
							     // A raise equal to the all-in amount also records an AllInByRaise
							     // event; for example, with all-in 5000 and the slider at 5000
							     // both TapRaise and AllInByRaise are sent.
							     if(betVal == allInAmt){
							    	 raiseSlidingPanel.getSelectedValue();
							         trackData.setName("AllInByRaise");
							         trackData.setValue(""+allInAmt);
									 TrackingUtility.trackAction(trackData);
								}
							}
							Assets.playSound(soundFileName);
					}
				}
				Gdx.app.log("PlayOptions", "buttonChangeListener : clickedButtonName = " + clickedButtonName+" : selectedCheckBoxButType = "+selectedCheckBoxButType);
			}
	};
	/**
	 * True while an action may be sent; sendServerMessage clears it and removeWaitingAnimations or
	 * setState set it again.
	 */
	private boolean playerActionResponseCame=true;
	
	/**
	 * Must run before any layout is set, as it creates the button list and puts the raise panel on
	 * its stage layer.
	 */
	public void setScreenReference(BaseScreen sr){
		screenRef=sr;
		buttonList=new ArrayList<PlayOptionButton>();
		initRaiseSlidingPanel();
	}
	
	/**
	 * Field initializers run first, so buttonListener already exists when addChatButton attaches
	 * it.
	 */
	public PlayOptions(){
		attachBg();
		addChatButton();
		initFlow();
		bindFlow();
	}
	
	private void initFlow(){
		if(flow==null){
				Gdx.app.debug("PlayOptions", "initFlow");
		}
	}
	private void bindFlow(){
		Gdx.app.debug("PlayOptions", "bindFlow");
	}
	
	private void addChatButton(){
		chatButton = new Button(Assets.getMainGameSkin().getDrawable("chat_btn"), Assets.getMainGameSkin().getDrawable("chat_btn_select"));
		Assets.setActorSize(chatButton);
		 chatButton.setName("Button_chat");
		chatButton.setX(20f);
		chatButton.setY(10f);
		addActor(chatButton);
		chatButton.addListener(buttonListener);
		showChatButton(true);
	}
	
	public boolean isDataSet() {
		return dataSet;
	}
	
	/**
	 * Defaults every value to zero, then takes the blinds and buy-ins from the current template,
	 * falling back to the TableInfo message; big blind is always twice the small blind, so 50
	 * gives 100.
	 */
	private void setInfoGroupData(){
		if(!isDataSet()){
		smallBlindVal=0;
		bigBlindVal=0;
		minBuyInVal=0;
		maxBuyInVal=0;
		
		TemplateDetailResponse tdr=GlobalData.getInstance().getCurrentTemplateDetail();
		if(tdr!=null){
			smallBlindVal=tdr.getSmallBlind();
			bigBlindVal=smallBlindVal*2;
			minBuyInVal=tdr.getMinBuyin();
			maxBuyInVal=tdr.getMaxBuyin();
		}else{	
			TableInfo tableInfo=(TableInfo)GlobalData.getInstance().getSocketMessage(TableInfo.class);
			System.out.print("from player options "+tableInfo);
			if(tableInfo!=null){
			smallBlindVal=tableInfo.getJackpotValue();
			bigBlindVal=smallBlindVal*2;
			minBuyInVal=tableInfo.getMinBuyin();
			maxBuyInVal=tableInfo.getMaxBuyin();
			}
		}
		
		dataSet=true;
		addInfoGroup();
		}
		}
	/**
	 * The updateTableInfo call overwrites the template values whenever a TableInfo message is
	 * present, so table data wins over template data in the labels.
	 */
	private void addInfoGroup(){
		updateTableInfo();
		contentGroup=new Group();
		Label.LabelStyle style= new Label.LabelStyle(Assets.getFont24(), Color.valueOf("FF9A08"));
		Label.LabelStyle style1= new Label.LabelStyle(Assets.getFont24(), Color.WHITE);
		Label smallBlindLabel=new Label("Small Blind:", style);
		smallBlindLabel.setAlignment(Align.right);
		// Widened by 30 so the other three captions, which copy this width, right-align in one
		// column.
		smallBlindLabel.setWidth(smallBlindLabel.getWidth()+30);
		smallBlindLabel.setPosition(0, 0);
		contentGroup.addActor(smallBlindLabel);
		
		smallBlindValue=new Label(ConvertionUtility.getLocalizedNumber(smallBlindVal), style1);
		smallBlindValue.setAlignment(Align.left);
		smallBlindValue.setPosition(smallBlindLabel.getX()+smallBlindLabel.getWidth()+10, smallBlindLabel.getY());
		contentGroup.addActor(smallBlindValue);
		
		Label bigBlindLabel=new Label("Big Blind:", style);
		bigBlindLabel.setAlignment(Align.right);
		bigBlindLabel.setWidth(smallBlindLabel.getWidth());
		// Each second row sits one label height plus 10 px below the first row.
		bigBlindLabel.setPosition(smallBlindLabel.getX(), smallBlindLabel.getY()-bigBlindLabel.getHeight()-10);
		contentGroup.addActor(bigBlindLabel);
		
		bigBlindValue=new Label(ConvertionUtility.getLocalizedNumber(bigBlindVal), style1);
		bigBlindValue.setAlignment(Align.left);
		bigBlindValue.setPosition(bigBlindLabel.getX()+bigBlindLabel.getWidth()+10, bigBlindLabel.getY());
		contentGroup.addActor(bigBlindValue);
		
		Label minBuyInLabel=new Label("Min Buy-in:", style);
		minBuyInLabel.setAlignment(Align.right);
		minBuyInLabel.setWidth(smallBlindLabel.getWidth());
		// The second column starts 200 px to the right of the small-blind value's right edge, so a
		// longer localized number pushes it further right.
		minBuyInLabel.setPosition(smallBlindValue.getX()+smallBlindValue.getWidth()+200, smallBlindLabel.getY());
		contentGroup.addActor(minBuyInLabel);
		
		minBuyInValue=new Label(ConvertionUtility.getLocalizedNumber(minBuyInVal), style1);
		minBuyInValue.setAlignment(Align.left);
		minBuyInValue.setPosition(minBuyInLabel.getX()+minBuyInLabel.getWidth()+10, minBuyInLabel.getY());
		contentGroup.addActor(minBuyInValue);
		
		Label maxBuyInLabel=new Label("Max Buy-in:", style);
		maxBuyInLabel.setAlignment(Align.right);
		maxBuyInLabel.setWidth(smallBlindLabel.getWidth());
		maxBuyInLabel.setPosition(minBuyInLabel.getX(), bigBlindLabel.getY());
		contentGroup.addActor(maxBuyInLabel);
		
		maxBuyInValue=new Label(ConvertionUtility.getLocalizedNumber(maxBuyInVal), style1);
		maxBuyInValue.setAlignment(Align.left);
		maxBuyInValue.setPosition(maxBuyInLabel.getX()+maxBuyInLabel.getWidth()+10, maxBuyInLabel.getY());
		contentGroup.addActor(maxBuyInValue);
		
		//message
		messageLabel=new Label("Please wait for\nnext game.", style);
		messageLabel.setAlignment(Align.left);
		// Top-aligns the multi-line message with the buy-in row, 5 px lower, and pins it 85 px
		// from the right edge.
		messageLabel.setY(minBuyInLabel.getY()+minBuyInLabel.getHeight()-messageLabel.getHeight()-5);
		Assets.setPositionFromRight(messageLabel, messageLabel.getWidth()+85);
		contentGroup.addActor(messageLabel);
		
		
		contentGroup.setPosition(230, 50);
		addActor(contentGroup);
		showInfoGroup(true,true);
	}
	public void updateTableInfo(){
		TableInfo ti=(TableInfo)GlobalData.getInstance().getSocketMessage(TableInfo.class);
		if(ti!=null){
			smallBlindVal=ti.getJackpotValue();
			bigBlindVal=smallBlindVal*2;
			minBuyInVal=ti.getMinBuyin();
			maxBuyInVal=ti.getMaxBuyin();
		}
	}
	
	/**
	 * Builds the info block on first use. It stays hidden while the action buttons are visible,
	 * whatever isVisible says, so both never show together.
	 */
	public void showInfoGroup(boolean isVisible,boolean showMessage){
		if(!isDataSet()) {
			setInfoGroupData();
		}
		contentGroup.setVisible(isVisible);
		if(isVisible && isOptionButtonsVisible) {
			contentGroup.setVisible(false);
		}
		// The message label is only ever turned on here; passing false for showMessage leaves its
		// current visibility unchanged.
		if(isVisible && showMessage){
			messageLabel.setVisible(showMessage);
		}
	}
	public void showChatButton(boolean isVisible){
		chatButton.setVisible(isVisible);
	}
	
	private void animateButton(Actor button, float delay, float duration, boolean firstTime, boolean isShowGlow){
	}
	
	private void addButtonGlow(){
	}
	
	/**
	 * Needs raiseSlidingPanel, so it must not be called before setScreenReference.
	 */
	public void showOptionButtons(boolean isVisible){
		if(buttonList!=null){
		int len=buttonList.size();
			for (int i = 0; i < len; i++) {
				PlayOptionButton playOptionButton=buttonList.get(i);
				if(playOptionButton!=null){
					playOptionButton.setVisible(isVisible);
				}
			}
		}
		isOptionButtonsVisible=isVisible;
		
		// Hiding the buttons, for example when the turn times out, also closes an open raise panel
		// so no half-finished raise remains on screen.
		if(!isVisible && raiseSlidingPanel.isPanelOpened()){
			//close the raise/bet sliding panel, if opened in case of any turn timeout
			raiseSlidingPanel.closePanel();
		}
		
		if(isVisible){
			showInfoGroup(false,false);
		}
	}
	
	public GamePlayTurn getGamePlayTurn() {
		return gamePlayTurn;
	}
	
	/**
	 * Stores the new turn even when the layout is kept, so later reads of the bet amounts use the
	 * latest data.
	 */
	public void setState(int playOptionsState,GamePlayTurn gpt){
		long newCallVal=gpt.getCallValue();
		long oldCallVal=-1;
		if(gamePlayTurn!=null){
			oldCallVal=gamePlayTurn.getCallValue();
		}
		
		Gdx.app.debug("PlayOptions", "setState : playOptionsState = " + playOptionsState+" : this.currentPlayOptionsState = "+this.currentPlayOptionsState+" : newCallVal = "+newCallVal+" : oldCallVal = "+oldCallVal);
		gamePlayTurn=gpt;
		
		//if state is the same, skip it unless the call value changed to a non-zero amount
		boolean toSkip=true;
		
		// Same layout is skipped unless the call value changed to a non-zero amount: with old 200,
		// a new 200 or 0 returns early and a new 400 rebuilds; on the first turn old is -1.
		if (playOptionsState == currentPlayOptionsState) {
			if (newCallVal != 0 && newCallVal != oldCallVal) {
				toSkip=false;
			}
			
			if (toSkip) {
				// This early return also leaves the retained-selection flags untouched for a later
				// rebuild.
				return;
			}
		}
		
		this.currentPlayOptionsState = playOptionsState;
		
		this.clearActionButtons();
		
		// A fresh layout re-arms sending, so an answer that never arrived cannot block the new
		// turn.
		playerActionResponseCame=true;
		
		switch (playOptionsState) {
		case STATE_FOLD_CHECK_RAISE:
			createActionButton(PlayOptionButton.BUTTON_FOLD, -1);
			createActionButton(PlayOptionButton.BUTTON_CHECK, -1);
			createActionButton(PlayOptionButton.BUTTON_RAISE, -1);
			break;

		case STATE_FOLD_CALL_RAISE:
			createActionButton(PlayOptionButton.BUTTON_FOLD, -1);
			createActionButton(PlayOptionButton.BUTTON_CALL, gamePlayTurn.getCallValue());
			createActionButton(PlayOptionButton.BUTTON_RAISE, -1);
			break;

		case STATE_FOLD_ALLIN:
			createActionButton(PlayOptionButton.BUTTON_FOLD, -1);
			createActionButton(PlayOptionButton.BUTTON_ALLIN, gamePlayTurn.getAllInValue());
			break;
			
		case STATE_FOLD_CALL_ALLIN:
			createActionButton(PlayOptionButton.BUTTON_FOLD, -1);
			createActionButton(PlayOptionButton.BUTTON_CALL, gamePlayTurn.getCallValue());
			createActionButton(PlayOptionButton.BUTTON_ALLIN_MED, gamePlayTurn.getAllInValue());
			break;
			
		case STATE_FOLD_CALL:
			createActionButton(PlayOptionButton.BUTTON_FOLD, -1);
			createActionButton(PlayOptionButton.BUTTON_CALL, gamePlayTurn.getCallValue());
			break;
		
		case STATE_CHECKORFOLD_CHECK_CALLANY_C:
			// Saved before the buttons are recreated so a retained call-any choice keeps its bet
			// value.
			long prevBetVal=getBetValue();
			PlayOptionButton checkOrFoldButC = createActionButton(PlayOptionButton.BUTTON_CHECKORFOLD_C, -1);
			createActionButton(PlayOptionButton.BUTTON_CHECK_C, -1);
			PlayOptionButton cAnyButC = createActionButton(PlayOptionButton.BUTTON_CALLANY_C, -1);
			
			// Replays a click on the new button to restore the retained choice; if both flags are
			// set and the new buttons start unchecked, the second replay clears the first box, so
			// the check-or-fold one stays selected.
			if(isCallAnyPreSelected){
				//need to keep previous selection
				setBetValue(prevBetVal);
				handleCheckBoxButtonClick(cAnyButC, "button_click.mp3");
			}
			
				if(isCheckOrFoldSelected){
					//need to keep previous selection of check
					handleCheckBoxButtonClick(checkOrFoldButC, "button_click.mp3");
				}
				
			break;
		case STATE_FOLD_CALL_CALLANY_C:
			prevBetVal=getBetValue();
			
			PlayOptionButton foldButC = createActionButton(PlayOptionButton.BUTTON_FOLD_C, -1);
			createActionButton(PlayOptionButton.BUTTON_CALL_C, gamePlayTurn.getCallValue());
			cAnyButC = createActionButton(PlayOptionButton.BUTTON_CALLANY_C, -1);
			if(isCallAnyPreSelected){
				//need to keep previous selection
				setBetValue(prevBetVal);
				handleCheckBoxButtonClick(cAnyButC, "button_click.mp3");
			}
			
				if(isCheckOrFoldSelected){
					//need to keep previous selection of fold
					handleCheckBoxButtonClick(foldButC, "button_click.mp3");
				}
				
			
			
			break;
		case STATE_FOLD_CHECK_BET:
			createActionButton(PlayOptionButton.BUTTON_FOLD, -1);
			createActionButton(PlayOptionButton.BUTTON_CHECK, -1);
			createActionButton(PlayOptionButton.BUTTON_BET, -1);
			break;
		case STATE_FOLD_CALL_BET:
			createActionButton(PlayOptionButton.BUTTON_FOLD, -1);
			createActionButton(PlayOptionButton.BUTTON_CALL, gamePlayTurn.getCallValue());
			createActionButton(PlayOptionButton.BUTTON_BET, -1);
			break;	
		default:
			break;
		}
		
		//reset the flags, so next time won't have previous selection memory	
				isCallAnyPreSelected=false;
				isCheckOrFoldSelected=false;
	}
	
	/**
	 * Takes effect only on the next setState that actually rebuilds the buttons.
	 */
	public void retainPreviousSelection(boolean callAnyPreSelected,boolean checkOrFoldSelected){
		 isCallAnyPreSelected=callAnyPreSelected;
		 isCheckOrFoldSelected=checkOrFoldSelected;
	}
	
	private void attachBg(){
		Image bg=new Image(Assets.getMainGameSkin().getDrawable("bottom_bar_bg"));
		Assets.setActorSize(bg);
		Assets.setPositionFromBottom(bg, 0f);
		Assets.horizontalCenterActor(bg);
		addActor(bg);
	} 
	
	/**
	 * Every created button goes into buttonList and onto this group, which is what
	 * clearActionButtons and resetAllCheckBoxes rely on.
	 */
	private PlayOptionButton createActionButton(int buttonType,long valueToShow){
		PlayOptionButton playOptionButton=new PlayOptionButton();
		playOptionButton.createActionButton(buttonType,valueToShow);
		playOptionButton.addListener(buttonClickListener);
		addActor(playOptionButton);
		buttonList.add(playOptionButton);
		return playOptionButton;
	}
	
	/**
	 * Searches this group's children by name and returns the first match, or null; any child with
	 * that name is assumed to be a PlayOptionButton.
	 */
	private PlayOptionButton getActionButton(String butName){
		Array<Actor> actorsArr=getChildren();
		int len=actorsArr.size;
		for (int i = 0; i < len; i++) {
			Actor a=actorsArr.get(i);
			String name=a.getName();
			if((a!=null)&&(name!=null)&&(a.getName().equals(butName))){
				return (PlayOptionButton)a;
			}
		}
		return null;
	}
	public int getSelectedCheckBoxButType() {
		return selectedCheckBoxButType;
	}
	/**
	 * A change of selection also zeroes currentPlayOptionsState, so the next setState rebuilds
	 * even with the same layout and call value.
	 */
	public void setSelectedCheckBoxButType(int selectedCheckBoxButType) {
		if(this.selectedCheckBoxButType!=selectedCheckBoxButType){
			this.selectedCheckBoxButType = selectedCheckBoxButType;
			currentPlayOptionsState=0;//so state changed can be handled in setState() correctly.
		}
	}
	
	public long getBetValue() {
		return betValue;
	}
	
	public void setBetValue(long betVal) {
		this.betValue = betVal;
	}
	/**
	 * Runs a one-unit tween on a throwaway Image purely as a timer; when it ends, the button shows
	 * its waiting animation only if no response has come back by then.
	 */
	private void disableOptionButton(final PlayOptionButton playOptionButton){
		//after a short delay, show the waiting animation if the server has not answered yet
		final Tween tween=Tween.to(new Image(),2,1)
		.setCallbackTriggers(TweenCallback.END)
		.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Gdx.app.debug("PlayOptions", "disableOptionButton");
				if(!playerActionResponseCame){
					playOptionButton.showWaitingAnimation();
				}
			}
		});
		tween.start(Assets.getTweenManager());
	}
		
	/**
	 * Makes the checkbox buttons act like radio buttons: turning one on clears every box first and
	 * records its type, while turning the selected one off sets the type back to 0.
	 */
	private void handleCheckBoxButtonClick(PlayOptionButton playOptionButton,String soundFileName){
		boolean isChecked=playOptionButton.isChecked();
		Gdx.app.log("PlayOptions", "handleCheckBoxButtonClick : isChecked = " + isChecked);
		
		if(!isChecked){
			//now turn on this check box.reset other boxes.
			resetAllCheckBoxes();
			//mark this as selected button
			selectedCheckBoxButType=playOptionButton.getButType();
		} else {
			selectedCheckBoxButType=0;
		}

		playOptionButton.setCheckBoxState(isChecked?false:true);
		
		Assets.playSound(soundFileName);
		
		Gdx.app.log("PlayOptions", "handleCheckBoxButtonClick : selectedCheckBoxButType = " + selectedCheckBoxButType);
	}
	
	/**
	 * Converts a button type to the numeric action sent to the server: fold types give 4, call and
	 * call-any 5, raise 6, all-in 7, check 8, bet 13, and any other type, such as check-or-fold,
	 * gives 0.
	 */
	public int getActionType(int butType){
		int actionType=0;
		 
		switch (butType) {
			case PlayOptionButton.BUTTON_FOLD:
				actionType=4;
				break;
				
			case PlayOptionButton.BUTTON_CHECK:
				actionType=8;
				break;
				
			case PlayOptionButton.BUTTON_RAISE:
				actionType=6;
				break;
				
			case PlayOptionButton.BUTTON_CALL:
				actionType=5;
				break;
				
			case PlayOptionButton.BUTTON_ALLIN:
			case PlayOptionButton.BUTTON_ALLIN_MED:
				actionType=7;
				break;
				
			case PlayOptionButton.BUTTON_CHECK_C:
				actionType=8;
				break;
				
			case PlayOptionButton.BUTTON_CALLANY_C:
				actionType=5;
				break;
				
			case PlayOptionButton.BUTTON_FOLD_C:
				actionType=4;
				break;
				
			case PlayOptionButton.BUTTON_CALL_C:
				actionType=5;
				break;
				
			case PlayOptionButton.BUTTON_BET:
				actionType=13;
				break;
				
			default:
				break;
		}
		
		return actionType;
	}
	
	/**
	 * Submits the panel's current value as action 6, or as the bet action when a bet button is
	 * shown, closes the panel and puts the raise and bet button labels back to "RAISE" and "BET".
	 */
	private void submitRaisedValue(){
		// When a bet button is on screen the submission counts as a bet (13); otherwise it counts
		// as a raise (6).
		PlayOptionButton betButton = getActionButton("buttonBet");
		int actionType=(betButton != null) ? getActionType(PlayOptionButton.BUTTON_BET) : 6;
		long betAmount=raiseSlidingPanel.getSelectedValue();
		
		Gdx.app.log("PlayOptions", "on raise/submit button click : actionType = " + actionType+ " : betAmount = "+betAmount);
		sendServerMessage(actionType, betAmount);
		
		raiseSlidingPanel.closePanel();
		
		// Change button raise label
		PlayOptionButton raiseButton = getActionButton("buttonRaise");
		
		if(raiseButton != null) {
			raiseButton.setButLabel("RAISE");
		}
		
		if(betButton != null) {
			betButton.setButLabel("BET");
		}
	}
	
	/**
	 * A second action sent before the server answers is dropped without notice, because the flag
	 * stays false until removeWaitingAnimations or setState sets it again.
	 */
	private void sendServerMessage(int actionType,long betAmount){
		if(playerActionResponseCame){
			playerActionResponseCame=false;
			((GamePlayScreen)screenRef).sendPlayOptions(actionType, betAmount);
		}
	}
	
	/**
	 * The raise panel sits on a separate stage layer rather than inside this group, so it has to
	 * be removed by hand along with the bar.
	 */
	@Override
	public boolean remove() {
		boolean value=super.remove();
		if ((raiseSlidingPanel != null) && (raiseSlidingPanel.hasParent())) {
			raiseSlidingPanel.remove();
		}
		
		return value;
	}
		
	private void initRaiseSlidingPanel(){
		raiseSlidingPanel = new RaiseSlidingPanel(screenRef, this);
		// The panel's position is taken from this group's position when setScreenReference runs,
		// so moving the bar afterwards does not move the panel.
		raiseSlidingPanel.setPosition(getX() + 891, getY() + 85);
		GameStage.getLayer3().addActor(raiseSlidingPanel);
	}
	
	/**
	 * Clears the check state of every button in the list, including ones without a checkbox.
	 */
	private void resetAllCheckBoxes(){
		int len=buttonList.size();
		for (int i = 0; i < len; i++) {
			PlayOptionButton playOptionButton=buttonList.get(i);
			if(playOptionButton!=null){
				playOptionButton.setCheckBoxState(false);
			}
		}
	}
	
	/**
	 * Removes the old buttons from the stage and starts a new list; an open raise panel is closed
	 * too, since its button is gone.
	 */
	private void clearActionButtons(){
		int len=buttonList.size();
		for (int i = 0; i < len; i++) {
			PlayOptionButton playOptionButton=buttonList.get(i);
			if(playOptionButton!=null){
				playOptionButton.remove();
			}
		}
		buttonList=new ArrayList<PlayOptionButton>();
		
		if(raiseSlidingPanel.isPanelOpened()){
			raiseSlidingPanel.closePanel();
		}
						}
	
	@Override
	public void onSelectValue(float value) {
		Gdx.app.log("PlayOptions", "onSelectValue : value = " + value);
		
		// Change button raise and bet label values
		PlayOptionButton raiseButton = getActionButton("buttonRaise");
		
		if(raiseButton != null) {
			String roundValStr;
			if(value >= 100000) {
				roundValStr = ConvertionUtility.getNormalizedNumber((long)value, 2, 4);
			} else {
				roundValStr = ConvertionUtility.getLocalizedNumber(value);
			}
			raiseButton.setButLabel(roundValStr);
		}
		
		PlayOptionButton betButton = getActionButton("buttonBet");
		
		if(betButton != null) {
			String roundValStr;
			if(value >= 100000) {
				roundValStr = ConvertionUtility.getNormalizedNumber((long)value, 2, 4);
			} else {
				roundValStr = ConvertionUtility.getLocalizedNumber(value);
			}
			betButton.setButLabel(roundValStr);
		}
	}
	
	@Override
	public void onSelectAllIn(float value) {
		Gdx.app.log("PlayOptions", "onSelectAllIn : value = " + value);
		long betAmount = raiseSlidingPanel.getSelectedValue();
		TableInfo tableInfo=(TableInfo)GlobalData.getInstance().getSocketMessage(TableInfo.class);	
		System.out.println("all in raise "+betAmount);
		TrackingData trackData = new TrackingData();
		trackData.setName("RaiseAllinTop");
		trackData.setSt1("GamePlay");
	    trackData.setSt2(tableInfo.getTableID()+"_3");
	    trackData.setSt3(""+betAmount);
	    trackData.setValue(""+value);
	    TrackingUtility.trackAction(trackData);
		submitRaisedValue();
	}
	
	/**
	 * Called when the server answers an action; it re-arms sending and stops every button's
	 * waiting animation.
	 */
	public void removeWaitingAnimations(){
		playerActionResponseCame=true;
		int len=buttonList.size();
		for (int i = 0; i < len; i++) {
			PlayOptionButton playOptionButton=buttonList.get(i);
			if(playOptionButton!=null){
				playOptionButton.removeWaitingAnimation();
			}
		}
	}
	
	/**
	 * EasyFlow event names, one per constant in States with matching names, over a context type
	 * declared below.
	 */
	enum Events implements EventEnum{
		eFoldCheckRaise,eFoldCallRaise,
		eFoldAllIn,
		eFoldCallAllIn,
		eCheckOrFoldCheckCallAnyC,eFoldCallCallAnyC,
		eInfoBar,eInfoBarNotif,
		eSliderPanelOpened
	}
	
	/**
	 * EasyFlow states named after bar layouts plus the info bar, its notification and the open
	 * slider panel.
	 */
	enum States implements StateEnum{
		S_FOLD_CHECK_RAISE,
		S_FOLD_CALL_RAISE,
		S_FOLD_ALLIN,
		S_FOLD_CALL_ALLIN,
		S_CHECKORFOLD_CHECK_CALLANY_C,S_FOLD_CALL_CALLANY_C,
		S_INFO_BAR,
		S_INFO_BAR_NOTIF,
		S_SLIDER_PANEL_OPENED
	}
	
	/**
	 * Empty EasyFlow context type that the flow field is parameterised with.
	 */
	private static class FlowContext extends StatefulContext{
		
	}
}
