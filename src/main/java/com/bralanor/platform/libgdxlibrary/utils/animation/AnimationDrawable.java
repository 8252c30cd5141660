/*
 * Turns a list of sprites into a time-driven drawable. An owner advances stateTime through act,
 * and draw picks the frame for that time, draws it with this object's origin, scale and rotation,
 * and counts finished loops. Nothing is drawn until setFrameDuration or a setAnimationSteps
 * overload has built anim from the sprites, which may be reordered or repeated by index. When the
 * last loop finishes, draw notifies the registered listener instead of rewinding.
 */
package com.bralanor.platform.libgdxlibrary.utils.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.Array;

public class AnimationDrawable extends BaseDrawable {

	private float originX;
	private float originY;
	private float frameDurationTime;
	/**
	 * Source frames; the steps arrays hold indexes into this list.
	 */
	Array<Sprite> images = new Array<Sprite>();
	private float stateTime = 0f;
	private String name = "";
	private float scaleX = 1;
	private float scaleY = 1;
	private float rotation = 0;
	/**
	 * Passes left to play; at zero, the first finish ends playback.
	 */
	private int loopCount = 0;
	public Animation anim;
	int[] animationSteps = null;
	int[] animationResetSteps = null;
	IAnimationDrawable listener = null;

	/**
	 * Seconds per frame; for example, FRAME_SPEED_24 is 1/24 s, about 0.042.
	 */
	public static final float FRAME_SPEED_10 = 1 / 10f;
	public static final float FRAME_SPEED_15 = 1 / 15f;
	public static final float FRAME_SPEED_20 = 1 / 20f;
	public static final float FRAME_SPEED_24 = 1 / 24f;
	public static final float FRAME_SPEED_33 = 1 / 33f;
	public static final float FRAME_SPEED_4 = 1 / 4f;
	public static final float FRAME_SPEED_50 = 1 / 50f;

	public AnimationDrawable(String name, Array<Sprite> images) {
		this.images = images;
		this.name = name;
		// The first sprite sets the minimum size, so an empty list throws here.
		setMinWidth(images.get(0).getRegionWidth());
		setMinHeight(images.get(0).getRegionHeight());
	}

	@Override
	public String getName() {
		return name;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}
	
	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public void setOrigin(float originX, float originY) {
		this.originX=originX;
		this.originY=originY;
		
	}
	public float getOriginX()
	{
		return this.originX;
	}
	public float getOriginY()
	{
		return this.originY;
	}

	public void act(float delta) {
		stateTime += delta;
	}

	public void reset() {
		this.stateTime = 0;
	}

	@Override
	public void draw(Batch batch, float x, float y, float width, float height) {
		if (anim != null) {
			Sprite drawSprite = (Sprite) anim.getKeyFrame(stateTime);
			// Adds the sprite's own x and y to the layout position as an offset.
			batch.draw(drawSprite, (x + drawSprite.getX()),
					(y + drawSprite.getY()),getOriginX(),getOriginY(), width, height, scaleX, scaleY, rotation);
			// After setLoop(2), the first finish drops the count to 1 and rewinds, and the second
			// drops it to 0 and calls the listener.
			if (anim.isAnimationFinished(stateTime)) {
				loopCount--;
				if (loopCount < 1) {
					loopCount = 0;
					if (listener != null) {
						listener.animationOver(this);
					}
				}else
				{
					stateTime = 0.0f;
				}
			}
		}
	}

	public float getFrameDuration() {
		return frameDurationTime;
	}

	/**
	 * Plays every source frame once in list order, using steps 0 to n-1.
	 */
	public void setFrameDuration(float frameDuration) {
		this.frameDurationTime = frameDuration;
		animationSteps = new int[images.size];
		for (int i = 0; i < animationSteps.length; i++) {
			animationSteps[i] = i;
		}
		anim = new Animation(frameDuration, makeListFromArray(animationSteps,
				images));
	}

	public void setAnimationSteps(Array<Sprite> imagesList, float delta) {
		anim = new Animation(delta, imagesList);
	}

	public void setAnimationSteps(int[] animationSteps, float frameDuration) {
		// Arrays are compared by identity, so a new array with the same contents still rebuilds
		// the animation.
		if (this.animationSteps == null||!this.animationSteps.equals(animationSteps)) {
			this.animationSteps = animationSteps;
			this.anim = new Animation(frameDuration,
					makeListFromArray(animationSteps, images));
		}
	}

	public void setAnimationSteps(int[] animationSteps, float[] frameDurations) {
		if (this.animationSteps == null||!this.animationSteps.equals(animationSteps)) {
			float frameSpeed =0;
			// The shortest duration becomes the single frame time; 10000 only seeds the minimum
			// search.
			float leastCommomTime = 10000;
			for (int i = 0; i <= frameDurations.length - 1; i++) {
				if (frameDurations[i] < leastCommomTime)
					leastCommomTime = frameDurations[i];
			}
			frameSpeed = leastCommomTime;
			this.animationSteps = animationSteps;
			this.anim = new Animation(frameSpeed, makeListFromArray(
					animationSteps, images, frameDurations, leastCommomTime));
		}
	}

	public static Array<Sprite> makeListFromArray(int[] animationSteps,
			Array<Sprite> images) {
		Array<Sprite> newImageList = null;
		try {
			newImageList = new Array<Sprite>();
			// Any failed lookup, such as an index out of range, prints the trace and returns null
			// instead of a partial list.
			for (int i = 0; i <= animationSteps.length - 1; i++) {
				newImageList.add(images.get(animationSteps[i]));
			}
		} catch (Exception e) {
			e.printStackTrace();
			newImageList = null;
		}
		return newImageList;
	}

	// Repeats each frame as many times as its duration fits the shortest one.
	public static Array<Sprite> makeListFromArray(int[] animationSteps,
			Array<Sprite> images, float[] frameDurations,
			float leastCommomTime) {
		Array<Sprite> newImageList = null;
		try {
			newImageList = new Array<Sprite>();
			for (int i = 0; i <= animationSteps.length - 1; i++) {
				// The cast truncates; durations 0.1, 0.2 and 0.4 give factors 1, 2 and 4, so seven
				// keyframes of 0.1 s each.
				int factor = (int) (frameDurations[i] / leastCommomTime);
				for (int h = 0; h <= factor - 1; h++) {
					newImageList.add(images.get(animationSteps[i]));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			newImageList = null;
		}
		return newImageList;
	}

	public void setLoop() {
		// Integer.MAX_VALUE passes make the loop effectively endless.
		setLoop(Integer.MAX_VALUE);
	}

	public void setLoop(int count) {
		loopCount = count;
		// anim must already be built, or this throws a NullPointerException.
		anim.setPlayMode(Animation.PlayMode.LOOP);
	}

	public void setListener(IAnimationDrawable listener) {
		this.listener = listener;
	}

	public int spritecount() {
		return images.size;
	}

}
