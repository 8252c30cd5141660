/*
 * Lets the splash screen load until the sign-in screen shows. It then checks, through Assets and
 * its AssetManager, that every queued sound, both main atlases and the current language's atlas
 * are loaded, and that the fonts and the language flag exist. Last, it looks up the regions that
 * screens name only at run time: the 52 cards, the hand card background and the two images of each
 * predefined chat.
 */
package com.bralanor.ultimatepoker.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.ultimatepoker.PokerTestCase;
import com.bralanor.ultimatepoker.utils.constants.PathConstants;
import com.bralanor.ultimatepoker.utils.constants.ValuesConstants;

import org.junit.Test;

public class SplashScreenTest extends PokerTestCase {

    /**
     * A queued file that is missing is only logged, and the splash screen then never ends; a
     * missing region only fails when a screen looks it up. So the files are named one by one
     * whether or not the sign-in screen came, and the regions built at run time are looked up.
     */
    @Test
    public void everyQueuedFileLoadsAndEveryRegionNamedAtRunTimeExists() {
        // runUntil gives false on timeout, and that result is not checked, so the checks below
        // still name the missing file. waitForScreen further down fails if the sign-in screen
        // never came.
        display.runUntil(() -> screen() instanceof SigninScreen, TIMEOUT);
        AssetManager assets = Assets.getAssetManager();
        for (String sound : PathConstants.SOUND_FILES) {
            // Sounds are keyed by full path, LibraryData.SOUNDS_PATH plus the name, and isLoaded
            // is true only if the asset was loaded as a Sound.
            assertTrue(sound, assets.isLoaded(LibraryData.SOUNDS_PATH + sound, Sound.class));
        }
        for (String atlas : new String[]{"ultimaterummy.atlas", "screenbgjpeg.atlas"}) {
            assertTrue(atlas, assets.isLoaded(PathConstants.TEXTURE_FOLDER_PATH + atlas, TextureAtlas.class));
        }
        // The language atlas path below is built from the current language. Pinning that language
        // to the default first means the check always names the same file.
        assertEquals(LibraryData.DEFAULT_LANGUAGE, Assets.getCurrentLanguage());
        assertTrue(assets.isLoaded(PathConstants.LANGUAGE_FOLDER + Assets.getCurrentLanguage() + ".atlas", TextureAtlas.class));
        assertNotNull("no flag for the language", Assets.getCurrentLanguageImage());
        assertNotNull(Assets.getFont20());
        assertNotNull(Assets.getFontBold20());
        waitForScreen(SigninScreen.class);

        TextureAtlas mainAtlas = Assets.getAtlas("ultimaterummy.atlas");
        // Card regions are named by rank then suit letter, ranks 1 to 13, so 1s through 13c. That
        // makes 13 × 4 = 52 lookups.
        for (int rank = 1; rank <= 13; rank++) {
            for (String suit : new String[]{"s", "d", "h", "c"}) {
                assertNotNull(rank + suit, mainAtlas.findRegion(rank + suit));
            }
        }
        assertNotNull(mainAtlas.findRegion("handcardbg"));
        Skin languageSkin = Assets.getLanguageSkin();
        // Each predefined chat needs two regions in the language skin: one under its own name and
        // one under that name plus Msg.
        for (String chat : ValuesConstants.PREDEFINED_CHAT_LIST) {
            assertTrue(chat, languageSkin.has(chat, TextureRegion.class));
            assertTrue(chat + "Msg", languageSkin.has(chat + "Msg", TextureRegion.class));
        }
    }
}
