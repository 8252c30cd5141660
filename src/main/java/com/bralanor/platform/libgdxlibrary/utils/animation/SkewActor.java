/*
 * Draws several sprites as one scene2d actor, each placed at its own offset from the actor's
 * corner. The transform, size and colour setters pass each change on to every sprite. Positions
 * get the region's offset added. For rotation and scale, each sprite's origin is moved onto the
 * actor's origin. setSkewX and setSkewY write corner coordinates straight into each sprite's
 * vertex array, using the current position and region offsets, so set position first. Skew lives
 * only in those arrays: a later size, rotation or scale change makes the sprite rebuild its
 * vertices and drops it.
 */
package com.bralanor.platform.libgdxlibrary.utils.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Arrays;
import java.util.List;

public class SkewActor extends Actor {

    /**
     * Every override below loops over this list. draw follows its order, so later regions paint
     * over earlier ones.
     */
    private List<SkewRegionData> textures = null;
    private float skewX, skewX1, skewX2, skewX3, skewX4;
    private float skewY, skewY1, skewY2, skewY3, skewY4;

    /**
     * The actor's size comes from the first region, so an empty list throws. The list is stored
     * before setSize runs because the setSize override loops over it.
     */
    public SkewActor(List<SkewRegionData> skewData) {
        textures = skewData;
        setSize(skewData.get(0).getSize().x, skewData.get(0).getSize().y);
    }

    public SkewActor(SkewRegionData skewData) {
        this(Arrays.asList(skewData));
    }

    /**
     * Only the region at the given index is changed.
     */
    public void setVisible(int index, boolean value) {
        textures.get(index).setVisible(value);
    }

    /** Each sprite turns and scales about the actor's origin, so the parts stay together. */
    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        for (SkewRegionData region : textures) {
            // Example: actor origin (50, 40) and region offset (20, 10) give sprite origin (30,
            // 30), the same point in the sprite's own space.
            region.getSprite().setOrigin(getOriginX() - region.getPosition().x, getOriginY() - region.getPosition().y);
            region.getSprite().setRotation(getRotation());
        }
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        for (SkewRegionData region : textures) {
            region.getSprite().setOrigin(getOriginX() - region.getPosition().x, getOriginY() - region.getPosition().y);
            region.getSprite().setScale(getScaleX(), getScaleY());
        }
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        for (SkewRegionData region : textures) {
            // Example: actor position (100, 50) and offset (20, 10) put the sprite at (120, 60).
            region.getSprite().setPosition(getX() + region.getPosition().x, getY() + region.getPosition().y);
        }
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        for (SkewRegionData region : textures) {
            region.getSprite().setX(getX() + region.getPosition().x);
        }
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        for (SkewRegionData region : textures) {
            region.getSprite().setY(getY() + region.getPosition().y);
        }
    }

    @Override
    public void setSize(float width, float height) {
        // Width and height only set the actor's bounds; each sprite is sized to its own region
        // size instead.
        super.setSize(width, height);
        for (SkewRegionData region : textures) {
            region.getSprite().setSize(region.getSize().x, region.getSize().y);
        }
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
     * In libGDX's sprite vertex layout, X1 to X4 are the bottom-left, top-left, top-right and
     * bottom-right corners. So skewX1 and skewX2 move the left edge and skewX3 and skewX4 the
     * right. Example: actor x 10, offset 5, region width 20 and skewX3 4 give X3 = 39. Rotation
     * and scale are not included.
     */
    public void setSkewX(float skewX1, float skewX2, float skewX3, float skewX4) {
        this.skewX1 = skewX1;
        this.skewX2 = skewX2;
        this.skewX3 = skewX3;
        this.skewX4 = skewX4;
        for (SkewRegionData region : textures) {
            float[] v;
            v = region.getSprite().getVertices();
            v[SpriteBatch.X1] = getX() + skewX1 + region.getPosition().x;
            v[SpriteBatch.X2] = getX() + skewX2 + region.getPosition().x;
            v[SpriteBatch.X3] = getX() + skewX3 + region.getPosition().x + region.getSize().x;
            v[SpriteBatch.X4] = getX() + skewX4 + region.getPosition().x + region.getSize().x;
        }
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
     * Same corner order as setSkewX. Y1 and Y4 form the bottom edge from actor y plus offset. Y2
     * and Y3 form the top edge with the region height added.
     */
    public void setSkewY(float skewY1, float skewY2, float skewY3, float skewY4) {
        this.skewY1 = skewY1;
        this.skewY2 = skewY2;
        this.skewY3 = skewY3;
        this.skewY4 = skewY4;
        for (SkewRegionData region : textures) {
            float[] v;
            v = region.getSprite().getVertices();
            v[SpriteBatch.Y1] = getY() + skewY1 + region.getPosition().y;
            v[SpriteBatch.Y2] = getY() + skewY2 + region.getPosition().y + region.getSize().y;
            v[SpriteBatch.Y3] = getY() + skewY3 + region.getPosition().y + region.getSize().y;
            v[SpriteBatch.Y4] = getY() + skewY4 + region.getPosition().y;
        }
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        for (SkewRegionData region : textures) {
            region.getSprite().setColor(color);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        // Hidden regions are skipped here but still follow every transform, so showing one again
        // needs no re-layout.
        for (SkewRegionData region : textures) {
            if (region.isVisible()) {
                region.getSprite().draw(batch);
            }
        }
    }

}
