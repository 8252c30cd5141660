/*
 * Plays an AnimationDrawable inside a scene2d Image. act advances the drawable's clock only after
 * animate has been called. The drawable calls animationOver here from its draw once its loops end,
 * and that handler stops the clock, removes the actor if asked and fires the completion callback.
 * Transform setters are copied onto the drawable because it draws with its own rotation, scale,
 * origin and size.
 */
package com.bralanor.platform.libgdxlibrary.utils.animation;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * AnimatedActor class uses the drawable provided to it
 * 
 */
public class AnimatedActor extends Image implements IAnimationDrawable {
    private AnimationCompleteCallback callback;
    private final AnimationDrawable drawable;

    private boolean removeOnFinish = false;

    public void setRemoveOnFinish(boolean removeOnFinish) {
	this.removeOnFinish = removeOnFinish;
    }

    @Override
    public AnimationDrawable getDrawable() {
	return this.drawable;
    }

    private boolean isAnimate = false;
    private boolean isTimer = false;

    private float stateTimer = 0;
    private float timerCheck = 0.2f;

    public interface AnimationCompleteCallback {
	public void onComplete();
    }

    public AnimatedActor(AnimationDrawable ad) {
	this(ad, null);
    }

    public AnimatedActor(AnimationDrawable ad, AnimationCompleteCallback onComplete) {
	super(ad);
	this.callback = onComplete;
	this.drawable = ad;
	// Registers this actor so that the drawable's draw can report the end of playback.
	this.drawable.setListener(this);

    }

    public void setCallback(AnimationCompleteCallback callback) {
	this.callback = callback;
    }

    @Override
    public void act(float delta) {
	super.act(delta);
	if (isAnimate) {
	    this.drawable.act(delta);
	}

	// Runs a delay armed by delayedReset; once the elapsed time reaches timerCheck, everything
	// resets and the drawable rewinds to its first frame.
	if (isTimer) {
	    stateTimer += delta;
	    if (stateTimer >= timerCheck) {
		delayCallback();
	    }
	}
    }

    private void delayCallback() {
	reset();
    }

    public void reset() {
	reset(true);
    }

    /**
     * Passing false stops playback and the timer but keeps the drawable's state time, so it stays
     * on the frame it reached.
     */
    public void reset(boolean animationDrable) {
	isAnimate = false;
	stateTimer = 0;
	isTimer = false;
	if (animationDrable) {
	    this.drawable.reset();
	}
    }

    public boolean isAnimate() {
	return isAnimate;
    }

    void delayedReset(float time) {
	isTimer = true;
	timerCheck = time;
    }

    public void animate() {
	// Clears any pending delayed reset and rewinds the drawable, so each call starts again from
	// the first frame.
	reset();
	isAnimate = true;
    }

    @Override
    public void animationOver(AnimationDrawable anim) {
	// Keeps the drawable's state time so that the finished frame stays in place.
	reset(false);
	if (removeOnFinish) {
	  remove();
	}
	if (callback != null) {
	  callback.onComplete();
	}
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        if (getDrawable() != null) {
            getDrawable().setRotation(degrees);
        }
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        if (getDrawable() != null) {
            getDrawable().setScaleX(scaleX);
        }
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        if (getDrawable() != null) {
            getDrawable().setScaleY(scaleY);
        }
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        if (getDrawable() != null) {
            getDrawable().setScaleX(scale);
            getDrawable().setScaleY(scale);
        }
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        if (getDrawable() != null) {
            getDrawable().setScaleX(scaleX);
            getDrawable().setScaleY(scaleY);
        }
    }

    @Override
    public void setOrigin(float originX, float originY) {
        super.setOrigin(originX, originY);
        if (getDrawable() != null) {
            getDrawable().setOrigin(originX, originY);
        }
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Image sizes itself in its constructor before the drawable field is assigned, so
        // getDrawable returns null then and the checks are needed.
        if (getDrawable() != null) {
            // Stores the size as the drawable's minimum size, which Image reports as its preferred
            // size.
            getDrawable().setMinWidth(width);
            getDrawable().setMinHeight(height);
        }
    }
}
