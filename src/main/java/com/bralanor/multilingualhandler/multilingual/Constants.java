package com.bralanor.multilingualhandler.multilingual;

import android.annotation.SuppressLint;

/**
 * 
 * Presents various constants that is needed in different classes for reference
 * purposes.
 * 
 * It have codes related to plugins,folders,styles etc that might be referred
 * with other classes of the multilingual librrary
 * 
 **/

@SuppressLint("RtlHardcoded")
public class Constants {

	/* Setting display / show the language data on screen. Turning it to false helps to load faster */
	public static boolean DISPLAY_IMAGES = true;

	/* Folder holding the font files */
	public static final String FONTS_FOLDER = "fonts/";

	/* Text Data files */
	public static final String[] RUMMY_LANGUAGES = { Constants.ENGLISH_JSON, Constants.TELUGU_JSON };

	/* Text Data Folder */
	private static final String LANGUAGES_FOLDER = "/languages/";
	/**
	 * Resource folder paths passed as gameFolder to LoadTextData, e.g. "/languages/rummy".
	 */
	public static final String RUMMY_FOLDER = LANGUAGES_FOLDER + "rummy";
	public static final String POKER_FOLDER = LANGUAGES_FOLDER + "poker";

	public static final String RUMMY_GAME = "UltimateRummy";
	public static final String POKER_GAME = "UltimatePoker";

	// Language files
	public static final String ENGLISH_JSON = "English.json";
	public static final String TELUGU_JSON = "Telugu.json";

	// Common JSONs
	public static final String STYLES_FILE = "styles.json";

	/**
	 * JSON keys read from the style and language files.
	 */
	public static final String BOLD = "bold";
	public static final String ITALIC = "italic";
	public static final String FONT_FAMILY = "fontFamily";
	public static final String HEIGHT = "height";
	public static final String WIDTH = "width";
	public static final String TEXT = "text";
	public static final String SIZE = "size";
	public static final String STYLE = "style";
	public static final String EXTRA = "extra";
	public static final String COLORS = "colors";
	public static final String FILL_STROKE = "fillStroke";
	public static final String FILL = "fill";
	public static final String STROKE = "stroke";
	public static final String SHADOW_X = "shadowX";
	public static final String SHADOW_Y = "shadowY";
	public static final String SHADOW_COLOR = "shadowColor";
	public static final String SHADOW_RADIUS = "shadowRadius";
	public static final String TEXT_ALIGN = "align";
	/**
	 * Values of the "align" key; any other value is treated as center.
	 */
	public static final String LEFT = "left";
	public static final String CENTER = "center";
	public static final String RIGHT = "right";

	/* Font Types and Styles Name without extenstions */
	public static final String ENGLISH = "English";
	public static final String TELUGU = "Telugu";
	public static final String ANANDA_FONT = "AnandaLipiBold";
	public static final String RATEUS_FONT = "Rateus";
	public static final String ROBOTO_FONT = "Roboto";
	public static final String ERAS_BOLD = "ErasBold";
	public static final String EBRIMA_BOLD = "EbrimaBold";
	public static final String ARIAL_FONT = "ArialBD";
	/**
	 * Default font when neither the text entry nor its style names one.
	 */
	public static final String DROID_SANS_FONT = "DroidSansFallback";
	public static final String BERLIN_SANS_FB = "BerlinSansFB";

}
