/*
 * Builds a loading spinner as a Group: an optional static image below and a rotating image centred
 * on it, both scaled by the same size factor. startAnimation spins the rotating image with an
 * endless tween on the tween manager from Assets, and stopAnimation kills that tween.
 */
package com.bralanor.platform.libgdxlibrary.utils.animation;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.bralanor.platform.libgdxlibrary.utils.Assets;

public class DottedLoader extends Group
{
	private Tween rotateTween = null;
	private Image rotatingImage = null;

	/**
	 * Seconds per full turn, so a smaller value spins faster.
	 */
	public static final float ROTATION_FAST = 0.5f;
	public static final float ROTATION_MEDIUM = 1f;
	public static final float ROTATION_SLOW = 2f;

	public DottedLoader(Drawable rotatingImg)
	{
		this(rotatingImg, null);
	}

	public DottedLoader(Drawable rotatingImg, Drawable staticImg)
	{
		this(rotatingImg, staticImg, 1.0f);
	}

	public DottedLoader(Drawable rotatingImg, float size)
	{
		this(rotatingImg, null, size);
	}

	public DottedLoader(Drawable rotatingImg, Drawable staticImg, float size)
	{
		rotatingImage = new Image(rotatingImg);
		// Scales the image like the static one; the size factor is applied below.
		Assets.setActorSize(rotatingImage);
		rotatingImage.setWidth(rotatingImage.getWidth() * size);
		rotatingImage.setHeight(rotatingImage.getHeight() * size);

		if (staticImg != null)
		{
			Image staticImage = new Image(staticImg);
			Assets.setActorSize(staticImage);
			staticImage.setSize(staticImage.getWidth() * size,
					staticImage.getHeight() * size);
			// The group takes the static image's size when there is one, and otherwise the
			// rotating image's size.
			setSize(staticImage.getWidth(), staticImage.getHeight());
			addActor(staticImage);
		}
		else
		{
			setSize(rotatingImage.getWidth(), rotatingImage.getHeight());
		}

		// Sets the rotation point at the image's own centre.
		rotatingImage.setOrigin(rotatingImage.getWidth() / 2,
				rotatingImage.getHeight() / 2);
		Assets.horizontalCenterActor(rotatingImage, this);
		Assets.verticalCenterActor(rotatingImage, this);
		
		addActor(rotatingImage);
	}

	public void startAnimation()
	{
		startAnimation(ROTATION_MEDIUM);
	}

	public void startAnimation(float t)
	{
		// The guard stops repeated calls from stacking a second spinning tween.
		if (rotateTween == null)
		{
			// A zero-length tween snaps the rotation to 0, so each start turns from the same
			// angle.
			Tween.to(rotatingImage, ActorAccessor.ROTATION, 0).target(0)
					.start(Assets.getTweenManager());

			// Turns linearly to -360 over t seconds and repeats forever (-1) with no pause between
			// turns.
			rotateTween = Tween.to(rotatingImage, ActorAccessor.ROTATION, t)
					.ease(TweenEquations.easeNone).repeat(-1, 0).target(-360)
					.start(Assets.getTweenManager());
		}
	}

	public void stopAnimation()
	{
		if (rotateTween != null)
		{
			// Kills only the rotation started here.
			rotateTween.kill();
			rotateTween = null;
		}
	}
}
