/*
 * Maps both back keys to a single controller call.
 */
package com.bralanor.ultimatepoker.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

/**
 * The input processor every screen puts first in its multiplexer. It hands the device's back key
 * (Escape on the desktop) to the current controller and consumes it; all other input passes on to
 * the stage.
 */
public class InputProcessorAdapter extends InputAdapter {

    @Override
    public boolean keyDown(int keycode) {
        // Returning true stops an InputMultiplexer from offering the key to later processors, so
        // the stage never sees it, while false lets every other key through. A controller must be
        // set in GlobalData before a screen takes input.
        if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            GlobalData.getInstance().getCurrController().backKeyPressed();
            return true;
        }
        return false;
    }
}
