package com.bralanor.platform.libgdxlibrary.viewcomponents;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;

/**
 * The Class NewLabelTick.
 */
public class NewLabelTick extends Label {
	/**
	 * A full tick covers (end - start) / 20 per unit of distance, so it takes breakSize divided by
	 * speed seconds; at the default 60 that is a third of a second.
	 */
	public static final float breakSize = 20;
	private TickAlign tickAlign = TickAlign.LEFT, iconAlign = TickAlign.LEFT;
	private long start = 0;
	private long end;
	public static final float DEFAULTSPEED = 60;
	private String textLeft = "";
	private String textRight = "";
	private float speed = DEFAULTSPEED;
	private long thresholdValue = -1;
	public static final float NOTHRESHOLD = -1f;
	private float breakValue, baseX, baseY, ogbaseX, ogbaseY;
	boolean startTicking;
	float distance;
	Sprite icon;

	public NewLabelTick(CharSequence text, LabelStyle labelStyle) {
		super(text, labelStyle);
	}

	/**
	 * Sets the tick alignment.
	 * 
	 * @param tickAlign
	 *            the new tick alignment
	 */
	public void setTickAlign(TickAlign tickAlign) {
		this.tickAlign = tickAlign;

	}

	public void setTextLeft(String textLeft) {
		this.textLeft = textLeft;
	}

	public void setTextRight(String textRight) {
		this.textRight = textRight;
	}

	/**
	 * Sets the initial value.
	 * 
	 * @param initialValue
	 *            the new initial value
	 */
	public void setInitialValue(long initialValue) {
		start = initialValue;
	}

	/**
	 * Sets the target value to tick towards.
	 * 
	 * @param nextValue
	 *            the new target value
	 */
	public void setTick(long nextValue) {
		end = nextValue;
		// Stored as a float, so a very large difference loses precision.
		breakValue = (end - start) / breakSize;
		distance = 0;
		// setTick only prepares the tick; startTicking() begins it.
		startTicking = false;
	}

	/**
	 * Purpose: This method is used To Gets the chip count.
	 * 
	 * @return the chip count
	 */
	public long getCurrentChipCount() {
		return start;
	}

	/**
	 * Sets the base position.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	public void setBasePosition(float x, float y) {

		this.baseX = x;
		this.baseY = y;
		this.ogbaseX = x;
		this.ogbaseY = y;
	}

	/**
	 * The position overrides only store the anchor; the real position is set in setMyText from the
	 * alignment and the text width.
	 */
	@Override
	public void setX(float x) {
		this.baseX = x;
		ogbaseX = x;
	}

	@Override
	public void setY(float y) {
		this.baseY = y;
		ogbaseY = y;
	}

	/**
	 * Purpose: This method is used To Start ticking.
	 */
	public void startTicking() {
		startTicking = true;
		// When there is nothing to tick, the final text is shown at once.
		if (start == end) {
			startTicking = false;
			start = end;
			setMyText(end);
		}
	}

	/**
	 * Gets the end.
	 * 
	 * @return the end
	 */
	public long getEnd() {
		return end;
	}

	/**
	 * Sets the speed.
	 * 
	 * @param speed
	 *            the new speed
	 */
	public void setSpeed(float speed) {
		this.speed = speed;
	}

	/**
	 * Act.
	 * 
	 * @param deltaTime
	 *            the delta
	 */
	@Override
	public void act(float deltaTime) {
		super.act(deltaTime);
		if (startTicking) {
			distance = distance + speed * deltaTime;
			// newValue is counted from start, which only changes when the tick ends, so distance
			// builds up from the original value.
			float newValue = start + (breakValue * distance);
			// Once the value passes end in either direction it is clamped to end and ticking
			// stops.
			if (start > end) {
				if (newValue < end) {
					newValue = end;
					setMyText((long) newValue);
					start = end;
					startTicking = false;
				}
			}

			else {
				if (newValue > end) {
					newValue = end;
					setMyText((long) newValue);
					start = end;
					startTicking = false;
				}
			}
			setMyText((long) newValue);
		}
	}

	/**
	 * Purpose: This method is used To Sets the position.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	@Override
	public void setPosition(float x, float y) {
		setBasePosition(x, y);
	}

	// Text is driven only by the ticking value, so external text changes are ignored.
	@Override
	public void setText(CharSequence arrayNumbers) {

	}

	public void setThresholdValue(long thresholdValue) {
		this.thresholdValue = thresholdValue;
	}

	private void setMyText(long value) {
		String localTextValue;
		// At or above the threshold, the normalized short form is shown instead of the localized
		// full number.
		if (thresholdValue != NOTHRESHOLD && value >= thresholdValue)
			localTextValue = ConvertionUtility.getNormalizedNumber(value, 2, 4);
		else
			localTextValue = ConvertionUtility.getLocalizedNumber(value);
		super.setText(textLeft + localTextValue + textRight);
		// pack() runs before positioning, because right and center alignment depend on the new
		// text width.
		pack();
		if (tickAlign == TickAlign.LEFT)
			super.setPosition(baseX, baseY);
		else if (tickAlign == TickAlign.RIGHT)
			super.setPosition(baseX - getWidth(), baseY);
		else if (tickAlign == TickAlign.CENTER)
			super.setPosition(baseX - getWidth() / 2, baseY - getHeight() / 2);
	}

	public void setIcon(Sprite sprite, TickAlign iconAlign) {

		this.icon = sprite;
		this.iconAlign = iconAlign;
		if (iconAlign == TickAlign.LEFT) {
			// A left icon moves the text anchor right by the sprite width, from the original
			// anchor, so calling this again does not add up.
			baseX = ogbaseX + sprite.getWidth();

		}
	}

	@Override
	public void draw(Batch batch, float alpha) {

		super.draw(batch, alpha);
		// Only the icon's x is updated here; its y stays as the caller set it.
		if (icon != null) {
			if (tickAlign == TickAlign.LEFT) {
				if (iconAlign == TickAlign.LEFT)
					icon.setX(baseX - icon.getWidth());
				else if (iconAlign == TickAlign.RIGHT)
					icon.setX(baseX + getWidth());
			} else if (tickAlign == TickAlign.RIGHT) {
				if (iconAlign == TickAlign.LEFT)
					icon.setX(baseX - icon.getWidth() - getWidth());
				else if (iconAlign == TickAlign.RIGHT)
					icon.setX(baseX);
			} else if (tickAlign == TickAlign.CENTER) {
				if (iconAlign == TickAlign.LEFT)
					icon.setX(baseX - icon.getWidth() - (getWidth() / 2));
				else if (iconAlign == TickAlign.RIGHT)
					icon.setX(baseX + (getWidth() / 2));
			}
			icon.draw(batch);
		}
	}

	public float getWidthWithIcon() {
		return (icon != null) ? icon.getWidth() + getWidth() : getWidth();
	}

	public enum TickAlign {
		LEFT, CENTER, RIGHT
	}

}
