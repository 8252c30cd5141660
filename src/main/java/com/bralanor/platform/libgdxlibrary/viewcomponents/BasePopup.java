package com.bralanor.platform.libgdxlibrary.viewcomponents;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Popup with a full-screen dimmed background; content goes into centerGroup, which is what sizes,
 * animations and width/height refer to.
 */
public class BasePopup extends Group {
	protected final String CLASSNAME = this.getClass().getSimpleName();
	public static final String X_POS = "xPos", Y_POS = "yPos", WIDTH = "width", HEIGHT = "height";
	public boolean dismissCalled = false;
	protected boolean closeWithBackButton = false, closeWithOutsidePress = false;
	protected Map<String, Float> closeParameters = null;

	protected Skin skin = Assets.getMainGameSkin();
	/**
	 * Background is added as a direct child so it sits behind centerGroup and catches presses
	 * outside the content.
	 */
	Image greybg = new Image(skin.getDrawable("whiteimg"));

	public void changeOpacityOfBG(float opacity) {
		greybg.setColor(0, 0, 0, opacity);
	}

	public void setTransparentBg() {
		greybg.setColor(0, 0, 0, 0);

	}

	public void removeGrayBg() {
		greybg.setVisible(false);
	}

	/**
	 * Tween type 3 is scale; from 0.9 to 1 with an elastic ease, then scale is set to exactly 1
	 * before animateOpenOver.
	 */
	public void animateOpen() {
		centerGroup.setScale(0.9f, 0.9f);
		Tween.to(centerGroup, 3, 1).target(1, 1).setCallbackTriggers(4).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				centerGroup.setScale(1, 1);
				animateOpenOver();
			}
		}).ease(TweenEquations.easeOutElastic).start(Assets.getTweenManager());
	}

	/**
	 * Call this method to start the popup opening from a previous position of the popup
	 * 
	 * @param openFrom
	 *            A Map describing the parameters to start the opening animation
	 */
	public void animateOpen(Map<String, Float> openFrom) {
		// A null map means no animation and no animateOpenOver call.
		if (openFrom != null) {
			animateOpen(openFrom.get(X_POS), openFrom.get(Y_POS), openFrom.get(WIDTH), openFrom.get(HEIGHT));
		}
	}

	/**
	 * Call this method to start the popup opening from a previous position of the popup
	 * 
	 * @param fromX
	 *            position x of the popup in pixels
	 * @param fromY
	 *            position y of the popup in pixels
	 * @param fromBaseWidth
	 *            width of the popup previously
	 * @param fromBaseHeight
	 *            height of the popup previously
	 */
	public void animateOpen(final float fromX, final float fromY, final float fromBaseWidth, final float fromBaseHeight) {
		// Target position is saved first, because the content is then moved to start over the old
		// rectangle.
		final float ACTUAL_X = centerGroup.getX(), ACTUAL_Y = centerGroup.getY();
		// Scale is the old size over the current size, e.g. 200 wide from 400 gives 0.5; a
		// zero-sized centerGroup divides by zero.
		final float fromScaleX = fromBaseWidth / centerGroup.getWidth();
		final float fromScaleY = fromBaseHeight / centerGroup.getHeight();
		// Places centerGroup so that, scaled about its middle, it covers the old rectangle: 100 +
		// (200 - 400) * 0.5 = 0.
		centerGroup.setX(fromX + (fromBaseWidth - centerGroup.getWidth()) * 0.5F);
		centerGroup.setY(fromY + (fromBaseHeight - centerGroup.getHeight()) * 0.5F);
		centerGroup.setScale(fromScaleX, fromScaleY);
		ViewUtils.setAlpha(this, 0.2f);
		Timeline tweenLine = Timeline.createParallel();
		// Type 5 fades the whole popup, type 1 moves and type 3 scales centerGroup, all in
		// parallel over 0.5 s.
		tweenLine.push(Tween.to(this, 5, 0.5f).target(1));
		tweenLine.push(Tween.to(centerGroup, 1, 0.5f).target(ACTUAL_X, ACTUAL_Y));
		tweenLine.push(Tween.to(centerGroup, 3, 0.5f).target(1, 1));
		// Trigger 4 fires once the timeline has finished.
		tweenLine.setCallbackTriggers(4).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				animateOpenOver();
			}
		}).start(Assets.getTweenManager());
	}

	/**
	 * Use this method to set the position and size the popup animates to when it is dismissed.
	 * 
	 * @param endValues
	 *            A Map describing the parameters to be used while closing the popup
	 */
	public void setCloseAnimateParameters(Map<String, Float> endValues) {
		closeParameters = endValues;
	}

	/**
	 * Use this method to set the position and size the popup animates to (uses Tween Manager) when it is dismissed.
	 * 
	 * @param setCloseX
	 *            The end x position of the popup in pixels
	 * @param setCloseY
	 *            The end y position of the popup in pixels
	 * @param setCloseWidth
	 *            The end width of the popup in pixels
	 * @param setCloseHeight
	 *            The end height of the popup in pixels
	 */
	public void setCloseAnimateParameters(float setCloseX, float setCloseY, float setCloseWidth, float setCloseHeight) {
		closeParameters = new HashMap<String, Float>();
		closeParameters.put(X_POS, setCloseX);
		closeParameters.put(Y_POS, setCloseY);
		closeParameters.put(WIDTH, setCloseWidth);
		closeParameters.put(HEIGHT, setCloseHeight);
	}

	/**
	 * Clears the end animation parameters. now the popup will be removed without animation when dismissed
	 */
	public void clearCloseAnimateParameters() {
		closeParameters = null;
	}

	protected Group centerGroup;

	public BasePopup() {
		greybg.setColor(0, 0, 0, .8f);
		// Cancelling stops the press reaching anything under the popup; the keyboard is also
		// hidden.
		greybg.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.cancel();
				if (closeWithOutsidePress) {
					closedByClickingOutside(x, y);
				}
				Gdx.input.setOnscreenKeyboardVisible(false);
				return true;
			}
		});

		super.addActor(greybg);
		Assets.stretchActorToFullscreen(greybg);
		greybg.setHeight(greybg.getHeight() * 1.1f);
		centerGroup = new Group();
		super.addActor(centerGroup);
		setVisible(false);
		// Presses on the popup itself are cancelled too, so they never pass through.
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.cancel();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}

	PopupCloseCallback dialogCallback;

	public PopupCloseCallback getPopupCloseCallback() {
		return dialogCallback;
	}

	public void setPopupCloseCallback(PopupCloseCallback closeCallback) {
		dialogCallback = closeCallback;
	}

	@Override
	public void addActor(Actor actor) {
		centerGroup.addActor(actor);
	}

	@Override
	public float getWidth() {
		return centerGroup.getWidth();
	}

	@Override
	public float getHeight() {
		return centerGroup.getHeight();
	}

	public void animateOpenOver() {
	}

	/**
	 * Shrinks to half size and fades out over 0.2 s; only the fade calls animateCloseOver.
	 */
	public void animateClose() {
		centerGroup.setScale(1, 1);
		Tween.to(centerGroup, 3, 0.2f).target(0.5f, 0.5f).start(Assets.getTweenManager());
		Tween.to(this, 5, 0.2f).target(0).setCallbackTriggers(4).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				animateCloseOver();
			}
		}).start(Assets.getTweenManager());
	}

	/**
	 * Use this method to close a popup after setting the parameters for closing
	 * 
	 * @param closeParameters
	 *            A Map describing the parameters to be used while closing the popup
	 */
	public void animateClose(Map<String, Float> closeParameters) {
		// The map must hold all four keys; a missing one unboxes to a NullPointerException.
		animateClose(closeParameters.get(X_POS), closeParameters.get(Y_POS), closeParameters.get(WIDTH), closeParameters.get(HEIGHT));
	}

	/**
	 * Use this method to close a popup after setting the parameters for closing
	 * 
	 * @param fromX
	 *            end position x of the popup in pixels
	 * @param fromY
	 *            end position y of the popup in pixels
	 * @param fromBaseWidth
	 *            end width of the popup
	 * @param fromBaseHeight
	 *            end height of the popup
	 */
	public void animateClose(final float fromX, final float fromY, final float fromBaseWidth, final float fromBaseHeight) {
		final float fromScaleX = fromBaseWidth / centerGroup.getWidth();
		final float fromScaleY = fromBaseHeight / centerGroup.getHeight();
		final float toX = fromX + (fromBaseWidth - centerGroup.getWidth()) * 0.5F;
		final float toY = fromY + (fromBaseHeight - centerGroup.getHeight()) * 0.5F;
		Timeline tweenLine = Timeline.createParallel();
		// Fades only to 0.3 while shrinking onto the target rectangle, then removes the popup.
		tweenLine.push(Tween.to(this, 5, 0.5f).target(0.3f));
		tweenLine.push(Tween.to(centerGroup, 1, 0.5f).target(toX, toY));
		tweenLine.push(Tween.to(centerGroup, 3, 0.5f).target(fromScaleX, fromScaleY));
		tweenLine.setCallbackTriggers(4).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				animateCloseOver();
			}
		}).start(Assets.getTweenManager());
	}

	public void animateCloseOver() {
		clearAllChildren();
	}

	protected void closedByClickingOutside(float x, float y) {
		dismiss();
	}

	/**
	 * Origin is put at the centre so scale tweens grow and shrink around the middle.
	 */
	protected void setChildDimension(float width, float height) {
		centerGroup.setSize(width, height);
		centerGroup.setOrigin(centerGroup.getWidth() / 2, centerGroup.getHeight() / 2);
	}

	protected void centerAlignPopup() {
		Assets.horizontalCenterActor(centerGroup);
		Assets.verticalCenterActor(centerGroup);
	}

	/**
	 * Registers the popup before showing it, so back-key handling can find it.
	 */
	public void show(boolean dismissFromBackButton, boolean removePopupFromClickingOutside) {
		closeWithBackButton = dismissFromBackButton;
		closeWithOutsidePress = removePopupFromClickingOutside;
		ViewUtils.setNewPopup(this);
		setVisible(true);
	}

	/**
	 * @return whether the popup can be removed from back button or not
	 */
	public boolean canCloseWithBackButton() {
		return closeWithBackButton;
	}

	/**
	 * Tells the children popup that it is about to removed from back pressed from the Popup Manager
	 */
	public void removingFromBackKey() {
	}

	/**
	 * Dismisses the popup without notifying its close callback
	 */
	public void removeFromOutside() {
		dialogCallback = null;
		dismiss();
	}

	/**
	 * With close parameters the popup animates onto them and is removed afterwards; otherwise it
	 * is removed at once.
	 */
	protected void dismiss() {
		if (closeParameters == null) {
			clearAllChildren();
		} else {
			animateClose(closeParameters);
		}
	}

	/**
	 * The callback is cleared after one call, so it fires at most once; close parameters are also
	 * cleared and must be set again before reuse.
	 */
	private void clearAllChildren() {
		ViewUtils.removePopupEntry(this);
		setVisible(false);
		this.remove();
		if (dialogCallback != null) {
			dialogCallback.dismiss();
			dialogCallback = null;
		}
		closeParameters = null;
	}

	public interface PopupCloseCallback {
		void dismiss();
	}

}
