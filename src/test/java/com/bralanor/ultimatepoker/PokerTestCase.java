package com.bralanor.ultimatepoker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bralanor.device.Display;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.playstore.UltimatePokerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program as its launcher activity on the stand-in display before each test, and
 * finishes it after, which disposes the game and clears its singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PokerTestCase {
    protected static final long TIMEOUT = 30000;
    protected Display display;

    @Before
    public void startProgram() {
        display = Display.start(UltimatePokerActivity.class);
    }

    @After
    public void finishProgram() throws Exception {
        display.finish();
    }

    protected Screen screen() {
        return UltimatePoker.getInstance().getScreen();
    }

    protected void waitForScreen(final Class<? extends Screen> screenClass) {
        assertTrue("no " + screenClass.getSimpleName(), display.runUntil(() -> screenClass.isInstance(screen()), TIMEOUT));
    }

    protected void waitFor(java.util.function.BooleanSupplier condition) {
        assertTrue(display.runUntil(condition, TIMEOUT));
    }

    /** The actor of that name on the current stage, waiting for it to appear. */
    protected Actor find(final String name) {
        display.runUntil(() -> GameStage.getInstance().getRoot().findActor(name) != null, TIMEOUT);
        Actor actor = GameStage.getInstance().getRoot().findActor(name);
        assertNotNull("no actor " + name, actor);
        return actor;
    }

    protected void tap(String name) {
        display.tap(find(name));
    }
}
