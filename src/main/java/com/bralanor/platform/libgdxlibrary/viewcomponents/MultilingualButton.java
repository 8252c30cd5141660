/*
 * Button whose up and down images come from the main skin and whose caption is a language-skin
 * image named after the button. Alignment and fractional displacement place the caption, and the
 * fractions are turned into absolute offsets from the button's size when they are set.
 * onLanguageChange rebuilds the caption, while the style, alignment and resize methods re-run the
 * positioning.
 */
package com.bralanor.platform.libgdxlibrary.viewcomponents;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.bralanor.platform.libgdxlibrary.utils.Assets;

public class MultilingualButton extends Button {

	/**
	 * Horizontal alignment uses LEFT, RIGHT, or the centre for any other value, and vertical
	 * alignment uses TOP, BOTTOM, or the centre for any other value.
	 */
	public static final int ALIGN_CENTER = 0, ALIGN_LEFT = 1, ALIGN_RIGHT = 2, ALIGN_TOP = 3, ALIGN_BOTTOM = 4;
	
	private MultilingualImage buttonLabel = null;
	private int vAlign, hAlign;
	private float hDisplacement, vDisplacement;
	private String textImageName = "";
	
	public MultilingualButton(String buttonName, String skinImageName, String skinDownImageName, int hAlign, int vAlign, float hDisplacement, float vDisplacement) {
		super(Assets.getMainGameSkin().getDrawable(skinImageName), Assets.getMainGameSkin().getDrawable(skinDownImageName));
		this.vAlign = ALIGN_CENTER;
		this.hAlign = ALIGN_CENTER;
		this.hDisplacement = 0;
		this.vDisplacement = 0;
		// The button is sized before the displacements are derived, so a button 200 wide with
		// hDisplacement 0.1 gets an offset of 20.
		Assets.setActorSize(this);
		setName(buttonName);
		textImageName = buttonName;
		this.vAlign = vAlign;
		this.hAlign = hAlign;
		this.vDisplacement = getHeight() * vDisplacement;
		this.hDisplacement = getWidth() * hDisplacement;
		onLanguageChange();
	}
	
	public MultilingualButton(String buttonName, String skinImageName, String skinDownImageName) {
		this(buttonName, skinImageName, skinDownImageName, ALIGN_CENTER, ALIGN_CENTER);
	}
	
	public MultilingualButton(String buttonName, String skinImageName, String skinDownImageName, float hDisplacement, float vDisplacement) {
		this(buttonName, skinImageName, skinDownImageName, ALIGN_CENTER, ALIGN_CENTER, hDisplacement, vDisplacement);
	}
	
	/**
	 * Whole-number arguments pick this int overload, so (…, 1, 0) means ALIGN_LEFT and
	 * ALIGN_CENTER, not a displacement of 1.
	 */
	public MultilingualButton(String buttonName, String skinImageName, String skinDownImageName, int hAlign, int vAlign) {
		this(buttonName, skinImageName, skinDownImageName, hAlign, vAlign, 0, 0);
	}
	
	public void changeButtonStyle(String buttonName, String skinImageName, String skinDownImageName) {
		changeButtonStyle(buttonName, skinImageName, skinDownImageName, ALIGN_CENTER, ALIGN_CENTER);
	}
	
	public void changeButtonStyle(String buttonName, String skinImageName, String skinDownImageName, float hDisplacement, float vDisplacement) {
		changeButtonStyle(buttonName, skinImageName, skinDownImageName, ALIGN_CENTER, ALIGN_CENTER, hDisplacement, vDisplacement);
	}
	
	public void changeButtonStyle(String buttonName, String skinImageName, String skinDownImageName, int hAlign, int vAlign) {
		changeButtonStyle(buttonName, skinImageName, skinDownImageName, hAlign, vAlign, 0, 0);
	}
	
	public void changeButtonStyle(String buttonName, String skinImageName, String skinDownImageName, int hAlign, int vAlign, float hDisplacement, float vDisplacement) {
		// The current style object is edited in place and then applied again.
		Button.ButtonStyle bs = this.getStyle();
		bs.up = Assets.getMainGameSkin().getDrawable(skinImageName);
		bs.down = Assets.getMainGameSkin().getDrawable(skinDownImageName);
		this.setStyle(bs);
		setName(buttonName);
		textImageName = buttonName;
		this.vAlign = vAlign;
		this.hAlign = hAlign;
		this.vDisplacement = getHeight() * vDisplacement;
		this.hDisplacement = getWidth() * hDisplacement;
		onLanguageChange();
	}
	
	public void onLanguageChange() {
		// The old caption is removed first, so only one caption stays attached.
		if (buttonLabel != null) {
			buttonLabel.remove();
			buttonLabel = null;
		}

		buttonLabel = new MultilingualImage(textImageName);
		// With touch disabled, presses on the caption reach the button.
		buttonLabel.setTouchable(Touchable.disabled);
		alignLabel();
		addActor(buttonLabel);
	}
	
	public void resetButtonAlignment(int hAlign, int vAlign, float hDisplacement, float vDisplacement) {
		this.hAlign = hAlign;
		this.vAlign = vAlign;
		this.hDisplacement = getWidth() * hDisplacement;
		this.vDisplacement = getHeight() * vDisplacement;
		alignLabel();
	}
	
	/**
	 * Uses the current caption and button sizes, so it must run after the caption is created or
	 * resized.
	 */
	private void alignLabel() {
		if (hAlign == ALIGN_LEFT)
			Assets.setPositionFromLeft(buttonLabel, this, hDisplacement);
		else if (hAlign == ALIGN_RIGHT)
			Assets.setPositionFromRight(buttonLabel, this, hDisplacement);
		else
			Assets.horizontalCenterActor(buttonLabel, this, hDisplacement);

		if (vAlign == ALIGN_TOP)
			Assets.setPositionFromTop(buttonLabel, this, vDisplacement);
		else if (vAlign == ALIGN_BOTTOM)
			Assets.setPositionFromBottom(buttonLabel, this, vDisplacement);
		else
			Assets.verticalCenterActor(buttonLabel, this, vDisplacement);
	}
	
	/**
	 * Scales the button and the caption by the same ratio but keeps the stored absolute
	 * displacements, so with ratio 2 a 20-unit offset stays 20.
	 */
	public void resizeBy(float resizeRatio) {
		setSize(getWidth() * resizeRatio, getHeight() * resizeRatio);
		buttonLabel.setSize(buttonLabel.getWidth() * resizeRatio, buttonLabel.getHeight() * resizeRatio);
		alignLabel();
	}

}
