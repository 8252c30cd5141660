/*
 * Wraps one SingleCardView, sizes itself to it and plays a flip animation. The child is skewed
 * while this group squashes horizontally about its bottom center. The card is then opened,
 * unskewed and scaled back, and the registered CardCallback is told when the flip ends.
 */
package com.bralanor.ultimatepoker.screens.components.handcards;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.ultimatepoker.utils.data.CardData;


public class CardView extends Group {
	private SingleCardView singleCardView;
	CardCallback cardCallback;
	
	public SingleCardView getSingleCardView() {
		return singleCardView;
	}
	
	public CardView( CardData cardData) {
		SingleCardView sv = new SingleCardView(cardData);
		setSize(sv.getWidth(), sv.getHeight());
		this.singleCardView = sv;
		addActor(singleCardView);
	}

	/**
	 * Pushes the size to the child so the card art matches the group.
	 */
	public void setSize(float width, float height){
		super.setSize(width, height);
		if(singleCardView != null){
			singleCardView.setSize(width, height);
		}
		
		if(singleCardView != null){
			singleCardView.setSize(width, height);
		}
	}
	
	public void setColor (Color color) {
		if(singleCardView!=null)singleCardView.setColor(color);
	}
	
	public void setColor (float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		
		if(singleCardView!=null)singleCardView.setColor(getColor());
	}
	
	public void flip(boolean animate, float delay) {
		// tween type 11 = skew, 3 = scale
		Tween.to(singleCardView, 11, .2f)
		.delay(delay)
		.target(0,0,30,30)
		.setCallbackTriggers(255)
		.setCallback(new TweenCallback() {
			// Trigger mask 255 is the tween engine's ANY. Type 2 (START) fires once the delay has
			// passed, and type 4 (END) fires when the first skew finishes.
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if(type == 2){
					Assets.playSound("cards_revealng.mp3");
				}else if(type == 4) {
					// At the halfway point the face is shown and the skew mirrored, then skew and
					// scale are tweened back to rest.
					singleCardView.setOpen(true);
					singleCardView.setSkewY(30,30,0,0);
					Tween.to(singleCardView, 11, .2f)
					.target(0, 0, 0, 0)
					.start(Assets.getTweenManager());
					Tween.to(CardView.this, 3, .2f)
					.setCallbackTriggers(4)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							setOrigin(getWidth()/2, getHeight()/2);
							if (cardCallback != null) {
								cardCallback.flipOver();
							}
						}
					})
					.target(1,1)
					.start(Assets.getTweenManager());
				}
			}
		})
		.start(Assets.getTweenManager());
		// The squash pivots on the bottom center, and the inner scale tween restores the center
		// origin before notifying the callback.
		defaultOrigin();
		Tween.to(CardView.this, 3, .2f)
		.delay(delay)
		.target(.2f,1)				
		.start(Assets.getTweenManager());
	}
	
	public void setCallback(CardCallback cardCallback){
		this.cardCallback = cardCallback;
	}
	
	
	public void defaultOrigin() {
		setOrigin(getWidth()/2, 0);
	}
	
	public interface CardCallback{
		public void flipOver();
	}

	
}
