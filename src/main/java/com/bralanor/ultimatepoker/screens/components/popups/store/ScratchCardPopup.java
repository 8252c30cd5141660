/*
 * Runs a store popup where the player types a scratch code and sees the server's verdict. Every
 * widget is built once in the constructor, and most start hidden. setWindow then switches between
 * the entry, checking, success and failure states by hiding everything with resetAll and showing
 * only that state's widgets. The Enter and Try Again buttons check the code locally, send it
 * through the current controller and show the checking state. Server replies come back through
 * update, which maps the status to the success or failure state. Closing the popup and each
 * rejected code are logged as tracking actions.
 */
package com.bralanor.ultimatepoker.screens.components.popups.store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.utils.animation.DottedLoader;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualButton;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.util.Map;

public class ScratchCardPopup extends BasePopup {

	/**
	 * Package-private, unlike the widgets below; setWindow and resetAll rely on these being
	 * created in the constructor before any state switch.
	 */
	MultilingualButton enterButton;
	MultilingualImage header;
	MultilingualButton okayButton;
	MultilingualButton tryAgainButton;

	
	private MultilingualImage enterScratchCodeLabel;
	private MultilingualImage checkingWithServerLable;
	private MultilingualImage failureErrorMsg;
	private TextField enterCodeTf;
	private Image validationErrorBg ;
	/**
	 * Holds the last code the player submitted: set when local checks reject it, and replaced by
	 * the server's code on failure so it can be shown again for a retry.
	 */
	private String prevCode = "";
	private MultilingualImage congratsLabel;
	private MultilingualImage acceptedLabel;
	private  DottedLoader progress;
	
	public enum WindowType 
	{
		ENTER_CODE,
		VALIDATE,
		SUCCESS,
		FAILURE
	}
	/**
	 * Compared with the integer parsed from the response's status entry in update; any other
	 * status value is ignored.
	 */
	private final int SCRATCH_CODE_SUCCESS = 1;
	private final int SCRATCH_CODE_FAILURE = 2;
	
	public ScratchCardPopup(WindowType windowType) {
		
		// The window type argument is not read; the popup always opens on the entry layout that
		// the add methods set up.
		addActors();
	}

	/**
	 * Order matters: addBackground sizes and centres centerGroup, which later widgets are placed
	 * against, and centerAlignTextInput needs both the label and the text field to exist.
	 */
	private void addActors() {
		
		addBackground();
		addHeader("code_enter_head");
		addCloseButton();
		addEnterScratchCodeLabel();	
		addInputTextField();
		centerAlignTextInput();
		addValidationErrorBg();
		addFailureErrorMsgLabel();
		addTryAgainButton();
		addOkayButton();
		addEnterCodeButton();
		addCheckingWithServerLabel();
		addCongratsLabel();
		addAcceptedLabel();
		addProgressLoader();

		// Moves the whole group down by 4% of its own height after every child is placed.
		Assets.setPositionFromTop(centerGroup, (float) (this.centerGroup.getHeight() * 0.04));
	}
	
	private  void addBackground() {
		Image backGround = new Image(skin.getDrawable("smallPopup"));
		Assets.setActorSize(backGround);
		
		// The background's size becomes the child dimension that later positions relative to
		// centerGroup are measured against.
		setChildDimension(backGround.getWidth(), backGround.getHeight());
		Assets.horizontalCenterActor(this.centerGroup);
		Assets.verticalCenterActor(this.centerGroup);
		addActor(backGround);
	}
	
	private void addHeader(String headerName) {
		// Only one header is shown at a time; on the first call there is nothing to remove.
		if (header != null) 
		{
			this.header.remove();
		}
		header = new MultilingualImage(Assets.getLanguageSkin().getDrawable(headerName));
		Assets.horizontalCenterActor(this.header, this.centerGroup);
		Assets.setPositionFromTop(header, centerGroup, 35);
		this.addActor(header);
	}
	
