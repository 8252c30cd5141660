/*
 * Keeps static UI state shared across screens: the list of open popups, pause and network flags,
 * and per-font glyph snapshots. Popups join the list through setNewPopup and leave through
 * removePopupEntry, which also fires the single PopupClosed callback. createScrollPane builds a
 * ScrollPane over a table and can report scroll changes. setFixedWidthGlyphs must run before
 * resetGlyph can restore a font's glyph metrics.
 */
package com.bralanor.platform.libgdxlibrary.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewUtils {

    /**
     * Kept in order of registration; removeTopPopup treats the last entry as the topmost popup.
     */
    private static Array<BasePopup> openedPopups = new Array<BasePopup>();
    private static boolean gamePaused = false, netConnected = true;
    private static PopupClosed popupClosedHandler;
    private static Map<BitmapFont, GlyphHandler> currentlySavedGlyphs = new HashMap<BitmapFont, GlyphHandler>();

    public static void clearInstance() {
        // A fresh array replaces the old one without closing any popup, and the PopupClosed
        // callback stays set.
        openedPopups = new Array<BasePopup>();
        gamePaused = false;
        netConnected = true;
        currentlySavedGlyphs.clear();
    }

    public static void setNewPopup(BasePopup basePopup) {
        // Uses identity comparison, so the same instance is never listed twice.
        if (!openedPopups.contains(basePopup, true))
            openedPopups.add(basePopup);
    }

    public static boolean hasClosedAllPopups() {
        return openedPopups.size <= 0;
    }

    public static void removeAllPopups() {
        // The count is taken first, so the loop runs once per popup open at the start. Each pass
        // reads index 0, so it reaches every popup only if removeFromOutside drops the first
        // entry, for instance through removePopupEntry; the clear afterwards empties the list
        // either way.
        int totalPopups = openedPopups.size;
        for (int i = 0; i < totalPopups; i++)
            openedPopups.get(0).removeFromOutside();

        openedPopups.clear();
    }

    /**
     * Returns whether a popup was closed. Without the back key, the last popup is closed; with it,
     * the search walks down from the last entry and closes the first popup that allows back
     * closing, so with [A, B] where B refuses, A is closed and B stays.
     */
    public static boolean removeTopPopup(boolean removingFromBackKey) {
        boolean hasFoundAnyPopupToClose = false;
        if (!hasClosedAllPopups())//if any popup is still open
        {
            for (int i = openedPopups.size - 1; i >= 0; i--) {
                BasePopup currentPopup = openedPopups.get(i);

                if (!removingFromBackKey) {
                    currentPopup.removeFromOutside();
                    hasFoundAnyPopupToClose = true;
                    break;
                } else {
                    if (currentPopup.canCloseWithBackButton()) {
                        // The popup is told it is closing through the back key before
                        // removeFromOutside runs.
                        currentPopup.removingFromBackKey();
                        currentPopup.removeFromOutside();
                        hasFoundAnyPopupToClose = true;
                        break;
                    }
                }
            }
        }

        return hasFoundAnyPopupToClose;
    }

    public static void removePopupEntry(BasePopup basePopup) {
        if (openedPopups.contains(basePopup, true))
            openedPopups.removeValue(basePopup, true);

        // Notifies the callback even when the popup was not in the list.
        if (popupClosedHandler != null)
            popupClosedHandler.popupClosed();
    }

    public static boolean isGamePaused() {
        return gamePaused;
    }

    public static void setGamePaused(boolean paused) {
        ViewUtils.gamePaused = paused;
    }

    public static boolean isNetConnected() {
        return netConnected;
    }

    public static void setNetConnected(boolean netConnected) {
        ViewUtils.netConnected = netConnected;
    }

    public static void setAlpha(Actor actor, float alpha) {
        Color c = actor.getColor();
        actor.setColor(c.r, c.g, c.b, alpha);
    }


    public static ScrollPane createScrollPane(Table listHolderTable, Group scrollPanelGroup) {
        return createScrollPane(listHolderTable, scrollPanelGroup, true, true);
    }

    public static ScrollPane createScrollPane(Table listHolderTable, Group scrollPanelGroup, boolean needCustomSize) {
        return createScrollPane(listHolderTable, scrollPanelGroup, true, true, needCustomSize);
    }

    public static ScrollPane createScrollPane(Table listHolderTable, Group scrollPanelGroup, boolean needHorizontalScrolling, boolean needVerticalScrolling) {
        return createScrollPane(listHolderTable, scrollPanelGroup, needHorizontalScrolling, needVerticalScrolling, true, null);
    }

    public static ScrollPane createScrollPane(Table listHolderTable, Group scrollPanelGroup, boolean needHorizontalScrolling, boolean needVerticalScrolling, boolean needCustomSize) {
        return createScrollPane(listHolderTable, scrollPanelGroup, needHorizontalScrolling, needVerticalScrolling, needCustomSize, null);
    }

    public static ScrollPane createScrollPane(Table listHolderTable, Group scrollPanelGroup, boolean needHorizontalScrolling, boolean needVerticalScrolling, boolean needCustomSize, final ScrollPaneCallback scrollPaneCallback) {
        ScrollPane scrollPane = new ScrollPane(listHolderTable) {

            // Holds the last reported position for this pane; because both start at 0, no callback
            // fires until the scroll leaves the origin.
            float previousXPos = 0, previousYPos = 0;

            @Override
            public void act(float delta) {
                super.act(delta);

                // Runs on every act, but the callback fires only when either scroll value has
                // changed since the last report.
                if (scrollPaneCallback != null && (previousXPos != getScrollX() || previousYPos != getScrollY())) {
                    scrollPaneCallback.scrolled(getScrollX(), getScrollY());
                    previousXPos = getScrollX();
                    previousYPos = getScrollY();
                }
            }
        };
        scrollPane.setScrollingDisabled(!needHorizontalScrolling, !needVerticalScrolling);


        // With needCustomSize, the pane sits in a cell of a Table that fills the group, so that
        // table lays it out; otherwise the pane is added directly and its size is left to the
        // caller.
        if (needCustomSize) {
            Table paneHolderTable = new Table();
            paneHolderTable.setFillParent(true);
            paneHolderTable.add(scrollPane);
            scrollPanelGroup.addActor(paneHolderTable);
        } else
            scrollPanelGroup.addActor(scrollPane);

        return scrollPane;
    }

    /**
     * Snapshots each listed glyph before font.setFixedWidthGlyphs alters it, so resetGlyph can
     * restore the metrics. Repeated calls for one font append more snapshots and replace the
     * stored characters with the latest string; since resetGlyph takes the first matching id, the
     * snapshot from the earliest call wins.
     */
    public static void setFixedWidthGlyphs(BitmapFont font, String glyphs) {
        GlyphHandler glyphHandler ;
        if(currentlySavedGlyphs.containsKey(font))
            glyphHandler = currentlySavedGlyphs.get(font);
        else {
            glyphHandler = new GlyphHandler();
            currentlySavedGlyphs.put(font, glyphHandler);
        }

        BitmapFont.BitmapFontData fontData = font.getData();
        for (int i = 0, n = glyphs.length(); i < n; i++) {
            char c = glyphs.charAt(i);
            // Each character must exist in the font; a missing glyph is null, and the copy below
            // then throws.
            BitmapFont.Glyph currGlyph = fontData.getGlyph(c);
            // Uses a separate Glyph, so later changes to the font's own glyph leave the snapshot
            // intact.
            BitmapFont.Glyph glyphSnapshot = new BitmapFont.Glyph();
            copyGlyphValues(currGlyph, glyphSnapshot);
            glyphHandler.addGlyph(glyphSnapshot);
        }

        glyphHandler.setGlyphCharacters(glyphs);

        font.setFixedWidthGlyphs(glyphs);
    }

    /**
     * Does nothing for a font without snapshots; otherwise it restores each stored character by
     * matching glyph id, then drops the font's entry so the next setFixedWidthGlyphs starts fresh.
     */
    public static void resetGlyph(BitmapFont font) {
        BitmapFont.BitmapFontData fontData = font.getData();
        if(currentlySavedGlyphs.containsKey(font)) {
            GlyphHandler glyphHandler = currentlySavedGlyphs.get(font);
            List<BitmapFont.Glyph> glyphList = glyphHandler.getGlyphSnapshot();
            for (int i = 0, n = glyphHandler.getGlyphCharacters().length(); i < n; i++) {
                char c = glyphHandler.getGlyphCharacters().charAt(i);
                BitmapFont.Glyph currGlyph = fontData.getGlyph(c);
                for(int j = 0; j < glyphList.size(); j++) {
                    if(glyphList.get(j).id == currGlyph.id) {
                        copyGlyphValues(glyphList.get(j), currGlyph);
                        break;
                    }
                }
            }
            glyphList.clear();
            glyphHandler.setGlyphCharacters("");
            currentlySavedGlyphs.remove(font);
        }
    }

    private static void copyGlyphValues(BitmapFont.Glyph copyFrom, BitmapFont.Glyph copyTo) {
        // Copies the fields one by one; kerning is an array, so both glyphs share the same array
        // after the copy.
        copyTo.height = copyFrom.height;
        copyTo.id = copyFrom.id;
        copyTo.kerning = copyFrom.kerning;
        copyTo.page = copyFrom.page;
        copyTo.srcX = copyFrom.srcX;
        copyTo.srcY = copyFrom.srcY;
        copyTo.u = copyFrom.u;
        copyTo.u2 = copyFrom.u2;
        copyTo.v = copyFrom.v;
        copyTo.v2 = copyFrom.v2;
        copyTo.width = copyFrom.width;
        copyTo.xadvance = copyFrom.xadvance;
        copyTo.xoffset = copyFrom.xoffset;
        copyTo.yoffset = copyFrom.yoffset;
    }

    public static void setPopupClosedCallback(PopupClosed popupClosedCallback) {
        // Only one callback is kept; a later call replaces it, and null turns notification off.
        popupClosedHandler = popupClosedCallback;
    }

    //called whenever a popup entry is removed
    public interface PopupClosed {
        void popupClosed();
    }

    //called from act() whenever the scroll position has changed
    public interface ScrollPaneCallback {
        void scrolled(float xPos, float yPos);
    }

    /**
     * Holds, per font, the characters from the latest setFixedWidthGlyphs call and the glyph
     * snapshots from every call since the last reset.
     */
    private static class GlyphHandler {
        private String glyphCharacters = "";
        private List<BitmapFont.Glyph> glyphSnapshot;

        public GlyphHandler(){
            glyphSnapshot = new ArrayList<BitmapFont.Glyph>();
        }

        public String getGlyphCharacters() {
            return glyphCharacters;
        }

        public void setGlyphCharacters(String glyphCharacters) {
            this.glyphCharacters = glyphCharacters;
        }

        public List<BitmapFont.Glyph> getGlyphSnapshot() {
            return glyphSnapshot;
        }

        public void addGlyph(BitmapFont.Glyph currGlyph) {
            this.glyphSnapshot.add(currGlyph);
        }
    }

}
