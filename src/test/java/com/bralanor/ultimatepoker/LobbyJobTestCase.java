/*
 * Base for the lobby tests. It signs in as a guest and keeps the player id, and it searches the
 * stage tree for the topmost visible actor that matches a predicate, preferring ones that take
 * taps. Taps wait until the target has stopped moving and is the actor actually hit at the tap
 * point; otherwise they fail with the name of whatever covers it. It also types through the
 * Android view and waits on server message counts and started activities, drawing frames while it
 * waits.
 */
package com.bralanor.ultimatepoker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;

import java.util.function.Predicate;

/**
 * Helpers for the lobby, store and popup jobs' tests: a stand-in server with short timings, the
 * guest login, and finding and tapping what the player sees (shown actors, topmost first).
 */
public abstract class LobbyJobTestCase extends PokerTestCase {
    /**
     * Message class ids for the subclasses, used only as keys for the server's counts and
     * payloads.
     */
    protected static final int CLAIM = 2097157, POPUP_REQUEST = 2097262, POPUP_UPDATE = 2097260, NL_BOOT_REQUEST = 3145743,
            FIND_ME_A_GAME = 3145729, PAYMENT_SHOP_REQUEST = 2097232, PAYMENT_INIT_REQUEST = 2097234,
            PAYMENT_COMPLETE_REQUEST = 2097165, SCRATCH_CODE_REQUEST = 2097230, USER_PREFERENCE = 2097169, AUTO_REFILL = 2097294,
            GET_USER_ID_REQUEST = 2097178, HAND_SHAKE = 1048580, ACCOUNT_DETAIL = 2097153;

    /**
     * Set by guestLogin and read by the subclasses when they query the server about this player.
     */
    protected long playerId;

    /** Signs in as a guest from the sign-in screen and waits for the lobby and its stakes. */
    protected void guestLogin() {
        loginAsGuest();
        // Read after the login has finished, so the id is the guest's.
        playerId = LoggedInUserData.getInstance().getPlayerID();
    }

    /** The topmost shown actor that matches, or null. */
    protected static Actor topmost(Predicate<Actor> match) {
        return topmost(GameStage.getInstance().getRoot(), match);
    }

    /**
     * A hidden actor hides its whole subtree. Children are walked from last to first because later
     * children draw over earlier ones. A group is tested itself only when none of its children
     * match, so the deepest topmost match wins.
     */
    private static Actor topmost(Actor actor, Predicate<Actor> match) {
        if (!actor.isVisible()) {
            return null;
        }
        if (actor instanceof Group) {
            // The children are copied into an array first, so the walk reads a fixed list.
            Actor[] children = ((Group) actor).getChildren().toArray(Actor.class);
            for (int i = children.length - 1; i >= 0; i--) {
                Actor found = topmost(children[i], match);
                if (found != null) {
                    return found;
                }
            }
        }
        return match.test(actor) ? actor : null;
    }

    /** The topmost shown actor of that name that answers taps, else the topmost of that name. */
    protected static Actor shown(String name) {
        // Prefers an actor with listeners, because a label and its button can share a name. Falls
        // back to any shown actor of that name.
        Actor tappable = topmost(a -> name.equals(nameOf(a)) && a.getListeners().size > 0);
        return tappable != null ? tappable : topmost(a -> name.equals(nameOf(a)));
    }

    protected static <T extends Actor> T shown(Class<T> type) {
        // type.cast(null) is null, so this returns null when no such actor is shown.
        return type.cast(topmost(type::isInstance));
    }

    /** The shown image drawn from the named skin region. */
    protected static Image shownImage(String drawableName) {
        // Only a BaseDrawable has a name, so other drawables are skipped before the cast.
        return (Image) topmost(a -> a instanceof Image && ((Image) a).getDrawable() instanceof BaseDrawable
                && drawableName.equals(((BaseDrawable) ((Image) a).getDrawable()).getName()));
    }

    protected Actor waitShown(String name) {
        // The lookup runs again after the wait, so the result is whatever is topmost now.
        waitFor(() -> shown(name) != null);
        return shown(name);
    }

