/*
 * Image built from a texture, a drawable, or a named drawable in the language skin, each resized
 * through Assets.setActorSize right after construction.
 */
package com.bralanor.platform.libgdxlibrary.viewcomponents;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.bralanor.platform.libgdxlibrary.utils.Assets;

public class MultilingualImage extends Image {

	public MultilingualImage(Texture texture) {
		super(texture);
		setSize();
	}

	public MultilingualImage(Drawable drawable) {
		super(drawable);
		setSize();
	}

	public MultilingualImage(String skinImageName) {
		super(Assets.getLanguageSkin().getDrawable(skinImageName));
		setSize();
	}

	private void setSize() {
		Assets.setActorSize(this);
	}

}
