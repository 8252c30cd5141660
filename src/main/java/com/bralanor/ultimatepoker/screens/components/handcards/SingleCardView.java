/*
 * A card actor drawn from three atlas regions. It holds the background itself, while card (the
 * face) and cardBack are separate actors that are never added to a stage and are drawn directly
 * through their sprites. The size, position, rotation, origin, scale, skew and color overrides
 * forward to both so the three stay aligned. isOpen chooses whether the face over the background
 * or only the back is drawn.
 */
package com.bralanor.ultimatepoker.screens.components.handcards;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.animation.MySkewActor;
import com.bralanor.ultimatepoker.utils.data.CardData;

public class SingleCardView extends MySkewActor {

	MySkewActor card;
	CardData cardData;
	private int cardPos = -1;
	private boolean isOpen = false;

	MySkewActor cardBack;
	
	/**
	 * Swaps only the face region, looked up by the card value name, and leaves the background and
	 * back unchanged.
	 */
	public void setCardData(CardData cardData) {
		this.cardData = cardData;
		card.getSp().setRegion(Assets.getAtlas("ultimaterummy.atlas").findRegion(cardData.getCardValue()));
	}

	
	public SingleCardView(CardData cardData) {
		super(Assets.getAtlas("ultimaterummy.atlas").findRegion("handcardbg"));
		card = new MySkewActor(Assets.getAtlas("ultimaterummy.atlas").findRegion(cardData.getCardValue()));
		this.cardData = cardData;
		cardBack = new MySkewActor(Assets.getAtlas("ultimaterummy.atlas").findRegion("card_back"));
	}
	
	/**
	 * The null checks cover calls made before the constructor has assigned card and cardBack.
	 */
	public void setSize(float width, float height){
		super.setSize(width, height);
		if(card!=null)card.setSize(width, height);
		if(cardBack!=null)cardBack.setSize(width, height);
	}

	public void setRotation(float degrees) {
		super.setRotation(degrees);
		if(card!=null)card.setRotation(degrees);
		if(cardBack!=null)cardBack.setRotation(degrees);
	}
	
	public void setOrigin(float originX, float originY) {
		super.setOrigin(originX, originY);
		if(card!=null)card.setOrigin(originX, originY);
		if(cardBack!=null)cardBack.setOrigin(originX, originY);
	}
	
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		if(card!=null)card.setScale(scaleX, scaleY);
		if(cardBack!=null)cardBack.setScale(scaleX, scaleY);
	}
	
	public void setSkewX(float skewX1, float skewX2, float skewX3, float skewX4) {
		super.setSkewX(skewX1, skewX2, skewX3, skewX4);
		if(card!=null)card.setSkewX(skewX1, skewX2, skewX3, skewX4);
		if(cardBack!=null)cardBack.setSkewX(skewX1, skewX2, skewX3, skewX4);
	}	
	
	public void setSkewY(float skewY1, float skewY2, float skewY3, float skewY4) {
		super.setSkewY(skewY1, skewY2, skewY3, skewY4);
		if(card!=null)card.setSkewY(skewY1, skewY2, skewY3, skewY4);
		if(cardBack!=null)cardBack.setSkewY(skewY1, skewY2, skewY3, skewY4);
	}
	
	
	/**
	 * Unlike the float overload, this colors only the face and back, leaving this actor's own
	 * color untouched.
	 */
	public void setColor (Color color) {
		if(card!=null)card.setColor(color);
		if(cardBack!=null)cardBack.setColor(color);
	}
	
	public void setColor (float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		if(card!=null)card.setColor(getColor());
		if(cardBack!=null)cardBack.setColor(getColor());
	}
	
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		if(card!=null)card.setPosition(x, y);
		if(cardBack!=null)cardBack.setPosition(x, y);
	}
	
	public int getCardPos() {
		return cardPos;
	}
	
	public void setCardPos(int cardPos) {
		this.cardPos = cardPos;
		dotableSkew();
	}
	
	public CardData getCardData() {
		return cardData;
	}
	public enum LOOKS{
		LEFT_SKEW_1,
		LEFT_SKEW_2,
		CENTER_SKEW,
		RIGHT_SKEW_1,
		RIGHT_SKEW_2
	}
	
	/**
	 * Positions 0 to 4 apply X skews that decrease from (0, 20, 15, 0) to (0, -17, -22, 0). Any
	 * other position, including the initial -1, leaves X skew as it is, while Y skew is reset in
	 * every case.
	 */
	public void dotableSkew(){
		switch (cardPos) {
		case 0:
			setSkewX(0, 20, 15, 0);
			break;
		case 1:
			setSkewX(0, 11, 5, 0);
			break;
		case 2:
			setSkewX(0, 4, -3, 0);
			break;
		case 3:
			setSkewX(0, -6, -10, 0);
			break;
		case 4:
			setSkewX(0, -17, -22, 0);
			break;
		default:
			break;
		}
		
		
		setSkewY(0,0,0,0);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// An open card draws its background and then the face on top, while a closed one draws
		// only the back.
		if(isOpen){
			super.draw(batch, parentAlpha);
			card. getSp().draw(batch);
		}else{
			cardBack.getSp().draw(batch);
		}
		
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	
	
}
