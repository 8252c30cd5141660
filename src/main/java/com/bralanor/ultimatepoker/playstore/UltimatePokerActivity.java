/*
 * Concrete game activity that supplies MainGameActivity with its layout, its skin setting and the
 * views it needs from that layout.
 */
package com.bralanor.ultimatepoker.playstore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralanor.platform.androidspecificlibrary.utils.AndroidSpecificDataHolder;
import com.bralanor.ultimatepoker.MainGameActivity;
import com.bralanor.ultimatepoker.utils.constants.ValuesConstants;

/**
 * Supplies the layout, skin and views used by MainGameActivity.
 **/
public class UltimatePokerActivity extends MainGameActivity {
    @Override
    protected void setInitialView() {
        setContentView(R.layout.ultimate_poker_activity);
    }

    @Override
    protected void setSkin() {
        // Both static fields are set to the same value, so code reading either one sees the same
        // skin.
        ValuesConstants.SKIN_ID = 1;
        AndroidSpecificDataHolder.SKIN_ID = 1;
    }

    @Override
    protected RelativeLayout getGameCore() {
        // These lookups return views only after setInitialView has installed
        // ultimate_poker_activity; called earlier, findViewById returns null.
        return ((RelativeLayout) findViewById(R.id.gameCore));
    }

    @Override
    protected LinearLayout getScreenshotView() {
        return ((LinearLayout) findViewById(R.id.screenshotView));
    }

    @Override
    protected View getTopLayer() {
        return (findViewById(R.id.top_layer));
    }

    @Override
    protected View getPreloader() {
        return (findViewById(R.id.preLoader));
    }

    @Override
    protected int getYoutubeFragmentID() {
        // Returns the container's resource id rather than a view, so no lookup happens here.
        return R.id.youtube_fragment;
    }
}
