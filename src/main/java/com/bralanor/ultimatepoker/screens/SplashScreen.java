/*
 * Shows the loading screen while game assets load in the background, and hands control back to the
 * game when loading ends. The constructor builds the background, logo and progress bar from a
 * separate splash atlas. show() starts loading the language and the assets. Each render() call
 * then advances the asset manager, stretches the bar filler to the reported progress and rotates
 * through localized status messages. Completion is detected once; the loaded atlases are then
 * turned into skins and the game instance is notified.
 */
package com.bralanor.ultimatepoker.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LocalStorageUtility;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.UltimatePoker;
import com.bralanor.ultimatepoker.utils.constants.PathConstants;

public class SplashScreen extends BaseScreen {
    private Skin splashSkin = null;
    private TextureAtlas splashAtlas = null;
    private Image progressBase = null;
    private Image barBg = null;
    private Image barFiller = null;
    private Image rightCurve = null;
    private Image splashText = null;
    private boolean firstRenderCall = true;
    private boolean assetsLoadingComplete = false;
    /**
     * Prefix for drawable names in the language skin; appending an ID gives names such as
     * splashMsg0 through splashMsg3.
     */
    private final String SPLASH_MESSAGE = "splashMsg";
    private final int TOTAL_SPLASH_MESSAGES = 4;
    private final float MESSAGE_CHANGE_DURATION = 1f;

    /**
     * Seconds since the status message last changed; reset to zero on each change.
     */
    private float messageChangeCounter = 0;
    /**
     * Stays -1 until the first message is shown, which keeps render() from cycling messages before
     * the language skin is loaded.
     */
    private int currentMessageID = -1;

    public SplashScreen() {
        // The splash skin must exist before addActors(), because every actor added there takes its
        // drawable from it.
        loadSplashPack();
        addActors();
    }

    private void loadSplashPack() {
        splashAtlas = new TextureAtlas(PathConstants.TEXTURE_FOLDER_PATH + "splash.atlas");
        splashSkin = new Skin(splashAtlas);
    }

    private void addActors() {
        addBackground();
        addGameLogo();
        addProgressBar();
    }

    private void addBackground() {
        Image splashBg = new Image(splashSkin.getDrawable("splashbg"));
        Assets.setActorSize(splashBg);
        Assets.verticalCenterActor(splashBg);
        Assets.horizontalCenterActor(splashBg);
        GameStage.getBackgroundLayer().addActor(splashBg);
    }

    private void addGameLogo() {
        Image splashRays = new Image(splashSkin.getDrawable("splashray"));
        Assets.setActorSize(splashRays);
        Assets.verticalCenterActor(splashRays);
        Assets.horizontalCenterActor(splashRays);
        splashRays.setOrigin(splashRays.getWidth() / 2, splashRays.getHeight() / 2);
        // Tweens the rays toward 360 over 10 seconds with linear easing, repeating forever (-1)
        // with no pause between repeats, using the centred origin set on the previous line.
        Tween.to(splashRays, 4, 10).ease(TweenEquations.easeNone).repeat(-1, 0).target(360).start(Assets.getTweenManager());

        Image gameLogo = new Image(splashSkin.getDrawable("loadingtitle"));
        Assets.setActorSize(gameLogo);
        Assets.horizontalCenterActor(gameLogo);
        Assets.verticalCenterActor(gameLogo, 40);
        GameStage.getLayer1().addActor(splashRays);
        GameStage.getLayer2().addActor(gameLogo);
    }


    private void addProgressBar() {
        progressBase = new Image(splashSkin.getDrawable("loadingtop"));
        Assets.setActorSize(progressBase);
        Assets.horizontalCenterActor(progressBase);
        progressBase.setY(progressBase.getHeight() / 2f);

        barBg = new Image(splashSkin.getDrawable("loadingloaderbg"));
        Assets.setActorSize(barBg);
        Assets.horizontalCenterActor(barBg);
        Assets.verticalCenterActor(barBg, progressBase, progressBase.getY() + 12f);


        barFiller = new Image(splashSkin.getDrawable("loadingloader"));
        // The filler starts with zero width at the same origin as the bar background, so an empty
        // bar shows only the background; render() widens it as loading advances.
        barFiller.setSize(0, barBg.getHeight());
        barFiller.setX(barBg.getX());
        barFiller.setY(barBg.getY());
        barFiller.setColor(Color.valueOf("74b709"));

        rightCurve = new Image(splashSkin.getDrawable("greenright"));
        Assets.setActorSize(rightCurve);
        rightCurve.setX(barBg.getX() - rightCurve.getWidth());
        Assets.verticalCenterActor(rightCurve, barBg, barBg.getY());

        //Actor Hierarchy
        GameStage.getLayer1().addActor(barBg);
        GameStage.getLayer1().addActor(barFiller);
        GameStage.getLayer1().addActor(progressBase);
    }