	private void addEnterScratchCodeLabel() {
		enterScratchCodeLabel = new MultilingualImage(Assets.getLanguageSkin().getDrawable("enterScratchCodeLabel"));
		Assets.setActorSize(enterScratchCodeLabel);
		Assets.setPositionFromTop(enterScratchCodeLabel, centerGroup, 145);
		addActor(enterScratchCodeLabel);
	}
	
	private void addInputTextField() {
		final TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
		textFieldStyle.background = skin.getDrawable("enter_code_bg");
		textFieldStyle.disabledFontColor = Color.BLACK;
		textFieldStyle.font = Assets.getFont30();
		textFieldStyle.fontColor = Color.WHITE;
		textFieldStyle.cursor = skin.getDrawable("input_cursor");
		textFieldStyle.selection = skin.getDrawable("input_cursor");
		enterCodeTf = new TextField("", textFieldStyle);
		// Typing is capped at 10 characters, the exact length validateScratchCode demands.
		enterCodeTf.setMaxLength(10);
		enterCodeTf.setSelection(0, 0);
		enterCodeTf.setAlignment(Align.center);
		enterCodeTf.setSize(165, 53);
		addActor(enterCodeTf);
		Assets.setPositionFromTop(enterCodeTf, centerGroup, 140);

	}
	private void centerAlignTextInput()
	{
		
		// Centres the label, a gap and the field as one row; for example, width 600 gives gap 30,
		// and a 200-wide label plus the 165-wide field gives a total of 395, so the label sits at
		// x 102.5 and the field at 332.5.
		float gap = getWidth() * 0.05f;
		float totalWidth =   enterScratchCodeLabel.getWidth() + enterCodeTf.getWidth() + gap;
		enterScratchCodeLabel.setX( (getWidth() - totalWidth )/2 );
		enterCodeTf.setX(enterScratchCodeLabel.getX() + enterScratchCodeLabel.getWidth()  + gap ); 

	}
	
	private void addCloseButton() {
		final Button closeButton = new Button(skin.getDrawable("close_btn_green_normal"),
				skin.getDrawable("close_btn_green_click"));
		Assets.setActorSize(closeButton);

		Assets.setPositionFromTop(closeButton, centerGroup, -20);
		Assets.setPositionFromRight(closeButton, centerGroup, -25);
		closeButton.setName("Button_close");
		addActor(closeButton);
		closeButton.addListener(buttonListener);

	}
	/**
	 * Set up as a field initializer, so it exists before the constructor body calls
	 * addCloseButton. The click sound plays even on a disabled button, but dismissal and hiding
	 * the keyboard only happen when it is enabled.
	 */
	ChangeListener buttonListener = new ChangeListener() {
		@Override
		public void changed(ChangeEvent event, Actor actor) {
			Assets.playSound("button_click.mp3");
			if(!((Button) event.getListenerActor()).isDisabled()) {
				Gdx.input.setOnscreenKeyboardVisible(false); 
				dismiss();
			}
		}
	};
	
