/*
 * Builds on PokerTestCase's waitFor, tap, named and display. The helpers reach a seat through the
 * lobby, read the cached TableInfo, search the stage tree for actors, and turn stage-local points
 * into Android touch events.
 */
package com.bralanor.ultimatepoker;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableInfo;
import com.bralanor.ultimatepoker.screens.GamePlayScreen;
import com.bralanor.ultimatepoker.screens.components.ChatBubble;
import com.bralanor.ultimatepoker.screens.components.playerprofile.PlayerView;
import com.bralanor.ultimatepoker.utils.GamePlayUtils;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The ways every flow test takes through the real screens: the stand-in server with short
 * timings, the guest sign-in to the lobby, "play now" to a seat, and finding and touching actors.
 */
public abstract class FlowTestCase extends PokerTestCase {

    protected long me() {
        // The id received at login, which the seat check in playNow compares against.
        return LoggedInUserData.getInstance().getPlayerID();
    }

    /** The lobby's play-now button, to a table where the player sits. */
    protected void playNow() {
        tap("Button_play_now");
        waitForScreen(GamePlayScreen.class);
        // The screen switch alone is not enough. The wait also needs TableInfo in the cache, the
        // player views built, and the player's own view holding this player's id.
        waitFor(() -> tableInfo() != null && GamePlayUtils.getInstance().getPlayerViews() != null
                && GamePlayUtils.getInstance().getMyProfile().getPlayerID() == me());
    }

    protected TableInfo tableInfo() {
        // Null until a TableInfo has been received, and casting null is fine.
        return (TableInfo) GlobalData.getInstance().getSocketMessage(TableInfo.class);
    }

    protected PlayerView myView() {
        return GamePlayUtils.getInstance().getMyProfile();
    }

    /** Every actor of the class on the stage, in drawing order. */
    protected static <T extends Actor> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(GameStage.getInstance().getRoot(), type, found);
        return found;
    }

    protected static <T extends Actor> List<T> all(Group parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(parent, type, found);
        return found;
    }

    /**
     * Searches depth-first, parent before children, so for root [A(group [B]), C] the order is A,
     * B, C. A group that matches is still searched inside.
     */
    private static <T extends Actor> void collect(Group group, Class<T> type, List<T> found) {
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Group) {
                collect((Group) child, type, found);
            }
        }
    }

    protected static <T extends Actor> T one(Class<T> type) {
        List<T> found = all(type);
        // The failure message names the current screen, so it shows where the test ended up.
        assertTrue("no " + type.getSimpleName() + " on the stage of "
                + UltimatePoker.getInstance().getScreen(), !found.isEmpty());
        // When several actors match, this is the first one in drawing order.
        return found.get(0);
    }

    /** Whether the actor is on the stage and it and all its parents are visible. */
    protected static boolean shown(Actor actor) {
        return isShown(actor);
    }

    protected static boolean shown(String name) {
        return shown(named(name));
    }

    /** Waits until the named actor is shown and touches it. */
    protected void tapShown(final String name) {
        waitFor(() -> shown(name));
        // The actor is looked up by name again after the wait, so an actor replaced during the
        // wait is still the one tapped.
        display.tap(named(name));
    }

    /** The chat bubble of a seat's view, which it keeps on a layer of its own. */
    protected static ChatBubble bubble(PlayerView view) throws Exception {
        // Reflection ties the test to the field's name, so renaming chatGroup makes
        // getDeclaredField throw NoSuchFieldException.
        Field field = PlayerView.class.getDeclaredField("chatGroup");
        // Lifts the language access check so the test can read the field whatever its access
        // level.
        field.setAccessible(true);
        return (ChatBubble) field.get(view);
    }

    /** Puts a finger down at one point of the actor, moves it to another and lifts it. */
    protected void drag(Actor actor, float fromX, float fromY, float toX, float toY) {
        // Converted to screen coordinates, which are pixels with y pointing down, the same as
        // Android's touch coordinates.
        Vector2 from = actor.localToScreenCoordinates(new Vector2(fromX, fromY));
        Vector2 to = actor.localToScreenCoordinates(new Vector2(toX, toY));
        // One down time shared by all three events marks them as one gesture.
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, from);
        // A frame after each event lets the game handle it before the next event arrives.
        display.frame();
        touch(down, MotionEvent.ACTION_MOVE, to);
        display.frame();
        touch(down, MotionEvent.ACTION_UP, to);
        display.frame();
    }

    private void touch(long downTime, int action, Vector2 at) {
        // The event time is the current uptime, not downTime, and the meta state is 0. recycle
        // returns the event to Android's pool once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at.x, at.y, 0);
        display.gameView().dispatchTouchEvent(event);
        event.recycle();
    }
}