    @Override
    public void show() {
        loadAssets();
    }

    private void loadAssets() {
        String currentLanguage = LocalStorageUtility.getCurrentLanguage();
        // The new language must load first, because loadSplashScreenMessage reads its drawable
        // from the language skin.
        Assets.loadNewLanguage(currentLanguage);
        loadSplashScreenMessage(0);
        String[] textures = {"ultimaterummy.atlas", "screenbgjpeg.atlas"};
        // This only queues the loading; the work happens in the update() calls made from render().
        Assets.loadAssets(textures, PathConstants.SOUND_FILES, "Roboto.ttf", PathConstants.AVAILABLE_LANG_FOLDER);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // The progress-bar-loaded message is sent on the first frame only, after the splash has
        // been drawn once.
        if (firstRenderCall) {
            firstRenderCall = false;
            UltimatePoker.getInstance().sendGdxMessage(MessageCallbackTags.PROGRESS_BAR_LOADED, null);
        }

        // Each call advances the queued loading a step, and getProgress then reports a fraction
        // from 0 to 1; with a 400-wide background and progress 0.25, the filler becomes 100 wide.
        Assets.getAssetManager().update();
        float loadProgress = Assets.getAssetManager().getProgress();
        barFiller.setWidth(barBg.getWidth() * loadProgress);
        // Places the curve so its right edge meets the filler's right edge, so it follows the end
        // of the bar as the bar grows.
        rightCurve.setX(barFiller.getX() + barFiller.getWidth() - rightCurve.getWidth());

        // The flag makes this block run once, even though progress stays at 1 on every later
        // frame.
        if (loadProgress >= 1 && !assetsLoadingComplete) {
            assetsLoadingComplete = true;
            // Skins are built from the same two atlases queued in loadAssets, so this must wait
            // until loading is complete.
            Assets.createSkinList(new String[]{"ultimaterummy.atlas", "screenbgjpeg.atlas"});
            Assets.setMainGameSkin(Assets.getSkin("ultimaterummy.atlas"));
            UltimatePoker.getInstance().assetsLoadingComplete();
        }
        // Once a message is shown, the ID wraps modulo 4, so messages cycle 0, 1, 2, 3, 0 with one
        // change each second for as long as the screen renders.
        if (currentMessageID > -1 && currentMessageID < TOTAL_SPLASH_MESSAGES) {
            messageChangeCounter += delta;
            if (messageChangeCounter >= MESSAGE_CHANGE_DURATION) {
                messageChangeCounter = 0;
                int messageID = (currentMessageID + 1) % TOTAL_SPLASH_MESSAGES;

                loadSplashScreenMessage(messageID);
            }
        }

    }

    public void loadSplashScreenMessage(int messageID) {
        // The first call creates the image and positions it under the progress frame; later calls
        // swap only the drawable, and do nothing when the ID is unchanged.
        if (splashText == null) {
            splashText = new Image(Assets.getLanguageSkin().getDrawable(SPLASH_MESSAGE + messageID));
            Assets.setActorSize(splashText);
            Assets.horizontalCenterActor(splashText, progressBase, progressBase.getX());
            splashText.setY(progressBase.getY() - (splashText.getHeight() * 0.5f));
            GameStage.getLayer1().addActor(splashText);
        } else {
            if (messageID != currentMessageID) {
                splashText.setDrawable(Assets.getLanguageSkin().getDrawable(SPLASH_MESSAGE + messageID));
            }
        }
        currentMessageID = messageID;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Only the splash resources made in loadSplashPack are released here.
        splashSkin.dispose();
        splashAtlas.dispose();
    }
}
