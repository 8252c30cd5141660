/*
 * Replaces the plain amount label of BetView with a ticking label, anchored at the right edge of
 * the hidden base label and moved with it on every amount change.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.bralanor.platform.libgdxlibrary.viewcomponents.NewLabelTick;

public class BetViewTick extends BetView
{
	NewLabelTick labelTick;

	public BetViewTick(long amount, int type) {
		super(amount, type);
		label.setVisible(false);
		labelTick = new NewLabelTick("", labelStyle);
		labelTick.setThresholdValue(threshold);
		labelTick.setInitialValue(amount);
		labelTick.setTick(amount);
		labelTick.setBasePosition(label.getX()+label.getWidth(), label.getY());
		labelTick.setTickAlign(NewLabelTick.TickAlign.RIGHT);
		labelTick.startTicking();
		addActor(labelTick);
	}
	
	

	@Override
	public void setAmount(long amount) {
		super.setAmount(amount);
		// The superclass constructor calls setAmount before labelTick is assigned, so it is null
		// on that first call.
		if (labelTick != null) {
			labelTick.setBasePosition(label.getX() + label.getWidth(), label.getY());
			labelTick.setTick(amount);
		}
	}

	public void setAmountDirect(long amount) {
		labelTick.setInitialValue(amount);
		setAmount(amount);
		animate();
	}
	
	public void setAmountDirect() {
		// Reuses the ticker's current end value as its start, then restarts ticking.
		labelTick.setInitialValue(labelTick.getEnd());
		setAmount(labelTick.getEnd());
		animate();
	}

	public void animate() {
		labelTick.startTicking();
	}


}
