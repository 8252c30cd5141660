/*
 * An Image that draws a private Sprite instead of its drawable, so that the sprite's four corner
 * vertices can be moved one by one. Position, size, rotation, origin, scale and colour setters are
 * copied onto the sprite. setSkewX and setSkewY place the corners at the actor's position plus
 * stored offsets for each corner. Vertex slots follow libGDX's Sprite layout of five floats per
 * corner, in the order bottom-left, top-left, top-right, bottom-right.
 */
package com.bralanor.platform.libgdxlibrary.utils.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MySkewActor extends Image {

	/**
	 * Offsets for each corner, in the same corner order; setScale adds them again.
	 */
	float skewX1;
	float skewX2;
	float skewX3;
	float skewX4;
	float skewY1;
	float skewY2;
	float skewY3;
	float skewY4;
	private Sprite sp;

	public Sprite getSp() {
		return sp;
	}

	public MySkewActor(TextureRegion region) {
		super(region);
		sp = new Sprite(region);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		// sp is still null while Image's constructor sizes the actor, which is why the checks are
		// needed.
		if (sp != null) {
			sp.setSize(width, height);

		}
	}

	
	@Override
	public void setRotation(float degrees) {
		super.setRotation(degrees);
		if (sp != null) {
			sp.setRotation(degrees);

		}
	}

	@Override
	public void setOrigin(float originX, float originY) {
		super.setOrigin(originX, originY);
		if (sp != null) {
			sp.setOrigin(originX, originY);
		}
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		if (sp != null) {
			sp.setScale(scaleX, scaleY);
			// Scaling rebuilds the vertices, so the stored x and y skews are added again on top of
			// the scaled and rotated corners.
			float[] vertices = sp.getVertices();
			vertices[0] += skewX1;
			vertices[5] += skewX2;
			vertices[10] += skewX3;
			vertices[15] += skewX4;
			vertices[1] += skewY1;
			vertices[6] += skewY2;
			vertices[11] += skewY3;
			vertices[16] += skewY4;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Draws only the sprite; Image's drawable is not used.
		sp.draw(batch);
	}

	public float getSkewX1() {
		return skewX1;
	}

	public float getSkewX2() {
		return skewX2;
	}

	public float getSkewX3() {
		return skewX3;
	}

	public float getSkewX4() {
		return skewX4;
	}

	public float getSkewY1() {
		return skewY1;
	}

	public float getSkewY2() {
		return skewY2;
	}

	public float getSkewY3() {
		return skewY3;
	}

	public float getSkewY4() {
		return skewY4;
	}

	public void setSkewX(float skewX1, float skewX2, float skewX3, float skewX4) {
		this.skewX1 = skewX1;
		this.skewX2 = skewX2;
		this.skewX3 = skewX3;
		this.skewX4 = skewX4;
		float[] vertices = sp.getVertices();
		// Left corners start at x and right corners at x plus width; for example, x 100, width 50
		// and skews 5, 0, 0, 5 give 105, 100, 150, 155.
		vertices[0] = (this.getX() + skewX1);
		vertices[5] = (this.getX() + skewX2);
		vertices[10] = (this.getX() + skewX3 + this.getWidth());
		vertices[15] = (this.getX() + skewX4 + this.getWidth());
	}

	public void setColor(Color color) {
		if (sp != null)
			sp.setColor(color);
	}

	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		if (sp != null)
			sp.setColor(getColor());
	}

	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		if (sp != null)
			sp.setPosition(x, y);
	}

	public void setSkewY(float skewY1, float skewY2, float skewY3, float skewY4) {
		this.skewY1 = skewY1;
		this.skewY2 = skewY2;
		this.skewY3 = skewY3;
		this.skewY4 = skewY4;
		float[] vertices = sp.getVertices();
		// Bottom corners sit at y and top corners at y plus height, each plus its offset.
		vertices[1] = (this.getY() + skewY1);
		vertices[6] = (this.getY() + skewY2 + this.getHeight());
		vertices[11] = (this.getY() + skewY3 + this.getHeight());
		vertices[16] = (this.getY() + skewY4);
	}
}
