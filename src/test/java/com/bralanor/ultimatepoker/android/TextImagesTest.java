/*
 * Checks that text is turned into pictures. Two tests send a SCREENSHOT_TEXT message whose payload
 * is built by screenshotText, let the main looper run for the snapshot delay, and then read
 * whatever the payload's callback stored in the shared delivered field. The third test calls
 * LoadTextData directly and collects the raw image bytes. Every test starts from the sign-in
 * screen.
 */
package com.bralanor.ultimatepoker.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.badlogic.gdx.graphics.Texture;
import com.bralanor.multilingualhandler.multilingual.Constants;
import com.bralanor.multilingualhandler.multilingual.ImageCallback;
import com.bralanor.multilingualhandler.multilingual.LoadTextData;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.DataCallback;
import com.bralanor.platform.libgdxlibrary.utils.MessageCallbackTags;
import com.bralanor.ultimatepoker.playstore.R;
import com.bralanor.ultimatepoker.screens.SigninScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Robolectric's native graphics, so the text is really drawn into the picture. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextImagesTest extends AndroidJobTestCase {
    /** LoadTextData's default delay between laying the text out and taking its picture. */
    private static final long SNAPSHOT_DELAY = 5000;

    /**
     * Set only by the DataCallback in screenshotText. It stays null until a result arrives, so the
     * tests can use null to mean nothing was delivered.
     */
    private final AtomicReference<Object> delivered = new AtomicReference<Object>();

    @Before
    public void signInScreen() {
        // Waits for the sign-in screen before each test, so each message is handled by a known
        // screen.
        waitForScreen(SigninScreen.class);
    }

    @Test
    public void aPlayersNameBecomesATextureForTheGame() {
        // As the lobby's player profile sends it for a name it cannot draw with its own fonts.
        send(MessageCallbackTags.SCREENSHOT_TEXT, screenshotText("Jörg", 500));
        // Runs the main looper for the full snapshot delay so the delayed picture gets taken.
        // Without this, the callback below would never fire.
        idleMainLooper(SNAPSHOT_DELAY);
        // Polls until the callback has stored a result, because delivery can come later than the
        // snapshot.
        waitFor(() -> delivered.get() != null);
        Texture texture = (Texture) delivered.get();
        // As wide as asked, and tall enough for the 35-pixel text.
        assertEquals(500, texture.getWidth());
        // Puts the actual height in the failure message.
        assertTrue(String.valueOf(texture.getHeight()), texture.getHeight() >= 35);
    }

    @Test
    public void aTextWithNoWidthGivesNoPictureAndNoTexture() {
        send(MessageCallbackTags.SCREENSHOT_TEXT, screenshotText("Jörg", 0));
        idleMainLooper(SNAPSHOT_DELAY);
        // Gives the display 200 ms more, so a late delivery would still make the null check below
        // fail.
        display.runFor(200);
        assertTrue(logged("Not able to take screenshot of : screenshotText"));
        assertNull(delivered.get());
    }

    @Test
    public void aTextWithoutAStyleIsDrawnWithTheDefaults() throws Exception {
        LoadTextData textMaker = new LoadTextData(display.activity(),
                (LinearLayout) display.activity().findViewById(R.id.screenshotView), Constants.POKER_FOLDER,
                Constants.POKER_GAME);
        final AtomicReference<byte[]> image = new AtomicReference<byte[]>();
        textMaker.loadSingleText("plainText", Constants.ENGLISH,
                new JSONObject().put(Constants.TEXT, "Jörg").put(Constants.WIDTH, 500), new ImageCallback() {
                    @Override
                    public void imageLoaded(byte[] imageData) {
                        image.set(imageData);
                    }
                });
        idleMainLooper(SNAPSHOT_DELAY);
        assertNotNull(image.get());
    }

    /** The payload of SCREENSHOT_TEXT: language, text, size, bold, width, callback. */
    private List<Object> screenshotText(String text, int width) {
        List<Object> data = new ArrayList<Object>();
        data.add(Assets.getCurrentLanguage());
        data.add(text);
        // The values are read by their place in the list. 35 is the text size that the first
        // test's height check depends on, and false means the text is not bold.
        data.add(35);
        data.add(false);
        data.add(width);
        data.add(new DataCallback() {
            @Override
            public void dataCallback(Object texture) {
                delivered.set(texture);
            }
        });
        return data;
    }
}
