/*
 * Base for Robolectric tests that drive the whole app: before each test the launcher activity
 * starts on a Display, and after each test the display finishes and any GameServer the test
 * started stops. Tests start a server on the port the app's own config names, then move through
 * the screens with waitForScreen, find and tap, which run frames until a condition holds or
 * TIMEOUT passes. Actors are looked up by name from the GameStage root. A group's direct children
 * are checked first, then each child group is searched in turn.
 */
package com.bralanor.ultimatepoker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bralanor.configuration.ConfigConstants;
import com.bralanor.configuration.DataFetcher;
import com.bralanor.device.Display;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GetAllTemplateResponse;
import com.bralanor.ultimatepoker.playstore.UltimatePokerActivity;
import com.bralanor.ultimatepoker.screens.LobbyScreen;
import com.bralanor.ultimatepoker.screens.SigninScreen;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerView;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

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
    /**
     * Milliseconds that every wait allows before it fails (30000 is 30 seconds); moveToBackground
     * compares it against System.currentTimeMillis as well.
     */
    protected static final long TIMEOUT = 30000;
    protected Display display;
    /**
     * Set only by startServer, and left null in tests that need no server, which is why
     * finishProgram checks it before stopping.
     */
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
        // Reads the same POKER/PRODUCTION config the app reads, so the server listens where the
        // app will connect; parseInt throws NumberFormatException if SOCKET_PORT is missing or not
        // a number.
        Map<String, String> config = DataFetcher.getConfig(ConfigConstants.POKER, ConfigConstants.PRODUCTION);
        // Kept in the field before start is called, so finishProgram still stops it if a later
        // step of the test fails.
        server = new GameServer(Integer.parseInt(config.get(ConfigConstants.SOCKET_PORT)));
        server.start();
        return server;
    }

    /** The stand-in server with hands that follow each other quickly; -Dserverlog=true prints its traffic. */
    protected GameServer startFastServer() throws IOException {
        GameServer gameServer = startServer();
        // Boolean.getBoolean reads a system property, so logging stays off unless -Dserverlog=true
        // is passed to the test run.
        gameServer.log = Boolean.getBoolean("serverlog");
        // These shorter delays apply to the server just started, so each hand moves on quickly.
        gameServer.startDelay = 500;
        gameServer.blindsDelay = 1500;
        gameServer.botDelay = 100;
        gameServer.streetDelay = 200;
        gameServer.showdownTime = 1500;
        gameServer.nextHandDelay = 300;
        return gameServer;
    }

    /** The lobby, once its stakes and the player's account have come (before, its buttons do nothing). */
    protected void waitForLobby() {
        waitForScreen(LobbyScreen.class);
        // Both replies must be stored in GlobalData; the lobby screen is already current before
        // they arrive.
        waitFor(() -> GlobalData.getInstance().getSocketMessage(GetAllTemplateResponse.class) != null
                && GlobalData.getInstance().getSocketMessage(AccountDetailResponse.class) != null);
    }

    /** The sign-in screen's guest button, through the login sequence, to the lobby. */
    protected void loginAsGuest() {
        waitForScreen(SigninScreen.class);
        // guestLogin is the button's actor name; tap waits for it to appear through find.
        tap("guestLogin");
        waitForLobby();
    }

    /** Whether the actor and every group above it are visible on the stage. */
    protected static boolean isShown(Actor actor) {
        // An actor that is not on a stage counts as hidden, whatever its own visible flag says.
        if (actor == null || actor.getStage() == null) {
            return false;
        }
        // Walks up to the root, so a visible button inside an invisible popup group still gives
        // false.
        for (Actor a = actor; a != null; a = a.getParent()) {
            if (!a.isVisible()) {
                return false;
            }
        }
        return true;
    }

    protected Screen screen() {
        // The current libGDX Screen, read from the UltimatePoker singleton.
        return UltimatePoker.getInstance().getScreen();
    }

    protected void waitForScreen(final Class<? extends Screen> screenClass) {
        // runUntil runs frames until the check is true or TIMEOUT ends; a false result fails the
        // test with the simple name of the screen that never came.
        assertTrue("no " + screenClass.getSimpleName(), display.runUntil(() -> screenClass.isInstance(screen()), TIMEOUT));
    }

    protected void waitFor(java.util.function.BooleanSupplier condition) {
        assertTrue(display.runUntil(condition, TIMEOUT));
    }

    /**
     * An actor's name. A seat's PlayerView answers getName() with its player's name and throws for
     * an empty seat, so it counts as unnamed; this is also why Group.findActor is not used.
     */
    protected static String nameOf(Actor actor) {
        return actor instanceof PlayerView ? null : actor.getName();
    }

    /** The first actor of that name on the stage, nearer ones first, or null. */
    protected static Actor named(String name) {
        // The search ignores visibility, so it may return a hidden actor; callers that care test
        // it with isShown.
        return named(GameStage.getInstance().getRoot(), name);
    }

    private static Actor named(Group group, String name) {
        // All direct children are compared first, so a match at this level beats a same-named
        // actor deeper down.
        for (Actor child : group.getChildren()) {
            if (name.equals(nameOf(child))) {
                return child;
            }
        }
        // Then each child group is searched depth first, in child order. A match under an earlier
        // child is returned even if a later child holds the name nearer the top.
        for (Actor child : group.getChildren()) {
            if (child instanceof Group) {
                Actor found = named((Group) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The actor of that name on the current stage, waiting for it to appear. */
    protected Actor find(final String name) {
        // The wait's result is ignored; the fresh lookup and assertNotNull below give the failure
        // message that names the actor.
        display.runUntil(() -> named(name) != null, TIMEOUT);
        Actor actor = named(name);
        assertNotNull("no actor " + name, actor);
        return actor;
    }

    /** The next activity the program started (a browser, the store, a mail app...), or null. */
    protected Intent nextStartedActivity() {
        // One frame runs first, so a start asked for by the last tap has been handled before the
        // shadow is read.
        display.frame();
        // Robolectric's getNextStartedActivity removes the intent it returns, so repeated calls
        // yield each started activity in turn and then null.
        return shadowOf(display.activity()).getNextStartedActivity();
    }

    protected void tap(String name) {
        // find waits up to TIMEOUT and fails the test if the actor never appears, so a null actor
        // is never tapped.
        display.tap(find(name));
    }
}
