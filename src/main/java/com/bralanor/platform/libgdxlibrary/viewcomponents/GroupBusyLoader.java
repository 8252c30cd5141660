/*
 * Shows a dotted loader over an existing actor and dims that actor while it runs. The loader is
 * centred on the actor's bounds once, at construction. startAnimation adds the loader as a sibling
 * in the actor's parent and passes 0.75 to ViewUtils.setAlpha for the actor and every descendant,
 * and clearAnimation removes the loader and passes 1 instead.
 */
package com.bralanor.platform.libgdxlibrary.viewcomponents;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.utils.animation.DottedLoader;

public class GroupBusyLoader { 
	
	private DottedLoader dottedLoader ;
	private final float DULL_VALUE = (float) 0.75;
	private Actor panel ;
	
	public GroupBusyLoader(Actor reference, float loaderSize){
		dottedLoader = null;
		panel = null;
		panel = reference;
		attachLoader(loaderSize);
	}

	private void attachLoader(float loaderSize) {
		dottedLoader = new DottedLoader(Assets.getMainGameSkin().getDrawable("loadingDots"), loaderSize);
		// Centring uses the panel's position at this moment, so if the panel later moves, the
		// loader stays put until setAnimationPosition is called.
		Assets.verticalCenterActor(dottedLoader, panel, panel.getY());
		Assets.horizontalCenterActor(dottedLoader, panel, panel.getX());
	}
	
	public float getWidth(){
		return dottedLoader.getWidth();
	}
	
	public float getHeight(){
		return dottedLoader.getHeight();
	}
	
	public void setAnimationPosition(float positionX, float positionY){
		if(dottedLoader != null){
			dottedLoader.setPosition(positionX, positionY);
		}
		
	}
	
	public void startAnimation() {
		// Without a parent, nothing is added or dimmed.
		if(panel.getParent() != null){
			panel.getParent().addActor(dottedLoader);
			dottedLoader.startAnimation();
			
			if(panel != null){
				iterateOverChild(panel,DULL_VALUE);
			}
			
		}
		
	}
	
	/**
	 * Descendants are handled before the actor itself.
	 */
	private void iterateOverChild(Actor actor,float dullValue){
		if(actor instanceof Group){
			Group tempGroup = (Group)actor;
			if(tempGroup.getChildren().size > 0)
			for(Actor tempActor :tempGroup.getChildren()){
				iterateOverChild(tempActor,dullValue);
			}
		}
		ViewUtils.setAlpha(actor, dullValue);
	}
	
	public void clearAnimation() {
		if (dottedLoader != null) {
			dottedLoader.stopAnimation();
			dottedLoader.remove();
		}
		if (panel != null) {
			iterateOverChild(panel, 1);
		}
	}
}
