/*
 * Wraps one sprite as a scene2d actor and copies each position, rotation, scale and size change
 * from the actor onto the sprite, so the sprite draws where the actor is. setSkewX and setSkewY
 * then overwrite corner coordinates in the sprite's vertex array, using the actor's current
 * position and size.
 */
package com.bralanor.platform.libgdxlibrary.utils.animation;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SpriteActor extends Actor {
    private Sprite sprite;
    private float skewX, skewX1, skewX2, skewX3, skewX4;
    private float skewY, skewY1, skewY2, skewY3, skewY4;

    public Sprite getSprite() {
        return sprite;
    }

    public SpriteActor(Sprite sprite) {
        this.sprite = sprite;
        // The actor takes its bounds from the sprite, and the setSize override writes the same
        // values back.
        setSize(this.sprite.getWidth(), this.sprite.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws with the sprite's own colours; the actor's colour and parentAlpha are not applied.
        sprite.draw(batch);
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        // Rotation and scale turn about the sprite's own origin, not the actor's.
        sprite.setRotation(getRotation());
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        sprite.setScale(getScaleX(), getScaleY());
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        sprite.setPosition(getX(), getY());
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        sprite.setPosition(getX(), getY());
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        sprite.setSize(getWidth(), getHeight());
    }

    public float getSkewX() {
        return skewX;
    }

    public float getSkewY() {
        return skewY;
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

    /**
     * Example: actor x 30, width 64 and skew (0, 5, 5, 0) give bottom-left 30, top-left 35,
     * top-right 99 and bottom-right 94, so the top edge leans right. A later size, rotation or
     * scale change rebuilds the vertices and clears this.
     */
    public void setSkewX(float skewX1, float skewX2, float skewX3, float skewX4) {
        this.skewX1 = skewX1;
        this.skewX2 = skewX2;
        this.skewX3 = skewX3;
        this.skewX4 = skewX4;
        float[] v;
        v = sprite.getVertices();
        v[SpriteBatch.X1] = getX() + skewX1;
        v[SpriteBatch.X2] = getX() + skewX2;
        v[SpriteBatch.X3] = getWidth() + skewX3 + getX();
        v[SpriteBatch.X4] = getWidth() + skewX4 + getX();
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

    /**
     * Bottom corners (Y1, Y4) start at actor y, and top corners (Y2, Y3) at y plus height; each
     * skew value adds to its corner.
     */
    public void setSkewY(float skewY1, float skewY2, float skewY3, float skewY4) {
        this.skewY1 = skewY1;
        this.skewY2 = skewY2;
        this.skewY3 = skewY3;
        this.skewY4 = skewY4;
        float[] v;
        v = sprite.getVertices();
        v[SpriteBatch.Y1] = getY() + skewY1;
        v[SpriteBatch.Y2] = getY() + skewY2 + getHeight();
        v[SpriteBatch.Y3] = getY() + skewY3 + getHeight();
        v[SpriteBatch.Y4] = getY() + skewY4;
    }
}
