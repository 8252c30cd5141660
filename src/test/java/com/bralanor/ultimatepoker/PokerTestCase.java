package com.bralanor.ultimatepoker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bralanor.configuration.ConfigConstants;
import com.bralanor.configuration.DataFetcher;
import com.bralanor.device.Display;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.playstore.UltimatePokerActivity;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.gameserver.GameServer;

/**
 * Starts the program as its launcher activity on the stand-in display before each test, and
 * finishes it after, which disposes the game and clears its singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PokerTestCase {
    protected static final long TIMEOUT = 30000;
    protected Display display;
    protected GameServer server;

    @Before
    public void startProgram() {
        display = Display.start(UltimatePokerActivity.class);
    }

    @After
    public void finishProgram() throws Exception {
        display.finish();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Starts the stand-in game server where the shipped config points the app, and stops it after
     * the test.
     */
    protected GameServer startServer() throws IOException {
        Map<String, String> config = DataFetcher.getConfig(ConfigConstants.POKER, ConfigConstants.PRODUCTION);
        server = new GameServer(Integer.parseInt(config.get(ConfigConstants.SOCKET_PORT)));
        server.start();
        return server;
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
