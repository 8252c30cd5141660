/*
 * Keeps the game's shared resources in static fields: one AssetManager and TweenManager, a set of
 * FreeType fonts, one Skin per texture atlas, a language Skin with flag textures, and the screen
 * bounds in stage coordinates. Helpers size, centre and place actors from those bounds, and play
 * or stop loaded sounds. initManagers must come first, then loadAssets, which builds fonts and
 * flag textures at once but only queues atlases and sounds, so the manager must finish loading
 * before createSkinList, getAtlas or getSound. clearInstance releases skins, loaded assets and
 * fonts, and initManagers calls it so setup can be repeated.
 */
package com.bralanor.platform.libgdxlibrary.utils;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectMap;
import com.bralanor.platform.libgdxlibrary.utils.animation.ActorAccessor;
import com.bralanor.platform.libgdxlibrary.utils.smartfont.SmartFontGenerator;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  You can use this class to manage assets response of the game
 */
public class Assets {
    
    /**
     * Created by initAssetManager and null until initManagers runs, so every atlas and sound
     * lookup depends on initManagers having been called.
     */
    private static AssetManager assetManager                = null;
    /**
     * Set to null by clearInstance and recreated on demand by getTweenManager.
     */
    private static TweenManager tweenManager                = null;
    
    /**
     * The fonts are generated in loadFonts and disposed in clearInstance; their getters return
     * null before loadAssets has run.
     */
    private static BitmapFont font20EqualWidth              = null;
    private static BitmapFont font18BlackBorder             = null;
    
    private static BitmapFont font20                        = null;
    private static BitmapFont font24                        = null;
    private static BitmapFont font27                        = null;
    private static BitmapFont font30                        = null;
    private static BitmapFont font36                        = null;
    
    private static BitmapFont font35Shadow                  = null;
    private static BitmapFont font30Shadow                  = null;
    private static BitmapFont font23Shadow                  = null;
    private static BitmapFont fontBold20                    = null;
    
    /**
     * Maps each atlas name given to createSkinList to its Skin; whether this map is non-null is
     * the only test clearInstance uses to decide if there is anything to release.
     */
    private static ObjectMap<String, Skin> skinList         = null;

    /**
     * Only stored and returned here; clearInstance never disposes it.
     */
    private static Skin mainGameSkin                        = null;
    /**
     * Built over the atlas of currentLanguage; loadNewLanguage replaces it and disposes the old
     * one.
     */
    private static Skin languageSkin                        = null;
    
    /**
     * screenStart is the stage point under the bottom-left screen pixel (screen y counts down from
     * the top) and screenEnd the point under the top-right pixel; screenEnd's x and y serve as the
     * total width and height.
     */
    private static Vector2 screenStart                      = null;
    private static Vector2 screenEnd                        = null;
    
    private static LanguageChangeCallback langCallback      = null;
    /**
     * Empty until the first loadNewLanguage; clearInstance resets it to empty when skins exist, so
     * the next loadNewLanguage reloads even a language with the same name.
     */
    private static String currentLanguage                   = "";

    /**
     * Flag textures keyed by file name without extension; languageList holds DEFAULT_LANGUAGE
     * first and then the other names in listing order, with the default never added twice.
     */
    private static ObjectMap<String, Texture> availableLanguages      = null;
    private static List<String> languageList                = null;
    
    /**
     *  Use this method to initialize the asset manager and tween manager
     */
    public static void initManagers() {
        // Runs cleanup before creating new managers so a repeat call releases the previous skins,
        // assets and fonts; on the first call skinList is still null, so it does nothing.
        clearInstance();
        initAssetManager();
        initTweenManager();
    }

    /**
     *  Use this method to load list of assets and fonts
     */
    public static void loadAssets(String[] textures, String[] soundFiles, String fontFile, String availableLangFolder) {
        // Fonts and flag textures are created immediately, but the atlases and sounds below are
        // only queued and are not usable until the asset manager has finished loading.
        loadFonts(fontFile);
        loadAvailableLanguages(availableLangFolder);
        for(String textureFile : textures) {
            // The key is TEXTURE_PATH plus the given name, the same key getAtlas and
            // createSkinList rebuild from that name.
            assetManager.load(LibraryData.TEXTURE_PATH + textureFile, TextureAtlas.class);
        }

        for(String sound : soundFiles) {
            assetManager.load(LibraryData.SOUNDS_PATH + sound, Sound.class);
        }
    }

