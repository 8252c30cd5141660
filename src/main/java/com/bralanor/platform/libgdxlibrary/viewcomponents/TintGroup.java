/*
 * Whenever setColor is called, applies the colour to itself and recursively to every descendant,
 * except actors whose name is listed in skips. A skipped group is neither tinted nor descended
 * into, so its whole subtree keeps its colour.
 */
package com.bralanor.platform.libgdxlibrary.viewcomponents;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public class TintGroup extends Group {

	private Color currentColor = null;
	/**
	 * Names are compared with equals, and unnamed actors are always tinted.
	 */
	Array<String> skips = new Array<String>();

	@Override
	public void setColor(Color color) {
		super.setColor(color);
		currentColor = color;
		setChildrenColor(this);
	}
	
	private void setChildrenColor(Group parent) {
		for (int i = 0; i < parent.getChildren().size; i++) {
			Actor child = parent.getChildren().get(i);
			if (child instanceof Group && (child.getName() == null || !skips.contains(child.getName(),false)))
			{
				setChildrenColor((Group) child);
			}
			if (child.getName() == null || !skips.contains(child.getName(),false)) {
				child.setColor(currentColor);
			}
		}
	}
	
	/**
	 * The old list is emptied before being replaced, so a caller still holding it finds it empty;
	 * new skips take effect from the next setColor.
	 */
	public void skipTint(Array<String> skips){
		this.skips.clear();
		this.skips = skips;
	}
}