    protected <T extends Actor> T waitShown(Class<T> type) {
        waitFor(() -> shown(type) != null);
        return shown(type);
    }

    protected void waitGone(Class<? extends Actor> type) {
        waitFor(() -> shown(type) == null);
    }

    /** Taps the shown actor of that name once it can be tapped. */
    @Override
    protected void tap(String name) {
        tapStill(waitShown(name));
    }

    /** Taps the middle of the actor, or where other actors leave it to be seen, as a player would. */
    protected void tapStill(Actor actor) {
        assertNotNull(actor);
        // The centre is tried first. If another actor covers it, a 9x9 grid from 10% to 90% is
        // tried row by row: i=0 gives (0.1w, 0.1h), i=9 gives (0.1w, 0.2h), and i=80 gives (0.9w,
        // 0.9h).
        Vector2 point = new Vector2(actor.getWidth() / 2, actor.getHeight() / 2);
        for (int i = 0; i < 81 && !hitsItself(actor, point); i++) {
            point.set(actor.getWidth() * (0.1f + 0.1f * (i % 9)), actor.getHeight() * (0.1f + 0.1f * (i / 9)));
        }
        // If no point was free, the last one tried is used, and tapAt still waits for it to clear.
        tapAt(actor, point.x, point.y);
    }

    private static boolean hitsItself(Actor actor, Vector2 local) {
        // A copy is passed because libGDX converts the vector it is given in place.
        Vector2 stage = actor.localToStageCoordinates(new Vector2(local));
        // An actor off the stage is never hit. Only touchable actors count.
        Actor hit = actor.getStage() == null ? null : actor.getStage().hit(stage.x, stage.y, true);
        // isAscendantOf is true for the actor itself and for any descendant, so a tap landing on a
        // child label still counts.
        return hit != null && actor.isAscendantOf(hit);
    }

    /**
     * Taps the actor at a point of its own, in its local coordinates, once the actor has stopped
     * moving (popups open with a bounce) and nothing covers that point (such as the busy overlay
     * while a request is out).
     */
    protected void tapAt(Actor actor, float x, float y) {
        // The array lets the lambda keep the previous position. Starting at (-1, -1) means the
        // first frame never counts as still.
        final Vector2[] last = {new Vector2(-1, -1)};
        boolean ready = display.runUntil(() -> {
            Vector2 now = actor.localToStageCoordinates(new Vector2(x, y));
            // Still means it moved less than 0.01 on each axis since the last frame, so a bouncing
            // popup is waited out.
            boolean still = now.epsilonEquals(last[0], 0.01f);
            last[0] = now;
            return still && hitsItself(actor, new Vector2(x, y));
        }, TIMEOUT);
        Vector2 stage = actor.localToStageCoordinates(new Vector2(x, y));
        // On timeout the message names the actor that covers the point, or says the actor is off
        // the stage.
        assertTrue(actor + " cannot be tapped, " + (actor.getStage() == null ? "off the stage" : "under " + actor.getStage().hit(stage.x, stage.y, true)), ready);
        // display.tap takes screen coordinates, which are derived from the same local point.
        Vector2 point = actor.localToScreenCoordinates(new Vector2(x, y));
        display.tap(point.x, point.y);
    }

    /** Types text on the device's keyboard, into whatever has the keyboard focus. */
    protected void type(String text) {
        // A single key event carries the whole string. The frame after it lets the game handle it.
        display.gameView().dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, 0, 0));
        display.frame();
    }

    /** Waits, drawing frames, until the server has received that many messages of the class. */
    protected void awaitReceived(int classId, int count) {
        // Counts are cumulative, so the wait is for at least that many, not exactly that many.
        assertTrue("server did not receive " + classId, display.runUntil(() -> server.countReceived(classId) >= count, TIMEOUT));
    }

    /** Waits for the program to start an activity and returns its intent. */
    protected Intent awaitStartedActivity() {
        final Intent[] intent = {null};
        // Each poll takes the next started activity and keeps the first one that is not null.
        waitFor(() -> (intent[0] = nextStartedActivity()) != null);
        return intent[0];
    }
}