    public static void setLanguageChangeCallback(LanguageChangeCallback callback) {
        langCallback = callback;
    }
    
    public static void loadNewLanguage(String languageFile){
        // The choice is saved before the comparison, so it is stored even when nothing has to be
        // reloaded.
        LocalStorageUtility.saveCurrentLanguage(languageFile);
        // Asking for the language already shown loads nothing and reports false to the callback.
        if(currentLanguage.equals(languageFile)) {
	    	if(langCallback != null) {
                langCallback.languageChanged(false);
            }
    	} else {
            String languageAtlas = languageFile + ".atlas";
            assetManager.load(LibraryData.LANGUAGE_PATH + languageAtlas, TextureAtlas.class);
            // finishLoading blocks until this atlas, and anything else still queued, is loaded, so
            // the Skin can be built on the next line.
            assetManager.finishLoading();
            
            // The previous skin is kept so it can be released after the new one is in place.
            Skin oldLanguageSkin = languageSkin;
            languageSkin = new Skin((assetManager.get(LibraryData.LANGUAGE_PATH + languageAtlas, TextureAtlas.class)));
            
            // On the very first load there is no old skin, so the callback is not called and
            // nothing is unloaded; the callback gets true only when a language is replaced, and
            // runs while the old atlas and skin are still alive.
            if(oldLanguageSkin != null) {
                if(langCallback != null) {
                    langCallback.languageChanged(true);
                }
                // currentLanguage still names the previous language here, which is why it is
                // updated only afterwards.
                assetManager.unload(LibraryData.LANGUAGE_PATH + currentLanguage + ".atlas");
                oldLanguageSkin.dispose();
            }
            currentLanguage = languageFile;
        }
    }

    public static String getCurrentLanguage() {
        return currentLanguage;
    }
    
    private static void loadAvailableLanguages(String path){
        FileHandle availFiles = Gdx.files.internal(path);
        // The filter keeps names that contain ".png" anywhere, not only as the extension.
        FileHandle[] languages = availFiles.list(new FileFilter() {
            public boolean accept(File loadedFile) {
                return loadedFile.getName().contains(".png");
            }
        });
        
        languageList = new ArrayList<String>();
        languageList.add(LibraryData.DEFAULT_LANGUAGE);
        availableLanguages = new ObjectMap<String, Texture>();
        for (FileHandle singleLanguage : languages) {
            if (!singleLanguage.isDirectory()) {
                // One Texture is created per flag image and stored under its name without
                // extension, so "en.png" is found under "en".
                Texture imageTexture = new Texture(singleLanguage);
                imageTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                String langName = singleLanguage.nameWithoutExtension();
                if(!langName.equals(LibraryData.DEFAULT_LANGUAGE)) {
                    languageList.add(langName);
                }
                availableLanguages.put(langName, imageTexture);
            }
        }
    }


    /**
     * Repeats the folder scan of loadAvailableLanguages but builds a new map of new Texture
     * objects on every call, leaving the stored map and list untouched; the returned textures are
     * referenced only by that map.
     */
    public static ObjectMap<String, Texture> getAvailableLanguageSelect(String path) {

        FileHandle availFiles = Gdx.files.internal(path);
        FileHandle[] languages = availFiles.list(new FileFilter() {
            public boolean accept(File loadedFile) {
                return loadedFile.getName().contains(".png");
            }
        });

        ObjectMap<String, Texture> loadLanguages = new ObjectMap<String, Texture>();
        for (FileHandle singleLanguage : languages) {
            if (!singleLanguage.isDirectory()) {
                Texture imageTexture = new Texture(singleLanguage);
                imageTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                String langName = singleLanguage.nameWithoutExtension();

               loadLanguages.put(langName, imageTexture);

            }
        }

        return loadLanguages;
    }
    
    public static ObjectMap<String, Texture> getAvailableLanguages(){
        return availableLanguages;
    }

    public static List<String> getAvailableLanguageList() {
        return languageList;
    }
    
    /**
     * Requires loadAssets to have run, since availableLanguages is null before that; returns null
     * while currentLanguage is empty or has no flag image.
     */
    public static Texture getCurrentLanguageImage() {
        return availableLanguages.get(currentLanguage);
    }
    
