/*
 * Builds a BitmapFont from a TrueType file and a parameter set, running a fresh FreeType generator
 * for each call and freeing it straight after.
 */
package com.bralanor.platform.libgdxlibrary.utils.smartfont;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * Builds bitmap fonts from TrueType files with gdx-freetype. Every call gives a new font that owns
 * its own texture, so the caller disposes each font on its own.
 */
public class SmartFontGenerator {

    public SmartFontGenerator() {

    }

    /**
     * @param fontFile the .ttf file
     * @param fontName name the caller gives the font; it is not used for lookup, since nothing is
     *                 cached
     * @param parameter size, characters, colours, border and shadow of the font
     */
    public BitmapFont createFont(FileHandle fontFile, String fontName, FreeTypeFontGenerator.FreeTypeFontParameter parameter) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
        try {
            // The font is handed back before the finally block runs, so the caller receives it
            // after the generator is already disposed.
            return generator.generateFont(parameter);
        } finally {
            // finally frees the generator's native FreeType resources whether generateFont returns
            // or throws, so a failed generation leaves nothing open.
            generator.dispose();
        }
    }
}
