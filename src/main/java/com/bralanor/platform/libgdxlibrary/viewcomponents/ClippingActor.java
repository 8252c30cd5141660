/*
 * Draws its children only inside a screen scissor rectangle, and can slide that rectangle's size
 * toward a target over time. The clip's lower-left corner is the actor's position plus
 * scissorsPos, and its extent is clipValues. Each draw projects both corners through the batch
 * transform and the stage camera, then turns the GL scissor test on around the children and off
 * again. act moves clipValues toward the animateClip target, and setBaseSize resets the clip to
 * the full size.
 */
package com.bralanor.platform.libgdxlibrary.viewcomponents;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ClippingActor extends Group {

	/**
	 * Only the Drawable and TextureRegion constructors set this, so after the no-argument
	 * constructor setColor and setBaseSize skip it.
	 */
	public Image img;
	private float baseWidth, baseHeight;
	Vector3 tmp;

	/**
	 * Returns the live rectangle, not a copy, and its values are rewritten in screen coordinates
	 * on each draw.
	 */
	public Rectangle getScissors() {
		return scissors;
	}

	private Rectangle scissors;
	/**
	 * Target clip size while an animation runs, null otherwise; an axis whose target is 0 is left
	 * unchanged.
	 */
	Vector2 animateClip = null;
	Vector2 clipValues;
	float deltadistance;

	/**
	 * Clip growth or shrink rate in local units per second, applied to each axis separately.
	 */
	public final float speed = 300;

	private Vector2 scissorsPos = new Vector2();

	@Override
	public void setColor(Color color) {
		super.setColor(color);
		if(img != null)
			img.setColor(color);
	}

	public ClippingActor(Drawable drawable) {
		img = (new Image(drawable));
		init();
		addActor(img);
	}

	public ClippingActor(TextureRegion drawable) {
		img = (new Image(drawable));
		init();
		addActor(img);
	}

	private void init() {
		tmp = new Vector3();
		scissors = new Rectangle();
		clipValues = new Vector2();
	}

	public ClippingActor() {
		init();
	}

	public float getbW() {
		return baseWidth;
	}

	public float getbH() {
		return baseHeight;
	}

	public void setBaseSize(float baseWidth, float baseHeight) {
		this.baseWidth = baseWidth;
		this.baseHeight = baseHeight;
		setSize(this.baseWidth, this.baseHeight);
		if (img != null) {
			img.setSize(getWidth(), getHeight());
		}
		// The clip is reset to the full base size, so any earlier clip is lost, though an
		// animation in progress carries on from here.
		setClipValues(getWidth(), getHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Flushing first keeps sprites already batched by earlier actors out of the scissor, and
		// the second flush renders the children's batched sprites while the test is still on.
		batch.flush();
		Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
		calculateScissors(getStage().getCamera(), batch.getTransformMatrix());
		// The int casts truncate fractional screen coordinates.
		Gdx.gl.glScissor((int) scissors.x, (int) scissors.y,
				(int) scissors.width, (int) scissors.height);
		super.draw(batch, parentAlpha);
		batch.flush();
		Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
	}

	@Override
	public void act(float deltatime) {
		super.act(deltatime);
		if (animateClip != null) {
			// Example: clipValues.x 100, target 250 and deltatime 0.1 give steps of 30, so it
			// reaches 250 after five frames, and the clamp stops any overshoot.
			if (animateClip.x != 0) {
				if ((clipValues.x - animateClip.x) < 0) {
					clipValues.x = clipValues.x + speed * deltatime;
					if ((clipValues.x > animateClip.x))
						clipValues.x = animateClip.x;
				} else {
					clipValues.x = clipValues.x - speed * deltatime;
					if ((clipValues.x < animateClip.x))
						clipValues.x = animateClip.x;
				}
			}
			if (animateClip.y != 0) {
				if ((clipValues.y - animateClip.y) < 0) {
					clipValues.y = (clipValues.y + speed * deltatime);
					if ((clipValues.y > animateClip.y))
						clipValues.y = animateClip.y;
				} else {
					clipValues.y = (clipValues.y - speed * deltatime);
					if ((clipValues.y < animateClip.y))
						clipValues.y = animateClip.y;
				}
			}
			// The animation ends once every animated axis matches exactly, which the clamps above
			// guarantee once each axis gets there; an axis with a target of 0 is not waited for.
			if ((animateClip.x == 0 || clipValues.x == animateClip.x)
					&& (animateClip.y == 0 || clipValues.y == animateClip.y)) {
				animateClip = null;
			}
		} else
			deltadistance = 0;
	}

	public void animateClip(Vector2 newClip) {
		// The target is copied, so later changes to the caller's vector do not alter it.
		animateClip = new Vector2(newClip.x, newClip.y);
	}

	public Vector2 getScissorsPos() {
		return scissorsPos;
	}

	public void setScissorsPos(Vector2 scissorsPos) {
		// The caller's vector is kept as is, so changing it later moves the clip.
		this.scissorsPos = scissorsPos;
	}

	private void calculateScissors(Camera camera, Matrix4 batchTransform) {
		Vector2 stagePos = new Vector2(getX() + scissorsPos.x, getY()
				+ scissorsPos.y);
		tmp.set(stagePos.x, stagePos.y, 0);
		// Example: actor at (100, 50), scissorsPos (0, 0), clipValues (200, 80), an identity
		// transform and a camera mapping one unit to one pixel give a scissor of x 100, y 50,
		// width 200, height 80.
		tmp.mul(batchTransform);
		camera.project(tmp);

		scissors.x = tmp.x;
		scissors.y = tmp.y;

		tmp.set(stagePos.x + clipValues.x, stagePos.y + clipValues.y, 0);
		tmp.mul(batchTransform);
		camera.project(tmp);

		// Width and height come from the projected far corner, so any scaling in the transform or
		// camera is included.
		scissors.width = tmp.x - scissors.x;

		scissors.height = tmp.y - scissors.y;
	}

	public void setClipValues(float value1, float value2) {
		clipValues.set(value1, value2);
	}

	public Vector2 getClipValues() {
		return clipValues;
	}
}