    /**
     *  Below method is used to load fonts used in game
     */
    private static void loadFonts(String fontName) {
        // One generator creates every font: first from the given file, then from the fixed bold
        // file.
        SmartFontGenerator fontGen = new SmartFontGenerator();
        FileHandle fontFile = Gdx.files.internal(LibraryData.FONTS_PATH + fontName);
        
        font20EqualWidth = getFont(fontGen, fontFile, "font20", 20, LibraryData.DEFAULT_CHARS, false);
        // Makes the listed characters share one advance width, so text made of them keeps a steady
        // width when its digits change.
        font20EqualWidth.setFixedWidthGlyphs("A1234567890JQK ");
        // Passing a String picks the border overload; Color.BLACK.toString() yields its hex form,
        // which Color.valueOf parses back inside getFont.
        font18BlackBorder = getFont(fontGen, fontFile, "font18BlackBorder" + "1", 18, LibraryData.DEFAULT_CHARS, Color.BLACK.toString());
        
        font20 = getFont(fontGen, fontFile, "font20", 20, LibraryData.DEFAULT_CHARS, false);
        font24 = getFont(fontGen, fontFile, "font24", 24, LibraryData.DEFAULT_CHARS, false);
        font27 = getFont(fontGen, fontFile, "font27", 27, LibraryData.DEFAULT_CHARS, false);
        font30 = getFont(fontGen, fontFile, "font30", 30, LibraryData.DEFAULT_CHARS, false);
        font36 = getFont(fontGen, fontFile, "font36", 36, LibraryData.DEFAULT_CHARS, false);
        
        font30Shadow = getFont(fontGen, fontFile, "font30Shadow", 30, LibraryData.DEFAULT_CHARS, true);
        font23Shadow = getFont(fontGen, fontFile, "font23Shadow", 23, LibraryData.DEFAULT_CHARS, true);

        // The remaining fonts come from this bold file whatever fontName was; the pixel sizes are
        // the integers passed, not the numbers in the field or getter names.
        fontFile = Gdx.files.internal(LibraryData.FONTS_PATH + "EbrimaBold.ttf");
        
        fontBold20 = getFont(fontGen, fontFile, "fontBold20", 25, LibraryData.DEFAULT_CHARS, false);
        
        font35Shadow = getFont(fontGen, fontFile, "fontBold35", 33, LibraryData.DEFAULT_CHARS, true);
    }
    
