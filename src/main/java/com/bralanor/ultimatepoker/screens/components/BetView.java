/*
 * Draws a bet or pot amount as a chip image beside a background bar, with an orange amount label
 * and, for raises, a bet type caption above. Type 1 uses the skin's chip image and creates the
 * caption label; type 2 uses a pot chip sprite and a shorter background. setAmount redraws the
 * label and repositions it whenever the value changes, and subclasses override it.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;

public class BetView extends Group {
	private Image betbg, chipImage;
	/**
	 * finalTotal stays -1 until setFinalTotal is called.
	 */
	private long amount, finalTotal = -1;
	protected Label label;
	protected Label.LabelStyle labelStyle = null;
	/**
	 * Amounts above this value are shortened through ConvertionUtility; 999 and below print as
	 * plain digits.
	 */
	protected long threshold = 999;
	protected Label.LabelStyle betTypeLabelStyle = null;
	protected Label betType = null;
	protected String betTypeStr;
	int type;
	float gap;

	public BetView(long amount, int type) {
		labelStyle = new Label.LabelStyle(Assets.getFont24(), Color.valueOf("FF9A08"));
		betTypeLabelStyle = new Label.LabelStyle(Assets.getFont24(), Color.WHITE);
		this.type = type;
		switch (this.type) {
		case 1:
			chipImage = new Image(Assets.getMainGameSkin().getDrawable("chipImage"));
			betType = new Label("Raise", betTypeLabelStyle);
			break;
		case 2:
			chipImage = new Image(Assets.getAtlas("ultimaterummy.atlas").createSprite("potchips", 1));
			break;
		default:
			break;
		}
		Assets.setActorSize(chipImage);
		// The background is offset by a tenth of the chip width, so the chip overlaps its left
		// end.
		gap = 0.1f * chipImage.getWidth();
		betbg = new Image(Assets.getMainGameSkin().getDrawable("betbg"));
		Assets.setActorSize(betbg);
		if (this.type == 2) {
			betbg.setSize(LibraryData.DIMENSION_MULTIPLIER * 130f, chipImage.getHeight() * 0.5f);
			betbg.setPosition(gap, 0);
		} else {
			betbg.setSize(LibraryData.DIMENSION_MULTIPLIER * 130f, chipImage.getHeight() * 0.9f);
			betbg.setPosition(gap, (chipImage.getHeight() / 2) - betbg.getHeight() / 2);
		}

		addActor(betbg);

		addActor(chipImage);

		if (this.type == 1) {
			addActor(betType);
			betType.setX((betbg.getX() + betbg.getWidth() / 2) - betType.getWidth() / 2);
			betType.setY((betbg.getY() + betbg.getHeight()) + betType.getHeight() * 0.05f);
		}

		// The width covers the background plus its offset; the height follows the chip.
		setSize(betbg.getWidth() + gap, chipImage.getHeight());
		this.amount = amount;
		label = new Label("", labelStyle);
		// setAmount reads the group size set just above, so the size must be set first.
		setAmount(amount);
		addActor(label);
		// Starts with the caption hidden and empty.
		showBetType(false, "");
	}

	public long getFinalTotal() {
		return finalTotal;
	}

	public void setFinalTotal(long finalTotal) {
		this.finalTotal = finalTotal;
	}

	public void showBetType(boolean isVisible, String betType) {
		if (this.betType != null) {
			this.betTypeStr = betType;
			this.betType.setVisible(isVisible);
			this.betType.setText(betType);
			this.betType.pack();
			this.betType.setX(betbg.getX() + betbg.getWidth() / 2 - this.betType.getWidth() / 2);
		}
	}

	public String getBetType() {
		return betTypeStr;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		float otherGap = chipImage.getWidth() - gap;
		this.amount = amount;
		label.setText("" + amountToString(amount));
		label.pack();
		label.setPosition(getWidth() - label.getWidth(), (getHeight() / 2) - label.getHeight() / 2);
		float x = getWidth() - label.getWidth();
		// Moves the right-aligned label left by half its distance from the chip's uncovered width,
		// then by the gap; with chip width 100, gap 10 and group width 140, a 30-wide label goes
		// from x = 110 to 110 - 10 - 10 = 90, centred vertically on the background.
		label.setPosition(x - Math.abs(otherGap - x) / 2 - gap, betbg.getY() + betbg.getHeight() / 2 - label.getHeight() / 2);
	}

	private String amountToString(long amount) {
		String string;
		if (amount > threshold) {
			string = ConvertionUtility.getNormalizedNumber(Long.parseLong("" + amount), 2, 4);
		} else {
			string = "" + amount;
		}
		return string;
	}
}
