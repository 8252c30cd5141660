/*
 * Shows a full-screen dimmed overlay with an animated dotted loader while work runs. One shared
 * instance is created lazily. createView builds the group, addTo starts the animation and attaches
 * it to a stage, and remove stops and detaches it. addTo uses the loader without a null check, so
 * createView must run first, including after clearInstance, when getInstance returns a new
 * instance.
 */
package com.bralanor.platform.libgdxlibrary.viewcomponents;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.animation.DottedLoader;

public class BackgroundProcessing {
	private static BackgroundProcessing myInstance = null;

	private DottedLoader dottedLoader = null;
	private Group processingHolder = null;

	protected BackgroundProcessing() {
		// Exists only to defeat instantiation.
	}

	public static BackgroundProcessing getInstance() {
		if (myInstance == null) {
			myInstance = new BackgroundProcessing();
		}
		return myInstance;
	}

	public static void clearInstance() {
		if (myInstance != null) {
			myInstance = null;
		}
	}

	public void createView() {
		processingHolder = new Group();
		Assets.stretchActorToFullscreen(processingHolder);
		addBg();
		addBusyLoader();
	}

	private void addBg() {
		Image greyBg = new Image(Assets.getMainGameSkin().getDrawable("whiteimg"));
		// Black at 70% alpha dims everything behind the loader.
		greyBg.setColor(0, 0, 0, 0.7f);
		Assets.stretchActorToFullscreen(greyBg);
		greyBg.setHeight(greyBg.getHeight() * 1.1f);
		processingHolder.addActor(greyBg);
	}

	private void addBusyLoader() {
		dottedLoader = new DottedLoader(Assets.getMainGameSkin().getDrawable("loadingDots"), 0.7f);
		Assets.horizontalCenterActor(dottedLoader);
		Assets.verticalCenterActor(dottedLoader);
		processingHolder.addActor(dottedLoader);
	}

	public void addTo(Stage parent) {
		dottedLoader.startAnimation();
		parent.addActor(processingHolder);
	}

	public void restartAnimation() {

		// Only restarts while the overlay is attached; a detached overlay stays still.
		if (processingHolder != null && processingHolder.hasParent()) {

			dottedLoader.startAnimation();
		}
	}

	public void remove() {

		// Each part is null-checked, so calling remove before createView does nothing.
		if (dottedLoader != null) {

			dottedLoader.stopAnimation();

		}

		if (processingHolder != null) {

			processingHolder.remove();

		}
	}

}