    /**
     * Only with a non-empty borderColor are linear filtering, the character set, a white fill and
     * a 1.5-pixel border applied; otherwise only the size is set and the generator's default
     * parameters decide the rest.
     */
    private static BitmapFont getFont(SmartFontGenerator fontGen, FileHandle fontFile, String fontName, int size, String characters, String borderColor) {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        if (borderColor != null && !borderColor.isEmpty()) {
            parameter.magFilter = Texture.TextureFilter.Linear;
            parameter.minFilter = Texture.TextureFilter.Linear;
            parameter.characters = characters;
            parameter.color = Color.WHITE;
            parameter.borderColor = Color.valueOf(borderColor);
            parameter.borderWidth = 1.5f;
        }
        BitmapFont font = fontGen.createFont(fontFile, fontName, parameter);
        // Linear filtering is set on the font's texture in every case, so scaled text is smoothed.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }
    
    /**
     * With containsShadow true the font gets fixed fill, border and shadow colours from hex
     * strings, a 2-pixel border and a one-pixel shadow offset on each axis; with false only the
     * size is set.
     */
    private static BitmapFont getFont(SmartFontGenerator fontGen, FileHandle fontFile, String fontName, int size, String characters, boolean containsShadow) {
        
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        
        parameter.size = size;
        if (containsShadow) {
            parameter.magFilter = Texture.TextureFilter.Linear;
            parameter.minFilter = Texture.TextureFilter.Linear;
            parameter.characters = characters;
            parameter.color = Color.valueOf("F5E262");
            parameter.borderColor = Color.valueOf("1C3500");
            parameter.borderWidth = 2f;
            parameter.shadowOffsetX = 1;
            parameter.shadowOffsetY = 1;
            parameter.shadowColor = Color.valueOf("709F3F");
        }
        BitmapFont font = fontGen.createFont(fontFile, fontName, parameter);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }
    
    public static BitmapFont getFont18BlackBorder() {
        return font18BlackBorder;
    }

    public static BitmapFont getFont20EqualWidth() {
        return font20EqualWidth;
    }

    public static BitmapFont getFont20() {
        return font20;
    }
    public static BitmapFont getFontBold20() {
        return fontBold20;
    }
    public static BitmapFont getFont35Shadow() {
        return font35Shadow;
    }
    public static BitmapFont getFont24() {
        return font24;
    }

    public static BitmapFont getFont27() {
        return font27;
    }
    
    public static BitmapFont getFont30() {
        return font30;
    }

    public static BitmapFont getFont36() {
        return font36;
    }
    
    public static BitmapFont getFont30Shadow() {
        return font30Shadow;
    }
    
    public static BitmapFont getFont23Shadow() {
        return font23Shadow;
    }
    
    /**
     * Since && binds tighter than ||, bounds are recorded only for landscape with width above
     * height or portrait with height above width; square or mismatched screens keep the old
     * values. Because the getters compute bounds only while they are null, call this again after a
     * resize.
     */
    public static void setStageSize(){
        if(!LibraryData.IS_PORTRAIT && Gdx.graphics.getWidth() > Gdx.graphics.getHeight() || LibraryData.IS_PORTRAIT && Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
            GameStage currStage = GameStage.getInstance();
            screenStart = currStage.screenToStageCoordinates(new Vector2(0 , Gdx.graphics.getHeight()));
            screenEnd = currStage.screenToStageCoordinates(new Vector2(Gdx.graphics.getWidth(), 0));
        }
    }

    /**
     * Width is screenEnd.x, measured from stage x 0 rather than from screenStart.x; throws
     * IllegalStateException when the bounds cannot be computed in the current orientation.
     */
    public static float getScreenTotalWidth() {
        validateStageSizeVariables();
        return screenEnd.x;
    }
    
    public static float getScreenTotalHeight() {
        validateStageSizeVariables();
        return screenEnd.y;
    }
    
    public static void setActorSize(Actor actor) {
            // Scales the current size, so repeated calls compound; with DENSITY_DIFFERENCE 2, a
            // 100×50 actor becomes 180×90.
            float multiplier = 0.9f * LibraryData.DENSITY_DIFFERENCE;
            float width = actor.getWidth() * multiplier;
            float height = actor.getHeight() * multiplier;
            actor.setSize(width, height);
    }

    public static void setSpriteSize(Sprite actor) {
        float multiplier = 0.9f * LibraryData.DENSITY_DIFFERENCE;
        float width = actor.getWidth() * multiplier;
        float height = actor.getHeight() * multiplier;
        actor.setSize(width, height);
    }

    public static void setDownloadedActorSize(Actor actor) {
        // Scales by 0.9 alone, ignoring density: 100×50 becomes 90×45.
        float multiplier = 0.9f;
        float width = actor.getWidth() * multiplier;
        float height = actor.getHeight() * multiplier;
        actor.setSize(width, height);

    }
    
    public static void setActorSize(Actor actor, float width) {
        float multiplier = 0.9f * LibraryData.DENSITY_DIFFERENCE;

        // Height keeps the actor's aspect ratio before scaling: a 200×100 actor asked for width 50
        // gets height 25, then both are multiplied; an actor of zero width yields an infinite or
        // NaN height.
        float height = (actor.getHeight() * (width / actor.getWidth()));
        height *= multiplier;
        width *= multiplier;
        actor.setSize(width, height);
    }
    
    public static void setActorSize(Actor actor, float width, float height) {
        // The given size replaces the actor's own before the density scaling is applied.
        float multiplier = 0.9f * LibraryData.DENSITY_DIFFERENCE;
        width *= multiplier;
        height *= multiplier;

        actor.setSize(width, height);
    }
    
    public static void stretchActorToFullscreen(Actor actor) {
        // The height reaches 50 stage units past the top of the screen.
        actor.setSize(getScreenTotalWidth(), getScreenTotalHeight() + 50);
    }
    
    public static void horizontalCenterActor(Actor actor) {
        horizontalCenterActor(actor, 0);
    }

    public static void horizontalCenterActor(Actor actor, Actor parent) {
        horizontalCenterActor(actor, parent, 0);
    }

    public static void horizontalCenterActor(Actor actor, float offset) {
        // Centres across 0 to screenEnd.x: a screen 800 wide, an actor 200 wide and offset 10 give
        // x = 310.
        float centerPos = ((getScreenTotalWidth() - actor.getWidth()) / 2) + offset;
        actor.setX(centerPos);
    }

    public static float getHorizontalCenterActor(Actor actor, float offset) {
        float centerPos = ((getScreenTotalWidth() - actor.getWidth()) / 2) + offset;
        return centerPos;
    }

    public static void horizontalCenterActor(Actor actor, Actor parent, float offset) {
        // Uses only the parent's width, so the result is in the parent's local coordinates and
        // fits an actor placed inside that parent.
        float centerPos = ((parent.getWidth() - actor.getWidth()) / 2) + offset;
        actor.setX(centerPos);
    }
    public static void verticalCenterActor(Actor actor) {
        verticalCenterActor(actor, 0);
    }
    
    public static void verticalCenterActor(Actor actor, Actor parent) {
        verticalCenterActor(actor, parent, 0);
    }
    
    public static void verticalCenterActor(Actor actor, float offset) {
        // Same as the horizontal case on the y axis: height 600, actor 100, offset 0 give y = 250.
        float centerPos = ((getScreenTotalHeight() - actor.getHeight()) / 2) + offset;
        actor.setY(centerPos);
    }

    public static float getVerticalCenterActor(Actor actor, float offset) {
        float centerPos = ((getScreenTotalHeight() - actor.getHeight()) / 2) + offset;
        return centerPos;
    }
    
    public static void verticalCenterActor(Actor actor, Actor parent, float offset) {
        float centerPos = ((parent.getHeight() - actor.getHeight()) / 2) + offset;
        actor.setY(centerPos);
    }
    
    public static void setPositionFromTop(Actor actor, float offset) {
        // Stage y grows upward, so the top edge sits offset below the screen top: height 600,
        // actor 100, offset 20 give y = 480.
        actor.setY(getScreenTotalHeight() - actor.getHeight() - offset);
    }
    
    public static void setPositionFromTop(Actor actor, Actor parent, float offset) {
        actor.setY(parent.getHeight() - actor.getHeight() - offset);
    }
    
    public static void setPositionFromBottom(Actor actor, float offset) {
        actor.setY(offset);
    }
    
    public static void setPositionFromBottom(Actor actor, Actor parent, float offset) {
        actor.setY(offset);
    }
    
    public static void setPositionFromExtremeLeft(Actor actor, float offset) {
        // Reads screenStart without computing it, so setStageSize or one of the width or height
        // getters must have succeeded earlier.
        actor.setX(screenStart.x + offset);
    }
    
    public static void setPositionFromLeft(Actor actor, Actor parent, float offset) {
        actor.setX(offset);
    }
    
    public static void setPositionFromRight(Actor actor, float offset) {
        actor.setX(getScreenTotalWidth() - actor.getWidth() - offset);
    }

    public static void setPositionFromRight(Actor actor, Actor parent, float offset) {
        actor.setX(parent.getWidth() - actor.getWidth() - offset);
    }

    public static void setCenterPosition(Actor actor, Vector2 centerPosition) {
        // Treats the point as the actor's centre: a 100×40 actor at (300, 200) is placed at (250,
        // 180).
        actor.setPosition(centerPosition.x - (actor.getWidth() * 0.5f), centerPosition.y - (actor.getHeight() * 0.5f));
    }

    public static void playSound(String soundFileName) {
        // Plays at full volume only when the sound preference is on and the game is not paused.
        boolean soundEnabled = LocalStorageUtility.getBooleanValue("preferenceGroup", "soundPrefValue");
        boolean isAppMinimized = ViewUtils.isGamePaused();
        if(soundEnabled && !isAppMinimized && getSound(soundFileName) != null) {
            getSound(soundFileName).play(1.0f);
        }
    }
    
    public static void playSoundInLooping(String soundFileName) {
        boolean soundEnabled = LocalStorageUtility.getBooleanValue("preferenceGroup", "soundPrefValue");
        boolean isAppMinimized = ViewUtils.isGamePaused();
        if(soundEnabled && !isAppMinimized && getSound(soundFileName) != null) {
            // Loops until stopSound; the instance id is not kept, so stopping affects every
            // instance of that sound.
            getSound(soundFileName).loop();
        }
    }
    
    public static void stopSound(String soundFileName) {
    	// Any exception while looking up or stopping the sound is printed and swallowed, so
    	// callers are not interrupted.
    	try{
    		if(getSound(soundFileName) != null) {
    			getSound(soundFileName).stop();
    		}    		
    	}catch (Exception e) {
    		e.printStackTrace();
		}
    }
    
    public static void stopSounds(String[] soundsArr){
        for (String sound : soundsArr) {
            stopSound(sound);
        }
    }

    public static void clearInstance() {
        // The whole cleanup runs only when createSkinList has been called since the last clear;
        // skins are disposed before the atlases they were built on are unloaded.
        if (skinList != null) {
            currentLanguage = "";
            ObjectMap.Entries<String, Skin> skinValues = skinList.entries();
            Iterator<ObjectMap.Entry<String, Skin>> iterator = skinValues.iterator();
            while (iterator.hasNext()) {
                ObjectMap.Entry<String, Skin> skin = iterator.next();
                skin.value.dispose();
            }
            
            if(languageSkin != null){
                languageSkin.dispose();
                languageSkin = null;
            }
            
            skinList.clear();
            skinList = null;
            
            // Every loaded asset is unloaded before the manager is disposed; the field keeps the
            // disposed manager until initManagers creates a new one.
            for (String asset : assetManager.getAssetNames()) {
                if (assetManager.isLoaded(asset)) {
                    assetManager.unload(asset);
                }
            }
            assetManager.dispose();
            tweenManager = null;
            font18BlackBorder.dispose();
            font20EqualWidth.dispose();
            font20.dispose();
            font24.dispose();
            font27.dispose();
            font30.dispose();
            font36.dispose();
            font30Shadow.dispose();
            font23Shadow.dispose();
            fontBold20.dispose();
            font35Shadow.dispose();
        }
    }
    
    public static Sound getSound(String name) {
        // The name is relative to SOUNDS_PATH, matching the names given to loadAssets, and the
        // sound must already be loaded.
        Sound sound = assetManager.get(LibraryData.SOUNDS_PATH + name, Sound.class);
        return sound;
    }

    public static TextureAtlas getAtlas(String name) {
        TextureAtlas atlas = assetManager.get(LibraryData.TEXTURE_PATH + name, TextureAtlas.class);
        return atlas;
    }
    
    public static AssetManager getAssetManager() {
        return assetManager;
    }
    
    public static TweenManager getTweenManager() {
        // Created on demand so the getter still works after clearInstance set it to null; creation
        // registers the actor accessor again.
        if(tweenManager == null) {
            initTweenManager();
        }
        return tweenManager;
    }
    
    public static Skin getSkin(String atlasName) {
        // Returns null before createSkinList, after clearInstance, or for a name that has no skin.
        return skinList != null ? skinList.get(atlasName) : null;
    }
    
    public static Skin getMainGameSkin() {
        return mainGameSkin;
    }
    
    public static void setMainGameSkin(Skin skin) {
        mainGameSkin = skin;
    }
    
    public static Skin getLanguageSkin(){
        return languageSkin;
    }
    
    private static void initAssetManager() {
        assetManager = new AssetManager();
        assetManager.setErrorListener(assetError);
    }

    /**
     *  Computes the stage bounds once if they are missing and fails if the screen orientation does not match
     */
    private static void validateStageSizeVariables() {
        // setStageSize is tried once; if the device is held the other way the bounds stay
        // unrecorded and an exception is thrown instead of blocking the calling thread.
        if (screenStart == null || screenEnd == null) {
            setStageSize();
            if (screenStart == null || screenEnd == null) {
                throw new IllegalStateException(LibraryData.TAG + " : Stage bounds are not available in the current screen orientation");
            }
        }
    }
    
    public static void createSkinList(String[] textures) {
        // Every named atlas must be loaded, since getAtlas fetches each one; the names are the
        // same ones passed to loadAssets.
        skinList = new ObjectMap<String, Skin>();
        for(String textureName : textures) {
            skinList.put(textureName, new Skin(getAtlas(textureName)));
        }
    }
    
    private static void initTweenManager() {
        tweenManager = new TweenManager();
        // Global Tween Engine limits of 4 waypoints and 4 combined attribute values, set before
        // the Actor accessor is registered.
        Tween.setWaypointsLimit(4);
        Tween.setCombinedAttributesLimit(4);
        Tween.registerAccessor(Actor.class, new ActorAccessor());
    }
    
    private static AssetErrorListener assetError = new AssetErrorListener() {
        
        @Override
        public void error(AssetDescriptor asset, Throwable throwable) {
            System.out.println(LibraryData.TAG + " : Couldn't load assets : " + asset.fileName + " : " + (Exception) throwable);
        }
    };
    
    public interface LanguageChangeCallback {
        /**
         * Receives true when an earlier language skin was replaced and false when the requested
         * language was already current.
         */
        void languageChanged(boolean canChangeLanguage);
    }
}