	private void addTryAgainButton() 
	{
		String buttonLabel = "tryAgainButton";
		float btnYpos = 0.3f;
		tryAgainButton = new MultilingualButton(buttonLabel, "empty_green_btn_normal", "empty_green_btn_hilight");
		MultilingualImage labelTxt = new MultilingualImage(Assets.getLanguageSkin().getDrawable(buttonLabel));
		// If the localized label would take more than 80% of the standard button's width (over 160
		// for a 200-wide button), a long button is used instead and placed higher, at 0.7 of its
		// height from the bottom.
		if(labelTxt.getWidth() > tryAgainButton.getWidth() * 0.8f )
		{
			tryAgainButton = new MultilingualButton(buttonLabel, "greenbtnlong", "greenbtnlong_sel",-0.09f, -0.075f);
			Assets.setActorSize(tryAgainButton);
			btnYpos = 0.7f;
		}
		Assets.setActorSize(tryAgainButton);
		Assets.horizontalCenterActor(tryAgainButton, centerGroup);
		Assets.setPositionFromBottom(tryAgainButton, tryAgainButton.getHeight() * btnYpos);
		tryAgainButton.setVisible(false);
		this.addActor(tryAgainButton);
		tryAgainButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			{
				Assets.playSound("button_click.mp3");
				String enteredCode = enterCodeTf.getText();
				// validateScratchCode has already switched back to the entry layout and shown the
				// error when it returns empty, so only an accepted code is sent.
				String scratchCode = validateScratchCode(enteredCode);
				if(scratchCode != ""){
	            	GlobalData.getInstance().getCurrController().sendScratchCodeRequest(scratchCode);
	            	setWindow(WindowType.VALIDATE,null);
	            	tryAgainButton.setVisible(false);
				}
				// Returning false means this listener does not claim the touch, so it gets no
				// touchUp or drag events for it.
				return false;
			}
		});
	}
	
	private void addOkayButton() {
		okayButton = new MultilingualButton("okayButton", "empty_green_btn_normal", "empty_green_btn_hilight",-0.06f, 0.0f);
		Assets.setActorSize(okayButton);
		Assets.horizontalCenterActor(okayButton, centerGroup);
		Assets.setPositionFromBottom(okayButton,centerGroup,40);
		okayButton.setVisible(false);
		this.addActor(okayButton);
		okayButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			{
				// Closes this popup, which also logs the close, and then clears every other popup
				// as well.
				dismiss();
				ViewUtils.removeAllPopups();
				return false;
			}
		});
		okayButton.setVisible(false);
	}
	private void addEnterCodeButton() 
	{
		enterButton = new MultilingualButton("enterCodeButton", "empty_green_btn_normal", "empty_green_btn_hilight", -0.06f, 0.0f);
		Assets.setActorSize(enterButton);
		Assets.horizontalCenterActor(enterButton, centerGroup);
		Assets.setPositionFromBottom(enterButton,centerGroup,40);
		this.addActor(enterButton);
		enterButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			{
				Assets.playSound("button_click.mp3");
				String enteredCode = enterCodeTf.getText();
				// Same flow as Try Again: an accepted code is sent to the server and the popup
				// shows the checking state until update is called with the response.
				String scratchCode = validateScratchCode(enteredCode);
				if(scratchCode != ""){
	            	GlobalData.getInstance().getCurrController().sendScratchCodeRequest(scratchCode);
	            	setWindow(WindowType.VALIDATE,null);
				}
				return false;
			}
		});
	}
	
	// A valid code has 10 alphanumeric characters and is not purely numeric; returns "" otherwise
	private String validateScratchCode(String codeStr)
	{
		String scratchCode = "";
		if (codeStr == "") {
			showErrorMessage();
			setWindow(WindowType.ENTER_CODE,null);
		}else {
			if (codeStr.length() == 10) 
			{
				// Examples: "AB12CD34EF" is accepted, "1234567890" is rejected as all digits, and
				// "AB12CD34E!" is rejected by the character set.
				if (codeStr.matches("[a-zA-Z0-9]*") && !codeStr.matches("[0-9]*")) {
					scratchCode = codeStr;
				} else{
					showErrorMessage();
					setWindow(WindowType.ENTER_CODE,null);
				}
			} 
			else {
				showErrorMessage();
				setWindow(WindowType.ENTER_CODE,null);
			}
		} 
		return scratchCode;
	}
	
	/**
	 * resetAll hides every state widget first, so each case only needs to show what it uses. The
	 * layout therefore always reflects exactly one state.
	 */
	private void setWindow(WindowType windowType,Map<String,Object> dataObj)
	{
		resetAll();
		switch (windowType) 
		{
		// This state is reached only after a rejected code, so it always shows the error
		// background and message next to the re-centred input row.
		case ENTER_CODE:
			enterScratchCodeLabel.setVisible(true);
			enterCodeTf.setVisible(true);
			centerAlignTextInput();
			validationErrorBg.setVisible(true);
			failureErrorMsg.setVisible(true);
			Assets.setPositionFromTop(failureErrorMsg, centerGroup, 200);
			Assets.setPositionFromRight(failureErrorMsg, centerGroup, 50);
			addHeader("code_enter_head");
			enterButton.setVisible(true);
			break;
			
		case VALIDATE:
			checkingWithServerLable.setVisible(true);
			addHeader("code_validating_head");
			enterButton.setVisible(false);
			progress.setVisible(true);
			// The loader keeps animating until the next setWindow call, whose resetAll stops it.
			progress.startAnimation();
			break;
		
		case SUCCESS:
			addHeader("code_successful_head");
			okayButton.setVisible(true);
			congratsLabel.setVisible(true);
			acceptedLabel.setVisible(true);
			// Integer.parseInt throws NumberFormatException if the chips entry is not a numeric
			// string; without data, the chip amount is simply not shown.
			if(dataObj != null){
				int chips = Integer.parseInt((String) dataObj.get("scratchCardResponseChips"));
				addChipsValue(chips);
			}
			break;
			
		case FAILURE:
			addHeader("code_failure_head");
			enterCodeTf.setVisible(true);
			Assets.horizontalCenterActor(enterCodeTf, centerGroup);
			// Needs a non-null map containing the scratch code entry. The returned code is put
			// back in the field so Try Again can resubmit it.
			prevCode = dataObj.get("scratchCardResponseScratchCode").toString();
			enterCodeTf.setText(prevCode);
			failureErrorMsg.setVisible(true);
			failureErrorMsg.setColor(Color.valueOf("F1B703"));
			Assets.horizontalCenterActor(failureErrorMsg, centerGroup);
			Assets.verticalCenterActor(failureErrorMsg, centerGroup,-30);
			tryAgainButton.setVisible(true);
		default:
			break;
		}
	}
	
	/**
	 * Clears the field but keeps the typed text in prevCode, then records a wrong-code tracking
	 * action.
	 */
	private void showErrorMessage() 
	{
		validationErrorBg.setVisible(true);
		failureErrorMsg.setVisible(true);
		prevCode = enterCodeTf.getText();
		enterCodeTf.setText("");
        TrackingData trackData = new TrackingData();
        trackData.setSt1("Scratchcard");
        trackData.setName("ScratchWrong");
        TrackingUtility.trackAction(trackData);
	}

	private void addValidationErrorBg() {
		
		validationErrorBg  =  new Image(skin.getDrawable("validation_error_bg"));
		Assets.setActorSize(validationErrorBg);
		// Placed at the same top offset as failureErrorMsg, with a slightly larger right margin,
		// so the message sits on this background.
		Assets.setPositionFromTop(validationErrorBg, centerGroup, 200);
		Assets.setPositionFromRight(validationErrorBg, centerGroup, 60);
		addActor(validationErrorBg);
		validationErrorBg.setVisible(false);
	}
	
	
	private void addFailureErrorMsgLabel() {
		failureErrorMsg = new MultilingualImage(Assets.getLanguageSkin().getDrawable("failureErrorMsg"));
		Assets.setActorSize(failureErrorMsg);
		Assets.setPositionFromTop(failureErrorMsg, centerGroup, 200);
		Assets.setPositionFromRight(failureErrorMsg, centerGroup, 50);
		addActor(failureErrorMsg);
		failureErrorMsg.setVisible(false);
	}
	
	private void addCheckingWithServerLabel() 
	{
		checkingWithServerLable = new MultilingualImage(Assets.getLanguageSkin().getDrawable("checkingWithServer"));
		Assets.setActorSize(checkingWithServerLable);
		Assets.verticalCenterActor(checkingWithServerLable, centerGroup, 40);
		Assets.horizontalCenterActor(checkingWithServerLable, centerGroup);
		addActor(checkingWithServerLable);
		checkingWithServerLable.setVisible(false);
	}
	
	private void resetAll()
	{
		enterScratchCodeLabel.setVisible(false);
		enterCodeTf.setVisible(false);
		failureErrorMsg.setVisible(false);
		enterButton.setVisible(false);
		checkingWithServerLable.setVisible(false);
		okayButton.setVisible(false);
		failureErrorMsg.setVisible(false);	
		validationErrorBg.setVisible(false);
		okayButton.setVisible(false);
		tryAgainButton.setVisible(false);
		congratsLabel.setVisible(false);
		acceptedLabel.setVisible(false);
		progress.setVisible(false);
		progress.stopAnimation();
	}
	
	
	private void addCongratsLabel() 
	{
		congratsLabel = new MultilingualImage(Assets.getLanguageSkin().getDrawable("congratsLabel"));
		Assets.setActorSize(congratsLabel);
		Assets.horizontalCenterActor(congratsLabel,centerGroup);
		Assets.setPositionFromTop(congratsLabel,centerGroup, 130);
		addActor(congratsLabel);
		congratsLabel.setVisible(false);
	}
	
	private void addAcceptedLabel() 
	{
		acceptedLabel = new MultilingualImage(Assets.getLanguageSkin().getDrawable("codeAcceptedLabel"));
		Assets.setActorSize(acceptedLabel);
		Assets.horizontalCenterActor(acceptedLabel, centerGroup);
		Assets.setPositionFromTop(acceptedLabel, centerGroup, 165);
		addActor(acceptedLabel);
		acceptedLabel.setVisible(false);
	}
	
	/**
	 * Builds a badge: a background, a chip icon and the localized amount, with the background
	 * sized around the other two. For example, a 40x40 icon and 100-wide text give a 155x50
	 * background, the icon at (5, 2) and the text starting at x 45.
	 */
	private void addChipsValue(int chips)
	{
		
		Group earnedChipItem = new Group();
		Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.getFont36(), Color.WHITE);
		
	
		Image bonusItemBg = new Image(skin.getDrawable("bonustextbg"));
		Assets.setActorSize(bonusItemBg);
		bonusItemBg.setPosition(0,0);
		
		earnedChipItem.addActor(bonusItemBg);
		
		
	
		Image chipIcon = new Image(skin.getDrawable("chip_icon_red"));
		Assets.setActorSize(chipIcon);
		earnedChipItem.addActor(chipIcon);
		
		
		// Widens the int to a long for the localized number formatter.
		Long chipValue = Long.parseLong(""+chips);
		Label chipsAmt = new Label(ConvertionUtility.getLocalizedNumber(chipValue.longValue()), labelStyle);
		chipsAmt.setAlignment(Align.center);
		earnedChipItem.addActor(chipsAmt);
		
		
		bonusItemBg.setSize(chipIcon.getWidth() + chipsAmt.getWidth() + 15, chipIcon.getHeight() + 10);
		chipIcon.setPosition(bonusItemBg.getX() +5,bonusItemBg.getHeight()/2 - chipIcon.getHeight()/2 - 3);
		chipsAmt.setPosition(chipIcon.getX() + chipIcon.getWidth(),bonusItemBg.getHeight()/2 - chipsAmt.getHeight()/2 );
		earnedChipItem.setWidth(bonusItemBg.getWidth());
		
		Assets.horizontalCenterActor(earnedChipItem, centerGroup);
		Assets.verticalCenterActor(earnedChipItem, centerGroup,-70);
		addActor(earnedChipItem);
	}
	
	/**
	 * Expects the status as a numeric string; anything other than the success or failure value
	 * leaves the popup in its current state.
	 */
	public void update(Map<String, Object> scratchCodeResponseData) {
		int status = Integer.parseInt((String) scratchCodeResponseData.get("scratchCardResponseStatus"));
		switch (status) {
			case SCRATCH_CODE_SUCCESS:
				setWindow(WindowType.SUCCESS,scratchCodeResponseData);
				break;
			case SCRATCH_CODE_FAILURE:
				setWindow(WindowType.FAILURE,scratchCodeResponseData);
				break;
				
			default:
				break;
		}
	}
	
	private void addProgressLoader() 
	{
		progress = new DottedLoader(skin.getDrawable("loadingDots"), .7f);
		Assets.horizontalCenterActor(progress, centerGroup);
		Assets.verticalCenterActor(progress, centerGroup, -60);
		progress.setVisible(false);
		this.addActor(progress);
	}
	
	
	@Override
	public void dismiss() {
		super.dismiss();
        TrackingData trackData = new TrackingData();
        trackData.setSt1("Scratchcard");
        trackData.setName("ScratchClose");
        TrackingUtility.trackAction(trackData);
	}
}
