/*
 * Provides a slide-out toggle button for the auto refill setting, which stores its on/off state
 * locally and can move itself to a partly hidden position. A click toggles the state only when the
 * group sits at its shown position, then calls an optional Clicking callback. setHideUnhidePos
 * must be called before clicks can toggle and before animateJust or setFinalPosition, since those
 * read the stored positions. An attached hint view closes after 12 seconds visible and starts the
 * slide away, which is recorded so that setFinalPosition starts hidden later.
 */
package com.bralanor.ultimatepoker.screens.components;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;

public class AutoRefillButton extends ClippingGroup {
	Image bg;
	Label label;
	private Vector2 hidePosition = null;
	private Vector2 unHidePosition = null;
	private boolean isON = true;
	Group hintView = null;
	/**
	 * Seconds the hint has been visible without a break; reset whenever the hint is hidden or
	 * absent.
	 */
	float timeCollected = 0f;
	Drawable dEnabled;
	Drawable dDisabled;
	private Clicking clicking;

	public AutoRefillButton() {
		dEnabled = Assets.getMainGameSkin().getDrawable("autorebuybtnON");
		dDisabled = Assets.getMainGameSkin().getDrawable("autorebuybtnOFF");

		bg = new Image(dEnabled);
		Assets.setActorSize(bg);

		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());

		label = new Label("Auto Refill", new Label.LabelStyle(Assets.getFont24(), Color.WHITE));
		label.pack();
		label.setTouchable(Touchable.disabled);
		addActor(label);
		// Centers the label on the button, then shifts it right by a twentieth of the width; a
		// 200-wide button and an 80-wide label give x = 100 - 40 + 10 = 70.
		label.setPosition((getWidth() / 2) - label.getWidth() / 2 + getWidth() / 20, (getHeight() / 2) - label.getHeight() / 2);

		bg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// only toggle while the button is fully shown
				if (unHidePosition != null) {
					// Comparing with unHidePosition.x makes clicks during the slide, or in the
					// hidden spot, do nothing.
					if (getX() == unHidePosition.x) {
						toggleON();
					}
				}

			}
		});
		setBaseSize(getWidth(), getHeight());
	}

	public void setClicking(Clicking clicking) {
		this.clicking = clicking;
	}

	public interface Clicking {
		void clicked();
	}

	public boolean isON() {
		return isON;
	}

	private void toggleON() {
		if (isON) {
			setON(false);
		} else {
			setON(true);
		}
		if (clicking != null) {
			clicking.clicked();
		}
	}

	public void setON(boolean isON) {
		this.isON = isON;
		if (isON) {
			bg.setDrawable(dEnabled);
		} else {
			bg.setDrawable(dDisabled);
		}
		// Each change is stored, including a state set directly by a caller.
		LocalStorageUtility.storeLocally("miscellaneousGroup", "AutoRefill",isON);// for local storage
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		autoHintClose(delta);
	}

	private void autoHintClose(float deltaTime) {
		if (hintView != null && hintView.isVisible()) {

			timeCollected += deltaTime;

			// After 12 seconds of the hint being visible, the hint is hidden and the button slides
			// away; hiding it also makes the next act() reset the counter.
			if (timeCollected > 12f) {
				hintView.setVisible(false);
				animateJust();
			}
		} else {
			timeCollected = 0f;
		}
	}

	public void showHint(boolean value) {
		if (value) {
			// animateJust sets the AutoRefillValue flag, so the hint is shown only until the
			// button has slid away once.
			boolean alreadyShown = LocalStorageUtility.getBooleanValue("miscellaneousGroup", "AutoRefillValue");
			if(!alreadyShown) {
				hintView.setVisible(true);
			}
		} else {
			hintView.setVisible(false);
		}
	}

	public void setHintView(Group hintView) {
		this.hintView = hintView;
	}

	public void setHideUnhidePos(Vector2 hidePos, Vector2 unhidePos) {
		this.hidePosition = hidePos;
		this.unHidePosition = unhidePos;
		// This changes the caller's Vector2, because the reference is stored, not copied; the
		// hidden spot moves right by 20% of the button width.
		hidePosition.x += 0.2f * getWidth();

		setXThreshold(hidePosition.x - getWidth());
	}

	public float animateJust() {
		// Touch is disabled before the slide, so the button cannot be toggled while it moves or
		// while it is hidden.
		bg.setTouchable(Touchable.disabled);
		setTouchable(Touchable.disabled);
		LocalStorageUtility.storeLocally("miscellaneousGroup", "AutoRefillValue",true);
		Vector2 pos = hidePosition ;
		float time=1.5f;
		float delay=0.5f;
		Tween.to(this, 1, time).delay(delay).target(pos.x, pos.y).start(Assets.getTweenManager());
		// The second tween starts at (1.5 + 0.5) / 2 = 1 second, half of the slide's total span;
		// the method returns 2 seconds, the slide's delay plus its duration.
		Tween.to(this, 5, 1f).delay((time+delay)/2f).target(0.2f).start(Assets.getTweenManager());
		
		return time+delay;
	}

	public void setFinalPosition() {
		boolean alreadyShown = LocalStorageUtility.getBooleanValue("miscellaneousGroup", "AutoRefillValue");
		if ( alreadyShown) {
			setPosition(hidePosition.x, hidePosition.y);
			bg.setTouchable(Touchable.disabled);
			setTouchable(Touchable.disabled);
			showHint(false);
		} else {

			setPosition(unHidePosition.x, unHidePosition.y);
			bg.setTouchable(Touchable.enabled);
			setTouchable(Touchable.enabled);
		}
	}

	public Vector2 getMainSize() {

		return new Vector2(bg.getWidth(), bg.getHeight());
	}

}
