/*
 * Stage that builds a fixed stack of draw layers and exposes them through static getters backed by
 * the last constructed instance. The viewport keeps a minimum world of 648 by 1152 in portrait, or
 * 1152 by 648 otherwise. Each layer is an empty Group added in order, so later layers draw over
 * earlier ones and are hit-tested first.
 */
package com.bralanor.platform.libgdxlibrary.viewcomponents;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;

public class GameStage extends Stage {

	/**
	 * Every constructor call overwrites this, and until the first one runs it is null, so the
	 * static layer getters throw NullPointerException.
	 */
	private static GameStage instance = null;
	private Group backgroundLayer = null, layer1 = null, layer2 = null, layer3 = null, layer4 = null;
	private Group popupsLayer1 = null, popupsLayer2 = null, popupsLayer3 = null, busyCursorLayer = null, topLayer = null;
	
	public GameStage() {
		// The viewport comes from a static method because no instance member can be used before
		// the super call.
		super(getMyViewPort());
		instance = this;
		Assets.setStageSize();
		createLayers();
	}
			
	public static GameStage getInstance() {
		return instance;
	}
	
	private static ExtendViewport getMyViewPort() {
		return LibraryData.IS_PORTRAIT ? new ExtendViewport(648f, 1152f) : new ExtendViewport(1152f, 648f);
	}
	
	private void createLayers() {
		backgroundLayer = addLayer();
		layer1 = addLayer();
		layer2 = addLayer();
		layer3 = addLayer();
		layer4 = addLayer();
		popupsLayer1 = addLayer();
		popupsLayer2 = addLayer();
		popupsLayer3 = addLayer();
		busyCursorLayer = addLayer();
		topLayer = addLayer();
	}
	
	private Group addLayer() {
		Group layer = new Group();
		addActor(layer);
		return layer;
	}
	
	public static Group getBackgroundLayer() {
		return GameStage.getInstance().backgroundLayer;
	}
	
	public static Group getLayer1() {
		return GameStage.getInstance().layer1;
	}
	
	public static Group getLayer2() {
		return GameStage.getInstance().layer2;
	}
	
	public static Group getLayer3() {
		return GameStage.getInstance().layer3;
	}
	
	public static Group getLayer4() {
		return GameStage.getInstance().layer4;
	}
	
	public static Group getPopupsLayer1() {
		return GameStage.getInstance().popupsLayer1;
	}
	
	public static Group getPopupsLayer2() {
		return GameStage.getInstance().popupsLayer2;
	}
	
	public static Group getPopupsLayer3() {
		return GameStage.getInstance().popupsLayer3;
	}
	
	public static Group getBusyCursorLayer() {
		return GameStage.getInstance().busyCursorLayer;
	}
	
	public static Group getTopLayer() {
		return GameStage.getInstance().topLayer;
	}
}
