/*
 * Holds one part of a SkewActor: its own copy of a sprite, its offset from the actor's corner, its
 * drawn size and whether it is drawn. Setters return this so calls chain.
 */
package com.bralanor.platform.libgdxlibrary.utils.animation;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;

public class SkewRegionData {

    private Sprite region = null;
    private Vector2 position = null;
    private Vector2 size = null;
    private boolean isVisible = true;

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public SkewRegionData setRegion(Sprite textureRegion) {
        // Call this first in a chain. It resets position to (0, 0) and size to the scaled pixel
        // size, so earlier setPosition or setSize calls are lost. Until it runs, sprite, position
        // and size are null. Size is region pixels times 0.9 times the density factor.
        region = new Sprite(textureRegion);
        float density = 0.9f * LibraryData.DENSITY_DIFFERENCE;
        float width = region.getRegionWidth() * density;
        float height = region.getRegionHeight() * density;
        setPosition(0f, 0f);
        setSize(width, height);
        return this;
    }

    public SkewRegionData setPosition(float x, float y) {
        position = new Vector2(x, y);
        return this;
    }

    public SkewRegionData setSize(float width, float height) {
        size = new Vector2(width, height);
        return this;
    }

    public Sprite getSprite() {
        return this.region;
    }

    public Vector2 getSize() {
        return this.size;
    }

    public Vector2 getPosition() {
        return this.position;
    }
}
