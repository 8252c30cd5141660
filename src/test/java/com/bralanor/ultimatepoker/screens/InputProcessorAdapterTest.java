/*
 * Presses the back key through the inherited test display and checks popup layer 2 of GameStage.
 * On the sign-in screen, the first press must open a visible ConfirmationWindow, and a second
 * press must remove it and leave no popup open. display and waitForScreen come from PokerTestCase.
 */
package com.bralanor.ultimatepoker.screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.viewcomponents.GameStage;
import com.bralanor.ultimatepoker.PokerTestCase;
import com.bralanor.ultimatepoker.screens.components.ConfirmationWindow;

import org.junit.Test;

/**
 * The device's back key goes through the screen's input processor to the current controller's
 * backKeyPressed.
 */
public class InputProcessorAdapterTest extends PokerTestCase {

    @Test
    public void backKeyOnTheSigninScreenAsksToLeaveTheGame() {
        waitForScreen(SigninScreen.class);
        // back() dispatches key down and key up, then draws one frame, so the window is already on
        // the stage when it is looked up.
        display.back();
        ConfirmationWindow exitWindow = exitWindow();
        assertNotNull("no exit confirmation", exitWindow);
        assertTrue(exitWindow.isVisible());
    }

    @Test
    public void backKeyClosesAnOpenPopupFirst() {
        waitForScreen(SigninScreen.class);
        display.back();
        assertNotNull("no exit confirmation", exitWindow());
        // This second press only counts if the first one opened the window, which the assertion
        // above ensures.
        display.back();
        assertNull("the exit confirmation stays", exitWindow());
        assertTrue(ViewUtils.hasClosedAllPopups());
    }

    /**
     * Returns the first ConfirmationWindow child of popup layer 2, or null if there is none. Only
     * that layer is searched, so a window on any other layer counts as absent.
     */
    private static ConfirmationWindow exitWindow() {
        for (Actor actor : GameStage.getPopupsLayer2().getChildren()) {
            if (actor instanceof ConfirmationWindow) {
                return (ConfirmationWindow) actor;
            }
        }
        return null;
    }
}
