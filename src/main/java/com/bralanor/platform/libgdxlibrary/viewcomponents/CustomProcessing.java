/*
 * Builds a non-interactive overlay of the given size, with an optional half-transparent black
 * cover and a dotted loader centred on top. Start and stop calls go straight to the loader.
 */
package com.bralanor.platform.libgdxlibrary.viewcomponents;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.animation.DottedLoader;

public class CustomProcessing extends Group {
	
	private DottedLoader dottedLoader ;
	public CustomProcessing(float windowWidth, float windowHeight, float loaderSize, boolean isBackgroundShow) {
		dottedLoader = null;
		// The size must be set before the children are attached, since the background copies it
		// and the loader is centred against it.
		setSize(windowWidth, windowHeight);
		if(isBackgroundShow)
			attachBackground();
		// With touch disabled, neither the overlay nor its children receive input.
		setTouchable(Touchable.disabled);
		attachLoader(loaderSize);
	}
	
	public CustomProcessing(float windowWidth, float windowHeight, float loaderSize) {
		this(windowWidth, windowHeight, loaderSize, true);
	}
	
	private void attachBackground() {
		Image bg = new Image(Assets.getMainGameSkin().getDrawable("whiteimg"));
		bg.setColor(0, 0, 0, 0.5f);
		bg.setSize(getWidth(), getHeight());
		addActor(bg);
	}
	
	private void attachLoader(float loaderSize) {
		dottedLoader = new DottedLoader(Assets.getMainGameSkin().getDrawable("loadingDots"), loaderSize);
		Assets.verticalCenterActor(dottedLoader, this);
		Assets.horizontalCenterActor(dottedLoader, this);
		addActor(dottedLoader);
	}
	
	public void startAnimation() {
		dottedLoader.startAnimation();
	}
	
	public void clearAnimation() {
		dottedLoader.stopAnimation();
	}
}
