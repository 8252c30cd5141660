/*
 * A settings-list row: a background image with a centered "Language" caption. Its size is reported
 * from the background, because the group's own width and height are never set.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.bralanor.platform.libgdxlibrary.utils.Assets;

public class LanguageListItem extends Group {
    private Image bg;

    private Skin assetsSkin = Assets.getMainGameSkin();

    public LanguageListItem(){
        addActors();
    }

    private void addActors(){
        // The background comes first because the label centers itself on the background's size.
        addBackground();
        addLabel();
    }

    private void addBackground(){
        bg = new Image(assetsSkin.getDrawable("img_settings_item_bg"));
        Assets.setActorSize(bg);
        bg.setPosition(0, 0);
        addActor(bg);
    }

    private void addLabel(){
        Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.getFont24(), Color.WHITE);
        Label languageLabel = new Label("Language", labelStyle);
        addActor(languageLabel);
        languageLabel.setPosition(bg.getWidth()/2-languageLabel.getWidth()/2, bg.getHeight()/2-languageLabel.getHeight()/2);
    }

    /**
     * Callers lay out rows with these sizes, since the group itself still has zero size.
     */
    public float getItemHeight(){
        return bg.getHeight();
    }

    public float getItemWidth(){
        return bg.getWidth();
    }
}
