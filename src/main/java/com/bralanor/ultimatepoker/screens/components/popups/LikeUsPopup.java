/*
 * A "like us" popup whose images, like button and two-line yellow text are all laid out inside
 * centerGroup. Positions are computed from the background's size, and centerGroup is then sized to
 * the background and centered on screen. Closing it also asks SocketMessageParser to load the next
 * popup from its list.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.ultimatepoker.utils.SocketMessageParser;

public class LikeUsPopup extends BasePopup{

	/**
	 * These actors are created from the main game skin when the object is built, before the
	 * constructor body runs, so the skin must already be loaded.
	 */
	Image bg = new Image(Assets.getMainGameSkin().getDrawable("rateus_popup"));
	Image header = new Image(Assets.getMainGameSkin().getDrawable("likeusheader"));
	Image ray = new Image(Assets.getMainGameSkin().getDrawable("rateus_star"));
	Image thumb = new Image(Assets.getMainGameSkin().getDrawable("fbthumb"));
	Button likebtn = new Button(Assets.getMainGameSkin().getDrawable("btnlike"),
			Assets.getMainGameSkin().getDrawable("btnlike_sel"));
	Label text;
	public LikeUsPopup() {
		
		Assets.setActorSize(bg);
		Assets.setActorSize(header);
		Assets.setActorSize(ray);
		Assets.setActorSize(thumb);
		Assets.setActorSize(likebtn);
		Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.getFont24(), Color.YELLOW);
		text = new Label("Get a chance to take part in contests,\ngiveaways and get more prizes",labelStyle);

		centerGroup.addActor(bg);
		centerGroup.addActor(header);
		centerGroup.addActor(ray);
		centerGroup.addActor(thumb);
		centerGroup.addActor(likebtn);
		centerGroup.addActor(text);
		
		// Each actor is centered horizontally on the background with (bgWidth - actorWidth)/2. For
		// example, a 600-wide background and a 200-wide ray give x=200. The thumb is then shifted
		// 18 units right, and the like button sits a fixed 60 units from the bottom.
		ray.setPosition((bg.getWidth()-ray.getWidth())/2, (bg.getHeight()-ray.getHeight())/2-70);
		header.setPosition((bg.getWidth()-header.getWidth())/2, bg.getHeight()/2+20);
		thumb.setPosition((bg.getWidth()-thumb.getWidth())/2+18, bg.getHeight()/4+55);
		text.setPosition((bg.getWidth()-text.getWidth())/2, bg.getHeight()/4);
		text.setAlignment(Align.center);
		likebtn.setPosition((bg.getWidth()-likebtn.getWidth())/2, 60);
		// centerGroup gets the background's size before centering, so the centering helpers work
		// on the full popup box.
		centerGroup.setSize(bg.getWidth(), bg.getHeight());
		Assets.horizontalCenterActor(centerGroup);
		Assets.verticalCenterActor(centerGroup);
		
		
		
		
	}
	
	/**
	 * super.dismiss runs first, so this popup is closed before loadPopupFromList brings up
	 * whatever popup comes next.
	 */
	public void dismiss() {
		super.dismiss();
		SocketMessageParser.getInstance().loadPopupFromList();
	}

}
