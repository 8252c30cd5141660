/*
 * Fills a white bar from the bottom up over the turn time, with an animated water strip riding on
 * the fill line. Near the end of the turn it flashes the group between red and black. setTime must
 * come first to set the fill speed in height per second. startAnimation then begins from a given
 * number of seconds already gone, and act grows the fill each frame until it reaches full height,
 * which calls killAnimations. pause and resume record the wall-clock gap, which act folds into a
 * shorter remaining time on the next frame.
 */
package com.bralanor.ultimatepoker.screens.components;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimatedActor;
import com.bralanor.platform.libgdxlibrary.utils.animation.AnimationDrawable;
import com.bralanor.platform.libgdxlibrary.viewcomponents.TintGroup;

public class TurnTimer extends TintGroup {

	/**
	 * time is the turn length in seconds; elapsedTime counts the seconds gone by.
	 */
	float time;
	float totalTime;
	/**
	 * Alpha given to each copied tint colour below.
	 */
	float alphaValue = 0.9f;
	float waterFrameSpeed = 0.04f;
	float speed = 3f;
	private boolean startAnimating = false;
	AnimatedActor water = new AnimatedActor(new AnimationDrawable("water", Assets.getAtlas("ultimaterummy.atlas").createSprites("water")));
	Image white;

	Color green;
	Color orange;
	Color red;
	Color black;

	/**
	 * Warning flash; a new one starts only when none is running.
	 */
	Timeline t1;
	float elapsedTime;

	public TurnTimer() {
		water.getDrawable().setFrameDuration(0.05f);
		water.setTouchable(Touchable.disabled);
		Assets.setActorSize(water);
		water.setPosition(0, 0);

		white = new Image(Assets.getMainGameSkin().getDrawable("whiteimg"));
		Image silhoutte_male = new Image(Assets.getMainGameSkin().getDrawable("silhoutte_male"));
		Assets.setActorSize(silhoutte_male);
		setSize(water.getWidth(),silhoutte_male.getHeight());
		white.setSize(getWidth(),0);
		addActor(water);
		addActor(white);
		water.getDrawable().setLoop();

		green = new Color(Color.GREEN);
		green.a = alphaValue;

		orange = new Color(Color.ORANGE);
		orange.a = alphaValue;

		red = new Color(Color.RED);
		red.a = alphaValue;

		black = new Color(Color.BLACK);
		black.a = alphaValue;
	}

	public void setTime(float time) {
		this.time = time;
		// Height per second: a height of 120 and a time of 30 give 4; elapsed time also restarts
		// at 0.
		speed = this.getHeight()/time;
		elapsedTime = 0;
	}

	public void startAnimation(float timeOver) {
		killAnimations();
		elapsedTime = timeOver;
		// Starts part-filled: a speed of 4 with 10 seconds over gives a fill 40 high.
		white.setHeight(speed*timeOver);
		setColor(green);
		startAnimating = true;
		water.setVisible(true);
		water.animate();
		setVisible(true);
		totalPausetime=-1;
	}

	public void killAnimations() {
		startAnimating = false;
		white.setHeight(0);
		water.setVisible(false);
		setVisible(false);
		water.reset();
		elapsedTime = 0;

		// Killing tweens on this group also stops the colour flash.
		if (Assets.getTweenManager().containsTarget(this)) {
			Assets.getTweenManager().killTarget(this);
		}
		totalPausetime=-1;
	}

	public boolean isRunning() {
		return startAnimating;
	}
	
	/**
	 * Seconds spent paused, or -1 when no pause is waiting to be applied.
	 */
	public float totalPausetime=-1;
	public long oldtime=-1;
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(startAnimating){
			float totalDistance = getHeight();
			// A pause longer than what is left ends the turn; otherwise time shrinks by pause plus
			// elapsed, e.g. time 20, 10 elapsed, a fill of 50 out of 100 and a 4 second pause give
			// time 6 and speed (100-50)/6, about 8.3.
			if(totalPausetime!=-1){
				if(totalPausetime + elapsedTime>time){
					killAnimations();
					return;
				}
				setTime(time-(totalPausetime + elapsedTime));
				speed = (totalDistance - white.getHeight()) / time;
				totalPausetime = -1;
			}
			// Fills at speed; after a rescale only the unfilled height is spread over the remaining
			// time.
			float deltaDistance = speed * delta;
			elapsedTime+=delta;

			white.setHeight(white.getHeight() + deltaDistance);
			white.invalidate();
			// Keeps the water strip on top of the fill line.
			water.setY(white.getHeight());
		}
		if (white.getHeight() >= getHeight()) {
			killAnimations();
		}
		
		// Within 5 seconds of time, starts one red tween followed by a red-black yoyo sequence;
		// the null and started checks stop a restart on every frame.
		if(elapsedTime > time-5 && (t1 == null || t1.isStarted() == false)) {
			float halfTime = time/2;
			
			t1 = Timeline
				.createSequence()
				.push(Tween.to(this, 6, 0.2f).target(red.r, red.g, red.b))
				.push(Timeline
					.createSequence()
					.push(Tween.to(this, 6, 0.2f).target(black.r, black.g, black.b))
					.push(Tween.to(this, 6, 0.2f).target(red.r, red.g, red.b))
					.repeatYoyo(30, 0.0f)
				)
				.start(Assets.getTweenManager());
		}
	}
	public void pause() {
		oldtime=System.currentTimeMillis();
	}
	
	public void resume() {
		// Integer division drops the fraction, so a 2.7 second pause counts as 2.
		totalPausetime=(System.currentTimeMillis()-oldtime)/1000L;
	}
}
