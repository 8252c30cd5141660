/*
 * Global settings shared by the library: base and viewport sizes, density scaling, asset paths,
 * language names, debug-log switches, the image host and the glyph sets. Most fields are mutable
 * statics, and the derived ones are computed once when the class initializes.
 */
package com.bralanor.platform.libgdxlibrary.utils;

public class LibraryData {
	
	public static final int TOTAL_USER_PATHS = 4;
	
	// App level constants
	public static boolean IS_PORTRAIT = false;
	
	// App string level constants
	public static String TAG = "UltimateRummy";
	
	//Dimension level constants
	public static final int BASE_WIDTH = 1280;
	public static final int BASE_HEIGHT = 720;
	public static final int BASE_DENSITY = 32;

	public static int CURRENT_DENSITY = 32;

	/**
	 * Evaluated once at class initialization from integer operands, so later writes to
	 * CURRENT_DENSITY update neither this nor DIMENSION_MULTIPLIER. With the defaults they are 1
	 * and 0.9.
	 */
	public static float DENSITY_DIFFERENCE = BASE_DENSITY / LibraryData.CURRENT_DENSITY;

	/**
	 * With the 0.9 factor this gives 1152 by 648.
	 */
	public static final int VIEWPORT_WIDTH = (int)(1280 * 0.9);
	public static final int VIEWPORT_HEIGHT = (int)(720 * 0.9);
	public static final float VIEWPORT_MULTIPLIER = (float) 0.9;

	public static float DIMENSION_MULTIPLIER = LibraryData.DENSITY_DIFFERENCE * VIEWPORT_MULTIPLIER;

	public static String TEXTURE_PATH = "textures/32";
	public static String SOUNDS_PATH = "sounds";
	public static String FONTS_PATH = "fonts";
	//Languages constants
	public static final String ENGLISH="English";
	public static final String TELUGU="Telugu";
	public static final String HINDI="Hindi";
	public static final String GUJARATI="Gujarati";
	public static final String MARATHI="Marathi";
	/**
	 * Fixed to "textures/32/languages" at initialization; changing TEXTURE_PATH later does not
	 * change it.
	 */
	public static String LANGUAGE_PATH = TEXTURE_PATH + "/languages";
	public static String DEFAULT_LANGUAGE = ENGLISH;
	
	//Debug level constants - this the master on/off switch for debug logs.
	public static boolean IS_PRODUCTION = true;
		
	public static boolean SHOW_SENDING_MSG_LOGS = true;
	public static boolean SHOW_SIGNAL_LOGS = false;
	public static boolean SHOW_SOCKET_MSG_LOGS = false;
	public static boolean SHOW_RAW_SOCKET_LOG = false;
	
	//URL Resources
	public static String IMAGE_LOAD_URL = "media.cardclub.example";
	
	public static String DEFAULT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*";
	public static String NUMBER_CHARS = "0123456789,.";
}
